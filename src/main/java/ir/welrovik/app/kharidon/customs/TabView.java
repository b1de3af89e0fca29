/*
 * Creates a tab from the tab layout, with an icon and label taken from resource ids. The label is
 * white while the tab is selected and gray otherwise.
 */
package ir.welrovik.app.kharidon.customs;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kharidon.R;

public class TabView extends LinearLayout {
    public TabView(Context context, int resIcon, int resLabel) {
        super(context);
        bindTab(resIcon, resLabel);
    }

    private void bindTab(int resIcon, int resLabel) {
        inflate(getContext(), R.layout.tab, this);
        ImageView imgTab = (ImageView)findViewById(R.id.imgIcon);
        TextView txtTab = (TextView)findViewById(R.id.txtLabel);

        imgTab.setImageResource(resIcon);
        txtTab.setText(resLabel);

        // ColorStateList picks the first state set that matches. The negative attribute means the
        // state is absent, so every view matches one of the two sets.
        int[][] states = new int[][] {
                new int[] {android.R.attr.state_selected}, // selected
                new int[] {-android.R.attr.state_selected}, // not selected

        };

        int[] colors = new int[] {
                Color.WHITE,
                Color.parseColor("#A2AAAF")
        };

        ColorStateList csl = new ColorStateList(states, colors);
        txtTab.setTextColor(csl);
    }
}
