/*
 * A single Runnable that carries many small jobs, chosen by a numeric kind and applied to one
 * target object. run() switches on kind and casts target to the type that job expects, so a
 * mismatched pair fails at run time with ClassCastException. Kinds 18, 21 and the default branch
 * do no work themselves: each hands a new runnable to BackgroundTasks with this instance as the
 * target, and the inner job (17, 20 or 28) reaches the real object through target.target. Case 7
 * reposts itself on every animation frame until its scroller stops. The other cases are one-shot
 * UI, media-delete, ad-loading, layout or ffmpeg jobs.
 */
package androidx.activity;

import android.app.Dialog;
import android.app.PendingIntent;
import android.app.RecoverableSecurityException;
import android.content.ContentResolver;
import android.content.IntentSender;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.activity.result.IntentSenderRequest;
import androidx.appcompat.widget.Toolbar;

import com.calrodor.blureditor.R;
import com.calrodor.blureditor.evsalix.ui.PreviewActivity;
import com.calrodor.blureditor.myvideo.MyVideo;
import com.calrodor.blureditor.videoblur.BlurColorVideoActivity;
import com.calrodor.blureditor.videoblur.FaceCalroDorActivity;
import com.calrodor.blureditor.videocrop.BlurCropVideoActivity;
import com.calrodor.blureditor.videocrop.CropVideoActivity;
import com.calrodor.blureditor.videocrop.CutBlurSquareView;
import com.coder.ffmpeg.jni.FFmpegCommand;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import anim.AnimationTask;
import anim.ResultListener;
import anim.TaskResult;
import autoscroll.ListAutoScroller;
import androidx.core.widget.ListViewCompat;
import autoscroll.ScrollRamp;
import app.evsalix.MultiCallback;
import checks.Preconditions;
import app.videocrop.listeners.BlurCropPreparedListener;
import app.videocrop.listeners.CropPreparedListener;
import drawable.AnimatedDrawableContainer;
import app.blur.listeners.BlurColorUpdateRunnable;
import app.blur.listeners.BlurSizeLogRunnable;
import app.blur.listeners.FaceBlurPreparedListener;
import app.blur.listeners.PickerChangeListener;
import logging.DefaultLogger;
import logging.LoggerHolder;
import preview.MediaDeleteAction;
import tasks.BackgroundTasks;
import ui.ButtonStyler;
import androidx.core.view.ViewCompat;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Multiplexed Runnable: kind picks which task run() performs and target is the object that task
 * acts on; each case casts target to its own type, so the pair must match or run() throws
 * ClassCastException.
 */
public final class MultiplexedRunnable implements Runnable {
    /**
     * Selects the switch case in run(). It is fixed at construction, so one instance always
     * performs the same job.
     */
    public final int kind;
    /**
     * The object the chosen case casts and acts on. For kinds 17, 20 and 28 this is itself a
     * MultiplexedRunnable that wraps the real object.
     */
    public final Object target;

    /**
     * kind must be one of the ids handled in run(); any id not listed falls to the default branch,
     * which schedules task 28 in the background.
     */
    public MultiplexedRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    // Delivers a finished result; failures go to the failure listeners or are logged once when none exist.
    private void deliverResult() {
        // A task with no result yet makes this a no-op, so calling it early loses nothing.
        if (((AnimationTask) this.target).result == null) {
            return;
        }
        TaskResult taskResult = ((AnimationTask) this.target).result;
        Object value = taskResult.value;
        // A non-null value is treated as success, and any exception in the same result is then
        // ignored.
        if (value != null) {
            AnimationTask.notifySuccess((AnimationTask) this.target, value);
            return;
        }
        AnimationTask animationTask = (AnimationTask) this.target;
        Throwable exception = taskResult.exception;
        synchronized (animationTask) {
            // The listener list is copied while the task's lock is held, so a listener that adds
            // or removes listeners from onResult cannot disturb the loop.
            ArrayList listeners = new ArrayList(animationTask.failureListeners);
            if (listeners.isEmpty()) {
                // This dereference throws NullPointerException if no logger instance has been set,
                // before anything is logged.
                LoggerHolder.instance.getClass();
                HashSet loggedMessages = DefaultLogger.loggedMessages;
                // The shared message set makes this warning appear at most once for as long as the
                // set keeps the entry, however many failures arrive without listeners.
                if (loggedMessages.contains("Lottie encountered an error but no failure listener was added:")) {
                    return;
                }
                Log.w("LOTTIE", "Lottie encountered an error but no failure listener was added:", exception);
                loggedMessages.add("Lottie encountered an error but no failure listener was added:");
                return;
            }
            Iterator it = listeners.iterator();
            // Every listener receives the same exception, in list order, while the task's lock is
            // still held.
            while (it.hasNext()) {
                ((ResultListener) it.next()).onResult(exception);
            }
        }
    }

