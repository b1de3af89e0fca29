/*
 * Binds chat messages into rows of adapter_message, styling each new row through TypefaceApplier.
 * Every bind makes the message bubble 80% of the screen wide, aligns it right when the sender id
 * is "0" and left otherwise, then fills in the text, date and sender.
 */
package ir.welrovik.app.kharidon.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.kharidon.R;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.TypefaceApplier;
import ir.welrovik.app.kharidon.model.Message;

import java.util.ArrayList;

public class MessageAdapter extends RecyclerView.Adapter<MessageViewHolder> {

    private ArrayList<Message> messages;

	public MessageAdapter(ArrayList<Message> messages) {
		this.messages = messages;
	}

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_message, parent, false);
        // Built only for its effect on the new view with G.typeface; the instance itself is not
        // kept.
        new TypefaceApplier(view, G.typeface);
        return new MessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        final Message message = messages.get(position);
        // The width is cast down to whole pixels: a 1080 px screen gives 864 px, a 1079 px screen
        // 863.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (G.screenWidth * 0.8), LinearLayout.LayoutParams.WRAP_CONTENT);
        if(message.messageSenderId.equals("0")){
            params.gravity = Gravity.RIGHT;
        }else{
            params.gravity = Gravity.LEFT;
        }
        holder.layout.setLayoutParams(params);
        holder.messageText.setText(message.messageText);
        holder.dateText.setText(message.messageDate);
        holder.senderText.setText(message.messageSender);
    }

	@Override
	public int getItemCount() {
		return messages.size();
	}
}
