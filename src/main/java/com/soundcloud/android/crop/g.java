package com.soundcloud.android.crop;

import android.graphics.Bitmap;

/**
 * Holds the activity and bitmap until run() is called.
 */
class g implements Runnable {

    final CropImageActivity b;
    final Bitmap a;

    g(CropImageActivity activity, Bitmap bitmap) {
        this.b = activity;
        this.a = bitmap;
    }

    @Override
    public void run() {
        b.b(a);
    }

}
