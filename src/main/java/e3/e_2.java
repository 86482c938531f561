package e3;

/** An animatable value that gives a point (a position). */
public interface e_2 {
}
