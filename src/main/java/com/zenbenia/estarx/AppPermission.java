/*
 * Maps bit flags to Android permissions so callers can check or request several at once with one
 * int mask, and remembers which ones the user refused for good. requestPermission opens the system
 * dialog using the mask as the request code. The Activity then passes the outcome to
 * onRequestPermissionsResult, which marks permanent refusals in permissionArrState, and
 * getPermission later reports those as 2 instead of 1. The three parallel arrays must keep the
 * same order and length.
 */
package com.zenbenia.estarx;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.webkit.PermissionRequest;

import androidx.core.app.ActivityCompat;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class AppPermission {
    /**
     * Each flag is a distinct power of two, so flags can be combined with |.
     */
    public static final int PERMISSION_ACCESS_FINE_LOCATION = 1;
    public static final int PERMISSION_READ_PHONE_STATE = 2;
    public static final int PERMISSION_WRITE_EXTERNAL_STORAGE = 4;
    public static final int PERMISSION_READ_EXTERNAL_STORAGE = 8;
    public static final int PERMISSION_CAMERA = 16;
    public static final int PERMISSION_RECORD_AUDIO = 32;
    /**
     * This flag is not in permissionArr, so a mask holding only this bit matches nothing and
     * checks return -1.
     */
    public static final int PERMISSION_POST_NOTIFICATIONS = 64;
    public static final int PERMISSION_INTERNET = 128;
    public static final int PERMISSION_READ_PHONE_NUMBERS = 256;
    private static final String TAG = "estarx-sdk";
    private Context mContext;

    private int[] permissionArr = new int[]{
            PERMISSION_ACCESS_FINE_LOCATION,
            PERMISSION_READ_PHONE_STATE,
            PERMISSION_WRITE_EXTERNAL_STORAGE,
            PERMISSION_READ_EXTERNAL_STORAGE,
            PERMISSION_CAMERA,
            PERMISSION_RECORD_AUDIO,
            PERMISSION_INTERNET,
            PERMISSION_READ_PHONE_NUMBERS
    };
    /**
     * Holds one state per index: 1 until onRequestPermissionsResult sees a refusal with no
     * rationale, then 2. The state lasts only as long as this object.
     */
    private int[] permissionArrState = new int[]{
            1, 1, 1, 1, 1, 1, 1, 1
    };
    private String[] permissionName = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.INTERNET,
            Manifest.permission.READ_PHONE_NUMBERS
    };

    public AppPermission(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Returns whether the app currently has location and phone state permissions
     */
    public boolean getPermission() {
        // Mask 1|2 = 3 checks fine location and phone state; the result is true only if both are
        // granted.
        return getPermission(PERMISSION_ACCESS_FINE_LOCATION | PERMISSION_READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * READ_PHONE_NUMBERS is used from Android 11 (R) on. Before that, its flag is checked and
     * requested as READ_PHONE_STATE.
     */
    private String getRealPermissionName(int position) {
        if (permissionArr[position] == PERMISSION_READ_PHONE_NUMBERS) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                return Manifest.permission.READ_PHONE_NUMBERS;
            } else {
                return Manifest.permission.READ_PHONE_STATE;
            }
        } else {
            return permissionName[position];
        }
    }

    /**
     * Stops at the first refused entry and returns 2 if the system will no longer show a
     * rationale, taken as "don't ask again", otherwise 1. Returns 0 when every entry was granted
     * and -1 for an empty result.
     */
    public int onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        Log.i(TAG, "[AppPermission] [onRequestPermissionsResult]" + grantResults.length);
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                boolean isBan = !ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i]);
                if (isBan) {
                    //用户勾选了“不再提示”，且拒绝授权
                    Log.i(TAG, "[AppPermission] [onRequestPermissionsResult] [" + permissions[i] + "] 用户彻底拒绝权限申请");
                    // 按权限名找到对应的状态下标
                    for (int j = 0; j < permissionName.length; j++) {
                        // Below Android 11, both the phone-state and phone-numbers indices map to
                        // READ_PHONE_STATE, so one refusal marks both.
                        if (getRealPermissionName(j).equals(permissions[i])) {
                            permissionArrState[j] = 2;
                        }
                    }
                    return 2;
                } else {
                    Log.i(TAG, "[AppPermission] [onRequestPermissionsResult] [" + permissions[i] + "] 用户拒绝权限申请");
                    return 1;
                }
            } else {
                Log.i(TAG, "[AppPermission] [onRequestPermissionsResult] [" + permissions[i] + "] 用户同意权限申请");
            }
        }
        if (grantResults.length == 0) {
            return -1;
        } else {
            return 0;
        }
    }

    /*
     * 返回的数值为0则全部拥有权限，为1则非完全被拒绝，为2则完全被拒绝
     */
    public int getPermission(int permissions) {
        // Starts at -1, so a mask matching no known flag returns -1, the same value as
        // PERMISSION_DENIED. If every matched permission is granted, the last check's
        // PERMISSION_GRANTED (0) is returned.
        int permissionResult = -1;
        for (int i = 0; i < permissionArr.length; i++) {
            // A flag counts only when all its bits are in the mask, so mask 5 selects location and
            // write-storage.
            if ((permissions & permissionArr[i]) == permissionArr[i]) {
                permissionResult = ActivityCompat.checkSelfPermission(mContext, getRealPermissionName(i));
                if (permissionResult != PackageManager.PERMISSION_GRANTED) {
                    if (permissionArrState[i] == 2) {
                        return 2;
                    }
                    return 1;
                }
            }
        }

        return permissionResult;
    }

    /*
     * 返回的数值为1则全部已拥有权限，为0则已发起申请，为-1则没有匹配的权限
     */
    public int requestPermission(int permissions) {
        // The set drops duplicates: below Android 11, two flags that both map to READ_PHONE_STATE
        // give a single entry.
        Set<String> set = new HashSet<String>();
        boolean hasRequestedPermission = false;
        for (int i = 0; i < permissionArr.length; i++) {
            if ((permissions & permissionArr[i]) == permissionArr[i]) {
                if (ActivityCompat.checkSelfPermission(mContext, permissionName[i])
                        != PackageManager.PERMISSION_GRANTED) {
                    Log.i(TAG, "[AppPermission] [requestPermissions] " + permissionArr[i]);
                    set.add(getRealPermissionName(i));
                }

                // Set for every matched flag, granted or not, so that "all granted" can be told
                // apart from "nothing matched".
                hasRequestedPermission = true;
            }
        }
        Log.i(TAG, "[AppPermission] [requestPermissions]" + set.size());
        if (set.size() == 0 && hasRequestedPermission) {
            // 权限已经全部允许
            return 1;
        } else if (set.size() > 0) {
            // 有权限没有通过，需要申请
            Log.i(TAG, " AppPermission] [requestPermissions] 发起请求:" + Arrays.toString(set.toArray(new String[set.size()])) + ", permissionKey:" + permissions);
            // mContext must be an Activity here or the cast fails. The mask itself is the request
            // code, so onRequestPermissionsResult gets it back.
            ActivityCompat.requestPermissions((Activity) mContext, set.toArray(new String[set.size()]), permissions);
            return 0;
        } else {
            // 没有匹配的权限
            return -1;
        }
    }

    /**
     * Looks up a flag by exact permission name and returns the first match, or -1 if none matches.
     */
    public int strToRequestCode(String permissionStr) {
        for (int i = 0; i < permissionName.length; i++) {
            if (permissionName[i].equals(permissionStr)) {
                return permissionArr[i];
            }
        }
        return -1;
    }

    /**
     * Only audio and video capture map to app permissions; other WebView resources give null.
     */
    public String webkitToAppPermission(String permissionStr) {
        switch (permissionStr) {
            case PermissionRequest.RESOURCE_AUDIO_CAPTURE:
                return Manifest.permission.RECORD_AUDIO;
            case PermissionRequest.RESOURCE_VIDEO_CAPTURE:
                return Manifest.permission.CAMERA;
            case PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID:
            case PermissionRequest.RESOURCE_MIDI_SYSEX:
            default:
                return null;
        }
    }
}
