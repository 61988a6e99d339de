package com.cydator.sdk.feature.dialog

import android.app.DialogFragment
import com.cydator.sdk.common.base.inerface.BoxFloatViewListener

// SKELETON: replaced by the auto-clicker issue
class GmSpaceLinkerRuleListDialog : DialogFragment() {
    companion object {
        fun init(listener: BoxFloatViewListener): GmSpaceLinkerRuleListDialog = GmSpaceLinkerRuleListDialog()
    }
}
