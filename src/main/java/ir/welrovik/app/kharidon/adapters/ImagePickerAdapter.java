/*
 * Shows picked image files as thumbnails, each with a delete button, loading them through Picasso.
 * Adding and removing edit the shared files list and animate the one changed row. Each then posts
 * a delayed full refresh through G.handler. Removal also reports the file name to an optional
 * OnImageRemovedListener.
 */
package ir.welrovik.app.kharidon.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kharidon.R;

import ir.welrovik.app.kharidon.AppUtils;
import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.activities.ActivityAddProduct;

import java.io.File;
import java.util.ArrayList;

public class ImagePickerAdapter extends RecyclerView.Adapter<ImageViewHolder> {

    ArrayList<File> files;
    /**
     * Null when built with the one-argument constructor, and removals then report to no one.
     */
    OnImageRemovedListener deleteListener;

	public ImagePickerAdapter(ArrayList<File> files) {
		this.files = files;
	}
    
    public ImagePickerAdapter(ArrayList<File> files, OnImageRemovedListener del) {
		this.files = files;
        this.deleteListener = del;
	}

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.adapter_image, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, final int position) {
        // On the add-product screen thumbnails are forced to 200 by 200 dp.
        if(G.currentActivity instanceof ActivityAddProduct){
            holder.thumbnail.setLayoutParams(new FrameLayout.LayoutParams(AppUtils.dpToPx(200.0F), AppUtils.dpToPx(200.0F)));
        }
        com.squareup.picasso.Picasso.with(holder.thumbnail.getContext())
            .load(files.get(position))
            .into(holder.thumbnail);

        holder.deleteButton.setOnClickListener(new ImageDeleteClickListener(this, holder));
    }
    
    public void addImage(File toAdd, int position) {
        // The file always goes to the end of files; position is only used for the notification.
        files.add(toAdd);
        notifyItemInserted(position);
        G.handler.postDelayed(new NotifyAddedRunnable(this), 500);
    }
    
    public void removeImage(int position) {
        // Reported before the remove, while position still points at the file; only the file name
        // is passed, not the full path.
        if (deleteListener != null)
            deleteListener.onImageRemoved(files.get(position).getName());
        files.remove(position);
        notifyItemRemoved(position);
        G.handler.postDelayed(new NotifyRemovedRunnable(this), 500);
    }
    
    @Override
    public int getItemCount() {
        return files.size();
    }
}
