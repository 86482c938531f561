package app.evsalix;

/**
 * PhotoAdapter's strip constructor sets this listener, and the position is read when the tap
 * happens.
 */
public interface SelectedPhotoListener {

    /** Receives the position of the picked video the user tapped in the selected strip. */
    void removeSelectedPhoto(int position);
}
