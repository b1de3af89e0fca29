/*
 * Delete-button handler for a picked-image row that asks ImagePickerAdapter to remove whatever
 * image the row holds at the moment of the tap.
 */
package ir.welrovik.app.kharidon.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class ImageDeleteClickListener implements View.OnClickListener {

    final ImagePickerAdapter adapter;
    final ImageViewHolder holder;

    ImageDeleteClickListener(ImagePickerAdapter owner, ImageViewHolder holder) {
        adapter = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // the row's position now, not when it was bound: an earlier delete moves the rows below it
        int position = holder.getAdapterPosition();
        // NO_POSITION means the holder is no longer tied to an item, as after its removal, so a
        // repeated tap on a vanishing row removes nothing.
        if (position != RecyclerView.NO_POSITION)
            adapter.removeImage(position);
    }

}
