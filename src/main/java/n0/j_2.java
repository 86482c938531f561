package n0;

/** An animatable value of a shape model (any kind). */
public interface j_2 {
}
