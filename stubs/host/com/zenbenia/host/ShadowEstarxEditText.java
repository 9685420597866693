/*
 * No engine runs; each edit is only logged.
 */
package com.zenbenia.host;

import com.zenbenia.estarx.EstarxEditText;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTextView;

/** Native-engine stand-in: records each edit of the keyboard box. */
@Implements(EstarxEditText.class)
public class ShadowEstarxEditText extends ShadowTextView {
    @Implementation
    public void jniEditTextChg(String text) {
        NativeCalls.record(EstarxEditText.class, "jniEditTextChg", text);
    }
}
