package ir.welrovik.app.kharidon.adapters;

import android.view.View;

class ImageDeleteClickListener implements View.OnClickListener {

    final ImagePickerAdapter adapter;
    final int position;

    ImageDeleteClickListener(ImagePickerAdapter owner, int index) {
        adapter = owner;
        position = index;
    }

    @Override
    public void onClick(View view) {
        adapter.removeImage(position);
    }

}
