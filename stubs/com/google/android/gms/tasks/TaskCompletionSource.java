// Stand-in for com.google.android.gms.tasks.TaskCompletionSource (Google Play services, not served
// by Maven Central): only the member the app's merged classes call.
package com.google.android.gms.tasks;

/** Completion source of a task: setResult sets its result. */
public class TaskCompletionSource {
    public Object result;

    /**
     * A repeat call overwrites here; the library's setResult throws once complete.
     */
    public void setResult(Object value) {
        this.result = value;
    }
}
