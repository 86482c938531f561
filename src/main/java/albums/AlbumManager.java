/*
 * Builds the in-memory album list from the MediaStore video table and shares it through one static
 * instance. query reads the cursor once and adds each row that has a file path to the all-videos
 * album and to its folder's album. It then replaces albumItems in a single assignment at the end,
 * so readers keep the previous list until the new one is set. getAlbumItems and getPhotos return
 * the current list and each album's own photo list, not copies.
 */
package albums;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.calrodor.blureditor.R;
import com.calrodor.blureditor.evsalix.models.album.entity.Photo;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import albumentity.AlbumItem;

/**
 * The device's videos grouped into albums, loaded once in the background by the home screen and
 * read by the gallery: album 0 holds every video, then one album per folder (MediaStore bucket),
 * each newest first.
 */
public final class AlbumManager {
    private static final AlbumManager instance = new AlbumManager();

    /** True while a load runs. */
    public volatile boolean loading;
    /**
     * Volatile so that the list assigned by the loading thread is seen by threads calling
     * getAlbumItems or getPhotos.
     */
    private volatile ArrayList<AlbumItem> albumItems = new ArrayList<>();

    private AlbumManager() {
    }

    public static AlbumManager getInstance() {
        return instance;
    }

    public ArrayList<AlbumItem> getAlbumItems() {
        return albumItems;
    }

    /**
     * Throws IndexOutOfBoundsException for any index outside the current list, including every
     * index while the list is empty, before the first load or when there are no videos.
     */
    public ArrayList<Photo> getPhotos(int albumIndex) {
        return albumItems.get(albumIndex).photos;
    }

    /** Reads MediaStore's videos into albums; runs off the main thread. */
    public void query(Context context) {
        loading = true;
        ArrayList<AlbumItem> albums = new ArrayList<>();
        // Insertion order is kept, and rows arrive newest first, so folder albums end up ordered
        // by their newest video.
        LinkedHashMap<String, AlbumItem> folders = new LinkedHashMap<>();
        AlbumItem all = null;
        String[] projection = {MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.WIDTH, MediaStore.Video.Media.HEIGHT,
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.DISPLAY_NAME};
        // Sorting by DATE_MODIFIED descending makes every album's photos newest first and makes
        // its cover, the first row seen, the newest video.
        try (Cursor c = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Video.Media.DATE_MODIFIED + " DESC")) {
            // A null cursor ends the loop at once and gives an empty album list.
            while (c != null && c.moveToNext()) {
                String path = c.getString(1);
                // A row without a file path is skipped entirely: it joins neither the all-videos
                // album nor a folder.
                if (path == null) {
                    continue;
                }
                Uri uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, c.getLong(0));
                Photo photo = new Photo(c.getString(5), uri, path, c.getInt(2), c.getInt(3));
                // Created on the first usable row, so when no row qualifies there is no album 0 at
                // all.
                if (all == null) {
                    all = new AlbumItem(context.getString(R.string.gallery_all_videos), uri);
                    albums.add(all);
                }
                all.photos.add(photo);
                String folder = c.getString(4);
                // A row with no bucket name still counts in the all-videos album but joins no
                // folder.
                if (folder == null) {
                    continue;
                }
                AlbumItem album = folders.get(folder);
                if (album == null) {
                    album = new AlbumItem(folder, uri);
                    folders.put(folder, album);
                }
                album.photos.add(photo);
            }
        } finally {
            // Runs in the finally block, so the flag is cleared and whatever was gathered is
            // published even if the query throws. Folders follow the all-videos album; rows in
            // folders A, B, A give [all (3), A (2), B (1)].
            albums.addAll(folders.values());
            albumItems = albums;
            loading = false;
        }
    }
}
