/*
 * One slide of an intro sequence. The factories pack the title, description, drawable id and
 * colors into the arguments Bundle, onCreate copies them into fields, and onCreateView applies
 * them to the inflated slide layout. A text color of 0 counts as "not set" and leaves the layout's
 * own color in place.
 */
package ir.welrovik.app.kharidon.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kharidon.R;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.TypefaceApplier;

public class IntroFragment extends Fragment {
    private CharSequence description;
    private int iconRes;
    private CharSequence title;
    private int bgColor, titleColor, descColor;

    /**
     * Short form that passes 0 for both text colors, so the layout's colors stay.
     */
    public static IntroFragment newInstance(CharSequence title, CharSequence description, int image, int bgColor) {
        return newInstance(title, description, image, bgColor, 0, 0);
    }
    public static IntroFragment newInstance(CharSequence title, CharSequence description, int image, int bgColor, int titleColor, int descColor) {
        IntroFragment sampleSlide = new IntroFragment();
        Bundle args = new Bundle();
        args.putCharSequence("title", title);
        args.putCharSequence("desc", description);
        args.putInt("drawable", image);
        args.putInt("bg_color", bgColor);
        args.putInt("title_color", titleColor);
        args.putInt("desc_color", descColor);
        sampleSlide.setArguments(args);
        return sampleSlide;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments Bundle, or an empty one, the fields keep their defaults: null texts
        // and 0 for the drawable and the colors.
        if (getArguments() != null && getArguments().size() != 0) {
            this.iconRes = getArguments().getInt("drawable");
            this.title = getArguments().getCharSequence("title");
            this.description = getArguments().getCharSequence("desc");
            this.bgColor = getArguments().getInt("bg_color");
            // The containsKey checks only matter for Bundles built elsewhere, because both
            // factories always put these keys.
            this.titleColor = this.getArguments().containsKey("title_color") ? getArguments().getInt("title_color") : 0;
            this.descColor = this.getArguments().containsKey("desc_color") ? getArguments().getInt("desc_color") : 0;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_intro, container, false);
        TextView titleText = (TextView) v.findViewById(R.id.title);
        TextView desc = (TextView) v.findViewById(R.id.description);
        ImageView icon = (ImageView) v.findViewById(R.id.image);
        LinearLayout bg = (LinearLayout) v.findViewById(R.id.main);
        titleText.setText(this.title);
        // Because 0 is skipped, a fully transparent color (0x00000000) can't be requested and
        // behaves like no color.
        if(this.titleColor != 0)
            titleText.setTextColor(this.titleColor);
        desc.setText(this.description);
        if(this.descColor != 0)
            desc.setTextColor(this.descColor);
        // iconRes must be a valid drawable id; the default 0 left by missing arguments fails the
        // resource lookup.
        icon.setImageDrawable(ContextCompat.getDrawable(getActivity(), this.iconRes));
        // bgColor is applied even when it is 0, which makes the background fully transparent.
        bg.setBackgroundColor(this.bgColor);
        new TypefaceApplier(v, G.typeface);
        return v;
    }
}
