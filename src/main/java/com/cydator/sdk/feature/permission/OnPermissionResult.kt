/*
 * Callback that receives the screen-capture prompt's result code and grant intent.
 */
package com.cydator.sdk.feature.permission

import android.content.Intent

interface OnPermissionResult {
    fun permissionResult(resultCode: Int, data: Intent?)
}
