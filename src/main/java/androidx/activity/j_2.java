package androidx.activity;

import android.app.Dialog;
import android.app.PendingIntent;
import android.app.RecoverableSecurityException;
import android.content.ContentResolver;
import android.content.IntentSender;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.activity.result.IntentSenderRequest;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.v1_2;
import androidx.constraintlayout.helper.widget.Carousel;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.work.impl.workers.ConstraintTrackingWorker;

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
import com.google.android.gms.internal.measurement.t4_2;

import anim.AnimationTask;
import anim.ResultListener;
import anim.TaskResult;
import autoscroll.ListAutoScroller;
import autoscroll.ListScrollSupport;
import autoscroll.ScrollRamp;
import callbacks.ClickListenerIndexed;
import checks.KotlinNullChecks;
import collection.EntryIterator;
import concurrent.ListenableResult;
import constraints.ConstraintsTracker;
import app.videocrop.listeners.BlurCropPreparedListener;
import app.videocrop.listeners.CropPreparedListener;
import drag.DragHelper;
import drawable.AnimatedDrawableContainer;
import drawer.DrawerDragCallback;
import drawer.DrawerParams;
import app.blur.listeners.BlurColorUpdateRunnable;
import app.blur.listeners.BlurSizeLogRunnable;
import app.blur.listeners.FaceBlurPreparedListener;
import app.blur.listeners.PickerChangeListener;
import invalidation.ObserverEntry;
import invalidation.TableChangeTracker;
import logging.DefaultLogger;
import logging.LoggerHolder;
import model.WorkRecord;
import preview.MediaDeleteAction;
import runtime.WorkRuntime;
import sqlite.FrameworkDatabase;
import tasks.BackgroundTasks;
import ui.ButtonStyler;
import viewcompat.ViewSupport;
import viewcompat.ViewSupportApi16;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.locks.Lock;

/**
 * Multiplexed Runnable: u picks which task run() performs and v is the object that task acts on;
 * each case casts v to its own type, so the pair must match or run() throws ClassCastException.
 */
public final class j_2 implements Runnable {
    public final int u;
    public final Object v;

    /**
     * u must be one of the ids handled in run(); any id not listed falls to the default branch,
     * which schedules task 28 in the background.
     */
    public j_2(int u, Object v) {
        this.u = u;
        this.v = v;
    }

    // Reads the modification log under the close lock and hands the changed table ids to the observers.
    private void b() {
        // The read lock is held while the log is read so the database cannot be closed mid-query;
        // it is released in the finally block before observers are touched.
        Lock lock = ((TableChangeTracker) this.v).database.closeLock.readLock();
        Set set = null;
        try {
            lock.lock();
            if (!((TableChangeTracker) this.v).ensureInitialized()) {
                return;
            }
            // The pending flag is cleared atomically, so when several refreshes are queued only
            // the first one reads the log and the rest return at once.
            if (!((TableChangeTracker) this.v).pendingRefresh.compareAndSet(true, false)) {
                return;
            }
            // Refresh is skipped while the caller's own transaction is open, because changes
            // inside it are not final yet.
            if (((FrameworkDatabase) ((TableChangeTracker) this.v).database.openHelper.getWritableDatabase()).delegate.inTransaction()) {
                return;
            }
            Object target = this.v;
            // With write-ahead logging the read and the cleanup are wrapped in one transaction, so
            // no row can be marked invalidated between the SELECT and the reset and then be lost.
            if (((TableChangeTracker) target).database.writeAheadLogging) {
                FrameworkDatabase database = (FrameworkDatabase) ((TableChangeTracker) target).database.openHelper.getWritableDatabase();
                database.beginTransaction();
                try {
                    set = a();
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
            } else {
                set = a();
            }
        } catch (IllegalStateException | SQLiteException e) {
            Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e);
        } finally {
            lock.unlock();
        }
        // Nothing to report when the read failed or no table changed.
        if (set == null || set.isEmpty()) {
            return;
        }
        // Observers are iterated under their own lock so that registering or removing one cannot
        // happen during dispatch.
        synchronized (((TableChangeTracker) this.v).observers) {
            EntryIterator it = (EntryIterator) ((TableChangeTracker) this.v).observers.iterator();
            if (it.hasNext()) {
                ((ObserverEntry) ((Map.Entry) it.next()).getValue()).getClass();
                throw null;
            }
        }
    }

