package com.cydator.sdk.feature.dialog

import android.app.FragmentManager
import android.view.View
import android.widget.TextView

import com.cydator.sdk.feature.ext.Ext
import com.cydator.sdk.feature.ext.Ext.setOnclick

/**
 * A question with a confirm and a cancel button; each button runs its callback once and closes.
 */
class GmSpaceTipDialog : GmSpaceBaseDialogFragment<GmSpaceTipDialog>() {

    private var content = ""
    private var confirmText = "确定"
    private var cancelText = "取消"
    private var onConfirm: (() -> Unit)? = null
    private var onCancel: (() -> Unit)? = null

    companion object {
        /**
         * The manager is stored so that show() has somewhere to go.
         */
        fun with(fragmentManager: FragmentManager): GmSpaceTipDialog {
            return GmSpaceTipDialog().setFragmentManager(fragmentManager)
        }
    }

    /**
     * Each setter returns this dialog for chaining and must run before show, because initView
     * reads the values once.
     */
    fun setContent(content: String) = apply { this.content = content }

    fun setConfirmTv(text: String) = apply { confirmText = text }

    fun setCancleTv(text: String) = apply { cancelText = text }

    fun setOnConfirm(onConfirm: () -> Unit) = apply { this.onConfirm = onConfirm }

    fun setOnCancel(onCancel: () -> Unit) = apply { this.onCancel = onCancel }

    override fun layoutRes(): String {
        return "gamehelper_tip_dialog"
    }

    override fun initView(view: View) {
        (Ext.view("content", view) as TextView).text = content
        bindButton(view, "confirm", confirmText) {
            onConfirm?.invoke()
            // Cleared after one run, so a second tap before the dialog closes does nothing.
            onConfirm = null
        }
        bindButton(view, "cancel", cancelText) {
            onCancel?.invoke()
            onCancel = null
        }
    }

    /** Each button closes the dialog, then runs its callback. */
    private fun bindButton(view: View, name: String, text: String, onClick: () -> Unit) {
        val button = Ext.view(name, view) as TextView
        button.text = text
        button.setOnclick {
            dismissAllowingStateLoss()
            onClick()
        }
    }
}
