package attrs;

import com.calrodor.blureditor.R;

/**
 * The attribute sets the app's custom views read from their layout tags (index order as each view
 * reads them).
 */
public final class CropStyleables {
    /** CutBlurView and CutBlurSquareView: blur radius, sub-area, downscale, target view, interval. */
    public static final int[] CUT_BLUR_VIEW = R.styleable.CutBlurView;
    /** RoundSquareView: vertical corner radius, horizontal corner radius. */
    public static final int[] ROUND_SQUARE_VIEW = R.styleable.RoundSquareView;
    /** CustomTextView: font file in assets. */
    public static final int[] customTextView = R.styleable.CustomTextView;
}
