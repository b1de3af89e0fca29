/*
 * Holds the views of one message row, looked up once in adapter_message: the bubble layout that
 * MessageAdapter resizes and aligns, and the message, date and sender fields it fills.
 */
package ir.welrovik.app.kharidon.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kharidon.R;

public class MessageViewHolder extends RecyclerView.ViewHolder {

    LinearLayout layout;
    TextView messageText;
    TextView dateText;
    TextView senderText;

    public MessageViewHolder(View view) {
        super(view);

        layout = (LinearLayout) view.findViewById(R.id.layoutMain);
        messageText = (TextView) view.findViewById(R.id.txtMessage);
        dateText = (TextView) view.findViewById(R.id.txtDate);
        senderText = (TextView) view.findViewById(R.id.txtSender);
    }

}
