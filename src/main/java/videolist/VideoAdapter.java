/*
 * Lists videos straight from a MediaStore cursor: newView inflates one row layout per item, and
 * bindView fills in the row's name and loads its thumbnail. The adapter starts with no cursor, so
 * rows appear only after one is supplied.
 */
package videolist;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calrodor.blureditor.R;

/** Rows of one folder's videos, straight from the MediaStore cursor: thumbnail and name. */
public final class VideoAdapter extends CursorAdapter {

    public VideoAdapter(Context context) {
        // The null cursor and flags of 0 mean no automatic requery and no content observer; the
        // owner must swap in a cursor and refresh it.
        super(context, null, 0);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.item_video_list_two, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // getColumnIndexOrThrow throws IllegalArgumentException if the cursor's projection lacks
        // DISPLAY_NAME or _ID.
        String name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME));
        ((TextView) view.findViewById(R.id.tv_video_name)).setText(name);
        long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
        // Appending a row id such as 42 to the external video content URI gives that single
        // video's URI, which Glide loads into the thumbnail view.
        Glide.with(context).load(ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id))
                .into((ImageView) view.findViewById(R.id.iv_video_thumb));
    }
}
