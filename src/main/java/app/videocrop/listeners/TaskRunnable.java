/*
 * Runs one job chosen by an integer type, casting the payload to the class that case expects. Type
 * 1 hands a type-0 runnable wrapping itself to BackgroundTasks; type 0 then captures the area
 * behind a CutBlurView, blurs it and posts the result to the view's handler. Type 2 starts a
 * FrameExtractTask whose progress callback reaches back through this object's payload to a
 * DurView. The remaining types notify ad-load, RPC, app set ID, consent, measurement, wake lock
 * and cancellation objects, and types with no case, such as 3 and 12, do nothing.
 */
package app.videocrop.listeners;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Base64;
import android.util.Log;
import android.view.TextureView;
import android.view.View;


import app.adload.AdRequestHolder;
import app.appset.AppSetIdStore;
import tasks.BackgroundTasks;
import app.core.FormCallback;
import app.core.FormError;
import app.core.StoredInfoProvider;
import app.core.WebConsentHost;
import app.events.EventQueueWorker;
import app.events.QueuedEvent;
import app.measurement.BackgroundEvent;
import app.measurement.Clock;
import app.measurement.FeatureFlags;
import app.measurement.LoggerImpl;
import app.measurement.MeasurementScope;
import app.measurement.MeasurementService;
import app.measurement.TriggerConfig;
import app.measurement.TriggerRegistrar;
import app.measurement.TriggerTask;
import app.measurement.TriggerWorker;
import app.tasks.CancelListener;
import app.tasks.CancelableRequest;
import app.tasks.ResponseCallback;
import app.wakelock.WakeLockWrapper;
import app.evsalix.MultiCallback;

