package app.slideshow.listeners;

/** Listener type SquareFrameLayout.setOnSizeChangedListener takes (it keeps none). */
public interface SizeChangedListener {
}
