package e3;

/** An animatable transform (a repeater's per-copy transform). */
public class d_2 {
}