import com.calrodor.blureditor.videoblur.FaceCalroDorActivity;
import com.calrodor.blureditor.videocrop.CutBlurView;
import com.google.android.gms.ads.internal.client.zzbh;
import com.google.android.gms.ads.internal.client.zzew;
import com.google.android.gms.ads.internal.util.zzb;
import com.google.android.gms.internal.ads.v1_2;
import com.google.android.gms.internal.ads.vs;
import com.google.android.gms.internal.ads.y7_2;
import com.google.android.gms.internal.measurement.xb;
import com.google.android.gms.internal.measurement.yb;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public final class TaskRunnable implements Runnable {
    /**
     * Selects the case in run; fixed at construction, as is payload.
     */
    public final int type;
    /**
     * Its class depends on type; a mismatch surfaces as a ClassCastException in run.
     */
    public final Object payload;

    public TaskRunnable(int type, Object payload) {
        this.type = type;
        this.payload = payload;
    }

    /**
     * Reads the canceller and calls onCanceled while holding the request's lock, so both happen
     * under the same monitor as any other code synchronizing on it; a null canceller is skipped.
     */
    private void notifyCanceled() {
        synchronized (((CancelableRequest) payload).lock) {
            CancelListener canceller = (CancelListener) ((CancelableRequest) payload).canceller;
            if (canceller != null) {
                canceller.onCanceled();
            }
        }
    }

    @Override
    public void run() {
        // b4 ends up as the bitmap to blur; it stays null when the view has no height or no frame
        // could be taken, and then nothing is blurred or posted.
        Bitmap cutBitmap = null;
        Bitmap b4 = null;
        switch (type) {
            case 0: {
                // Captures the cut region of the target view and blurs it
                CutBlurView cutBlur = (CutBlurView) ((TaskRunnable) payload).payload;
                View view = cutBlur.blurredView;
                // A height of 0, as before the view is laid out, skips capture entirely.
                if (view.getHeight() != 0) {
                    float cutArr[] = cutBlur.getCutArr();
                    float l = cutArr[0], t = cutArr[1], r = cutArr[2], b = cutArr[3];
                    int myWidth = cutBlur.getRectWidth();
                    int myHeight = cutBlur.getRectHeight();
                    if (view instanceof TextureView) {
                        // The cut's share of the rectangle, scaled to the video's size: with
                        // myWidth 1000, l 100 and r 600, w = 0.5 * 1920 = 960 when videoWidth is
                        // 1920. The offsets i and j below use l and t unscaled.
                        int w = (int) ((r / ((float) myWidth) - l / ((float) myWidth)) * FaceCalroDorActivity.videoWidth);
                        int h = (int) ((b / ((float) myHeight) - t / ((float) myHeight)) * FaceCalroDorActivity.videoHeight);
                        // getBitmap returns null while the texture has no surface, which leaves
                        // cutBitmap null.
                        Bitmap sourceBitmap = ((TextureView) view).getBitmap();
                        if (w > 0) {
                            if (sourceBitmap != null) {
                                // Clamped first to the whole frame, then below to what fits after
                                // the offset: a 1080-wide frame with i 300 and w 960 ends with w
                                // 780.
                                if (w >= sourceBitmap.getWidth()) {
                                    w = sourceBitmap.getWidth();
                                }
                                if (h >= sourceBitmap.getHeight()) {
                                    h = sourceBitmap.getHeight();
                                }
                                int i = (int) l;
                                if (i <= 0) {
                                    i = 0;
                                }
                                int j = (int) t;
                                if (j <= 0) {
                                    j = 0;
                                }
                                // The crop must also end inside the frame when it starts at an
                                // offset.
                                if (w > sourceBitmap.getWidth() - i) {
                                    w = sourceBitmap.getWidth() - i;
                                }
                                if (h > sourceBitmap.getHeight() - j) {
                                    h = sourceBitmap.getHeight() - j;
                                }
                                if (w <= sourceBitmap.getWidth() && h <= sourceBitmap.getHeight()) {
                                    cutBitmap = Bitmap.createBitmap(sourceBitmap, i, j, w, h);
                                } else {
                                    cutBitmap = sourceBitmap;
                                }
                            }
                        } else {
                            // A non-positive width means no usable cut, so the rest of the frame
                            // is taken from the clamped offset.
                            int i = (int) l;
                            if (i <= 0) {
                                i = 0;
                            }
                            int j = (int) t;
                            if (j <= 0) {
                                j = 0;
                            }
                            if (sourceBitmap != null) {
                                cutBitmap = Bitmap.createBitmap(sourceBitmap, i, j, sourceBitmap.getWidth() - i, sourceBitmap.getHeight() - j);
                            }
                        }

                    } else {
                        // Views other than TextureView are drawn into a new ARGB_8888 bitmap of
                        // their own size.
                        cutBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(cutBitmap);
                        view.draw(canvas);
                    }

                    // With autoFit the capture is trimmed to this view's window position and size;
                    // cutBitmap is recycled only after the crop has been made from it. A texture that
                    // gave no frame yet leaves cutBitmap null, and nothing is posted.
                    if (cutBlur.underlying && cutBitmap != null) {
                        int[] location = new int[2];
                        cutBlur.getLocationInWindow(location);
                        Log.e("==", "==" + location[0]);
                        Log.e("==", "==" + location[1]);

                        Log.e("==", "==" + cutBitmap.getWidth());
                        Log.e("==", "==" + cutBitmap.getHeight());
                        Bitmap cropped = Bitmap.createBitmap(cutBitmap
                                , location[0]
                                , location[1]
                                , cutBlur.getWidth()
                                , cutBlur.getHeight());
                        b4 = cropped;
                        cutBitmap.recycle();
                    } else {
                        b4 = cutBitmap;
                    }
                }


                if (b4 != null) {
                    // Blurring works on a copy shrunk by scaleFactor: a 1080x607 capture with
                    // scaleFactor 4 becomes 270x151, the fraction truncated, before blurBitmap
                    // applies blurRadius.
                    Bitmap blurred = com.bumptech.glide.AppUtils.blurBitmap(Bitmap
                                    .createScaledBitmap(b4
                                            , (int) (b4.getWidth() / cutBlur.scaleFactor)
                                            , (int) (b4.getHeight() / cutBlur.scaleFactor)
                                            , false)
                            , cutBlur.blurRadius);
                    // Stored on the view before posting, so the field is set even when no handler
                    // is available.
                    cutBlur.bitmap = blurred;
                    // getHandler is null while the view is detached from a window, and the post is
                    // then skipped.
                    if (cutBlur.getHandler() != null) {
                        cutBlur.getHandler().post(new androidx.appcompat.widget.ViewUpdateRunnable(cutBlur, 14, blurred));
                    }
                }

                break;
            }
            case 1:
                // Case 0 reads this runnable's payload through the wrapper, so the capture is
                // handed to BackgroundTasks.execute with the same CutBlurView.
                BackgroundTasks.execute(new TaskRunnable(0, this));
                break;
            case 2: {
                // The payload must carry the VideoInfo as its target and the DurView as its value,
                // since FrameExtractTask.onProgressUpdate reaches the view through this runnable.
                String path = ((VideoInfo) ((androidx.appcompat.widget.ViewUpdateRunnable) payload).target).path;
                MultiCallback listener = new MultiCallback(9, this);
                FrameExtractTask extractThumbs = new FrameExtractTask(path, listener);
                // AsyncTask expects execute to be called on the main thread, so type 2 must be run
                // there.
                extractThumbs.execute();
                break;
            }
            case 4: {
                // Never returns: events are taken from worker.queue and processed one at a time,
                // so the thread running this is given over to the worker. An InterruptedException
                // restores the interrupt flag and the loop goes on.
                EventQueueWorker worker = (EventQueueWorker) payload;
                worker.getClass();

                while (true) {
                    try {
                        QueuedEvent event = (QueuedEvent) worker.queue.remove();
                        worker.process(event);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
            case 5: {
                // The request's listener u, if set, gets zze(1); a RemoteException is logged and
                // not rethrown.
                zzbh adListener = ((AdRequestHolder) payload).request.u;
                if (adListener != null) {
                    try {
                        adListener.zze(1);
                    } catch (RemoteException remoteException) {
                        vs.zzk("Could not notify onAdFailedToLoad event.", remoteException);
                    }
                }
                break;
            }
            case 6: {
                // Same notification as type 5, reading u directly from the payload.
                zzbh adListener = ((zzew) payload).u;
                if (adListener != null) {
                    try {
                        adListener.zze(1);
                    } catch (RemoteException remoteException) {
                        vs.zzk("Could not notify onAdFailedToLoad event.", remoteException);
                    }
                }
                break;
            }
            case 7: {
                ((zzb) payload).getClass();
                ((zzb) payload).zza();
                break;
            }
            case 8:
                // Fails the pending callback with a TIMEOUT IOException; the warning is logged
                // only when fail returns true.
                if (((ResponseCallback) payload).fail(new IOException("TIMEOUT"))) {
                    Log.w("Rpc", "No response");
                }
                break;
            case 9: {
                // Clears the stored app set ID once it has been unused for 390 days
                AppSetIdStore store = (AppSetIdStore) payload;
                // -1 marks a missing timestamp and disables expiry; a last use at
                // 1,000,000,000,000 ms expires at 1,033,696,000,000 ms.
                long lastUsed = store.context.getSharedPreferences("app_set_id_storage", Context.MODE_PRIVATE).getLong("app_set_id_last_used_time", -1L);
                long expiry;
                if (lastUsed != -1L) {
                    expiry = lastUsed + 33696000000L;
                } else {
                    expiry = -1L;
                }

                if (expiry != -1L && System.currentTimeMillis() > expiry) {
                    Context ctx = store.context;
                    // The ID and its timestamp are removed in two separate commits; a failed first
                    // commit is only logged and the second still runs.
                    if (!ctx.getSharedPreferences("app_set_id_storage", Context.MODE_PRIVATE).edit().remove("app_set_id").commit()) {
                        String packageName = String.valueOf(ctx.getPackageName());
                        // Both branches log the same text, with the package name appended only
                        // when it is non-empty.
                        Log.e("AppSet", packageName.length() != 0 ? "Failed to clear app set ID generated for App ".concat(packageName) : new String("Failed to clear app set ID generated for App "));
                    }
                    if (!ctx.getSharedPreferences("app_set_id_storage", Context.MODE_PRIVATE).edit().remove("app_set_id_last_used_time").commit()) {
                        String packageName = String.valueOf(ctx.getPackageName());
                        Log.e("AppSet", packageName.length() != 0 ? "Failed to clear app set ID last used time for App ".concat(packageName) : new String("Failed to clear app set ID last used time for App "));
                    }
                }

                break;
            }
            case 10: {
                FormError error = new FormError(4, "Web view timed out.");
                // getAndSet(null) reads and clears the pending callback in one call, so if it was
                // already taken the result is null and the error code 4 is not reported.
                FormCallback callback = (FormCallback) ((WebConsentHost) payload).pendingCallback.getAndSet(null);
                if (callback != null) {
                    callback.onResult(error.describe());
                }
                break;
            }
            case 11: {
                // Collects the app's label, icon and stored infos into JSON and sends it over the
                // consent host's bridge.
                y7_2 collector = (y7_2) payload;
                Context context = (Application) collector.u;
                JSONObject assets = new JSONObject();
                String iconData = null;

                try {
                    assets.put("app_name", context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString());
                    Drawable icon = context.getPackageManager().getApplicationIcon(context.getApplicationInfo());
                    if (icon != null) {
                        // The icon is rendered at its intrinsic size, compressed to PNG and
                        // Base64-encoded into a data URI.
                        Bitmap iconBitmap = Bitmap.createBitmap(icon.getIntrinsicWidth(), icon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(iconBitmap);
                        icon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                        icon.draw(canvas);
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        iconBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                        // NO_WRAP keeps the data URI on one line.
                        iconData = "data:image/png;base64,".concat(String.valueOf(Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP)));
                    }
                    // With no icon iconData stays null, and JSONObject.put with a null value
                    // removes the key, so app_icon is absent.
                    assets.put("app_icon", iconData);
                    // If any put throws JSONException the rest are skipped, yet the partly filled
                    // object is still sent after the catch.
                    assets.put("stored_infos_map", ((StoredInfoProvider) collector.B).snapshot());
                } catch (JSONException e) {
                }

                ((WebConsentHost) collector.A).bridge.send("UMP_configureFormWithAppAssets", assets.toString());
                break;
            }
            case 13: {
                // Handles a background transition: logs it, sets the background flag and marks the
                // service backgrounded, then, unless the config is deferred, ticks the session
                // tracker's clock before handing it eventTime.
                BackgroundEvent event = (BackgroundEvent) payload;
                MeasurementScope scope = event.scope;
                long timestampMillis = event.timestampMillis;
                MeasurementService service = (MeasurementService) scope.service;
                service.ensureStarted();
                service.getLogger().infoLog.log("Application going to the background");
                service.getSettings().backgroundFlag.set(true);
                service.ensureStarted();
                service.backgrounded = true;
                if (!service.getConfig().isDeferred()) {
                    v1_2 sessionTracker = service.sessionTracker;
                    long eventTime = event.eventTime;
                    ((Clock) sessionTracker.w).tick();
                    service.sessionTracker.d(eventTime, false, false);
                }

                ((xb) yb.v.zza()).getClass();
                // With the BACKGROUND_EVENT_LOGGING flag on, the timestamp only goes to the
                // background log; otherwise an "_ab" event is logged under "auto" at that
                // timestamp.
                if (service.getConfig().isEnabled(null, FeatureFlags.BACKGROUND_EVENT_LOGGING)) {
                    LoggerImpl logger = service.getLogger();
                    Long timestamp = timestampMillis;
                    logger.backgroundLog.logValue(timestamp, "Application backgrounded at: timestamp_millis");
                } else {
                    service.getEventLogger().logEvent("auto", "_ab", new Bundle(), timestampMillis);
                }
                break;
            }
            case 14: {
                TriggerRegistrar registrar = (TriggerRegistrar) payload;
                TriggerConfig config = registrar.config;
                // The require checks run before each value is used; an eligible config starts a
                // new thread running a TriggerWorker built with the task and 3, otherwise a
                // warning is logged.
                TriggerRegistrar.requireState(config);
                if (config.isEligible()) {
                    TriggerTask task = registrar.task;
                    TriggerRegistrar.requireTask(task);
                    TriggerWorker worker = new TriggerWorker(task, 3);
                    Thread thread = new Thread(worker);
                    thread.start();
                } else {
                    LoggerImpl logger = registrar.logger;
                    TriggerRegistrar.requireLogger(logger);
                    logger.warningLog.log("registerTrigger called but app not eligible");
                }
                break;
            }
            case 15: {
                WakeLockWrapper wrapper = (WakeLockWrapper) payload;
                // The held check and both releases happen under wrapper.monitor, so they do not
                // interleave with other code locking it.
                synchronized (wrapper.monitor) {
                    // Releases a lock still held at timeout; if it is still held afterwards, the
                    // count is set to 1 and it is released once more, so it ends up not held.
                    if (wrapper.isHeld()) {
                        Log.e("WakeLock", String.valueOf(wrapper.tag).concat(" ** IS FORCE-RELEASED ON TIMEOUT **"));
                        wrapper.release();
                        if (wrapper.isHeld()) {
                            wrapper.referenceCount = 1;
                            wrapper.release();
                        }
                    }
                }
                break;
            }
            case 16:
                // Needs a CancelableRequest payload.
                notifyCanceled();
                break;
        }

    }

    /**
     * Shortcut for a type-9 runnable that expires the store's app set ID.
     */
    public TaskRunnable(AppSetIdStore store) {
        this.type = 9;
        this.payload = store;
    }
}
