package com.cydator.sdk.feature.permission

import android.content.Context
import android.provider.Settings

/**
 * Settings.canDrawOverlays needs API level 23 or later.
 */
object PermissionUtils {

    /**
     * Whether the app may draw overlay windows over other apps.
     */
    fun checkPermission(context: Context): Boolean = Settings.canDrawOverlays(context)
}
