/*
 * Handles a tap on one album row: it makes the row's position the adapter's selection, rebinds the
 * previous and new rows so the icon moves, then reports the position to the adapter's
 * AlbumSelectListener. Tapping the selected row rebinds that row twice.
 */
package app.evsalix;

import android.view.View;

import settings.PickerSettings;

public final class AlbumItemClickListener implements View.OnClickListener {

    public final AlbumAdapter adapter;
    public final int position;

    public AlbumItemClickListener(AlbumAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    @Override
    public void onClick(View v) {
        int unused = PickerSettings.maxCount;
        int previous = this.adapter.selectedPosition;
        int current = this.position;
        this.adapter.selectedPosition = current;
        // Refresh both the previously and the newly selected rows
        this.adapter.notifyItemChanged(previous);
        this.adapter.notifyItemChanged(current);
        this.adapter.listener.onItemSelected(this.position);
    }
}
