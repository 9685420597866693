package com.zenbenia.estarx;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper {
    /**
     * One shared toast. Each show cancels the previous one, so rapid calls replace the message
     * instead of queueing it.
     */
    private static Toast toast = null;

    /**
     * showToast short
     *
     * @param context 调用所在的activity
     * @param msg     显示的内容
     */
    public static void show(Context context, String msg) {
        showToast(context, msg, Toast.LENGTH_SHORT);
    }

    /**
     * showToast short
     *
     * @param context
     * @param stringId
     */
    public static void show(Context context, int stringId) {
        showToast(context, stringId, Toast.LENGTH_SHORT);
    }

    /**
     * showToast long
     *
     * @param context
     * @param msg
     */
    public static void showLong(Context context, String msg) {
        showToast(context, msg, Toast.LENGTH_LONG);
    }

    /**
     * showToast long
     *
     * @param context
     * @param stringId
     */
    public static void showLong(Context context, int stringId) {
        showToast(context, stringId, Toast.LENGTH_LONG);
    }

    /**
     * 最终的公共调用部分
     *
     * @param context
     * @param msg
     * @param duration
     */
    private static void showToast(Context context, CharSequence msg, int duration) {
        if (null != toast) {
            toast.cancel();
        }
        // Uses the application context, so the static field never holds an activity.
        toast = Toast.makeText(context.getApplicationContext(), msg, duration);
        toast.show();
    }

    private static void showToast(Context context, int stringId, int duration) {
        if (null != toast) {
            toast.cancel();
        }

        // stringId is a string resource id, resolved by Toast.makeText.
        toast = Toast.makeText(context.getApplicationContext(), stringId, duration);
        toast.show();

    }
}
