/*
 * RecyclerView adapter for a mixed feed of comments and product events. Each FeedItem's type picks
 * the layout, and binding formats a sentence from a string resource. It then makes the names
 * inside that sentence clickable with span classes that open the profile, shop or product screens.
 * Both layouts share FeedViewHolder. The item list is kept by reference, so changes to it appear
 * once the adapter is notified.
 */
package ir.welrovik.app.kharidon.adapters;

import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kharidon.R;

import ir.welrovik.app.kharidon.AppUtils;
import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.TypefaceApplier;
import ir.welrovik.app.kharidon.model.FeedItem;

import java.util.ArrayList;

public class FeedAdapter extends RecyclerView.Adapter {
  ArrayList items;

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return this.createFeedHolder(parent, viewType);
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    this.bindFeedItem((FeedViewHolder) holder, position);
  }

  public FeedAdapter(ArrayList data) {
    this.items = data;
  }

  /**
   * "product" gives view type 2. "comment" and any unknown type give 1, so unknown items are drawn
   * as comments.
   */
  @Override public int getItemViewType(int position) {
    switch (((FeedItem) items.get(position)).type) {
      case "product":
        return 2;
      case "comment":
        return 1;
      default:
        return 1;
    }
  }

  public FeedViewHolder createFeedHolder(ViewGroup parent, int viewType) {
    FeedViewHolder holder;
    View view;
    // Both branches apply G.typeface to the whole inflated view before building the holder.
    if (viewType == 1) { // comment
      view = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.adapter_feed, parent, false);
      new TypefaceApplier(view, G.typeface);
      holder = new FeedViewHolder(view);
    } else { // product info
      view = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.adapter_feed_2, parent, false);
      new TypefaceApplier(view, G.typeface);
      holder = new FeedViewHolder(view);
    }
    return holder;
  }

  public void bindFeedItem(FeedViewHolder holder, int position) {
    final FeedItem item = (FeedItem) items.get(position);
    // The type is recomputed from the item at this position, so it matches the layout that
    // onCreateViewHolder chose for it.
    int type = getItemViewType(position);

    if (type == 1) { // comment
      String descText = G.currentActivity.getString(
          R.string.feed_comment_string, item.userName, item.shopName);

      // indexOf finds the first occurrence, so each span covers the first place the name appears
      // in the sentence. For example, a userName "Ali" at index 0 gets a span from 0 to 3.
      int userNamePos = descText.indexOf(item.userName);
      int shopNamePos = descText.indexOf(item.shopName);

      UserProfileSpan userNameClick = new UserProfileSpan(FeedAdapter.this, item);
      CommentShopSpan shopNameClick = new CommentShopSpan(FeedAdapter.this, item);

      SpannableStringBuilder str = new SpannableStringBuilder(descText);
      str.setSpan(userNameClick, userNamePos, userNamePos + item.userName.length(), 0);
      str.setSpan(shopNameClick, shopNamePos, shopNamePos + item.shopName.length(), 0);

      holder.title.setText(str, TextView.BufferType.SPANNABLE);
      // Without LinkMovementMethod, the spans would not receive taps.
      holder.title.setMovementMethod(LinkMovementMethod.getInstance());
      holder.date.setText(item.date);
      holder.comment.setText(item.commentText);
      // commentRate must be a numeric string, because Float.parseFloat throws
      // NumberFormatException otherwise.
      holder.rating.setStar(Float.parseFloat(item.commentRate));
    } else {
      String action = "";

      // "submit" uses the submit label; "change" and any other event use the edit label.
      switch (item.productEvent) {
        case "submit":
          action = G.currentActivity.getString(R.string.submit);
          break;
        case "change":
          action = G.currentActivity.getString(R.string.edit);
          break;
        default:
          action = G.currentActivity.getString(R.string.edit);
          break;
      }
      String descText =
          G.currentActivity.getString(R.string.sd, item.shopName, item.productName,
              action);

      int productNamePos = descText.indexOf(item.productName);
      int shopNamePos = descText.indexOf(item.shopName);

      ProductDetailSpan productNameClick = new ProductDetailSpan(FeedAdapter.this, item);
      ProductShopSpan shopNameClick = new ProductShopSpan(FeedAdapter.this, item);

      SpannableStringBuilder str = new SpannableStringBuilder(descText);
      str.setSpan(productNameClick, productNamePos, productNamePos + item.productName.length(), 0);
      str.setSpan(shopNameClick, shopNamePos, shopNamePos + item.shopName.length(), 0);

      holder.title.setText(str, TextView.BufferType.SPANNABLE);
      holder.title.setMovementMethod(LinkMovementMethod.getInstance());
      holder.date.setText(item.date);
      holder.productName.setText(item.productName);
      // Only "1" counts as in stock. Any other value, including "0", shows the finished label
      // instead of a price.
      if (item.productIsExists.equals("1")) {
        holder.productPrice.setText(
            G.currentActivity.getString(R.string.price_statement,
                AppUtils.stripDigits(item.productPrice)));
      } else {
        holder.productPrice.setText(
            G.currentActivity.getString(R.string.finished));
      }
      // G.resolveUrl builds the image URL from the products base path and productImages, and
      // Picasso loads it into the row's image view.
      com.squareup.picasso.Picasso.with(G.currentActivity)
          .load(G.resolveUrl("http://dl.store.example/images/products/", item.productImages))
          .into(holder.productImage);
    }
  }

  @Override public int getItemCount() {
    return items.size();
  }
}
