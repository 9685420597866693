/*
 * Tests StartActivity's device features, each through the Robolectric shadow of the service it
 * uses: vibration and the notification sound, copy and paste through both the activity and
 * MyEsxApplication, orientation and window flags, and starting outside apps for the web, dialing,
 * APK install and settings. It also tests exiting. Outside-app launches return -1 until the shadow
 * package manager has an activity that resolves the intent, and 0 once one is registered. Each
 * test builds a fresh resumed MyStartActivity after clearing the recorded native calls.
 */
package com.zenbenia.estarx;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.WindowManager;

import com.zenbenia.host.NativeCalls;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

/** Vibrate and sound, clipboard, screen, outside apps and exit through StartActivity. */
@RunWith(RobolectricTestRunner.class)
public class PhoneFeaturesTest {
    private MyStartActivity activity;

    @Before
    public void setUp() {
        NativeCalls.clear();
        activity = Robolectric.buildActivity(MyStartActivity.class).setup().get();
    }

    /**
     * The cast holds because the application object is a MyEsxApplication, which StartActivityTest
     * also asserts.
     */
    private MyEsxApplication app() {
        return (MyEsxApplication) activity.getApplication();
    }

    private ShadowPackageManager packages() {
        return shadowOf(activity.getPackageManager());
    }

    @Test
    public void vibrationAndNotificationSoundStart() {
        activity.beginVibrate(300);
        Vibrator vibrator = activity.getSystemService(Vibrator.class);
        assertTrue(shadowOf(vibrator).isVibrating());
        // The pattern {0, 300} means no delay and then 300 ms of vibration.
        assertArrayEquals(new long[] {0, 300}, shadowOf(vibrator).getPattern());

        // Gives the shadow media player data for the default notification URI, with a 500 ms
        // duration and no preparation delay, so the player can prepare and start.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, Settings.System.DEFAULT_NOTIFICATION_URI),
                new ShadowMediaPlayer.MediaInfo(500, 0));
        ShadowMediaPlayer[] player = new ShadowMediaPlayer[1];
        // Captures the shadow of the player that playSystemRingtone creates internally.
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player[0] = shadow);
        activity.playSystemRingtone();
        // Runs work queued on the main looper so the player reaches STARTED before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ShadowMediaPlayer.State.STARTED, player[0].getState());
    }

    @Test
    public void silentModeSkipsVibration() {
        // With the ringer set to silent, the test expects beginVibrate to leave the vibrator idle.
        activity.getSystemService(AudioManager.class).setRingerMode(AudioManager.RINGER_MODE_SILENT);
        activity.beginVibrate(300);
        assertFalse(shadowOf(activity.getSystemService(Vibrator.class)).isVibrating());
    }

    @Test
    public void copiedTextIsReadBackByPaste() {
        // Round trip in both directions: text copied by the activity is read back by the
        // application, and text set by the application lands in the system clipboard.
        activity.copyToClipboard("IF2406 3521.4");
        assertEquals("IF2406 3521.4", app().esxApplicationUIPasteboardGet());

        app().esxApplicationUIPasteboardSet("rb2410");
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        assertEquals("rb2410", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void pasteFromEmptyOrNonTextClipboardGivesEmptyText() {
        // An empty clipboard and a clip holding only a URI both read back as empty text.
        assertEquals("", app().esxApplicationUIPasteboardGet());
        activity.getSystemService(ClipboardManager.class)
                .setPrimaryClip(ClipData.newRawUri("link", Uri.parse("content://media/1")));
        assertEquals("", app().esxApplicationUIPasteboardGet());
    }

    @Test
    public void weixinGetsTheTextAndOpensOnlyWhenInstalled() {
        // With activity checking on, starting an intent that resolves to nothing throws, so
        // turnToWeixin returns -1, yet it has still copied the text to the clipboard.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertEquals(-1, activity.turnToWeixin("share-link"));
        assertEquals("share-link", app().esxApplicationUIPasteboardGet());

        // Registers a launcher activity with a MAIN/LAUNCHER filter under that package, so the
        // launch intent resolves and the call returns 0.
        ComponentName weixin = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        packages().addActivityIfNotPresent(weixin);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages().addIntentFilterForActivity(weixin, launcher);
        assertEquals(0, activity.turnToWeixin("share-link-2"));
        assertEquals(weixin, shadowOf(activity).getNextStartedActivity().getComponent());
    }

    @Test
    public void orientationKeepOnAndSecureShowOnTheWindow() {
        // Argument 0 gives landscape, and both 1 and 2 give portrait. changeScreenOrientation then
        // flips portrait to landscape.
        activity.setScreenOrientation(0);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        activity.setScreenOrientation(1);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        activity.setScreenOrientation(2);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        activity.changeScreenOrientation();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());

        int keepOn = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        int secure = WindowManager.LayoutParams.FLAG_SECURE;
        activity.setScreenSwitch(true);
        activity.screenRecord(1);
        // Masking isolates the keep-on and secure flags from whatever else is set on the window.
        assertEquals(keepOn | secure, activity.getWindow().getAttributes().flags & (keepOn | secure));
        activity.setScreenSwitch(false);
        activity.screenRecord(0);
        assertEquals(0, activity.getWindow().getAttributes().flags & (keepOn | secure));
    }

    @Test
    public void outsideAppsAreStartedWithTheirData() {
        // Returns -1 while no activity handles https VIEW intents.
        assertEquals(-1, activity.turnToWebsite("https://www.example.com/notice"));
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Main");
        packages().addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        packages().addIntentFilterForActivity(browser, web);
        assertEquals(0, activity.turnToWebsite("https://www.example.com/notice"));
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Uri.parse("https://www.example.com/notice"), shadow.getNextStartedActivity().getData());

        // Expects a DIAL intent carrying the number as a tel: URI.
        activity.turnToTelephone("95588");
        Intent dial = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:95588"), dial.getData());

        // A file under getFilesDir is exposed through the app's file provider authority under the
        // files path, with a read-grant flag so the receiving installer can open it.
        activity.installApk(new File(activity.getFilesDir(), "estarx.apk").getPath());
        Intent install = shadow.getNextStartedActivity();
        assertEquals(Uri.parse("content://com.zenbenia.estarx.fileprovider/files/estarx.apk"), install.getData());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        activity.goToSystemSettingPage();
        ShadowActivity.IntentForResult settings = shadow.getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        assertEquals(Uri.parse("package:com.zenbenia.estarx"), settings.intent.getData());
        // The settings page is started for a result with request code 1.
        assertEquals(1, settings.requestCode);
    }

    @Test
    public void exitKillsTheProcessOrMovesTheTaskBack() {
        // AppExit(1) only moves the task back and leaves the process alive, while AppExit(0) kills
        // it.
        activity.AppExit(1);
        assertTrue(shadowOf(activity).isTaskMovedToBack());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));

        activity.AppExit(0);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
