package com.soundcloud.android.crop;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Builds the Intent that starts CropImageActivity; each setter returns this so calls can be
 * chained.
 */
public class a {
    private Intent a;

    public static a a(Uri source, Uri destination) {
        return new a(source, destination);
    }

    private a(Uri source, Uri destination) {
        a = new Intent();
        a.setData(source);
        a.putExtra("output", destination);
    }

    public a a(int x, int y) {
        a.putExtra("aspect_x", x);
        a.putExtra("aspect_y", y);
        return this;
    }

    /**
     * Square crop, the same as a(1, 1).
     */
    public a a() {
        a.putExtra("aspect_x", 1);
        a.putExtra("aspect_y", 1);
        return this;
    }

    public a b(int x, int y) {
        a.putExtra("max_x", x);
        a.putExtra("max_y", y);
        return this;
    }

    /**
     * Returns the same Intent object each time, so later setter calls still change it.
     */
    public Intent a(Context context) {
        a.setClass(context, CropImageActivity.class);
        return a;
    }

    /**
     * Returns null when the result has no "output" extra.
     */
    public static Uri a(Intent result) {
        return (Uri) result.getParcelableExtra("output");
    }
}
