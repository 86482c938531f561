/*
 * Handles taps on the rows of the two gallery lists, switching on kind; any other kind does
 * nothing. Kind 1 sends the tapped folder's name to the video list screen. Kind 2 reads the tapped
 * row's file path from the adapter's cursor. It then launches the editor that the static
 * PuzzleSingleActivity.galleryMode selects, passing the path and the video's rotation.
 */
package androidx.appcompat.widget;

import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;

import com.bumptech.glide.EditorUtils;
import com.calrodor.blureditor.evsalix.ui.PuzzleSingleActivity;
import com.calrodor.blureditor.gallery.FolderList;
import com.calrodor.blureditor.gallery.Videowise;
import com.calrodor.blureditor.videoblur.BlurColorVideoActivity;
import com.calrodor.blureditor.videoblur.FaceCalroDorActivity;
import com.calrodor.blureditor.videocrop.BlurCropVideoActivity;

/** The app's list row taps; {@code kind} 1: a folder of FolderList, 2: a video of Videowise. */
public final class ListItemClickListener implements AdapterView.OnItemClickListener {
    public final Object target;
    public final int kind;

    public ListItemClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (kind) {
            case 1: {
                // Opens the folder's videos.
                FolderList activity = (FolderList) target;
                // The position indexes folderNames directly, so the list's rows must be in the
                // same order as folderNames; the name is cast to String and sent as the "album"
                // extra.
                activity.startActivity(new Intent(activity, Videowise.class)
                        .putExtra("album", (String) activity.folderNames.get(position)));
                return;
            }
            case 2: {
                // Opens the editor of the gallery's mode on the tapped video, as the gallery does.
                Videowise activity = (Videowise) target;
                Cursor c = activity.videoAdapter.getCursor();
                // This moves the adapter's own cursor, not a copy. getColumnIndexOrThrow then
                // throws IllegalArgumentException if the DATA column is missing from its
                // projection.
                c.moveToPosition(position);
                String videoPath = c.getString(c.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                Class<?> editor;
                // Mode 2 opens the face editor and mode 3 the color editor; any other value,
                // including an unset 0, opens the crop editor.
                if (PuzzleSingleActivity.galleryMode == 2) {
                    editor = FaceCalroDorActivity.class;
                } else if (PuzzleSingleActivity.galleryMode == 3) {
                    editor = BlurColorVideoActivity.class;
                } else {
                    editor = BlurCropVideoActivity.class;
                }
                // The rotation is read from the file at tap time by EditorUtils.readVideoInfo and
                // travels with the path as an extra.
                activity.startActivity(new Intent(activity, editor)
                        .putExtra("videoPath", videoPath)
                        .putExtra("rotation", EditorUtils.readVideoInfo(videoPath).rotation));
                return;
            }
            default:
        }
    }
}
