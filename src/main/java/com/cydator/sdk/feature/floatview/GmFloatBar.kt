package com.cydator.sdk.feature.floatview

import android.app.Activity
import com.cydator.sdk.common.base.inerface.BoxFloatViewListener

// SKELETON: replaced by the auto-clicker issue
class GmFloatBar {
    companion object {
        fun init(activity: Activity, listener: BoxFloatViewListener) {}
    }
}
