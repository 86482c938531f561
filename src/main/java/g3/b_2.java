package g3;

/** The layer shape contents are built for. */
public class b_2 {
}
