/*
 * Covers the activity's text-input dialog and its error screen. showIMM returns 1 when it opens a
 * box and 0 while one is already open. The open box is held in activity._dialog, and its edit
 * field is found by concernedViewID. Each edit reports the full text through jniEditTextChg, and
 * Done or hiddenIMM reports the final text once through sendInput and closes the box. The tests
 * also cover formula-mode filtering, the clear tap, moving the box, and an error popup that keeps
 * its first message.
 */
package com.zenbenia.estarx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Looper;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenbenia.host.NativeCalls;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Keyboard input box; error screen. */
@RunWith(RobolectricTestRunner.class)
public class KeyboardInputTest {
    private MyStartActivity activity;

    @Before
    public void setUp() {
        // The static native-call record is emptied before the activity is built, so calls made
        // during setup stay visible.
        NativeCalls.clear();
        activity = Robolectric.buildActivity(MyStartActivity.class).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private EstarxEditText open(String text, boolean clearMode, boolean formula) {
        // The hint "code" and the initial text come after the frame; clearMode and formula are the
        // last two arguments.
        assertEquals(1, activity.showIMM(10, 20, 200, 40, "code", text, 0f, 0f, 0f, 30f, 1f, 1f, 1f, 1f, clearMode, formula));
        idle();
        // concernedViewID names the edit field inside the dialog.
        return activity._dialog.findViewById(activity._dialog.concernedViewID);
    }

    @Test
    public void boxOpensEditsReachNativeAndDoneSendsTheText() {
        EstarxEditText edit = open("ab", false, false);
        EstarxDialog dialog = activity._dialog;
        assertTrue(dialog.isShowing());
        assertTrue(edit.getParent() instanceof EstarxConstrainLayout);
        assertEquals("code", edit.getHint().toString());
        // Appending fires the text-change path, which sends the whole text "abc", not only the
        // appended "c".
        edit.append("c");
        assertEquals("abc", NativeCalls.last("jniEditTextChg").args[0]);

        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("abc", NativeCalls.last("sendInput").args[0]);
        assertFalse(dialog.isShowing());
        // _dialog is reset to null on close, which is what lets showIMM open a new box.
        assertNull(activity._dialog);
    }

    @Test
    public void secondBoxIsRefusedWhileOneIsOpen() {
        open("", false, false);
        // A second box is refused with 0 while the first is still open.
        assertEquals(0, activity.showIMM(0, 0, 100, 30, null, null, 0f, 0f, 0f, 20f, 1f, 1f, 1f, 1f, false, false));
    }

    @Test
    public void formulaModeUppercasesMapsFullWidthPunctuationAndDropsSpaces() {
        EstarxEditText edit = open("", false, true);
        // Traced: "if 2509。5（a）" becomes upper case, loses its spaces, and has "。", "（" and "）"
        // mapped to ".", "(" and ")", giving "IF2509.5(A)".
        edit.append("if 2509。5（a）");
        assertEquals("IF2509.5(A)", NativeCalls.last("jniEditTextChg").args[0]);

        // Styled input inserted after other text keeps its style on the filtered characters.
        SpannableString typed = new SpannableString("xxxab");
        StyleSpan bold = new StyleSpan(Typeface.BOLD);
        typed.setSpan(bold, 3, 5, 0);
        // The filter is called directly with source range 3..5 ("ab") replacing an empty range in
        // an empty destination.
        Spanned out = (Spanned) edit.getFilters()[0].filter(typed, 3, 5, new SpannableString(""), 0, 0);
        assertEquals("AB", out.toString());
        StyleSpan kept = out.getSpans(0, 2, StyleSpan.class)[0];
        // The bold span sits at 0..2 of the result, moved from its 3..5 in the source.
        assertEquals("0,2", out.getSpanStart(kept) + "," + out.getSpanEnd(kept));
    }

    @Test
    public void boxMovesAndHidingItSendsTheText() {
        activity.changeKbDialogRect(1, 2, 3, 4); // no box: nothing happens
        EstarxEditText edit = open("x1", false, false);
        EstarxDialog dialog = activity._dialog;
        // Moving an open box updates the window's x, y, width and height.
        activity.changeKbDialogRect(30, 40, 250, 50);
        WindowManager.LayoutParams frame = dialog.getWindow().getAttributes();
        assertEquals("30,40,250,50", frame.x + "," + frame.y + "," + frame.width + "," + frame.height);

        activity.hiddenIMM();
        assertEquals("x1", NativeCalls.last("sendInput").args[0]);
        assertFalse(dialog.isShowing());
        activity.hiddenIMM(); // nothing open: no second report
        assertEquals(1, NativeCalls.of("sendInput").size());
        // Once the box is hidden, showIMM can open a new one.
        assertEquals(1, activity.showIMM(0, 0, 100, 30, null, null, 0f, 0f, 0f, 20f, 1f, 1f, 1f, 1f, false, false));
    }

    @Test
    public void clearButtonEmptiesTheText() {
        EstarxEditText edit = open("", true, false);
        edit.append("abc");
        Rect box = new Rect();
        edit.getGlobalVisibleRect(box);
        long now = SystemClock.uptimeMillis();
        // An ACTION_UP two pixels in from the field's top-right visible corner empties the text
        // and reports "" to native.
        edit.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, box.right - 2, box.top + 2, 0));
        assertEquals("", edit.getText().toString());
        assertEquals("", NativeCalls.last("jniEditTextChg").args[0]);

        // A field away from its window's top-left corner: the tap is in the field's own coordinates.
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout frame = new FrameLayout(other);
        // The padding puts the field 80 px right of and 60 px below the frame's top-left corner.
        frame.setPadding(80, 60, 0, 0);
        EstarxEditText field = new EstarxEditText(other, true, false);
        frame.addView(field, new FrameLayout.LayoutParams(200, 60));
        other.setContentView(frame);
        idle();
        field.append("abc");
        // x = 198 is 2 px in from the right edge of the 200-wide field in its own coordinates; in
        // window coordinates it would land much further right.
        field.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 198, 30, 0));
        assertEquals("", field.getText().toString());
    }

    @Test
    public void errorScreenShowsTheFirstMessage() {
        activity.displayError("network down");
        idle();
        PopupWindow popup = activity._popupWindow;
        assertTrue(popup.isShowing());
        // The message appears in the view with id R.id.size.
        assertEquals("network down", ((TextView) popup.getContentView().findViewById(R.id.size)).getText().toString());

        activity.displayError("second");
        idle();
        // A second error reuses the same popup and leaves its first message in place.
        assertSame(popup, activity._popupWindow);
        assertEquals("network down", ((TextView) popup.getContentView().findViewById(R.id.size)).getText().toString());
    }
}
