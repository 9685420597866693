/*
 * No engine runs here; both calls are only logged and answer 0.
 */
package com.zenbenia.host;

import com.zenbenia.estarx.GetuiIntentService;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowService;

/** Native-engine stand-in: records what the push service hands to the engine. */
@Implements(GetuiIntentService.class)
public class ShadowGetuiIntentService extends ShadowService {
    @Implementation
    public int jniGetuiInfo(String clientid, String appid, String appkey, String masterSecret) {
        NativeCalls.record(GetuiIntentService.class, "jniGetuiInfo", clientid, appid, appkey, masterSecret);
        return 0;
    }

    @Implementation
    public int jniGetuiContent(String company, String user, String target, String address) {
        NativeCalls.record(GetuiIntentService.class, "jniGetuiContent", company, user, target, address);
        return 0;
    }
}
