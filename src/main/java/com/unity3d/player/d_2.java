package com.unity3d.player;

import android.window.OnBackInvokedCallback;

/**
 * The platform back callback that D registers; it runs the Runnable of the callback it wraps.
 */
final class d_2 implements OnBackInvokedCallback {
    private final d7.c_2 a;

    d_2(d7.c_2 callback) {
        this.a = callback;
    }

    @Override
    public void onBackInvoked() {
        ((B)a).a.run();
    }
}
