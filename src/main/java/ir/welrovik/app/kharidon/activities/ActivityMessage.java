/*
 * Shows the user's messages in a bottom-anchored list. onCreate builds the toolbar and list,
 * switches to the loading view and sends a messagesList request whose reply goes to
 * MessagesResponseHandler. setLoading cross-fades the content and loading layouts.
 */
package ir.welrovik.app.kharidon.activities;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.kharidon.R;

import ir.welrovik.app.kharidon.AppUtils;
import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.ServerRequest;
import ir.welrovik.app.kharidon.adapters.MessageAdapter;
import ir.welrovik.app.kharidon.customs.ToolbarImageButton;
import ir.welrovik.app.kharidon.customs.ToolbarTitle;

import java.util.ArrayList;

public class ActivityMessage extends BaseActivity {

	/**
	 * The adapter wraps this same list, so items later added to it show in messageList once the
	 * adapter is notified.
	 */
	ArrayList messages = new ArrayList();
	MessageAdapter adapter;
	RecyclerView messageList;
	LinearLayout loadingLayout;
	LinearLayout contentLayout; 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		ToolbarImageButton.create(this, toolbar,  R.drawable.ic_back_white, Gravity.RIGHT,
				new MessageCloseClickListener(this));
		ToolbarTitle.create(this, R.string.messages, toolbar);
		contentLayout = (LinearLayout) findViewById(R.id.layoutContent);
		loadingLayout = (LinearLayout) findViewById(R.id.layoutLoading);
		messageList = (RecyclerView) findViewById(R.id.rcContent);
		adapter = new MessageAdapter(messages);
		messageList.setAdapter(adapter);
		// reverseLayout true stacks items from the bottom up, as in a chat.
		messageList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true));
		findViewById(R.id.txtReply).setOnClickListener(new MessageContactUsClickListener(this));
		setLoading(true);
		new ServerRequest(G.currentActivity, "https://shop-app.example/webservices/messagesList")
			.addBundleParams(AppUtils.buildUserBundle())
			.addParam("loadedCount", messages.size())
			.addParam("playerId", G.preferences.getString("oneSignalPlayerId", ""))
			.execute(new MessagesResponseHandler(this));
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
	void setLoading(final boolean loading) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
			int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);
			contentLayout.setVisibility(loading ? View.GONE : View.VISIBLE);
			contentLayout.animate().setDuration(shortAnimTime).alpha(loading ? 0 : 1)
					.setListener(new MessageContentAnimListener(this, loading));

			loadingLayout.setVisibility(loading ? View.VISIBLE : View.GONE);
			loadingLayout.animate().setDuration(shortAnimTime).alpha(loading ? 1 : 0)
					.setListener(new MessageLoadingAnimListener(this, loading));
		} else {
			loadingLayout.setVisibility(loading ? View.VISIBLE : View.GONE);
			contentLayout.setVisibility(loading ? View.GONE : View.VISIBLE);
		}
	}
}
