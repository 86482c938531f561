package app.lottie.layer;

/** The layer shape contents are built for. */
public class BaseLayer {
}
