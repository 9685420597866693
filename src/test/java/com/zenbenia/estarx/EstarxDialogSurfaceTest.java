/*
 * Checks the activity's dialog that holds a SurfaceView under Robolectric. It covers creating the
 * dialog at a given frame, reporting its surface to native, lending a popup's web view to it,
 * resizing, hiding, lifecycle rebuilds and input. Native calls are read back from the NativeCalls
 * log. Each test gets a fresh activity and an emptied log, so counts such as one jniSurfaceDestroy
 * are per test. Robolectric creates no real surface, so the helpers find the surface view by
 * walking the dialog's view tree and replay the callbacks the system would send.
 */
package com.zenbenia.estarx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.zenbenia.host.NativeCalls;
import com.zenbenia.host.ShadowHostSurfaceView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Render-surface dialog and moving a popup's web view into it. */
@RunWith(RobolectricTestRunner.class)
public class EstarxDialogSurfaceTest {
    /**
     * Kept beside the activity so a test can drive pause and resume.
     */
    private ActivityController<MyStartActivity> controller;
    private MyStartActivity activity;

    @Before
    public void setUp() {
        // NativeCalls is used through static methods, so its record lasts across tests; clearing
        // it before the activity is built keeps only this test's calls.
        NativeCalls.clear();
        controller = Robolectric.buildActivity(MyStartActivity.class).setup();
        activity = controller.get();
    }

    private static void idle() {
        // Robolectric's main looper runs queued tasks only when asked; idle() runs every task that
        // is due now, such as work posted by the activity.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private EstarxDialogSurface createDialog() {
        // The four numbers become the window's x, y, width and height, which the first test reads
        // back as "10,20,300,200".
        activity.DialogSurfaceCreate(10, 20, 300, 200);
        idle();
        // ShadowDialog returns the most recently shown dialog; the cast holds only if
        // DialogSurfaceCreate's dialog is that one.
        return (EstarxDialogSurface) ShadowDialog.getLatestDialog();
    }

