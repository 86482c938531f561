/*
 * One class serves many unrelated callback interfaces; the int kind set at construction picks its
 * role, and that role fixes what type target must hold. Each method casts target to the type its
 * role expects, so a call whose cast does not match target throws ClassCastException. The video
 * export roles (kind 3, kind 7 and every other kind by default) follow one sequence: onStart
 * builds and shows a progress dialog on the activity, onProgress posts updates through the
 * activity's handler, and onComplete announces the output file or onError closes the dialog and
 * shows a toast. The other methods copy streams into files for Glide, send telemetry over a
 * one-way binder call, pass colour picks and trim-bar moves to editor screens, and route overlay
 * and webview events.
 */
package app.evsalix;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.Pair;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.blur.listeners.BlurColorUpdateRunnable;
import app.blur.listeners.ScanCompletedPlayListener;
import app.progress.ProgressUpdateRunnable;

import com.calrodor.blureditor.videoblur.FaceCalroDorActivity;
import com.calrodor.blureditor.videocrop.BlurCropVideoActivity;
import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.manager.RequestManagerFragment;
import com.bumptech.glide.manager.SupportRequestManagerFragment;
import com.coder.ffmpeg.call.ICallBack;
import com.calrodor.blureditor.videoblur.ColorPickerActivity;
import com.calrodor.blureditor.videoblur.EditVideoActivity;
import com.calrodor.blureditor.videoblur.customlayout.VideoSliceSeekBar;
import com.calrodor.blureditor.videoblur.uz.shift.colorpicker.OnColorChangedListener;
import com.github.gzuliyujiang.colorpicker.OnColorPickedListener;
import app.blur.listeners.PreparedListener;
import app.blur.listeners.SurfaceStateCallback;
import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.overlay.zzw;
import com.google.android.gms.ads.internal.zzi;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.ads.nonagon.signalgeneration.zzaa;
import com.google.android.gms.ads.nonagon.signalgeneration.zzam;
import com.google.android.gms.ads.nonagon.signalgeneration.zzf;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.service.TelemetryClient;
import com.google.android.gms.common.internal.service.TelemetryServiceProxy;
import com.google.android.gms.internal.base.BaseProxy;
import com.google.android.gms.internal.base.ParcelCodec;
import com.google.android.gms.internal.ads.ce;
import com.google.android.gms.internal.ads.d5_2;
import com.google.android.gms.internal.ads.et;
import com.google.android.gms.internal.ads.f5_2;
import com.google.android.gms.internal.ads.hw0;
import com.google.android.gms.internal.ads.kv0;
import com.google.android.gms.internal.ads.vd;
import com.google.android.gms.internal.ads.vs;
import com.google.android.gms.internal.ads.y11;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;

public final class MultiCallback implements i4.a_2, ICallBack, g4.a_2, Encoder, d5_2, kv0, y11, RemoteCall, OnColorPickedListener, OnColorChangedListener, VideoSliceSeekBar.SeekBarChangeListener {
    /**
     * Read only by the switches in onError, onComplete, onStart, onProgress and toString; every
     * other method goes by target's type alone.
     */
    public final int kind;
    /**
     * Its type depends on the role: an activity for kind 7 and the default export role, a
     * MultiplexedRunnable for kind 3, an ArrayPool for encode, an editor activity or listener for
     * the colour and trim callbacks.
     */
    public Object target;

    public MultiCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Decodes the payload of a base64 "data:image" URL.
     */
    public static ByteArrayInputStream decodeImageDataUrl(String dataUrl) {
        // The checks run in order: the prefix, then a comma between header and payload, then a
        // header ending in ;base64. E.g. "data:image/png;base64,AAAA" passes with commaIndex 21
        // and decodes "AAAA", while "data:image/png,AAAA" fails the third check. A null argument
        // throws NullPointerException here.
        if (!dataUrl.startsWith("data:image")) {
            throw new IllegalArgumentException("Not a valid image data URL.");
        }
        int commaIndex = dataUrl.indexOf(',');
        if (commaIndex == -1) {
            throw new IllegalArgumentException("Missing comma in data URL.");
        }
        // Only the text before the first comma is checked, so commas after it end up in the
        // payload that is decoded.
        if (!dataUrl.substring(0, commaIndex).endsWith(";base64")) {
            throw new IllegalArgumentException("Not a base64 image data URL.");
        }
        // A malformed payload makes Base64.decode throw
        // IllegalArgumentException.
        byte[] bytes = Base64.decode(dataUrl.substring(commaIndex + 1), Base64.DEFAULT);
        // The stream reads the decoded bytes from memory, so closing it releases nothing.
        return new ByteArrayInputStream(bytes);
    }

