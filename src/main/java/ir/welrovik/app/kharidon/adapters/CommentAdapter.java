/*
 * Binds a list of Comment objects to RecyclerView rows. createHolder inflates the row layout and
 * applies the shared typeface. bindHolder fills in the name, text, date and star rating, starts an
 * avatar load through a CommentAvatarTarget kept as the avatar view's tag, and shows a remove
 * button only on owned comments. The adapter holds the caller's ArrayList itself, not a copy, so
 * removeComment shortens that same list before notifying the RecyclerView.
 */
package ir.welrovik.app.kharidon.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.kharidon.R;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.TypefaceApplier;
import ir.welrovik.app.kharidon.model.Comment;

import java.util.ArrayList;

public class CommentAdapter extends RecyclerView.Adapter {

    ArrayList arrayList;
    public RecyclerView recyclerView;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindHolder((CommentViewHolder) holder, position);
    }

    public CommentAdapter(ArrayList array, RecyclerView recyclerView) {
        arrayList = array;
        this.recyclerView = recyclerView;
    }

    public CommentViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_comment, parent, false);
        TypefaceApplier applier = new TypefaceApplier(view, G.typeface);

        return new CommentViewHolder(view);
    }

    public void bindHolder(CommentViewHolder viewHolder, int position) {
        // Every element must be a Comment, and position must lie inside the list, or the cast or
        // get throws.
        final Comment comment = (Comment) arrayList.get(position);
        viewHolder.nameView.setText(comment.userName);
        viewHolder.commentView.setText(comment.commentText);
        viewHolder.dateView.setText(comment.commentDate);
        // The rate is parsed on every bind, so "3.5" shows three and a half stars. A null or
        // non-numeric rate makes parseFloat throw out of onBindViewHolder.
        viewHolder.ratingBar.setStar(Float.parseFloat(comment.commentRate));

        viewHolder.nameView.setOnClickListener(new ProfileClickListener(this, comment));

        // A recycled row drops the load of its previous comment and shows no avatar until its own.
        Picasso.with(G.currentActivity).cancelRequest((CommentAvatarTarget) viewHolder.avatarView.getTag());
        viewHolder.avatarView.setImageDrawable(null);
        CommentAvatarTarget target = new CommentAvatarTarget(this, viewHolder);
        // The target is stored as the tag so the next bind of this recycled row can cancel it. The
        // tag also holds a strong reference, because Picasso keeps targets only weakly.
        viewHolder.avatarView.setTag(target);
        Picasso.with(G.currentActivity)
                .load(G.resolveUrl("http://dl.market.example/images/avatars/", comment.userAvatar))
                .into(target);

        // Only the value 1 shows the button. Any other value hides it, so a row recycled from an
        // owned comment does not keep a visible remove button.
        if(comment.commentIsOwner == 1) {
            viewHolder.removeView.setVisibility(View.VISIBLE);
            // The listener keeps the position as it was at bind time.
            viewHolder.removeView.setOnClickListener(new CommentDeleteClickListener(this, comment, position));
        }
        else {
            viewHolder.removeView.setVisibility(View.GONE);
        }

        // A fresh CommentRefreshRunnable is posted 25 ms after every bind, on the shared
        // G.handler.
        G.handler.postDelayed(new CommentRefreshRunnable(this, viewHolder), 25);
    }

    public void removeComment(int position) {
        arrayList.remove(position);
        // The list is shortened before the notify so that getItemCount already matches. Items
        // after the removed position move down by one.
        notifyItemRemoved(position);

        // After the removal, a reload of the list is scheduled 500 ms later.
        G.handler.postDelayed(new CommentReloadRunnable(this), 500);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    void setupExpandButton(final TextView textView, Button expandView) {
        // A 7-line comment is clipped to 5 lines and the button is shown. A comment of 5 lines or
        // fewer hides the button.
        if(textView.getLineCount() > 5) {
            textView.setLines(5);
            expandView.setVisibility(View.VISIBLE);
            expandView.setOnClickListener(new ToggleExpandClickListener(this, textView, expandView));
        }
        else {
            expandView.setVisibility(View.GONE);
        }
    }
}