    /**
     * Captures the view under the cut rectangle, scales it down by scaleFactor, blurs it and posts
     * the result to the view's handler. target holds another MultiplexedRunnable whose own target is
     * the CutBlurSquareView.
     */
    private void captureAndBlur() {
        Bitmap bitmap;
        Object obj = this.target;
        CutBlurSquareView cutBlurSquareView = (CutBlurSquareView) ((MultiplexedRunnable) obj).target;
        View view = ((CutBlurSquareView) ((MultiplexedRunnable) obj).target).targetView;
        cutBlurSquareView.getClass();
        // A zero height means the view has not been laid out yet. bitmap stays null and the method
        // ends without touching the overlay.
        if (view.getHeight() == 0) {
            bitmap = null;
        } else {
            float[] cutArr = cutBlurSquareView.getCutArr();
            float left = cutArr[0];
            float top = cutArr[1];
            float right = cutArr[2];
            float bottom = cutArr[3];
            int rectWidth = cutBlurSquareView.getRectWidth();
            int rectHeight = cutBlurSquareView.getRectHeight();
            // The crop size maps the rectangle's horizontal fraction onto blurWidth. For example,
            // left 100, right 300, rectWidth 1000 and blurWidth 720 give (0.3 - 0.1) * 720 = 144.
            int cropWidth = (int) (((right / rectWidth) - (left / rectWidth)) * BlurColorVideoActivity.blurWidth);
            int cropHeight = (int) (((bottom / rectHeight) - (top / rectHeight)) * BlurColorVideoActivity.blurHeight);
            captured:
            {
                // A TextureView yields its current frame through getBitmap(), which may be null.
                // Any other view is drawn at full size further down, and the crop values are not
                // used for it.
                if (view instanceof TextureView) {
                    bitmap = ((TextureView) view).getBitmap();
                    if (cropWidth > 0) {
                        if (bitmap != null) {
                            // The crop size is clamped to the frame first so that the offsets
                            // computed next leave room for it.
                            if (cropWidth >= bitmap.getWidth()) {
                                cropWidth = bitmap.getWidth();
                            }
                            if (cropHeight >= bitmap.getHeight()) {
                                cropHeight = bitmap.getHeight();
                            }
                            // The offset is kept where the crop still ends inside the frame.
                            int cropX = Math.min((int) left, bitmap.getWidth() - cropWidth);
                            if (cropX <= 0) {
                                cropX = 0;
                            }
                            int cropY = Math.min((int) top, bitmap.getHeight() - cropHeight);
                            if (cropY <= 0) {
                                cropY = 0;
                            }
                            // An oversized crop keeps the full frame and skips the solid fill below.
                            if (cropWidth > bitmap.getWidth() || cropHeight > bitmap.getHeight()) {
                                break captured;
                            }
                            // By this point cropX + cropWidth is no more than the frame width and
                            // cropX is at least 0, with the same holding for y. For example, left
                            // 650 on a 720-wide frame with cropWidth 144 gives cropX = min(650,
                            // 576) = 576.
                            bitmap = Bitmap.createBitmap(bitmap, cropX, cropY, cropWidth, cropHeight);
                        }
                    } else {
                        // With no positive crop width the frame is copied from the clamped
                        // offset to its right and bottom edges.
                        int cropX = (int) left;
                        if (cropX <= 0) {
                            cropX = 0;
                        }
                        int cropY = (int) top;
                        if (cropY <= 0) {
                            cropY = 0;
                        }
                        if (bitmap != null) {
                            bitmap = Bitmap.createBitmap(bitmap, cropX, cropY, bitmap.getWidth() - cropX, bitmap.getHeight() - cropY);
                        }
                    }
                } else {
                    // The whole view is rendered into a new ARGB_8888 bitmap of its current size.
                    bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                    view.draw(new Canvas(bitmap));
                }
                // When cropSubArea is set, whatever was captured is replaced by a full-view bitmap
                // filled with defaultColor, so the blur ends up as that solid color.
                if (cutBlurSquareView.cropSubArea) {
                    bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                    new Canvas(bitmap).drawColor(BlurColorVideoActivity.defaultColor);
                }
            }
        }
        // bitmap is null here when the view had no height or the TextureView returned no frame. In
        // that case the overlay keeps its previous bitmap.
        if (bitmap != null) {
            CutBlurSquareView cutBlurSquareView2 = (CutBlurSquareView) ((MultiplexedRunnable) obj).target;
            cutBlurSquareView2.getClass();
            // The capture is downscaled before blurring, which makes the blur cheaper. For
            // example, a 144x100 crop with scaleFactor 4 becomes 36x25, and the float division is
            // truncated by the int casts. Filtering is off, so pixels are sampled rather than
            // smoothed.
            Bitmap createScaledBitmap = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() / cutBlurSquareView2.scaleFactor), (int) (bitmap.getHeight() / cutBlurSquareView2.scaleFactor), false);
            // The blurred bitmap is stored on the view before the update is posted, so the posted
            // update sees it.
            Bitmap blurred = com.bumptech.glide.AppUtils.blurBitmap(createScaledBitmap, ((CutBlurSquareView) ((MultiplexedRunnable) obj).target).blurRadius);
            ((CutBlurSquareView) ((MultiplexedRunnable) obj).target).bitmap = blurred;
            CutBlurSquareView cutBlurSquareView3 = (CutBlurSquareView) ((MultiplexedRunnable) obj).target;
            // The update is posted through the view's handler so that it runs on that view's
            // thread. A detached view has no handler: the bitmap is still stored, but no update is
            // posted.
            if (cutBlurSquareView3.getHandler() != null) {
                cutBlurSquareView3.getHandler().post(new androidx.appcompat.widget.ViewUpdateRunnable(cutBlurSquareView3, 13, blurred));
            }
        }
    }

    // Dispatches on the task id given at construction.
    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            // Starts the drawable's animation and invalidates it so that it redraws with the new
            // state.
            case 1:
                AnimatedDrawableContainer drawableContainer = (AnimatedDrawableContainer) this.target;
                drawableContainer.animate(true);
                drawableContainer.invalidateSelf();
                return;
            case 3:
                ((Toolbar) this.target).showOverflowMenu();
                return;
            // Kind 5 is also what the View constructor at the end of the class sets.
            case 5:
                ((View) this.target).setNestedScrollingEnabled(true);
                return;
            // One frame of list auto-scrolling. It does nothing once animating is false, and
            // otherwise reposts itself for the next frame until the ramp ends or shouldAnimate()
            // turns false.
            case 7:
                ListAutoScroller autoScroller = (ListAutoScroller) this.target;
                if (autoScroller.animating) {
                    // A pending reset restarts the ramp. startTime and deltaTime become now, a
                    // stopTime of -1 marks no stop requested, and stopValue is set to 0.5.
                    if (autoScroller.needsReset) {
                        autoScroller.needsReset = false;
                        ScrollRamp ramp = autoScroller.scroller;
                        ramp.getClass();
                        long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                        ramp.startTime = currentAnimationTimeMillis;
                        ramp.stopTime = -1L;
                        ramp.deltaTime = currentAnimationTimeMillis;
                        ramp.stopValue = 0.5f;
                    }
                    ScrollRamp activeRamp = autoScroller.scroller;
                    // The ramp counts as finished only after a stop time was set and its ramp-down
                    // duration has also passed.
                    boolean rampFinished = activeRamp.stopTime > 0 && AnimationUtils.currentAnimationTimeMillis() > activeRamp.stopTime + activeRamp.rampDownDuration;
                    if (rampFinished || !autoScroller.shouldAnimate()) {
                        autoScroller.animating = false;
                        return;
                    }
                    // One ACTION_CANCEL is sent to the target the first time after needsCancel is
                    // set, so the view drops any gesture it was tracking while the list scrolls.
                    if (autoScroller.needsCancel) {
                        autoScroller.needsCancel = false;
                        long uptimeMillis = SystemClock.uptimeMillis();
                        MotionEvent cancelEvent = MotionEvent.obtain(uptimeMillis, uptimeMillis, MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0);
                        autoScroller.target.onTouchEvent(cancelEvent);
                        cancelEvent.recycle();
                    }
                    // A deltaTime of 0 means the ramp was never started, so there is no previous
                    // frame time to measure from.
                    if (activeRamp.deltaTime == 0) {
                        throw new RuntimeException("Cannot compute scroll delta before calling start()");
                    }
                    long now = AnimationUtils.currentAnimationTimeMillis();
                    float rampValue = activeRamp.valueAt(now);
                    long elapsed = now - activeRamp.deltaTime;
                    // deltaTime is moved to now, so the next frame measures only the time since
                    // this one.
                    activeRamp.deltaTime = now;
                    // The ramp value v is shaped by 4v - 4v² and multiplied by the elapsed
                    // milliseconds and the target velocity, then truncated to int. For example, v
                    // 0.25 gives 0.75, so 20 ms at velocity 2 scrolls 30 pixels.
                    int deltaY = (int) (elapsed * (rampValue * 4.0f + -4.0f * rampValue * rampValue) * activeRamp.targetVelocityY);
                    ListViewCompat.scrollListBy(autoScroller.listView, deltaY);
                    View scrollTarget = autoScroller.target;
                    // Reposting on the next animation frame is what keeps the scroll going;
                    // returning without it ends the loop.
                    ViewCompat.postOnAnimation(scrollTarget, this);
                    return;
                }
                return;
            case 16:
                deliverResult();
                return;
            case 17:
                // target is the kind-18 runnable, whose own target holds the activity and the Uri
                // to delete.
                MediaDeleteAction deleteAction = (MediaDeleteAction) ((MultiplexedRunnable) this.target).target;
                PreviewActivity previewActivity = deleteAction.activity;
                androidx.activity.result.ActivityResultLauncher<IntentSenderRequest> deleteLauncher = previewActivity.deleteRequestLauncher;
                Uri uri = deleteAction.uri;
                previewActivity.getClass();
                ContentResolver contentResolver = previewActivity.getContentResolver();
                try {
                    // On success the loading dialog is dismissed if it is showing, and the
                    // activity finishes.
                    contentResolver.delete(uri, null, null);
                    Dialog dialog = previewActivity.loadingDialog;
                    if (dialog != null && dialog.isShowing()) {
                        previewActivity.loadingDialog.dismiss();
                    }
                    previewActivity.finish();
                } catch (Exception deleteError) {
                    int sdkInt = Build.VERSION.SDK_INT;
                    PendingIntent deleteIntent;
                    // On API 30+ the system delete-request dialog is used. On API 29 only a
                    // RecoverableSecurityException gives an action to launch. Any other failure
                    // closes the loading dialog and is shown in a toast.
                    if (sdkInt >= 30) {
                        ArrayList<Uri> uris = new ArrayList<>();
                        uris.add(uri);
                        // On API 30+ the system delete-request intent is built for this single
                        // Uri, whatever the caught exception was.
                        deleteIntent = MediaStore.createDeleteRequest(contentResolver, uris);
                    } else if (sdkInt >= 29 && (deleteError instanceof RecoverableSecurityException)) {
                        deleteIntent = ((RecoverableSecurityException) deleteError).getUserAction().getActionIntent();
                    } else {
                        deleteIntent = null;
                    }
                    if (deleteIntent != null) {
                        IntentSender intentSender = deleteIntent.getIntentSender();
                        Preconditions.checkNotNull(intentSender, "intentSender");
                        // The user's answer to the system prompt comes back through the activity's
                        // deleteRequestLauncher, not to this runnable.
                        deleteLauncher.launch(new IntentSenderRequest.Builder(intentSender).build());
                    } else {
                        if (previewActivity.loadingDialog != null && previewActivity.loadingDialog.isShowing()) {
                            previewActivity.loadingDialog.dismiss();
                        }
                        android.widget.Toast.makeText(previewActivity, R.string.delete_failed, android.widget.Toast.LENGTH_SHORT).show();
                    }
                }
                return;
            case 18:
                // Moves the delete in task 17 off the calling thread; this runnable is passed as
                // the target of the new task.
                BackgroundTasks.execute(new MultiplexedRunnable(17, this));
                return;
            case 19:
                MyVideo myVideo = (MyVideo) this.target;
                myVideo.getClass();
                // A new banner is created each run, and the container is emptied first so that
                // repeated runs leave only one banner.
                AdView adView = new AdView(myVideo);
                myVideo.adView = adView;
                adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
                myVideo.adContainerView.removeAllViews();
                myVideo.adContainerView.addView(myVideo.adView);
                Display defaultDisplay = myVideo.getWindowManager().getDefaultDisplay();
                DisplayMetrics displayMetrics = new DisplayMetrics();
                defaultDisplay.getMetrics(displayMetrics);
                float density = displayMetrics.density;
                // The adaptive size needs a width in dp, which is pixels divided by density. A
                // container with width 0, for example one not yet laid out, falls back to the
                // screen width: 1080 px at density 2.75 gives 392 dp.
                float width = myVideo.adContainerView.getWidth();
                if (width == 0.0f) {
                    width = displayMetrics.widthPixels;
                }
                myVideo.adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(myVideo, (int) (width / density)));
                myVideo.adView.loadAd(new AdRequest.Builder().build());
                return;
            case 20:
                // target is the kind-21 runnable, whose target is the activity.
                MultiplexedRunnable outer = (MultiplexedRunnable) this.target;
                StringBuilder sb = new StringBuilder("=");
                sb.append(((BlurColorVideoActivity) outer.target).mainFrame.getWidth());
                Log.e("UUU Width", sb.toString());
                Log.e("UUU Width", "=" + ((BlurColorVideoActivity) outer.target).mainFrame.getHeight());
                // The blur overlay is resized to the main frame's current width and height.
                ViewGroup.LayoutParams layoutParams = ((BlurColorVideoActivity) outer.target).cutBlurView.getLayoutParams();
                layoutParams.width = ((BlurColorVideoActivity) outer.target).mainFrame.getWidth();
                layoutParams.height = ((BlurColorVideoActivity) outer.target).mainFrame.getHeight();
                ((BlurColorVideoActivity) outer.target).cutBlurView.setLayoutParams(layoutParams);
                return;
            case 21:
                // Task 20 reads this runnable's target as the activity.
                BackgroundTasks.execute(new MultiplexedRunnable(20, this));
                return;
            case 22:
                // Does the same resizing as task 20, reaching the activity through owner.owner.
                BlurSizeLogRunnable blurSizeLogRunnable = (BlurSizeLogRunnable) this.target;
                StringBuilder sb2 = new StringBuilder("=");
                sb2.append(blurSizeLogRunnable.owner.owner.mainFrame.getWidth());
                Log.e("MainFrameLayout Width", sb2.toString());
                Log.e("MainFrameLayout Width", "=" + blurSizeLogRunnable.owner.owner.mainFrame.getHeight());
                ViewGroup.LayoutParams layoutParams2 = blurSizeLogRunnable.owner.owner.cutBlurView.getLayoutParams();
                layoutParams2.width = blurSizeLogRunnable.owner.owner.mainFrame.getWidth();
                layoutParams2.height = blurSizeLogRunnable.owner.owner.mainFrame.getHeight();
                blurSizeLogRunnable.owner.owner.cutBlurView.setLayoutParams(layoutParams2);
                // It also stores the frame size in static fields on the activity class, for other
                // code that reads them.
                BlurColorVideoActivity.mainFrameWidth = blurSizeLogRunnable.owner.owner.mainFrame.getWidth();
                BlurColorVideoActivity.mainFrameHeight = blurSizeLogRunnable.owner.owner.mainFrame.getHeight();
                return;
            case 23:
                try {
                    BlurColorUpdateRunnable blurColorUpdateRunnable = (BlurColorUpdateRunnable) this.target;
                    // The cut bounds are turned from milliseconds into whole seconds, truncating.
                    // For example, 12500 and 30900 give start 12 and duration 30 - 12 = 18.
                    int startSeconds = (int) (blurColorUpdateRunnable.activity.cutStartTime / 1000L);
                    int durationSeconds = ((int) (blurColorUpdateRunnable.activity.cutEndTime / 1000L)) - startSeconds;
                    String valueOf = String.valueOf(startSeconds);
                    String valueOf2 = String.valueOf(durationSeconds);
                    int blurRadius = blurColorUpdateRunnable.activity.cutBlurView.getBlurRadius();
                    // A radius above a quarter of videoWidth is reduced by 5, and 0 is raised to
                    // 1. With videoWidth 720 the limit is 180, so 200 becomes 195.
                    if (blurRadius > blurColorUpdateRunnable.videoWidth / 4) {
                        blurRadius -= 5;
                    } else if (blurRadius == 0) {
                        blurRadius = 1;
                    }
                    Log.e("==Blur Radius=", "===" + blurRadius);
                    String[] strArr;
                    // On tab 1 the same clip is read twice. One copy is scaled to a videoWidth
                    // square and box-blurred as the background, and the other is scaled to the
                    // preview size and overlaid at previewLeft/previewTop. The optional audio
                    // stream is copied as is.
                    if (1 == blurColorUpdateRunnable.activity.selectedTab) {
                        strArr = new String[]{"ffmpeg", "-y", "-ss", valueOf, "-t", valueOf2, "-i", blurColorUpdateRunnable.activity.videoPath, "-ss", valueOf, "-t", valueOf2, "-i", blurColorUpdateRunnable.activity.videoPath, "-filter_complex", "nullsrc=size=" + blurColorUpdateRunnable.videoWidth + "x" + blurColorUpdateRunnable.videoWidth + "[base]; [0:v] setpts=PTS-STARTPTS, scale=" + blurColorUpdateRunnable.videoWidth + "x" + blurColorUpdateRunnable.videoWidth + "[one]; [1:v] setpts=PTS-STARTPTS, scale=" + blurColorUpdateRunnable.previewWidth + "x" + blurColorUpdateRunnable.previewHeight + "[two];[one]boxblur=" + blurRadius + "[blur];[base][blur]overlay=0:0[three]; [three][two] overlay=shortest=1:x=" + blurColorUpdateRunnable.previewLeft + ":y=" + blurColorUpdateRunnable.previewTop, "-map", "0:a?", "-c:a", "copy", "-strict", "experimental", "-t", valueOf2, blurColorUpdateRunnable.activity.outputPath};
                    } else {
                        // On other tabs a videoWidth square bitmap filled with defaultColor is
                        // saved to a temp file. It is looped as the second input, and the scaled
                        // clip is overlaid on it.
                        Bitmap background = Bitmap.createBitmap(blurColorUpdateRunnable.videoWidth, blurColorUpdateRunnable.videoWidth, Bitmap.Config.ARGB_8888);
                        new Canvas(background).drawColor(BlurColorVideoActivity.defaultColor);
                        String backgroundPath = BlurColorVideoActivity.saveTempBackground(blurColorUpdateRunnable.activity, background);
                        strArr = new String[]{"-y", "-ss", valueOf, "-t", valueOf2, "-i", blurColorUpdateRunnable.activity.videoPath, "-loop", "1", "-i", backgroundPath, "-filter_complex", "[0:v]scale=" + blurColorUpdateRunnable.previewWidth + ":" + blurColorUpdateRunnable.previewHeight + "[scaled_video];[1:v]scale=" + blurColorUpdateRunnable.videoWidth + "x" + blurColorUpdateRunnable.videoWidth + "[blur_image];[blur_image][scaled_video]overlay=" + blurColorUpdateRunnable.previewLeft + ":" + blurColorUpdateRunnable.previewTop + ", scale=" + blurColorUpdateRunnable.videoWidth + "x" + blurColorUpdateRunnable.videoWidth + "[v1]", "-map", "0:a?", "-map", "[v1]", "-c:a", "copy", "-strict", "experimental", "-t", valueOf2, "-preset", "ultrafast", blurColorUpdateRunnable.activity.outputPath};
                    }
                    Log.e("Length", "==" + strArr.length);
                    // The command runs asynchronously, and its outcome goes to a MultiCallback of
                    // kind 3 that is given this runnable.
                    FFmpegCommand.runAsync(strArr, new MultiCallback(3, this));
                    return;
                } catch (Exception commandError) {
                    Log.e("==Exception", "=" + commandError.getMessage());
                    commandError.printStackTrace();
                    return;
                }
            case 24:
                PickerChangeListener pickerChangeListener = (PickerChangeListener) this.target;
                // The running flag lets only the first call send message 0; later calls return
                // until something clears the flag.
                if (pickerChangeListener.running) {
                    return;
                }
                pickerChangeListener.running = true;
                pickerChangeListener.sendEmptyMessage(0);
                return;
            case 25:
                FaceBlurPreparedListener faceBlurPreparedListener = (FaceBlurPreparedListener) this.target;
                // The texture view's layout size is copied into static fields on the activity
                // class before the free button is styled and the overlay's video size is reset to
                // 0 by 0.
                FaceCalroDorActivity.videoWidth = faceBlurPreparedListener.activity.textureView.getLayoutParams().width;
                FaceCalroDorActivity.videoHeight = faceBlurPreparedListener.activity.textureView.getLayoutParams().height;
                FaceCalroDorActivity faceCalroDorActivity = faceBlurPreparedListener.activity;
                ButtonStyler.applyBackground(faceCalroDorActivity, R.color.gray_bg, faceCalroDorActivity.freeButton);
                faceBlurPreparedListener.activity.cutBlurView.setVideoSize(0, 0);
                return;
            case 26:
                BlurCropPreparedListener blurCropPreparedListener = (BlurCropPreparedListener) this.target;
                // Only the logged sizes and the styling differ from task 25. Here the crop overlay
                // is given the texture view's layout width and height.
                Log.e("===Width==", "==" + blurCropPreparedListener.activity.textureView.getLayoutParams().width);
                Log.e("===Height==", "==" + blurCropPreparedListener.activity.textureView.getLayoutParams().height);
                BlurCropVideoActivity blurCropVideoActivity = blurCropPreparedListener.activity;
                ButtonStyler.applyBackground(blurCropVideoActivity, R.color.gray_bg, blurCropVideoActivity.originalButton);
                BlurCropVideoActivity blurCropVideoActivity2 = blurCropPreparedListener.activity;
                blurCropVideoActivity2.cutView.setVideoSize(blurCropVideoActivity2.textureView.getLayoutParams().width, blurCropPreparedListener.activity.textureView.getLayoutParams().height);
                return;
            case 27:
                CropPreparedListener cropPreparedListener = (CropPreparedListener) this.target;
                CropVideoActivity cropVideoActivity = cropPreparedListener.activity;
                // Selects ratio option 4 on the crop screen.
                cropVideoActivity.selectRatio(4);
                return;
            case 28:
                // target must be a MultiplexedRunnable whose target is the CutBlurSquareView, as
                // the default branch supplies.
                captureAndBlur();
                return;
            default:
                // Unlisted ids run the capture-and-blur task 28 in the background, with this
                // runnable as its target.
                BackgroundTasks.execute(new MultiplexedRunnable(28, this));
                return;
        }
    }

    /**
     * Builds a kind-5 runnable that enables nested scrolling on the given view when run.
     */
    public MultiplexedRunnable(View view) {
        kind = 5;
        target = view;
    }
}
