/*
 * Wraps a callback Runnable in a d7.c_2 implementation and keeps it in field a.
 */
package com.unity3d.player;

final class B implements d7.c_2 {
    final Runnable a;

    B(Runnable callback) {
        this.a = callback;
    }
}
