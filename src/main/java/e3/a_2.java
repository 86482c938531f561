package e3;

/** Base of the keyframed animatable values (points, colours, opacities, sizes). */
public class a_2 implements n0.j_2, e_2 {
}
