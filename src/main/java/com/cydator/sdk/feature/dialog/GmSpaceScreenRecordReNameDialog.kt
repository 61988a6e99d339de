/*
 * Prompts for a new recording file name and passes a non-empty result to a callback supplied by
 * the caller. init stores the callback and the starting name in companion fields, which all
 * instances share, so each call replaces the values from the previous one; initView reads them
 * when the view is built. The dialog shows a live character count, prefills the field, focuses it
 * and asks for the soft keyboard shortly afterwards.
 */
package com.cydator.sdk.feature.dialog

import android.app.FragmentManager
import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import com.cydator.sdk.feature.ext.Ext
import com.cydator.sdk.feature.lifecycle.GmLifecycleUtils

class GmSpaceScreenRecordReNameDialog : GmSpaceBaseDialogFragment<GmSpaceScreenRecordReNameDialog>() {

    companion object {

        /**
         * Held in the companion object, so it outlives the dialog and is overwritten by the next
         * init call.
         */
        private var saveCallback: ((newName: String) -> Unit)? = null

        private var fileName: String = ""

        /**
         * 初始化弹窗，用于对外使用
         */
        fun init(
            fragmentManager: FragmentManager,
            recordName: String = "",
            saveCallback: ((newName: String) -> Unit)? = null
        ): GmSpaceScreenRecordReNameDialog {
            Companion.saveCallback = saveCallback
            fileName = recordName

            // The keyboard target is looked up by its view id.
            val reNameDialog = GmSpaceScreenRecordReNameDialog().setGravity(Gravity.CENTER)
            // The id passed below is resolved by resource name in the application's package, so it
            // names the same et_input view that initView reads.
            reNameDialog.setFragmentManager(fragmentManager)
            // 设置需要键盘弹出的 EditText
            reNameDialog.setNeedKeyboardEditTextId(
                GmLifecycleUtils.application.resources.getIdentifier("et_input", "id", GmLifecycleUtils.application.packageName)
            )
            return reNameDialog
        }
    }

    override fun layoutRes(): String {
        return "gamehelper_screen_record_input_dialog"
    }

    override fun initView(view: View) {

        val tvTip = Ext.view("et_tip", view) as TextView
        tvTip.text = "修改文件名称"
        val tvCount = Ext.view("et_count", view) as TextView
        val etInput = Ext.view("et_input", view) as EditText

        etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val length = s?.length ?: 0
                // Shows the current length over 30; for example, a 12-character name shows
                // "12/30".
                tvCount.text = "$length/30"
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })

        // Set after the watcher is attached, so the counter is also filled in for the prefilled
        // name.
        etInput.setText(fileName)

        etInput.requestFocus()

        // Delayed 100 ms so the window has focus before the soft keyboard is asked to show, as an
        // implicit show.
        etInput.postDelayed({
            val inputManager =
                activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.showSoftInput(etInput, InputMethodManager.SHOW_IMPLICIT)
        }, 100)

        Ext.view("save_cancel", view)
            .setOnClickListener {
                // Cancel closes the dialog without invoking the callback.
                dismissAllowingStateLoss()
            }
        Ext.view("save_ok", view)
            .setOnClickListener {
                val text = etInput.text.toString()
                // Empty text keeps the dialog open and shows a toast. TextUtils.isEmpty checks
                // only length, so a name made only of spaces is still passed to the callback.
                if (!TextUtils.isEmpty(text)) {
                    saveCallback?.invoke(text)
                    dismissAllowingStateLoss()
                } else {
                    Ext.toast("请输入文件名称", activity)
                }
            }
    }


}
