/*
 * Finishes an export once the media scanner has indexed the output file. Depending on type, it
 * reaches the activity behind the stored callback and hides that activity's progress or loading
 * dialog if it is showing. It then opens PlayVideoActivity with the output path in the video_path
 * extra. Type 0 serves the colour-blur screen, 1 the edit screen, 2 the face-blur screen, and any
 * other value the crop screen.
 */
package app.blur.listeners;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import app.evsalix.MultiCallback;
import com.calrodor.blureditor.playvideo.PlayVideoActivity;
import com.calrodor.blureditor.videoblur.EditVideoActivity;
import com.calrodor.blureditor.videoblur.FaceCalroDorActivity;
import com.calrodor.blureditor.videocrop.BlurCropVideoActivity;
import com.coder.ffmpeg.call.ICallBack;
import com.google.android.gms.internal.measurement.ViewHolderCallback;

public final class ScanCompletedPlayListener implements MediaScannerConnection.OnScanCompletedListener {
    public final int type;
    public final ICallBack callback;

    public ScanCompletedPlayListener(ICallBack iCallBack, int i) {
        this.type = i;
        this.callback = iCallBack;
    }

    @Override // android.media.MediaScannerConnection.OnScanCompletedListener
    public final void onScanCompleted(String str, Uri uri) {
        int i = this.type;
        ICallBack iCallBack = this.callback;
        // Each case casts the callback without checking, so its concrete class must match the type
        // or a ClassCastException is thrown.
        switch (i) {
            case 0:
                // Type 0 reaches its activity through two wrappers: the MultiCallback's target is
                // the MultiplexedRunnable, whose own target is the BlurColorUpdateRunnable posted
                // for the export.
                MultiCallback clickListenerIndexed = (MultiCallback) iCallBack;
                if (((BlurColorUpdateRunnable) ((androidx.activity.MultiplexedRunnable) clickListenerIndexed.target).target).activity.progressDialog.isShowing()) {
                    ((BlurColorUpdateRunnable) ((androidx.activity.MultiplexedRunnable) clickListenerIndexed.target).target).activity.progressDialog.dismiss();
                }
                Intent intent = new Intent(((BlurColorUpdateRunnable) ((androidx.activity.MultiplexedRunnable) clickListenerIndexed.target).target).activity, PlayVideoActivity.class);
                // The path comes from the activity's outputPath field, not from the scanner's path
                // argument.
                intent.putExtra("video_path", ((BlurColorUpdateRunnable) ((androidx.activity.MultiplexedRunnable) clickListenerIndexed.target).target).activity.outputPath);
                ((BlurColorUpdateRunnable) ((androidx.activity.MultiplexedRunnable) clickListenerIndexed.target).target).activity.startActivity(intent);
                return;
            case 1:
                // Type 1 differs: the output path is carried in the callback's value field instead
                // of an activity field, and its dialog is loadingDialog.
                ViewHolderCallback editCallback = (ViewHolderCallback) iCallBack;
                if (((EditVideoActivity) editCallback.target).loadingDialog.isShowing()) {
                    ((EditVideoActivity) editCallback.target).loadingDialog.dismiss();
                }
                Intent intent2 = new Intent((EditVideoActivity) editCallback.target, PlayVideoActivity.class);
                intent2.putExtra("video_path", (String) editCallback.value);
                ((EditVideoActivity) editCallback.target).startActivity(intent2);
                return;
            case 2:
                MultiCallback clickListenerIndexed2 = (MultiCallback) iCallBack;
                // Each dialog is dismissed only while showing; the player screen is started either
                // way.
                if (((FaceCalroDorActivity) clickListenerIndexed2.target).progressDialog.isShowing()) {
                    ((FaceCalroDorActivity) clickListenerIndexed2.target).progressDialog.dismiss();
                }
                Intent intent3 = new Intent((FaceCalroDorActivity) clickListenerIndexed2.target, PlayVideoActivity.class);
                intent3.putExtra("video_path", ((FaceCalroDorActivity) clickListenerIndexed2.target).outputPath);
                ((FaceCalroDorActivity) clickListenerIndexed2.target).startActivity(intent3);
                return;
            // The default branch covers 3 and every other number, all treated as the crop screen.
            default:
                MultiCallback clickListenerIndexed3 = (MultiCallback) iCallBack;
                if (((BlurCropVideoActivity) clickListenerIndexed3.target).progressDialog.isShowing()) {
                    ((BlurCropVideoActivity) clickListenerIndexed3.target).progressDialog.dismiss();
                }
                Intent intent4 = new Intent((BlurCropVideoActivity) clickListenerIndexed3.target, PlayVideoActivity.class);
                intent4.putExtra("video_path", ((BlurCropVideoActivity) clickListenerIndexed3.target).outputPath);
                ((BlurCropVideoActivity) clickListenerIndexed3.target).startActivity(intent4);
                return;
        }
    }
}
