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
import ir.welrovik.app.kharidon.model.Location2;

import java.util.ArrayList;

public class MessageAdapter extends RecyclerView.Adapter<MessageViewHolder> {

    private ArrayList<Location2> messages;

	public MessageAdapter(ArrayList<Location2> messages) {
		this.messages = messages;
	}

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_message, parent, false);
        new TypefaceApplier(view, G.typeface);
        return new MessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        final Location2 message = messages.get(position);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (G.screenWidth * 0.8), LinearLayout.LayoutParams.WRAP_CONTENT);
        if(message.name.equals("0")){
            params.gravity = Gravity.RIGHT;
        }else{
            params.gravity = Gravity.LEFT;
        }
        holder.layout.setLayoutParams(params);
        holder.messageText.setText(message.longitude);
        holder.dateText.setText(message.address);
        holder.senderText.setText(message.phone);
    }

	@Override
	public int getItemCount() {
		return messages.size();
	}
}
