package anim;

/** Told an AnimationTask's value (success listeners) or its exception (failure listeners). */
public interface ResultListener {
    /**
     * result is a value or a Throwable, depending on which set holds the listener.
     */
    void onResult(Object result);
}
