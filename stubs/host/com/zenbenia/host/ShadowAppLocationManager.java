package com.zenbenia.host;

import android.location.GpsStatus;
import android.location.LocationManager;
import android.os.Build;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashSet;

/**
 * Host correction: Robolectric refuses the GpsStatus listener calls on every API level above 30,
 * while Android refuses them only to apps that target a level above 30. This app targets 30, so
 * here they register and unregister the listener as Android does for it.
 */
@Implements(LocationManager.class)
public class ShadowAppLocationManager extends ShadowLocationManager {
    private static boolean refused() {
        return RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion > Build.VERSION_CODES.R;
    }

    private HashSet<GpsStatus.Listener> listeners() {
        return ReflectionHelpers.getField(this, "gpsStatusListeners");
    }

    @Implementation
    @Override
    protected boolean addGpsStatusListener(GpsStatus.Listener listener) {
        if (refused()) {
            return super.addGpsStatusListener(listener);
        }
        HashSet<GpsStatus.Listener> listeners = listeners();
        synchronized (listeners) {
            listeners.add(listener);
        }
        return true;
    }

    @Implementation
    @Override
    protected void removeGpsStatusListener(GpsStatus.Listener listener) {
        if (refused()) {
            super.removeGpsStatusListener(listener);
            return;
        }
        HashSet<GpsStatus.Listener> listeners = listeners();
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }
}
