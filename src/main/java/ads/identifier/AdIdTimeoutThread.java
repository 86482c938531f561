/*
 * Runs a watchdog thread for an AdvertisingIdClient. The constructor starts it at once, and run()
 * waits up to timeoutMillis on a latch with a count of one. The client is held only through a
 * WeakReference, so the watchdog does not keep it alive, and timedOut records that zza() was
 * called.
 */
package ads.identifier;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

// Calls the client's zza() when the latch is not released in time or the wait is interrupted.
public final class AdIdTimeoutThread extends Thread {

    /**
     * If the client has been collected by the time the wait ends, nothing is called and timedOut
     * stays false.
     */
    public final WeakReference clientRef;

    public final long timeoutMillis;

    public final CountDownLatch latch;

    public boolean timedOut;

    public AdIdTimeoutThread(AdvertisingIdClient client, long timeoutMillis) {
        this.clientRef = new WeakReference(client);
        this.timeoutMillis = timeoutMillis;
        this.latch = new CountDownLatch(1);
        this.timedOut = false;
        // start() comes last, so run() sees every field already assigned.
        this.start();
    }

    @Override
    public final void run() {
        WeakReference ref = this.clientRef;
        try {
            // Counting the latch down before the timeout makes await return true, and the client
            // is then left alone.
            boolean released = this.latch.await(this.timeoutMillis, TimeUnit.MILLISECONDS);
            if (!released) {
                AdvertisingIdClient client = (AdvertisingIdClient) ref.get();
                if (client != null) {
                    client.zza();
                    this.timedOut = true;
                }
            }
        } catch (InterruptedException e) {
            AdvertisingIdClient client = (AdvertisingIdClient) ref.get();
            if (client != null) {
                client.zza();
                this.timedOut = true;
            }
        }
    }
}
