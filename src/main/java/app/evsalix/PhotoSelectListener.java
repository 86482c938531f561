package app.evsalix;

/**
 * PhotoAdapter's grid constructor sets this listener, and the position is read when the tap
 * happens.
 */
public interface PhotoSelectListener {

    /** Receives the grid position of the video the user tapped. */
    void onPhotoSelected(int position);
}
