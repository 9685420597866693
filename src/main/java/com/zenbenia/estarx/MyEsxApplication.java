package com.zenbenia.estarx;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class MyEsxApplication extends MyApplication {
    /**
     * Replaces the system clipboard content with the string as plain text, under the label
     * "label".
     */
    public void esxApplicationUIPasteboardSet(String string){
        Context context = MyActivityManager.getInstance().getCurrentActivity().getApplicationContext();
        ClipboardManager clipboardManager=(ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("label", string);
        clipboardManager.setPrimaryClip(clipData);
    }

    /**
     * Reads only the first item of the primary clip and returns its text via toString; an empty
     * clipboard or a clip without text gives "".
     */
    public String esxApplicationUIPasteboardGet(){
        Context context = MyActivityManager.getInstance().getCurrentActivity().getApplicationContext();
        ClipboardManager clipboardManager=(ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = clipboardManager.getPrimaryClip();
        if (clipData == null || clipData.getItemAt(0).getText() == null) {
            return "";
        }
        ClipData.Item item = clipData.getItemAt(0);
        return item.getText().toString();
    }
}