    @Override
    public final void a(Object obj) {
        zzam generator = (zzam) obj;
        // Success callback for webview setup; it logs a fixed message through vs.zze.
        vs.zze("Initialized webview successfully for SDKCore.");
    }

    /**
     * Kind 19: target is a new q4.f_2 built with this instance, so the two objects refer to each
     * other.
     */
    public MultiCallback() {
        this.kind = 19;
        this.target = new q4.f_2(this);
    }

    /**
     * Kind 21 wraps a fresh kind-19 instance, kind 24 leaves target null, and any other kind wraps
     * a kind-17 instance whose target points back here; e.g. new MultiCallback(18) gets target
     * MultiCallback(17, this).
     */
    public MultiCallback(int kind) {
        this.kind = kind;
        if (kind != 21) {
            if (kind != 24) {
                this.target = new MultiCallback(17, this);
            } else {
                this.target = null;
            }
        } else {
            this.target = new MultiCallback();
        }
    }

    @Override
    public final void b(int panelState, long startTime) {
        zzi impl = (zzi) this.target;
        // Elapsed time is now minus startTime on the System.currentTimeMillis clock, so startTime
        // must come from that clock; e.g. a start of 1000 read at 1250 reports 250 to target's B
        // with panelState.
        impl.B.d(panelState, System.currentTimeMillis() - startTime);
    }

    @Override
    public final void d(int panelState, String str, long startTime) {
        zzi impl = (zzi) this.target;
        // Same timing as b, with str passed as well and the two middle arguments left null.
        impl.B.e(panelState, System.currentTimeMillis() - startTime, null, null, str);
    }

    @Override
    public final void accept(Api.Client client, Object obj) {
        Parcel obtain;
        // target is the TelemetryData to send and may be null; the parcel then holds a presence
        // flag, 1 followed by the object or 0 alone, which is the usual Parcelable convention.
        TelemetryData telemetryData = (TelemetryData) this.target;
        BaseProxy service = (TelemetryServiceProxy) ((TelemetryClient) client).getService();
        service.getClass();
        obtain = Parcel.obtain();
        // The interface token lets the receiving binder check that the call is meant for its
        // descriptor.
        obtain.writeInterfaceToken(service.descriptor);
        int unused = ParcelCodec.a;
        if (telemetryData == null) {
            obtain.writeInt(0);
        } else {
            obtain.writeInt(1);
            telemetryData.writeToParcel(obtain, 0);
        }
        try {
            // One-way, so no reply parcel is passed and the call does not
            // wait.
            service.remote.transact(1, obtain, null, IBinder.FLAG_ONEWAY);
        } catch (RemoteException e) {
            // RemoteException is checked and accept does not declare it, so sneakyThrow rethrows
            // it unchanged; when this happens the task result is never set.
            throw sneakyThrow(e);
        } finally {
            // Recycled in finally, so the pooled parcel is returned whether transact succeeds or
            // throws.
            obtain.recycle();
        }
        ((TaskCompletionSource) obj).setResult(null);
    }

