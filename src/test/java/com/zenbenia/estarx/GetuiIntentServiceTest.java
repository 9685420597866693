/*
 * Checks the push-service glue. initGetui reports a client id and three configured values to
 * native through jniGetuiInfo. The service sends parsed content through jniGetuiContent only after
 * both a data message and a notification click with the same message id have arrived, in either
 * order. Messages are built with fixed filler fields, so only the id and the payload vary.
 */
package com.zenbenia.estarx;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.zenbenia.host.NativeCalls;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class GetuiIntentServiceTest {
    @Before
    public void setUp() {
        // Empties the static native-call record so each test sees only its own calls.
        NativeCalls.clear();
    }

    @Test
    public void initGetuiHandsClientIdAndMetaDataToEngine() {
        // An activity is built and set up before initGetui runs; its controller is not kept.
        Robolectric.buildActivity(MyStartActivity.class).setup();
        new GetuiIntentService().initGetui();
        // jniGetuiInfo is read only after the main looper has run queued work.
        shadowOf(Looper.getMainLooper()).idle();

        NativeCalls.Call call = NativeCalls.last("jniGetuiInfo");
        // The client id must be exactly 32 lowercase hex characters.
        assertTrue(((String) call.args[0]).matches("[0-9a-f]{32}"));
        assertArrayEquals(new Object[]{"estarx-push-app", "estarx-push-key", "estarx-push-secret"},
                new Object[]{call.args[1], call.args[2], call.args[3]});
    }

    private static GTTransmitMessage transmit(String id, String payload) {
        // Of the fields, only the message id and the UTF-8 payload bytes differ between messages.
        return new GTTransmitMessage("app", "task", id, "pkg", "cid", payload.getBytes(StandardCharsets.UTF_8));
    }

    private static GTNotificationMessage click(String id) {
        return new GTNotificationMessage("app", "task", id, "pkg", "cid", "title", "content");
    }

    @Test
    public void messageAndClickWithSameIdGiveOneContent() {
        Context ctx = RuntimeEnvironment.getApplication();
        GetuiIntentService service = Robolectric.setupService(GetuiIntentService.class);
        // The payload is semicolon-separated key=value pairs. The expected result shows that the
        // empty segment and "x" are skipped, and that "address=a=b" splits at its first '=' to
        // keep "a=b".
        service.onReceiveMessageData(ctx, transmit("same-1", "company=A;user=u1;;x;target=t;address=a=b"));
        // A data message alone sends nothing; the matching click is still needed.
        assertTrue(NativeCalls.of("jniGetuiContent").isEmpty());

        service.onNotificationMessageClicked(ctx, click("same-1"));
        assertEquals(1, NativeCalls.of("jniGetuiContent").size());
        // Values come in the order company, user, target, address.
        assertArrayEquals(new Object[]{"A", "u1", "t", "a=b"}, NativeCalls.last("jniGetuiContent").args);
    }

    @Test
    public void differentIdsGiveNoContent() {
        Context ctx = RuntimeEnvironment.getApplication();
        GetuiIntentService service = Robolectric.setupService(GetuiIntentService.class);
        // Here the click arrives before the message, and the ids differ, so no pair forms.
        service.onNotificationMessageClicked(ctx, click("other-1"));
        service.onReceiveMessageData(ctx, transmit("other-2", "company=A"));
        assertTrue(NativeCalls.of("jniGetuiContent").isEmpty());
    }
}
