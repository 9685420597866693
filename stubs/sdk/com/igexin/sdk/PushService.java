/**
 * Stand-in for the Getui push SDK's connection service (apps declare a subclass of it). The
 * stand-in keeps no connection to the vendor's servers, so the service has nothing to run.
 */
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
