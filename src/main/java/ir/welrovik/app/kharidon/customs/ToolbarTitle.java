/*
 * Creates a single-line white title TextView in G.typeface and adds it to a Toolbar, placed on the
 * right and centered vertically across the toolbar's height. Every factory and constructor goes
 * through attachToToolbar. The variants without a resource id leave the text empty for the caller
 * to set.
 */
package ir.welrovik.app.kharidon.customs;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.activities.BaseActivity;

public class ToolbarTitle extends TextView {
    public static ToolbarTitle create(BaseActivity activity,
                                      int resId,
                                      Toolbar toolbar) {
        return new ToolbarTitle(activity, resId, toolbar);
    }

    public static ToolbarTitle create(BaseActivity activity,
                                      Toolbar toolbar) {
        return new ToolbarTitle(activity, toolbar);
    }

    public ToolbarTitle(Context context,
                        int resId,
                        Toolbar toolbar) {
        super(context);
        attachToToolbar(resId, toolbar);
    }

    public ToolbarTitle(Context context, Toolbar toolbar) {
        super(context);
        attachToToolbar(-1, toolbar);
    }

    private void attachToToolbar(int resId, Toolbar toolbar) {
        // setting layout params
        Toolbar.LayoutParams params = new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Toolbar honors this gravity for custom child views, which places the title at the right
        // edge.
        params.gravity = Gravity.RIGHT;
        setLayoutParams(params);
        setGravity(Gravity.CENTER_VERTICAL);
        setTextColor(Color.WHITE);
        setTypeface(G.typeface);
        setSingleLine(true);
        // A resId of -1 means no string resource. Any other value is passed to setText as a
        // resource id.
        if (resId != -1)
            setText(resId);
        // The title attaches itself here, so callers must not add it to another parent; adding a
        // view that already has a parent throws IllegalStateException.
        toolbar.addView(this);
    }
}
