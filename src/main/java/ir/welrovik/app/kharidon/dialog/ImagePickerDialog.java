/*
 * Shows the select-image layout and gives the camera and gallery entries the same caller-supplied
 * listener. That listener has to tell the two apart by the view it receives, for example by its
 * id.
 */
package ir.welrovik.app.kharidon.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.kharidon.R;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.TypefaceApplier;

public class ImagePickerDialog extends Dialog {

    public ImagePickerDialog(Context context, View.OnClickListener listener) {
        super(context, R.style.DialogTheme);

        initButtons(listener);
    }

    private void initButtons(View.OnClickListener listener)  {
        setContentView(R.layout.dialog_select_image);

        findViewById(R.id.txtCamera).setOnClickListener(listener);
        findViewById(R.id.txtGallery).setOnClickListener(listener);
        new TypefaceApplier(getWindow().getDecorView(), G.typeface);
    }
}
