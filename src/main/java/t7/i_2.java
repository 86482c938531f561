/* A shrunk class of Google Play services' base library, with the members the merged classes use. */
package t7;

/** Completion source of a task: b sets its result. */
public class i_2 {
    public Object result;

    public void b(Object value) {
        this.result = value;
    }
}
