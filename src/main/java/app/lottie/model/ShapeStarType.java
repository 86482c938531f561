/*
 * Star or polygon choice, each carrying a fixed int code, 1 or 2.
 */
package app.lottie.model;

public enum ShapeStarType {
    STAR(1),
    POLYGON(2);

    public final int value;

    ShapeStarType(int value) {
        this.value = value;
    }
}
