/*
 * Receives the list position of the album the user tapped.
 */
package app.evsalix;

public interface AlbumSelectListener {

    void onItemSelected(int position);
}