    /**
     * Runs the delegate worker named in the input data only when its constraints hold; every early
     * exit sets a failure or retry result on x so the future always completes.
     */
    private void c() {
        ConstraintTrackingWorker constraintTrackingWorker = (ConstraintTrackingWorker) this.v;
        String className = constraintTrackingWorker.getInputData().b("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
        // A missing or empty class name means there is nothing to delegate to, so the work fails.
        if (TextUtils.isEmpty(className)) {
            androidx.work.p_2.g().f(ConstraintTrackingWorker.z, "No worker to delegate to.");
            androidx.work.l_2 failure = new androidx.work.l_2();
            constraintTrackingWorker.x.h(failure);
            return;
        }
        // The factory may return null for an unknown class, which is handled below as a failure.
        constraintTrackingWorker.y = constraintTrackingWorker.getWorkerFactory().a(constraintTrackingWorker.getApplicationContext(), className, constraintTrackingWorker.u);
        if (constraintTrackingWorker.y == null) {
            androidx.work.p_2.g().e(ConstraintTrackingWorker.z, "No worker to delegate to.");
            androidx.work.l_2 failure = new androidx.work.l_2();
            constraintTrackingWorker.x.h(failure);
            return;
        }
        // Without a stored work record the constraints cannot be checked, so the work fails
        // instead of running unchecked.
        WorkRecord workRecord = WorkRuntime.getInstance(constraintTrackingWorker.getApplicationContext()).workDatabase.workSpecDao().getWorkSpec(constraintTrackingWorker.getId().toString());
        if (workRecord == null) {
            androidx.work.l_2 failure = new androidx.work.l_2();
            constraintTrackingWorker.x.h(failure);
            return;
        }
        ConstraintsTracker tracker = new ConstraintsTracker(constraintTrackingWorker.getApplicationContext(), constraintTrackingWorker.getTaskExecutor(), constraintTrackingWorker);
        // The tracker is given exactly this one work record, so the check below covers only this
        // worker's id.
        tracker.replace((Collection) Collections.singletonList(workRecord));
        // Unmet constraints ask for a retry, not a failure, so the work is scheduled again later.
        if (!tracker.areAllConstraintsMet(constraintTrackingWorker.getId().toString())) {
            androidx.work.p_2.g().e(ConstraintTrackingWorker.z, String.format("Constraints not met for delegate %s. Requesting retry.", className));
            androidx.work.m_2 retry = new androidx.work.m_2();
            constraintTrackingWorker.x.h(retry);
            return;
        }
        androidx.work.p_2.g().e(ConstraintTrackingWorker.z, String.format("Constraints met for delegate %s", className));
        try {
            ListenableResult startWork = constraintTrackingWorker.y.startWork();
            // The delegate's result is forwarded when its future completes, on the background
            // executor.
            startWork.addListener(new androidx.appcompat.widget.j_2(constraintTrackingWorker, 11, startWork), constraintTrackingWorker.getBackgroundExecutor());
        } catch (Throwable error) {
            androidx.work.p_2 logger = androidx.work.p_2.g();
            String tag = ConstraintTrackingWorker.z;
            logger.e(tag, String.format("Delegated worker %s threw exception in startWork.", className), error);
            // If constraints went unmet while startWork was running, the exception is treated as a
            // retry; otherwise it is a failure. The lock on v keeps that flag stable while the
            // result is chosen.
            synchronized (constraintTrackingWorker.v) {
                if (constraintTrackingWorker.w) {
                    androidx.work.p_2.g().e(tag, "Constraints were unmet, Retrying.");
                    androidx.work.m_2 retry = new androidx.work.m_2();
                    constraintTrackingWorker.x.h(retry);
                } else {
                    androidx.work.l_2 failure = new androidx.work.l_2();
                    constraintTrackingWorker.x.h(failure);
                }
            }
        }
    }

    // Delivers a finished result; failures go to the failure listeners or are logged once when none exist.
    private void d() {
        // Nothing to deliver until a result has been set.
        if (((AnimationTask) this.v).result == null) {
            return;
        }
        TaskResult taskResult = ((AnimationTask) this.v).result;
        Object value = taskResult.value;
        // A non-null value counts as success; only a null value sends the exception down the
        // failure path.
        if (value != null) {
            AnimationTask.notifySuccess((AnimationTask) this.v, value);
            return;
        }
        AnimationTask animationTask = (AnimationTask) this.v;
        Throwable exception = taskResult.exception;
        synchronized (animationTask) {
            // Listeners are copied first so one of them can add or remove listeners during its
            // callback without breaking the loop.
            ArrayList listeners = new ArrayList(animationTask.failureListeners);
            if (listeners.isEmpty()) {
                LoggerHolder.instance.getClass();
                // The shared set of logged messages makes this warning appear at most once per
                // process, however many tasks fail without a listener.
                HashSet loggedMessages = DefaultLogger.loggedMessages;
                if (loggedMessages.contains("Lottie encountered an error but no failure listener was added:")) {
                    return;
                }
                Log.w("LOTTIE", "Lottie encountered an error but no failure listener was added:", exception);
                loggedMessages.add("Lottie encountered an error but no failure listener was added:");
                return;
            }
            Iterator it = listeners.iterator();
            while (it.hasNext()) {
                ((ResultListener) it.next()).onResult(exception);
            }
        }
    }

    /**
     * Captures the view under the cut rectangle, scales it down by scaleFactor, blurs it and posts
     * the result to the view's handler. v holds another j_2 whose own v is the CutBlurSquareView.
     */
    private void e() {
        Bitmap bitmap;
        Object obj = this.v;
        CutBlurSquareView cutBlurSquareView = (CutBlurSquareView) ((j_2) obj).v;
        View view = ((CutBlurSquareView) ((j_2) obj).v).targetView;
        cutBlurSquareView.getClass();
        // A view with zero height has not been laid out yet, so no bitmap is made and nothing is
        // posted.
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
            // The crop size is the rectangle's share of the rect width, scaled to blurWidth.
            // Example: left 100, right 300, rectWidth 1000 and blurWidth 720 gives (0.3 - 0.1) *
            // 720 = 144.
            int cropWidth = (int) (((right / rectWidth) - (left / rectWidth)) * BlurColorVideoActivity.blurWidth);
            int cropHeight = (int) (((bottom / rectHeight) - (top / rectHeight)) * BlurColorVideoActivity.blurHeight);
            captured:
            {
                if (view instanceof TextureView) {
                    bitmap = ((TextureView) view).getBitmap();
                    if (cropWidth > 0) {
                        if (bitmap != null) {
                            // The crop is clamped to the captured frame so that createBitmap does
                            // not ask for more pixels than the source holds.
                            if (cropWidth >= bitmap.getWidth()) {
                                cropWidth = bitmap.getWidth();
                            }
                            if (cropHeight >= bitmap.getHeight()) {
                                cropHeight = bitmap.getHeight();
                            }
                            int cropX = (int) left;
                            // A negative left or top edge is clamped to 0, because createBitmap
                            // rejects negative offsets.
                            if (cropX <= 0) {
                                cropX = 0;
                            }
                            int cropY = (int) top;
                            if (cropY <= 0) {
                                cropY = 0;
                            }
                            // An oversized crop keeps the full frame and skips the solid fill below.
                            if (cropWidth > bitmap.getWidth() || cropHeight > bitmap.getHeight()) {
                                break captured;
                            }
                            bitmap = Bitmap.createBitmap(bitmap, cropX, cropY, cropWidth, cropHeight);
                        }
                    } else {
                        // With no positive crop width the frame is copied at full size from the
                        // clamped offset.
                        int cropX = (int) left;
                        if (cropX <= 0) {
                            cropX = 0;
                        }
                        int cropY = (int) top;
                        if (cropY <= 0) {
                            cropY = 0;
                        }
                        if (bitmap != null) {
                            bitmap = Bitmap.createBitmap(bitmap, cropX, cropY, bitmap.getWidth(), bitmap.getHeight());
                        }
                    }
                } else {
                    // Views other than TextureView are drawn into a new bitmap of the view's own
                    // size.
                    bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                    view.draw(new Canvas(bitmap));
                }
                // In sub-area mode the capture is replaced by a solid defaultColor frame the size
                // of the view, so the result is a blurred plain color.
                if (cutBlurSquareView.cropSubArea) {
                    bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                    new Canvas(bitmap).drawColor(BlurColorVideoActivity.defaultColor);
                }
            }
        }
        if (bitmap != null) {
            CutBlurSquareView cutBlurSquareView2 = (CutBlurSquareView) ((j_2) obj).v;
            cutBlurSquareView2.getClass();
            // Blurring a smaller copy costs less. Example: a 1080 by 720 bitmap with scaleFactor 4
            // is blurred at 270 by 180.
            Bitmap createScaledBitmap = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() / cutBlurSquareView2.scaleFactor), (int) (bitmap.getHeight() / cutBlurSquareView2.scaleFactor), false);
            Bitmap blurred = com.bumptech.glide.d_2.V(createScaledBitmap, ((CutBlurSquareView) ((j_2) obj).v).blurRadius);
            ((CutBlurSquareView) ((j_2) obj).v).bitmap = blurred;
            CutBlurSquareView cutBlurSquareView3 = (CutBlurSquareView) ((j_2) obj).v;
            // A view without a handler is not attached to a window, so the blurred bitmap is
            // stored but not posted.
            if (cutBlurSquareView3.getHandler() != null) {
                cutBlurSquareView3.getHandler().post(new androidx.appcompat.widget.j_2(cutBlurSquareView3, 13, blurred));
            }
        }
    }

    /**
     * Collects the ids of tables marked invalidated in the modification log and resets those flags
     * so the same change is not reported twice.
     */
    public final HashSet a() {
        HashSet hashSet = new HashSet();
        Cursor cursor = ((TableChangeTracker) this.v).database.query(new t4_2("SELECT * FROM room_table_modification_log WHERE invalidated = 1;"));
        try {
            // Column 0 of each row is taken as the table id.
            while (cursor.moveToNext()) {
                hashSet.add(Integer.valueOf(cursor.getInt(0)));
            }
        } finally {
            cursor.close();
        }
        // The cleanup update runs only when something changed, which avoids a write on every
        // refresh.
        if (!hashSet.isEmpty()) {
            ((TableChangeTracker) this.v).cleanupStatement.executeUpdateDelete();
        }
        return hashSet;
    }

    // Dispatches on the task id given at construction.
    @Override // java.lang.Runnable
    public final void run() {
        switch (this.u) {
            case 0:
                // Two known errors are ignored: one thrown after state has been saved, and a
                // missing host handler. They are matched by exact message, and any other exception
                // is rethrown.
                try {
                    ComponentActivity.w((ComponentActivity) this.v);
                    return;
                } catch (IllegalStateException e) {
                    if (!TextUtils.equals(e.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                        throw e;
                    }
                    return;
                } catch (NullPointerException npe) {
                    if (!TextUtils.equals(npe.getMessage(), "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference")) {
                        throw npe;
                    }
                    return;
                }
            case 1:
                AnimatedDrawableContainer drawableContainer = (AnimatedDrawableContainer) this.v;
                drawableContainer.animate(true);
                drawableContainer.invalidateSelf();
                return;
            case 2:
                v1_2 listView = (v1_2) this.v;
                listView.F = null;
                listView.drawableStateChanged();
                return;
            case 3:
                ActionMenuView actionMenuView = ((Toolbar) this.v).u;
                if (actionMenuView != null) {
                    androidx.appcompat.widget.n_2 presenter = actionMenuView.N;
                    if (presenter != null) {
                        presenter.n();
                        return;
                    }
                    return;
                }
                return;
            case 4:
                ((Carousel) this.v).I.setProgress(0.0f);
                throw null;
            case 5:
                ((View) this.v).setNestedScrollingEnabled(true);
                return;
            case 6:
                ((MotionLayout) this.v).O0.a();
                return;
            case 7:
                ListAutoScroller autoScroller = (ListAutoScroller) this.v;
                if (autoScroller.animating) {
                    if (autoScroller.needsReset) {
                        autoScroller.needsReset = false;
                        ScrollRamp ramp = autoScroller.scroller;
                        ramp.getClass();
                        // A reset restarts the ramp at the current time with no stop time set.
                        long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                        ramp.startTime = currentAnimationTimeMillis;
                        ramp.stopTime = -1L;
                        ramp.deltaTime = currentAnimationTimeMillis;
                        ramp.stopValue = 0.5f;
                    }
                    ScrollRamp activeRamp = autoScroller.scroller;
                    // The scroll stops once the ramp-down period after stopTime has passed, or
                    // when there is nothing left to scroll.
                    boolean rampFinished = activeRamp.stopTime > 0 && AnimationUtils.currentAnimationTimeMillis() > activeRamp.stopTime + activeRamp.rampDownDuration;
                    if (rampFinished || !autoScroller.shouldAnimate()) {
                        autoScroller.animating = false;
                        return;
                    }
                    // A cancel event is sent once, so the target ends its own touch handling
                    // before the list is scrolled by code.
                    if (autoScroller.needsCancel) {
                        autoScroller.needsCancel = false;
                        long uptimeMillis = SystemClock.uptimeMillis();
                        MotionEvent cancelEvent = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                        autoScroller.target.onTouchEvent(cancelEvent);
                        cancelEvent.recycle();
                    }
                    // deltaTime 0 means the ramp was never started, so no time step can be
                    // measured.
                    if (activeRamp.deltaTime == 0) {
                        throw new RuntimeException("Cannot compute scroll delta before calling start()");
                    }
                    long now = AnimationUtils.currentAnimationTimeMillis();
                    float rampValue = activeRamp.valueAt(now);
                    long elapsed = now - activeRamp.deltaTime;
                    activeRamp.deltaTime = now;
                    // The step is elapsed time times an eased factor times velocity. The factor 4v
                    // - 4v² peaks at 1 when v is 0.5. Example: 16 ms with v 0.5 and velocity 1
                    // gives 16 pixels.
                    int deltaY = (int) (elapsed * (rampValue * 4.0f + -4.0f * rampValue * rampValue) * activeRamp.targetVelocityY);
                    ListScrollSupport.scrollListBy(autoScroller.listView, deltaY);
                    View scrollTarget = autoScroller.target;
                    WeakHashMap animatorMap = ViewSupport.animatorMap;
                    // Posting itself again makes this task repeat on every animation frame until
                    // the checks above stop it.
                    ViewSupportApi16.postOnAnimation(scrollTarget, this);
                    return;
                }
                return;
            case 8:
                ((DragHelper) this.v).setDragState(0);
                return;
            case 9:
                DrawerDragCallback dragCallback = (DrawerDragCallback) this.v;
                int edgeSize = dragCallback.dragHelper.edgeSize;
                // Gravity 3 is the left edge; any other value is handled as the right edge.
                boolean leftEdge = dragCallback.gravity == 3;
                DrawerLayout drawerLayout = dragCallback.drawerLayout;
                View drawer;
                int peekLeft;
                if (leftEdge) {
                    drawer = drawerLayout.d(3);
                    // The peek position leaves edgeSize pixels of the drawer showing. On the left
                    // it is -width + edgeSize; on the right it is the layout width minus edgeSize.
                    peekLeft = (drawer != null ? -drawer.getWidth() : 0) + edgeSize;
                } else {
                    drawer = drawerLayout.d(5);
                    peekLeft = drawerLayout.getWidth() - edgeSize;
                }
                // The drawer only peeks when it is less visible than the peek position and
                // g(drawer) returns 0.
                if (drawer != null && (leftEdge && drawer.getLeft() < peekLeft || !leftEdge && drawer.getLeft() > peekLeft)
                        && drawerLayout.g(drawer) == 0) {
                    DrawerParams drawerParams = (DrawerParams) drawer.getLayoutParams();
                    dragCallback.dragHelper.smoothSlideViewTo(drawer, peekLeft, drawer.getTop());
                    drawerParams.peeking = true;
                    drawerLayout.invalidate();
                    int otherGravity = dragCallback.gravity == 3 ? 5 : 3;
                    DrawerLayout ownerLayout = dragCallback.drawerLayout;
                    View otherDrawer = ownerLayout.d(otherGravity);
                    if (otherDrawer != null) {
                        // The opposite drawer is closed so both drawers never peek at once.
                        ownerLayout.b(otherDrawer, true);
                    }
                    // Child touches are cancelled only once. L records that this has been done.
                    if (!drawerLayout.L) {
                        long uptimeMillis2 = SystemClock.uptimeMillis();
                        MotionEvent cancelEvent2 = MotionEvent.obtain(uptimeMillis2, uptimeMillis2, 3, 0.0f, 0.0f, 0);
                        int childCount = drawerLayout.getChildCount();
                        for (int i = 0; i < childCount; i++) {
                            drawerLayout.getChildAt(i).dispatchTouchEvent(cancelEvent2);
                        }
                        cancelEvent2.recycle();
                        drawerLayout.L = true;
                    }
                }
                return;
            case 10:
                ButtonStyler.checkTarget(this.v);
                SystemClock.uptimeMillis();
                throw null;
            case 11:
                Object pendingData;
                // The pending value is taken and reset under lock a, so a value set meanwhile is
                // kept for the next post and not lost.
                synchronized (((androidx.lifecycle.y_2) this.v).a) {
                    pendingData = ((androidx.lifecycle.y_2) this.v).f;
                    ((androidx.lifecycle.y_2) this.v).f = androidx.lifecycle.y_2.k;
                }
                ((androidx.lifecycle.y_2) this.v).j(pendingData);
                return;
            case 12:
                androidx.media.a_2 mediaTask = (androidx.media.a_2) this.v;
                mediaTask.d.v.remove(((androidx.media.l_2) mediaTask.b).a());
                return;
            case 13:
                b();
                return;
            case 14:
                ((ViewPager) this.v).setScrollState(0);
                return;
            case 15:
                c();
                return;
            case 16:
                d();
                return;
            case 17:
                MediaDeleteAction deleteAction = (MediaDeleteAction) ((j_2) this.v).v;
                PreviewActivity previewActivity = deleteAction.activity;
                androidx.activity.result.c_2 deleteLauncher = previewActivity.deleteRequestLauncher;
                Uri uri = deleteAction.uri;
                previewActivity.getClass();
                ContentResolver contentResolver = previewActivity.getContentResolver();
                try {
                    // A successful delete closes the loading dialog and ends the preview.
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
                    // RecoverableSecurityException gives an action to launch. Any other failure is
                    // dropped.
                    if (sdkInt >= 30) {
                        ArrayList<Uri> uris = new ArrayList<>();
                        uris.add(uri);
                        deleteIntent = MediaStore.createDeleteRequest(contentResolver, uris);
                    } else if (sdkInt >= 29 && (deleteError instanceof RecoverableSecurityException)) {
                        deleteIntent = ((RecoverableSecurityException) deleteError).getUserAction().getActionIntent();
                    } else {
                        deleteIntent = null;
                    }
                    if (deleteIntent != null) {
                        IntentSender intentSender = deleteIntent.getIntentSender();
                        KotlinNullChecks.checkNotNull(intentSender, "intentSender");
                        deleteLauncher.D(new IntentSenderRequest(intentSender, null, 0, 0));
                    }
                }
                return;
            case 18:
                // Moves the delete in task 17 off the calling thread; this runnable is passed as
                // the v of the new task.
                BackgroundTasks.execute(new j_2(17, this));
                return;
            case 19:
                MyVideo myVideo = (MyVideo) this.v;
                int flagNone = MyVideo.FLAG_NONE;
                myVideo.getClass();
                AdView adView = new AdView(myVideo);
                myVideo.adView = adView;
                adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
                myVideo.adPlaceholder.removeAllViews();
                myVideo.adPlaceholder.addView(myVideo.adView);
                Display defaultDisplay = myVideo.getWindowManager().getDefaultDisplay();
                DisplayMetrics displayMetrics = new DisplayMetrics();
                defaultDisplay.getMetrics(displayMetrics);
                float density = displayMetrics.density;
                // Before layout the placeholder width is 0, so the screen width is used instead.
                // The width in pixels is turned into dp for the adaptive banner size.
                float width = myVideo.adPlaceholder.getWidth();
                if (width == 0.0f) {
                    width = displayMetrics.widthPixels;
                }
                myVideo.adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(myVideo, (int) (width / density)));
                myVideo.adView.loadAd(new AdRequest.Builder().build());
                return;
            case 20:
                j_2 outer = (j_2) this.v;
                StringBuilder sb = new StringBuilder("=");
                sb.append(((BlurColorVideoActivity) outer.v).mainFrame.getWidth());
                Log.e("UUU Width", sb.toString());
                Log.e("UUU Width", "=" + ((BlurColorVideoActivity) outer.v).mainFrame.getHeight());
                ViewGroup.LayoutParams layoutParams = ((BlurColorVideoActivity) outer.v).cutBlurView.getLayoutParams();
                layoutParams.width = ((BlurColorVideoActivity) outer.v).mainFrame.getWidth();
                layoutParams.height = ((BlurColorVideoActivity) outer.v).mainFrame.getHeight();
                ((BlurColorVideoActivity) outer.v).cutBlurView.setLayoutParams(layoutParams);
                return;
            case 21:
                // Task 20 reads this runnable's v as the activity.
                BackgroundTasks.execute(new j_2(20, this));
                return;
            case 22:
                BlurSizeLogRunnable blurSizeLogRunnable = (BlurSizeLogRunnable) this.v;
                StringBuilder sb2 = new StringBuilder("=");
                sb2.append(blurSizeLogRunnable.owner.activity.mainFrame.getWidth());
                Log.e("MainFrameLayout Width", sb2.toString());
                Log.e("MainFrameLayout Width", "=" + blurSizeLogRunnable.owner.activity.mainFrame.getHeight());
                ViewGroup.LayoutParams layoutParams2 = blurSizeLogRunnable.owner.activity.cutBlurView.getLayoutParams();
                layoutParams2.width = blurSizeLogRunnable.owner.activity.mainFrame.getWidth();
                layoutParams2.height = blurSizeLogRunnable.owner.activity.mainFrame.getHeight();
                blurSizeLogRunnable.owner.activity.cutBlurView.setLayoutParams(layoutParams2);
                BlurColorVideoActivity.mainFrameWidth = blurSizeLogRunnable.owner.activity.mainFrame.getWidth();
                BlurColorVideoActivity.mainFrameHeight = blurSizeLogRunnable.owner.activity.mainFrame.getHeight();
                return;
            case 23:
                try {
                    BlurColorUpdateRunnable blurColorUpdateRunnable = (BlurColorUpdateRunnable) this.v;
                    // Times are in milliseconds and are cut to whole seconds, so fractions of a
                    // second are dropped. Example: 2500 to 7900 gives start 2 and duration 5.
                    int startSeconds = (int) (blurColorUpdateRunnable.activity.cutStartTime / 1000L);
                    int durationSeconds = ((int) (blurColorUpdateRunnable.activity.cutEndTime / 1000L)) - startSeconds;
                    String valueOf = String.valueOf(startSeconds);
                    String valueOf2 = String.valueOf(durationSeconds);
                    Integer.parseInt(valueOf2);
                    int blurRadius = blurColorUpdateRunnable.activity.cutBlurView.getBlurRadius();
                    // The blur radius is kept above 0, and a radius larger than a quarter of
                    // videoWidth is reduced by 5.
                    if (blurRadius > blurColorUpdateRunnable.videoWidth / 4) {
                        blurRadius -= 5;
                    } else if (blurRadius == 0) {
                        blurRadius = 1;
                    }
                    Log.e("==Blur Radius=", "===" + blurRadius);
                    String[] strArr;
                    // Tab 1 blurs the video itself as the background. Other tabs put a solid
                    // defaultColor image behind the scaled video.
                    if (1 == blurColorUpdateRunnable.activity.selectedTab) {
                        strArr = new String[]{"ffmpeg", "-y", "-ss", valueOf, "-t", valueOf2, "-i", blurColorUpdateRunnable.activity.videoPath, "-ss", valueOf, "-t", valueOf2, "-i", blurColorUpdateRunnable.activity.videoPath, "-filter_complex", "nullsrc=size=" + blurColorUpdateRunnable.videoWidth + "x" + blurColorUpdateRunnable.videoWidth + "[base]; [0:v] setpts=PTS-STARTPTS, scale=" + blurColorUpdateRunnable.videoWidth + "x" + blurColorUpdateRunnable.videoWidth + "[one]; [1:v] setpts=PTS-STARTPTS, scale=" + blurColorUpdateRunnable.videoHeight + "x" + blurColorUpdateRunnable.videoRotation + "[two];[one]boxblur=" + blurRadius + "[blur];[base][blur]overlay=0:0[three]; [three][two] overlay=shortest=1:x=" + blurColorUpdateRunnable.startValue + ":y=" + blurColorUpdateRunnable.endValue, "-map", "0:a", "-c:a", "copy", "-strict", "experimental", "-ss", valueOf, "-t", valueOf2, blurColorUpdateRunnable.activity.outputPath};
                    } else {
                        Bitmap background = Bitmap.createBitmap(blurColorUpdateRunnable.videoWidth, blurColorUpdateRunnable.videoWidth, Bitmap.Config.ARGB_8888);
                        new Canvas(background).drawColor(BlurColorVideoActivity.defaultColor);
                        String backgroundPath = BlurColorVideoActivity.saveTempBackground(blurColorUpdateRunnable.activity, background);
                        strArr = new String[]{"-y", "-ss", valueOf, "-t", valueOf2, "-i", blurColorUpdateRunnable.activity.videoPath, "-loop", "1", "-i", backgroundPath, "-filter_complex", "[0:v]scale=" + blurColorUpdateRunnable.videoHeight + ":" + blurColorUpdateRunnable.videoRotation + "[scaled_video];[1:v]scale=" + blurColorUpdateRunnable.videoWidth + "x" + blurColorUpdateRunnable.videoWidth + "[blur_image];[blur_image][scaled_video]overlay=" + blurColorUpdateRunnable.startValue + ":" + blurColorUpdateRunnable.endValue + ", scale=" + blurColorUpdateRunnable.videoWidth + "x" + blurColorUpdateRunnable.videoWidth + "[v1]", "-map", "0:a", "-map", "[v1]", "-c:a", "copy", "-strict", "experimental", "-ss", valueOf, "-t", valueOf2, "-preset", "ultrafast", blurColorUpdateRunnable.activity.outputPath};
                    }
                    Log.e("Length", "==" + strArr.length);
                    FFmpegCommand.runAsync(strArr, new ClickListenerIndexed(3, this));
                    return;
                } catch (Exception commandError) {
                    Log.e("==Exception", "=" + commandError.getMessage());
                    commandError.printStackTrace();
                    return;
                }
            case 24:
                PickerChangeListener pickerChangeListener = (PickerChangeListener) this.v;
                // The scheduled flag keeps repeated changes from queuing more than one message
                // before it is handled.
                if (pickerChangeListener.scheduled) {
                    return;
                }
                pickerChangeListener.scheduled = true;
                pickerChangeListener.sendEmptyMessage(0);
                return;
            case 25:
                FaceBlurPreparedListener faceBlurPreparedListener = (FaceBlurPreparedListener) this.v;
                FaceCalroDorActivity.videoWidth = faceBlurPreparedListener.activity.textureView.getLayoutParams().width;
                FaceCalroDorActivity.videoHeight = faceBlurPreparedListener.activity.textureView.getLayoutParams().height;
                FaceCalroDorActivity faceCalroDorActivity = faceBlurPreparedListener.activity;
                ButtonStyler.styleFaceBlurButton(faceCalroDorActivity, R.color.gray_bg, faceCalroDorActivity.freeButton);
                faceBlurPreparedListener.activity.cutBlurView.setVideoSize(0, 0);
                return;
            case 26:
                BlurCropPreparedListener blurCropPreparedListener = (BlurCropPreparedListener) this.v;
                Log.e("===Width==", "==" + blurCropPreparedListener.activity.textureView.getLayoutParams().width);
                Log.e("===Height==", "==" + blurCropPreparedListener.activity.textureView.getLayoutParams().height);
                BlurCropVideoActivity blurCropVideoActivity = blurCropPreparedListener.activity;
                ButtonStyler.styleCropButton(blurCropVideoActivity, R.color.gray_bg, blurCropVideoActivity.originalButton);
                BlurCropVideoActivity blurCropVideoActivity2 = blurCropPreparedListener.activity;
                blurCropVideoActivity2.cutView.setVideoSize(blurCropVideoActivity2.textureView.getLayoutParams().width, blurCropPreparedListener.activity.textureView.getLayoutParams().height);
                return;
            case 27:
                CropPreparedListener cropPreparedListener = (CropPreparedListener) this.v;
                CropVideoActivity cropVideoActivity = cropPreparedListener.activity;
                int zeroConstant = CropVideoActivity.ZERO_CONSTANT;
                cropVideoActivity.selectRatio(4);
                return;
            case 28:
                e();
                return;
            default:
                // Unlisted ids run the capture-and-blur task 28 in the background, with this
                // runnable as its v.
                BackgroundTasks.execute(new j_2(28, this));
                return;
        }
    }

    /**
     * Builds task 5, which turns nested scrolling back on for view.
     */
    public j_2(View view) {
        u = 5;
        v = view;
    }
}
