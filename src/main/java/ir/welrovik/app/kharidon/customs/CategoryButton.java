package ir.welrovik.app.kharidon.customs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.kharidon.R;

import ir.welrovik.app.kharidon.AppUtils;
import ir.welrovik.app.kharidon.model.ListCard;

public class CategoryButton extends LinearLayout {
    public CategoryButton(Context context, ListCard category) {
        super(context);
        bindCategory(context, category);
    }

    private void bindCategory(Context context, ListCard category) {
        // Passing this as root attaches the inflated layout to the button, so the returned view is
        // the button itself and findViewById searches its new children.
        View view = LayoutInflater.from(context).inflate(R.layout.category_button, this);

        ((TextView)view.findViewById(R.id.txtTitle)).setText(category.imageUrl);
        ((TextView)view.findViewById(R.id.txtTitle)).setSingleLine(true);
        ((TextView)view.findViewById(R.id.txtTitle)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);

        this.setOnClickListener(new CategoryClickListener(this, category, context));

        int backgroundColor = Color.parseColor("#ffffff");
        int backgroundColorPressed = Color.parseColor("#eeeeee");
        GradientDrawable backgroundNormal = new GradientDrawable();
        backgroundNormal.setColor(backgroundColor);
        backgroundNormal.setSize(100, 50);
        backgroundNormal.setCornerRadius(3);
        GradientDrawable backgroundPressed = new GradientDrawable();
        backgroundPressed.setColor(backgroundColorPressed);
        backgroundPressed.setSize(100, 50);
        backgroundPressed.setCornerRadius(3);
        StateListDrawable stateDrawable = new StateListDrawable();
        // StateListDrawable uses the first state set that matches. The pressed entry must come
        // before the empty set, because the empty set matches every state.
        stateDrawable.addState(new int[] { android.R.attr.state_pressed }, backgroundPressed);
        stateDrawable.addState(new int[] { }, backgroundNormal);

        this.setBackgroundDrawable(stateDrawable);

        int margin = AppUtils.dpToPx(3);
        // Width 0 with weight 0.5 sizes the button from its share of the row's spare width, so two
        // such buttons split a row evenly. The height is fixed at 40 dp.
        TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(0, AppUtils.dpToPx(40), 0.5f);
        layoutParams.setMargins(margin, margin, margin, margin);
        this.setLayoutParams(layoutParams);
    }
}
