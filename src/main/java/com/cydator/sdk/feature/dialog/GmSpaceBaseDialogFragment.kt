package com.cydator.sdk.feature.dialog

import android.app.DialogFragment
import android.app.FragmentManager
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.EditText

import com.cydator.sdk.common.base.resource.ReflectResource

/**
 * A small centred dialog whose layout is looked up by name; the setters return the dialog itself
 * so they can be chained before [show].
 */
abstract class GmSpaceBaseDialogFragment<T : GmSpaceBaseDialogFragment<T>> : DialogFragment() {

    private var gravity = Gravity.CENTER
    private var manager: FragmentManager? = null
    /**
     * 0 means no field takes the keyboard.
     */
    private var needKeyboardEditTextId = 0

    abstract fun layoutRes(): String

    abstract fun initView(view: View)

    /**
     * T is the subclass itself, so chained setters keep the subclass's own methods in reach.
     */
    @Suppress("UNCHECKED_CAST")
    fun setGravity(gravity: Int): T {
        this.gravity = gravity
        return this as T
    }

    @Suppress("UNCHECKED_CAST")
    fun setFragmentManager(fragmentManager: FragmentManager): T {
        manager = fragmentManager
        return this as T
    }

    @Suppress("UNCHECKED_CAST")
    fun setNeedKeyboardEditTextId(id: Int): T {
        needKeyboardEditTextId = id
        return this as T
    }

    /**
     * Does nothing until setFragmentManager is called; the tag is the subclass's simple name.
     */
    fun show() {
        manager?.let { show(it, javaClass.simpleName) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view is built here from the setters' values, so they must be set before show.
        val view = ReflectResource.getInstance(activity).getLayoutView(layoutRes())
        initView(view)
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // This must come before super.onActivityCreated, which puts the view into the dialog.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        // The dialog sets the view MATCH_PARENT in a window that wraps it: the window takes the root's width.
        val width = view!!.layoutParams.width
        super.onActivityCreated(savedInstanceState)
        dialog.window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            // Applied on every start, so a gravity changed later takes effect the next time the
            // dialog starts.
            it.setGravity(gravity)
            it.setBackgroundDrawable(ColorDrawable(0))
            // The EditText named by setNeedKeyboardEditTextId takes focus with the soft keyboard.
            val editText = if (needKeyboardEditTextId != 0) view?.findViewById<View>(needKeyboardEditTextId) else null
            if (editText is EditText) {
                editText.requestFocus()
                it.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
            }
        }
    }
}
