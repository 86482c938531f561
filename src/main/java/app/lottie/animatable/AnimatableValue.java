package app.lottie.animatable;

/** An animatable value of a shape model (any kind). */
public interface AnimatableValue {
}
