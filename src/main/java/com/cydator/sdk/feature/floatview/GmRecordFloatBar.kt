package com.cydator.sdk.feature.floatview

import android.content.Context

// SKELETON: replaced by the screen-recording issue
class GmRecordFloatBar {
    companion object {
        fun init(context: Context, hasPermission: Boolean) {}
    }

    fun addOnDismissCallback(callback: () -> Unit) {}
}
