/*
 * Walks the view tree recursively from the root given to the constructor, so all work happens at
 * construction. Each TextView without a tag gets the given typeface, a TextView whose tag's string
 * form is empty gets a typeface created from the current activity's assets, and TextViews with any
 * other tag are left unchanged. ViewGroups are only descended into, never styled themselves.
 */
package ir.welrovik.app.kharidon;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Applies a {@link Typeface} to every TextView under a view.
 */
public class TypefaceApplier {

    public TypefaceApplier(View root, Typeface typeface) {
        applyTypeface(root, typeface);
    }

    private void applyTypeface(View root, Typeface typeface) {
        if (root instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) root;

            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                applyTypeface(viewGroup.getChildAt(i), typeface);
            }
        }
        else if (root instanceof TextView && root.getTag() == null) {
            ((TextView) root).setTypeface(typeface);
        }
        else if (root instanceof TextView && root.getTag() != null && root.getTag().toString().equals("")) {
            ((TextView) root).setTypeface(Typeface.createFromAsset(G.currentActivity.getAssets(), ""));
        }
    }

}
