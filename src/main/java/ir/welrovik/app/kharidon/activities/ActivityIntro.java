/*
 * First-run introduction built on AppIntro. init adds one slide per entry of the intro_titles
 * array and pairs it with the message, image and background colour at the same index. Skip and
 * done both store the "intro" preference and move on to ActivityMain.
 */
package ir.welrovik.app.kharidon.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;

import com.kharidon.R;

import ir.welrovik.app.kharidon.AppUtils;
import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.fragment.IntroFragment;

public class ActivityIntro extends com.github.paolorotolo.appintro.AppIntro {

    @Override
    public void init(Bundle savedInstanceState) {
        String[] titlesArray = getResources().getStringArray(R.array.intro_titles);
        String[] descArray = getResources().getStringArray(R.array.intro_messages);

        // These arrays are indexed by the title loop, so each needs at least as many entries as
        // intro_titles; five are given here.
        int[] images = {R.drawable.intro_1, R.drawable.intro_2, R.drawable.intro_3, R.drawable.intro_4, R.drawable.logo_kharidon};
        int[] colors = {Color.parseColor("#9b59b6"), Color.parseColor("#2ecc71"),Color.parseColor("#3498db"), Color.parseColor("#1abc9c"), Color.parseColor("#FFDF9500")};

        for (int counter = 0; counter < titlesArray.length; counter++){
            // Each description passes through AppUtils.stripDigits before it becomes slide text.
            addSlide(IntroFragment.newInstance(titlesArray[counter], AppUtils.stripDigits(descArray[counter]), images[counter], colors[counter]));
        }
    }

    @Override
    public void onSkipPressed() {
        // Skipping ends the intro exactly as finishing it does.
        onDonePressed();
    }

    @Override
    public void onDonePressed() {
        SharedPreferences.Editor editor = G.preferences.edit();
        // The "intro" flag is saved with apply, which writes in the background without blocking.
        editor.putBoolean("intro", true);
        editor.apply();
        startActivity(new Intent(this, ActivityMain.class));
        // Finishing removes the intro from the back stack, so back from ActivityMain does not
        // return here.
        finish();
    }

    @Override
    public void onSlideChanged() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
