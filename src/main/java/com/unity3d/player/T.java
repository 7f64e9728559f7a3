package com.unity3d.player;

/**
 * Back in the text input: cancels it, handing the text typed so far back to the player.
 */
final class T implements Runnable {
    private final U a;

    T(U dialog) {
        this.a = dialog;
    }

    @Override
    public void run() {
        a.d.a(a.d.b(), true);
    }
}
