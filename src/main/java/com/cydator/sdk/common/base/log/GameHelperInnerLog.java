package com.cydator.sdk.common.base.log;

import android.util.Log;

public class GameHelperInnerLog {
    private static final String TAG = "GameHelper";

    /**
     * Logs at debug level only, every line under the tag GameHelper.
     */
    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
