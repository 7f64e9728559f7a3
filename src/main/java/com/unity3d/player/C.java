/*
 * Holds one B wrapper around the back-press Runnable; register creates it only when none exists,
 * and unregister drops it.
 */
package com.unity3d.player;

class C {
    protected d7.c_2 a = null;
    protected boolean c = true;
    protected Runnable b;

    protected C(Runnable onBackPressed) {
        this.b = onBackPressed;
    }

    protected void registerOnBackPressedCallback() {
        if (a != null) {
            return;
        }

        a = new B(b);
    }

    protected void unregisterOnBackPressedCallback() {
        a = null;
    }
}
