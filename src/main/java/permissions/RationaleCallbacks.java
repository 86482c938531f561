package permissions;

/** Told whether the user accepted or declined the rationale shown before a request. */
public interface RationaleCallbacks {
    void onRationaleAccepted(int requestCode);

    /**
     * requestCode is the code of the request that the rationale came before.
     */
    void onRationaleDenied(int requestCode);
}
