/* Part of a bundled library's code the shrinker merged into TaskRunnable; no job of the app reaches it. */
package app.adload;

import com.google.android.gms.ads.internal.client.zzew;

/** Holds an ad request whose listener is told that the load failed. */
public final class AdRequestHolder {
    public final zzew request;

    /**
     * The request is kept as given; this holder adds no behaviour of its own.
     */
    public AdRequestHolder(zzew request) {
        this.request = request;
    }
}
