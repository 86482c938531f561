/*
 * Robolectric tests of the app's custom views, run inside a real set-up activity. They check
 * square measuring, rounded drawing, asset fonts, press scaling, multi-touch interception and
 * padding-aware sizes, plus the blur box's cut rectangle and capture. Several tests idle the main
 * looper or drain the shared background executor by hand so that posted work ends before
 * asserting.
 */
package com.calrodor.blureditor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.calrodor.blureditor.evsalix.ui.widget.PressedImageView;
import com.calrodor.blureditor.evsalix.ui.widget.PressedTextView;
import com.calrodor.blureditor.evsalix.ui.widget.PreviewRecyclerView;
import com.calrodor.blureditor.slideshow.base.RoundSquareView;
import com.calrodor.blureditor.slideshow.base.SquareFrameLayout;
import com.calrodor.blureditor.videoblur.FaceCalroDorActivity;
import com.calrodor.blureditor.videocrop.CutBlurView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.imagetarget.SizeDeterminer;
import app.videocrop.listeners.TaskRunnable;
import tasks.AppExecutors;

/** The app's small custom views and view helpers. */
@RunWith(RobolectricTestRunner.class)
public class CustomViewsTest {
    /**
     * A set-up Activity gives the views a themed context and a window for the test that attaches
     * them.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * An EXACTLY spec, which makes the view take this size.
     */
    private static int exactly(int size) {
        return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
    }

    @Test
    public void squareViewsMeasureSquare() {
        SquareFrameLayout frame = new SquareFrameLayout(activity);
        // The height follows the width: an exact 300 by 500 spec still measures 300 tall, and so
        // does an unspecified height.
        frame.measure(exactly(300), exactly(500));
        assertEquals(300, frame.getMeasuredHeight());
        frame.measure(exactly(300), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        assertEquals(300, frame.getMeasuredHeight());

        // roundWidth of 7px sets the horizontal corner radius, while the vertical one, which is
        // not given, is expected to be 5.
        RoundSquareView round = new RoundSquareView(activity,
                Robolectric.buildAttributeSet().addAttribute(R.attr.roundWidth, "7px").build());
        assertEquals(7, round.cornerRadiusX);
        assertEquals(5, round.cornerRadiusY);
        // The width wins even over a smaller exact height: 200 by 50 measures 200 tall.
        round.measure(exactly(200), exactly(50));
        assertEquals(200, round.getMeasuredHeight());
    }

    @Test
    public void roundSquareDrawsEachFrameAnewAtItsCurrentSize() {
        RoundSquareView round = new RoundSquareView(activity);
        round.layout(0, 0, 100, 100);
        round.setBackgroundColor(Color.RED);
        // Each draw must reflect the current background and size: red, then transparent, then red
        // again at 200 by 200, where pixel 150,150 lies outside the first 100 by 100 bounds.
        assertEquals(Color.RED, drawn(round).getPixel(50, 50));
        round.setBackgroundColor(Color.TRANSPARENT);
        assertEquals(Color.TRANSPARENT, drawn(round).getPixel(50, 50));
        round.setBackgroundColor(Color.RED);
        round.layout(0, 0, 200, 200);
        assertEquals(Color.RED, drawn(round).getPixel(150, 150));
    }

    /**
     * Renders the view into a bitmap of its laid-out size, so the view must have been laid out
     * first; createBitmap throws on a zero width or height.
     */
    private static Bitmap drawn(View view) {
        Bitmap out = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(out));
        return out;
    }

