/*
 * Turns a list of folder names and a map from name to video count into list rows. Each row shows a
 * folder's name and the count looked up by that name. names must be set before the list asks for
 * rows, and positions and item ids are indices into it.
 */
package folderlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calrodor.blureditor.R;

import java.util.ArrayList;
import java.util.HashMap;

/** Rows of the folder list: a folder name and how many videos it holds. */
public final class FolderAdapter extends BaseAdapter {
    public ArrayList names;
    public HashMap counts;

    @Override
    public int getCount() {
        return names.size();
    }

    @Override
    public Object getItem(int position) {
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused, and only its two texts are reset.
        View row = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_folder, parent, false);
        String name = (String) names.get(position);
        ((TextView) row.findViewById(R.id.tv_folder_name)).setText(name);
        ((TextView) row.findViewById(R.id.tv_folder_count)).setText(String.valueOf(counts.get(name)));
        return row;
    }
}
