package com.google.androidgamesdk;

import android.view.Choreographer;

/**
 * Stand-in for the Android Game SDK's frame callback (served from Google's Maven only): it keeps
 * the time of the last frame it was given.
 */
public class ChoreographerCallback implements Choreographer.FrameCallback {
    public long lastFrameTimeNanos;

    @Override
    public void doFrame(long frameTimeNanos) {
        lastFrameTimeNanos = frameTimeNanos;
    }
}
