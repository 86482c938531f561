package albumentity;

import android.net.Uri;

import com.calrodor.blureditor.evsalix.models.album.entity.Photo;

import java.util.ArrayList;

/** One album of the gallery: its name, the cover shown in the album panel and its videos. */
public class AlbumItem {
    public final String name;
    /**
     * AlbumManager passes the uri of the first video it adds, which is the newest because its
     * query sorts newest first.
     */
    public Uri coverUri;
    public final ArrayList<Photo> photos = new ArrayList<>();

    public AlbumItem(String name, Uri coverUri) {
        this.name = name;
        this.coverUri = coverUri;
    }
}
