package app.lottie.animatable;

/** Base of the keyframed animatable values (points, colours, opacities, sizes). */
public class BaseAnimatableValue implements AnimatableValue, AnimatablePointValue {
}