    /**
     * The export failed: the progress dialog that onStart opened closes and a toast tells the user.
     */
    @Override
    public final void onError(Throwable th) {
        Activity activity;
        ProgressDialog dialog;
        // Kind 3 reaches its activity through two wrappers, target.target.activity; kind 7 and the
        // default cast target to the activity directly.
        switch (this.kind) {
            case 3:
                activity = ((BlurColorUpdateRunnable) ((androidx.activity.MultiplexedRunnable) this.target).target).activity;
                dialog = ((BlurColorUpdateRunnable) ((androidx.activity.MultiplexedRunnable) this.target).target).activity.progressDialog;
                break;
            case 7:
                activity = (FaceCalroDorActivity) this.target;
                dialog = ((FaceCalroDorActivity) this.target).progressDialog;
                break;
            default:
                activity = (BlurCropVideoActivity) this.target;
                dialog = ((BlurCropVideoActivity) this.target).progressDialog;
                break;
        }
        // The dialog may be null if none was created, and isShowing skips one that is already
        // closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // The toast is shown whether or not a dialog was closed.
        Toast.makeText(activity, "Video processing failed", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void g(f5_2 event) {
        ((et) this.target).b(event);
    }

    public final void handleOverlayEvent(hw0 event) {
        zzw overlay = (zzw) this.target;
        overlay.getClass();
        String str = event.b;
        // A non-empty event.b is stored in overlay.a only while the flag read through ce.r9 is
        // false; an empty or null b leaves the stored value as it was.
        if (!TextUtils.isEmpty(str)) {
            vd vdVar = ce.r9;
            if (!((Boolean) zzba.zzc().a(vdVar)).booleanValue()) {
                overlay.a = str;
            }
        }
        int i = event.a;
        // event.a picks the reaction: 8152, 8153 and 8155 send named events with empty maps, 8157
        // clears a, b and e, and 8160–8162 send a failure event whose error value is the code as
        // text, e.g. 8161 gives error "8161"; any other code does nothing.
        switch (i) {
            case 8152:
                overlay.a("onLMDOverlayOpened", new HashMap());
                return;
            case 8153:
                overlay.a("onLMDOverlayClicked", new HashMap());
                return;
            case 8155:
                overlay.a("onLMDOverlayClose", new HashMap());
                return;
            case 8157:
                overlay.a = null;
                overlay.b = null;
                overlay.e = false;
                return;
            case 8160:
            case 8161:
            case 8162:
                HashMap hashMap = new HashMap();
                hashMap.put("error", String.valueOf(i));
                overlay.a("onLMDOverlayFailedToOpen", hashMap);
                return;
            default:
                return;
        }
    }

    @Override
    public final boolean encode(Object obj, File file, Options options) {
        // Copies the input stream into file through a 64 KB buffer taken from the ArrayPool in
        // target; returns true only when every read and write finished and the stream closed
        // without an IOException. The input stream is left open for the caller.
        ArrayPool arrayPool = (ArrayPool) this.target;
        InputStream inputStream = (InputStream) obj;
        byte[] buffer = (byte[]) arrayPool.get(65536, byte[].class);
        boolean success = false;
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            while (true) {
                // read returns -1 at end of stream; a read of 0 bytes writes nothing and the loop
                // continues.
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }
            // Closing inside the try makes a failed close count as failure; the close in finally
            // then has no effect on the closed stream.
            outputStream.close();
            success = true;
        } catch (IOException e) {
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
        } finally {
            // Covers the path where the copy failed partway; errors from this close are dropped
            // because success is already false. After it the buffer goes back to the pool on every
            // path, failure included.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException unused) {
                }
            }
            ((ArrayPool) this.target).put(buffer);
        }
        return success;
    }

    /** Kind 4: the colour confirmed in ColorPickerActivity's picker dialog colours the button text. */
    @Override
    public final void onColorPicked(int pickedColor) {
        ((ColorPickerActivity) this.target).colorButton.setTextColor(pickedColor);
    }

    /**
     * Kind 5: a colour picked on the blur-background editor's line becomes the background: the
     * preview shows it and the export puts the video on a square of it.
     */
    @Override
    public final void onColorChanged(int color) {
        EditVideoActivity editor = (EditVideoActivity) this.target;
        // Both Boolean flags are set together so the editor is in colour mode and not blur mode.
        editor.selectedColor = color;
        editor.blurImage.setImageDrawable(new ColorDrawable(color));
        editor.blurBackground = Boolean.FALSE;
        editor.colorBackground = Boolean.TRUE;
    }

    /**
     * Kind 6: the blur-background editor's trim bar moved; target is the preview player's
     * PreparedListener. The thumbs become the export range and the two time labels.
     */
    @Override
    public final void seekBarValueChanged(int leftThumb, int rightThumb) {
        // target is a PreparedListener whose target is a SurfaceStateCallback that holds the
        // editor activity.
        EditVideoActivity editor = ((SurfaceStateCallback) ((PreparedListener) this.target).target).activity;
        // The thumb values are stored without conversion, so trimRange keeps the seek bar's own
        // units, the same values formatTime turns into labels.
        editor.trimRange.startTime = leftThumb;
        editor.trimRange.endTime = rightThumb;
        editor.leftPointer.setText(EditVideoActivity.formatTime(leftThumb));
        editor.rightPointer.setText(EditVideoActivity.formatTime(rightThumb));
    }

    @Override
    public final void onComplete() {
        // Kind 3 reaches its activity through target.v, kind 7 needs a FaceCalroDorActivity and
        // any other kind a BlurCropVideoActivity. Each announces outputPath by broadcast and by a
        // media scan.
        switch (this.kind) {
            case 3:
                StringBuilder sb = new StringBuilder("==");
                // getUriForFile throws IllegalArgumentException when the file lies outside the
                // provider's configured paths, so a bad outputPath stops onComplete here, before
                // the broadcast and scan; the URI itself is only logged.
                sb.append(FileProvider.getUriForFile(((BlurColorUpdateRunnable) ((androidx.activity.MultiplexedRunnable) this.target).target).activity, "com.calrodor.blureditor.provider", new File(((BlurColorUpdateRunnable) ((androidx.activity.MultiplexedRunnable) this.target).target).activity.outputPath)));
                Log.e("===Fileprovide ==", sb.toString());
                Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                intent.setData(Uri.fromFile(new File(((BlurColorUpdateRunnable) ((androidx.activity.MultiplexedRunnable) this.target).target).activity.outputPath)));
                ((BlurColorUpdateRunnable) ((androidx.activity.MultiplexedRunnable) this.target).target).activity.sendBroadcast(intent);
                // ScanCompletedPlayListener receives this instance and a role number: 0 here, 2
                // for kind 7 and 3 for the default.
                MediaScannerConnection.scanFile(((BlurColorUpdateRunnable) ((androidx.activity.MultiplexedRunnable) this.target).target).activity, new String[]{((BlurColorUpdateRunnable) ((androidx.activity.MultiplexedRunnable) this.target).target).activity.outputPath}, new String[]{"video/mp4"}, new ScanCompletedPlayListener(this, 0));
                return;
            case 7:
                Log.e("===Fileprovide ==", "==" + FileProvider.getUriForFile((FaceCalroDorActivity) this.target, "com.calrodor.blureditor.provider", new File(((FaceCalroDorActivity) this.target).outputPath)));
                Intent intent2 = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                intent2.setData(Uri.fromFile(new File(((FaceCalroDorActivity) this.target).outputPath)));
                ((FaceCalroDorActivity) this.target).sendBroadcast(intent2);
                MediaScannerConnection.scanFile((FaceCalroDorActivity) this.target, new String[]{((FaceCalroDorActivity) this.target).outputPath}, new String[]{"video/mp4"}, new ScanCompletedPlayListener(this, 2));
                return;
            default:
                Log.e("===Fileprovide ==", "==" + FileProvider.getUriForFile((BlurCropVideoActivity) this.target, "com.calrodor.blureditor.provider", new File(((BlurCropVideoActivity) this.target).outputPath)));
                Intent intent3 = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                intent3.setData(Uri.fromFile(new File(((BlurCropVideoActivity) this.target).outputPath)));
                ((BlurCropVideoActivity) this.target).sendBroadcast(intent3);
                MediaScannerConnection.scanFile((BlurCropVideoActivity) this.target, new String[]{((BlurCropVideoActivity) this.target).outputPath}, new String[]{"video/mp4"}, new ScanCompletedPlayListener(this, 3));
                return;
        }
    }

    @Override
    public final void onStart() {
        // STYLE_HORIZONTAL shows a 0–100 bar, STYLE_SPINNER only a spinner.
        switch (this.kind) {
            case 3:
                // For kind 3 the dialog type depends on selectedTab: tab 1 gets a horizontal bar
                // from 0 to 100, any other tab gets a spinner with no progress range.
                if (((BlurColorUpdateRunnable) ((androidx.activity.MultiplexedRunnable) this.target).target).activity.selectedTab == 1) {
                    ((BlurColorUpdateRunnable) ((androidx.activity.MultiplexedRunnable) this.target).target).activity.progressDialog = new ProgressDialog(((BlurColorUpdateRunnable) ((androidx.activity.MultiplexedRunnable) this.target).target).activity);
                    ((BlurColorUpdateRunnable) ((androidx.activity.MultiplexedRunnable) this.target).target).activity.progressDialog.setCancelable(false);
                    ((BlurColorUpdateRunnable) ((androidx.activity.MultiplexedRunnable) this.target).target).activity.progressDialog.setTitle("Please Wait");
                    ((BlurColorUpdateRunnable) ((androidx.activity.MultiplexedRunnable) this.target).target).activity.progressDialog.setMessage("Blur video file ...");
                    ((BlurColorUpdateRunnable) ((androidx.activity.MultiplexedRunnable) this.target).target).activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    ((BlurColorUpdateRunnable) ((androidx.activity.MultiplexedRunnable) this.target).target).activity.progressDialog.setProgress(0);
                    ((BlurColorUpdateRunnable) ((androidx.activity.MultiplexedRunnable) this.target).target).activity.progressDialog.setMax(100);
                    ((BlurColorUpdateRunnable) ((androidx.activity.MultiplexedRunnable) this.target).target).activity.progressDialog.show();
                    return;
                }
                ((BlurColorUpdateRunnable) ((androidx.activity.MultiplexedRunnable) this.target).target).activity.progressDialog = new ProgressDialog(((BlurColorUpdateRunnable) ((androidx.activity.MultiplexedRunnable) this.target).target).activity);
                ((BlurColorUpdateRunnable) ((androidx.activity.MultiplexedRunnable) this.target).target).activity.progressDialog.setCancelable(false);
                ((BlurColorUpdateRunnable) ((androidx.activity.MultiplexedRunnable) this.target).target).activity.progressDialog.setTitle("Please Wait");
                ((BlurColorUpdateRunnable) ((androidx.activity.MultiplexedRunnable) this.target).target).activity.progressDialog.setMessage("Blur video file ...");
                ((BlurColorUpdateRunnable) ((androidx.activity.MultiplexedRunnable) this.target).target).activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                ((BlurColorUpdateRunnable) ((androidx.activity.MultiplexedRunnable) this.target).target).activity.progressDialog.show();
                return;
            // Kind 7 and the default build the same horizontal dialog; only the message differs,
            // blur for kind 7 and crop for the default.
            case 7:
                ((FaceCalroDorActivity) this.target).progressDialog = new ProgressDialog((FaceCalroDorActivity) this.target);
                ((FaceCalroDorActivity) this.target).progressDialog.setCancelable(false);
                ((FaceCalroDorActivity) this.target).progressDialog.setTitle("Please Wait");
                ((FaceCalroDorActivity) this.target).progressDialog.setMessage("Blur video file ...");
                ((FaceCalroDorActivity) this.target).progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                ((FaceCalroDorActivity) this.target).progressDialog.setProgress(0);
                ((FaceCalroDorActivity) this.target).progressDialog.setMax(100);
                ((FaceCalroDorActivity) this.target).progressDialog.show();
                return;
            default:
                ((BlurCropVideoActivity) this.target).progressDialog = new ProgressDialog((BlurCropVideoActivity) this.target);
                ((BlurCropVideoActivity) this.target).progressDialog.setCancelable(false);
                ((BlurCropVideoActivity) this.target).progressDialog.setTitle("Please Wait");
                ((BlurCropVideoActivity) this.target).progressDialog.setMessage("Crop video file ...");
                ((BlurCropVideoActivity) this.target).progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                ((BlurCropVideoActivity) this.target).progressDialog.setProgress(0);
                ((BlurCropVideoActivity) this.target).progressDialog.setMax(100);
                ((BlurCropVideoActivity) this.target).progressDialog.show();
                return;
        }
    }

    @Override
    public final void onProgress(int i) {
        // Updates are posted to the activity's handler, so the dialog changes on that handler's
        // thread; ProgressUpdateRunnable gets this instance, the value i and a role number of 2, 4
        // or 5.
        switch (this.kind) {
            case 3:
                // Kind 3 posts only when selectedTab is 1, the case where onStart made a
                // horizontal bar; the spinner has no progress to set.
                if (((BlurColorUpdateRunnable) ((androidx.activity.MultiplexedRunnable) this.target).target).activity.selectedTab == 1) {
                    try {
                        ((BlurColorUpdateRunnable) ((androidx.activity.MultiplexedRunnable) this.target).target).activity.handler.post(new ProgressUpdateRunnable(this, i, 2));
                        return;
                    } catch (Exception e) {
                        return;
                    }
                }
                return;
            case 7:
                try {
                    ((FaceCalroDorActivity) this.target).handler.post(new ProgressUpdateRunnable(this, i, 4));
                    return;
                } catch (Exception e2) {
                    return;
                }
            default:
                try {
                    ((BlurCropVideoActivity) this.target).handler.post(new ProgressUpdateRunnable(this, i, 5));
                    return;
                } catch (Exception e3) {
                    return;
                }
        }
    }

    @Override
    public final String toString() {
        // Kinds 22 and 23 add the wrapped fragment to Object's default text, as "{fragment=" plus
        // the fragment's toString plus "}"; every other kind returns the default text alone.
        switch (this.kind) {
            case 22:
                return super.toString() + "{fragment=" + ((RequestManagerFragment) this.target) + "}";
            case 23:
                return super.toString() + "{fragment=" + ((SupportRequestManagerFragment) this.target) + "}";
            default:
                return super.toString();
        }
    }

    @Override
    public final void v(Throwable th) {
        // Failure callback for webview setup: it reports th under a fixed tag, records an "sgf"
        // event whose sgf_reason is th's message (possibly null) and then logs the failure.
        zzt.zzo().h("SignalGeneratorImpl.initializeWebViewForSignalCollection", th);
        zzaa generator = (zzaa) this.target;
        zzf.zzc(generator.G, generator.y, "sgf", new Pair("sgf_reason", th.getMessage()));
        vs.zzh("Failed to initialize webview for loading SDKCore. ", th);
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original exception is thrown unchanged; the call site
        // infers T as RuntimeException, which is why no throws clause is needed and the method
        // never returns normally.
        throw (T) thrown;
    }
}
