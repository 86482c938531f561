package app.lottie.animatable;

/** An animatable float value (radius, rotation, width, offset...). */
public class AnimatableFloatValue extends BaseAnimatableValue {
}
