/* Part of a bundled library's code the shrinker merged into TaskRunnable; no job of the app reaches it. */
package app.core;

/** A consent form error: a code and a message. */
public final class FormError {
    public final int code;
    public final String message;

    public FormError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * For example, code 3 and message "timeout" give "Error 3: timeout"; a null message prints as
     * "null".
     */
    public String describe() {
        return "Error " + code + ": " + message;
    }
}