    @Test
    public void customTextViewTakesItsFontFromAssets() {
        CustomTextView plain = new CustomTextView(activity, Robolectric.buildAttributeSet().build());
        // fontName names a font file in the test assets; the view without it keeps a different
        // typeface, so the two must not be the same object.
        CustomTextView styled = new CustomTextView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.fontName, "fonts/DejaVuSans.ttf").build());
        assertNotSame(plain.getTypeface(), styled.getTypeface());
    }

    @Test
    public void pressedImageShrinksWhilePressed() {
        PressedImageView image = new PressedImageView(activity);
        image.setPressed(true);
        // Pressing scales the view to 0.97 and releasing restores 1, without waiting on the
        // looper.
        assertEquals(0.97f, image.getScaleX(), 0.001f);
        image.setPressed(false);
        assertEquals(1f, image.getScaleX(), 0.001f);
    }

    @Test
    public void pressedTextGrowsOnEachPressAndShrinksBack() {
        PressedTextView text = new PressedTextView(activity);
        for (int i = 0; i < 2; i++) {
            text.setPressed(true);
            // Growing and shrinking are animated, so the main looper is idled 100 ms before
            // checking 1.1 and then 1.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            assertEquals(1.1f, text.getScaleX(), 0.001f);
            text.setPressed(false);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            assertEquals(1f, text.getScaleX(), 0.001f);
        }
        // After two full press cycles the set still holds two animations, so repeated presses do
        // not pile up animators.
        assertEquals(2, text.animatorSet.getChildAnimations().size());
    }

    @Test
    public void previewListLeavesMultiTouchToItsChildren() {
        PreviewRecyclerView list = new PreviewRecyclerView(activity);
        // A second-pointer down is not intercepted, which leaves it to the children, but it marks
        // a touch in progress until ACTION_UP clears it.
        MotionEvent second = MotionEvent.obtain(0, 0, MotionEvent.ACTION_POINTER_DOWN, 0, 0, 0);
        assertFalse(list.onInterceptTouchEvent(second));
        assertTrue(list.touchInProgress);
        list.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertFalse(list.touchInProgress);
    }

    @Test
    public void sizeDeterminerSubtractsPaddingAndWaitsForUnknownSizes() {
        View view = new View(activity);
        view.setLayoutParams(new ViewGroup.LayoutParams(100, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setPadding(10, 0, 10, 0);
        SizeDeterminer sizes = new SizeDeterminer(view);
        // The width is the 100 px layout param minus 10 px of padding on each side, giving 80. The
        // MATCH_PARENT height is not known before layout, so it gives 0.
        assertEquals(80, sizes.getWidth());
        assertEquals(0, sizes.getHeight());
    }

    /** A blur box measured at the given size (30 px margins, 80 px below) and set to a video size. */
    private CutBlurView blurBox(int width, int height, int videoWidth, int videoHeight) {
        CutBlurView box = new CutBlurView(activity);
        box.measure(exactly(width), exactly(height));
        box.setVideoSize(videoWidth, videoHeight);
        return box;
    }

    @Test
    public void blurBoxTakesTheVideoRatioFromTheAreasTopLeftCorner() {
        // A 600x300 view leaves a 540x190 area, a 300x600 view a 240x490 one.
        assertArrayEquals(new float[]{0, 0, 337, 190}, blurBox(600, 300, 16, 9).getCutArr(), 1);
        // A 16:9 video in the 540 by 190 area is height-bound: 190 * 16 / 9 ≈ 337.8, within the
        // delta of 1 of 337. A square video there gives 190 by 190.
        assertArrayEquals(new float[]{0, 0, 190, 190}, blurBox(600, 300, 1, 1).getCutArr(), 1);
        // In the 240 by 490 area the width binds, giving 240 by 240.
        assertArrayEquals(new float[]{0, 0, 240, 240}, blurBox(300, 600, 1, 1).getCutArr(), 1);
        // 9:16 in 540 by 190 gives a width of 190 * 9 / 16 ≈ 106.9, within 1 of 106.
        assertArrayEquals(new float[]{0, 0, 106, 190}, blurBox(600, 300, 9, 16).getCutArr(), 1);
        // 9:16 in 240 by 490 gives a height of 240 * 16 / 9 ≈ 426.7, which fits under 490.
        assertArrayEquals(new float[]{0, 0, 240, 426}, blurBox(300, 600, 9, 16).getCutArr(), 1);
    }

    @Test
    public void blurBoxCapturesItsCutWhereverItStands() {
        int width = FaceCalroDorActivity.videoWidth;
        int height = FaceCalroDorActivity.videoHeight;
        // The view that gets captured, laid out at the area's 540 by 190 size.
        TextureView frame = new TextureView(activity);
        frame.layout(0, 0, 540, 190);
        CutBlurView box = new CutBlurView(activity);
        box.measure(exactly(600), exactly(300));
        box.blurredView = frame;
        // Moving the cut 100 px right and 50 px down checks that the capture follows the current
        // crop position.
        box.cropLeft += 100;
        box.cropTop += 50;
        try {
            // A video larger than the preview, and one whose size is not known.
            FaceCalroDorActivity.videoWidth = 1080;
            FaceCalroDorActivity.videoHeight = 380;
            // Running the nested TaskRunnables directly performs the capture on this thread, with
            // no executor or looper involved.
            new TaskRunnable(0, new TaskRunnable(1, box)).run();
            assertEquals(88, box.bitmap.getWidth());
            assertEquals(28, box.bitmap.getHeight());
            // Cleared so that the next check must see a newly captured bitmap.
            box.bitmap = null;
            // A video width of 0 stands for an unknown size, and the capture must still give the
            // same 88 px width.
            FaceCalroDorActivity.videoWidth = 0;
            new TaskRunnable(0, new TaskRunnable(1, box)).run();
            assertEquals(88, box.bitmap.getWidth());
        } finally {
            // The video size is static and shared with other tests, so it is restored even when an
            // assertion fails.
            FaceCalroDorActivity.videoWidth = width;
            FaceCalroDorActivity.videoHeight = height;
        }
    }

    @Test
    public void aDetachedBlurBoxNoLongerFollowsItsTargetsLayout() throws Exception {
        FrameLayout root = new FrameLayout(activity);
        View target = new View(activity);
        CutBlurView box = new CutBlurView(activity, Robolectric.buildAttributeSet().build());
        box.blurredView = target;
        root.addView(target, new ViewGroup.LayoutParams(200, 200));
        root.addView(box, new ViewGroup.LayoutParams(200, 200));
        // Attaching through setContentView and idling lets layout happen and any work it posts
        // run.
        activity.setContentView(root);
        shadowOf(Looper.getMainLooper()).idle();
        // Once detached, the box must stop reacting to the target's later layouts.
        root.removeView(box);
        // The executor has a single thread and runs tasks in order, so waiting on an empty task
        // drains everything queued before it. Idling the looper then runs whatever those tasks
        // posted back.
        AppExecutors.executor.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
        box.bitmap = null;
        // Fires a global layout on the target; after both queues are drained again, the cleared
        // bitmap must still be null.
        target.getViewTreeObserver().dispatchOnGlobalLayout();
        AppExecutors.executor.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(box.bitmap);
    }
}
