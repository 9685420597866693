package com.zenbenia.host;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Host stand-in for the device compositor's side of a SurfaceView: Robolectric's holder has no
 * Surface (getSurface() is null), so code that releases its surface fails. This holder keeps the
 * registered callbacks the same way and hands out one real Surface per view. The holder's
 * callbacks are told about the surface by whoever plays the system (the tests).
 */
@Implements(SurfaceView.class)
public class ShadowHostSurfaceView extends ShadowSurfaceView {
    private final HostSurfaceHolder holder = new HostSurfaceHolder();

    @Override
    @Implementation
    protected SurfaceHolder getHolder() {
        return holder;
    }

    /** The holder the view hands out; its callbacks are those the app registered. */
    public HostSurfaceHolder getHostHolder() {
        return holder;
    }

    public static class HostSurfaceHolder extends FakeSurfaceHolder {
        private Surface surface;

        @Override
        public Surface getSurface() {
            if (surface == null) {
                surface = new Surface(new SurfaceTexture(0));
            }
            return surface;
        }
    }
}
