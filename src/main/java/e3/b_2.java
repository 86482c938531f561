package e3;

/** An animatable float value (radius, rotation, width, offset...). */
public class b_2 extends a_2 {
}
