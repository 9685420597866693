/*
 * An empty subclass of the Getui SDK's PushService that adds no behaviour.
 */
package com.zenbenia.estarx;

import com.igexin.sdk.PushService;

public class GetuiPushService extends PushService {
}
