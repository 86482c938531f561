package app.lottie.animatable;

/** An animatable transform (a repeater's per-copy transform). */
public class AnimatableTransform {
}