    /**
     * Depth-first search in child order. It returns the first SurfaceView found or null, and the
     * pause test uses null to tell that the surface view was removed.
     */
    private static SurfaceView surfaceView(View view) {
        if (view instanceof SurfaceView) {
            return (SurfaceView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SurfaceView found = surfaceView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static SurfaceView surfaceView(EstarxDialogSurface dialog) {
        return surfaceView(dialog.getWindow().getDecorView());
    }

    /** What the system does once the surface exists: tell the holder's callbacks about it. */
    private static Surface createSurface(SurfaceView view, int width, int height) {
        // The cast needs the host shadow's holder, because it exposes the callbacks registered on
        // the view.
        ShadowHostSurfaceView.HostSurfaceHolder holder = (ShadowHostSurfaceView.HostSurfaceHolder) view.getHolder();
        // Each callback gets surfaceCreated and then surfaceChanged with the given size, the order
        // the system uses.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
            callback.surfaceChanged(holder, 0, width, height);
        }
        // Advancing the clock by 30 ms also runs delayed tasks posted by the callbacks, not only
        // those due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
        return holder.getSurface();
    }

    private EstarxWebView addPage() {
        // The 7 is the key the popup is stored under in EDMap, and the id viewWebViewBegin later
        // takes as its fifth argument.
        activity.addWebView(0, 300, 300, 400, 1f, 1f, 1f, 1f, "http://127.0.0.1:1/page", null, 7, null, 0, "text/html", 0);
        idle();
        return activity.EDMap.get(7).getWebView();
    }

    @Test
    public void dialogReportsItsSurfaceAndHostsAWebViewForAWhile() {
        EstarxDialogSurface dialog = createDialog();
        assertTrue(dialog.isShowing());
        WindowManager.LayoutParams frame = dialog.getWindow().getAttributes();
        // Joining the four values into one string makes a failure show the whole frame at once.
        assertEquals("10,20,300,200", frame.x + "," + frame.y + "," + frame.width + "," + frame.height);
        Surface surface = createSurface(surfaceView(dialog), 300, 200);
        // The Surface given to jniDialogRender must be the very object the holder returns, so
        // identity is checked.
        assertSame(surface, NativeCalls.last("jniDialogRender").args[0]);
        assertEquals("EstarxDialogSurface.jniSurfaceChange[300, 200]", NativeCalls.last("jniSurfaceChange").toString());

        EstarxWebView view = addPage();
        EstarxPopupWindow popup = activity.EDMap.get(7);
        // While the dialog hosts the web view, its parent is no longer the popup's content view;
        // viewWebViewEnd puts it back there.
        activity.viewWebViewBegin(0, 0, 300, 200, 7, 1, 0);
        assertSame(view, dialog.getWebView());
        assertNotSame(popup.getContentView(), view.getParent());
        activity.viewWebViewEnd();
        assertNull(dialog.getWebView());
        assertSame(popup.getContentView(), view.getParent());

        activity.DialogSurfaceDestroy();
        // Destroying the dialog reports the surface gone exactly once.
        assertEquals(1, NativeCalls.of("jniSurfaceDestroy").size());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void destroyingTheDialogGivesAHostedWebViewBackToItsPopup() {
        // viewWebViewEnd is never called here, so DialogSurfaceDestroy itself must return the web
        // view to its popup.
        createDialog();
        EstarxWebView view = addPage();
        activity.viewWebViewBegin(0, 0, 300, 200, 7, 1, 0);
        activity.DialogSurfaceDestroy();
        assertSame(activity.EDMap.get(7).getContentView(), view.getParent());
    }

    @Test
    public void scrollHeightSetsWindowSurfaceAndWebViewHeights() {
        EstarxDialogSurface dialog = createDialog();
        EstarxWebView view = addPage();
        activity.viewWebViewBegin(0, 0, 300, 200, 7, 1, 0);
        // The three heights go, in order, to the window, the surface view and the hosted web view.
        activity.EstarxScrollViewHeight(500, 180, 320);
        assertEquals(500, dialog.getWindow().getAttributes().height);
        assertEquals(180, surfaceView(dialog).getLayoutParams().height);
        assertEquals(320, view.getLayoutParams().height);
    }

    @Test
    public void changeRectHidesForAOneSidedNegativeSizeAndMovesOtherwise() {
        EstarxDialogSurface dialog = createDialog();
        // A width of -1 with a positive height hides the dialog; a later call with positive sizes
        // shows it again at the new frame.
        activity.DialogSurfaceChangeRect(5, 6, -1, 100);
        assertFalse(dialog.isShowing());
        activity.DialogSurfaceChangeRect(5, 6, 320, 240);
        assertTrue(dialog.isShowing());
        WindowManager.LayoutParams frame = dialog.getWindow().getAttributes();
        assertEquals("5,6,320,240", frame.x + "," + frame.y + "," + frame.width + "," + frame.height);
        // Each change rebuilds the surface view: the old surface is reported gone.
        assertEquals(2, NativeCalls.of("jniSurfaceDestroy").size());
        assertTrue(surfaceView(dialog) != null);
    }

    @Test
    public void surfaceGoesAwayOnPauseAndComesBackOnResume() {
        EstarxDialogSurface dialog = createDialog();
        SurfaceView first = surfaceView(dialog);
        // Pausing removes the surface view and reports one destroy; resuming builds a new view,
        // compared by identity with the first.
        controller.pause();
        assertEquals(1, NativeCalls.of("jniSurfaceDestroy").size());
        assertNull(surfaceView(dialog));
        controller.resume();
        assertTrue(surfaceView(dialog) != null && surfaceView(dialog) != first);
    }

    @Test
    public void touchesAndKeysGoToNative() {
        EstarxDialogSurface dialog = createDialog();
        long now = SystemClock.uptimeMillis();
        // A single-pointer down at (40, 50) with no meta state; its event time is later matched in
        // the native arguments.
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 40f, 50f, 0);
        assertTrue(surfaceView(dialog).dispatchTouchEvent(down));
        // The leading 0 is ACTION_DOWN's value, and the trailing time is `now`, so only this event
        // matches.
        assertEquals("EstarxDialogSurface.jniSurfaceTouch[0, 40.0, 50.0, 0.0, 0.0, 0.0, 0.0, 1, " + now + "]",
                NativeCalls.last("jniSurfaceTouch").toString());

        // Native answers 0 for Back: the task goes to the background, the dialog stays.
        assertTrue(dialog.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        // 4 is KEYCODE_BACK's value and the first 0 is ACTION_DOWN.
        assertEquals("EstarxDialogSurface.jniDialogSurfaceOnKeyDown[0, 4, 0]", NativeCalls.last("jniDialogSurfaceOnKeyDown").toString());
        assertTrue(dialog.isShowing());
    }
}
