package app.lottie.animatable;

/** An animatable value that gives a point (a position). */
public interface AnimatablePointValue {
}
