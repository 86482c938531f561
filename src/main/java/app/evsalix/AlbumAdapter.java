/*
 * Shows a list of albums in which null or WeakReference entries become ad rows and every other
 * entry is read as an AlbumItem. Album rows show a cover, name and photo count, and the row at
 * selectedPosition shows its selection icon. Each bind gives the row an AlbumItemClickListener,
 * which moves selectedPosition, rebinds the old and new rows and reports the tap to the
 * AlbumSelectListener. The adapter keeps the caller's list object itself, so later changes to it
 * only show after a notify call.
 */
package app.evsalix;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calrodor.blureditor.R;

import app.ads.AdViewHolder;
import albumentity.AlbumItem;
import settings.PickerSettings;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Album Adapter
 */
public final class AlbumAdapter extends RecyclerView.Adapter {
    /**
     * The caller's own list, not a copy; positions index it directly, so its size and order must
     * match what the RecyclerView was last told.
     */
    public final ArrayList items;
    public final LayoutInflater inflater;
    public final AlbumSelectListener listener;
    /**
     * Left padding of the first album row bound, then used on every side of album rows; 0 means
     * not read yet, so a layout whose padding really is 0 is read again on each bind.
     */
    public int cachedPadding = 0;
    /**
     * Starts at 0, so the first entry shows as selected before any tap; AlbumItemClickListener
     * writes it.
     */
    public int selectedPosition;

    public AlbumAdapter(Context context, ArrayList items, AlbumSelectListener listener) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
        selectedPosition = 0;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        Object item = this.items.get(position);
        // Empty or weakly referenced entries are ad slots
        if (item == null || (item instanceof WeakReference)) {
            // 0 makes onCreateViewHolder build an AdViewHolder, 1 an AlbumViewHolder.
            return 0;
        }
        return 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AlbumViewHolder) {
            if (cachedPadding == 0) {
                cachedPadding = (((AlbumViewHolder) holder).root.getPaddingLeft());
            }
            // Only the last row gets bottom padding, so rows above it are spaced by their top
            // padding alone; e.g. padding 8 with 5 items gives rows 0–3 a bottom of 0 and row 4 a
            // bottom of 8.
            if (position == getItemCount() - 1) {
                ((AlbumViewHolder) holder).root.setPadding(cachedPadding, cachedPadding, cachedPadding, cachedPadding);
            } else {
                ((AlbumViewHolder) holder).root.setPadding(cachedPadding, cachedPadding, cachedPadding, 0);
            }
            // Unchecked cast: view type 1 only says the entry is non-null and not a WeakReference,
            // so any other type here throws ClassCastException.
            AlbumItem item = (AlbumItem) this.items.get(position);
            PickerSettings.imageEngine.loadImage(((AlbumViewHolder) holder).cover.getContext(), item.coverUri, ((AlbumViewHolder) holder).cover);
            ((AlbumViewHolder) holder).albumName.setText(item.name);
            ((AlbumViewHolder) holder).photosCount.setText(String.valueOf(item.photos.size()));
            if (selectedPosition == position) {
                ((AlbumViewHolder) holder).selectedIcon.setVisibility(View.VISIBLE);
            } else {
                ((AlbumViewHolder) holder).selectedIcon.setVisibility(View.INVISIBLE);
            }

            // A new listener is made on every bind and keeps this position, so after inserts or
            // removals it holds the right index only once the row is bound again.
            holder.itemView.setOnClickListener(new AlbumItemClickListener(this, position));
            return;
        }

        // Ad rows are hidden: their container is set GONE on each bind.
        if (holder instanceof AdViewHolder) {
            int unused = PickerSettings.maxCount;
            ((AdViewHolder) holder).adContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != 0) {
            return new AlbumViewHolder(inflater.inflate(R.layout.item_dialog_album_items_easy_photos, parent, false));
        }
        return new AdViewHolder(inflater.inflate(R.layout.item_ad_easy_photos, parent, false));
    }
}
