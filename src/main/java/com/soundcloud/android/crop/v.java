package com.soundcloud.android.crop;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * Forwards lifecycle events to registered listeners, each after the superclass call.
 */
abstract class v extends Activity {
    private final ArrayList a = new ArrayList();

    /**
     * Adding a listener twice is ignored, so each event reaches it once.
     */
    public void b(x listener) {
        if (!a.contains(listener)) {
            a.add(listener);
        }
    }

    public void a(x listener) {
        a.remove(listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Listeners must not add or remove themselves here, or the iterator throws
        // ConcurrentModificationException.
        for (x listener : (ArrayList<x>) a)
            listener.d(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (x listener : (ArrayList<x>) a)
            listener.a(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        for (x listener : (ArrayList<x>) a)
            listener.c(this);
    }

    @Override
    protected void onStop() {
        super.onStop();

        for (x listener : (ArrayList<x>) a)
            listener.b(this);
    }
}
