package com.cydator.sdk.feature.ext

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.Toast

import com.cydator.sdk.common.base.resource.ReflectResource
import com.cydator.sdk.feature.lifecycle.GmLifecycleUtils

/**
 * Name-based access to the SDK's resources through the host application, and small view helpers.
 */
object Ext {

    /**
     * A new lookup on every call, bound to the application, so names resolve in its package.
     */
    @JvmStatic
    fun getResource(): ReflectResource = ReflectResource.getInstance(GmLifecycleUtils.application)

    @JvmStatic
    fun getDrawable(name: String): Drawable? = getResource().getDrawable(name)

    @JvmStatic
    fun getLayoutId(name: String): Int = getResource().getLayoutId(name)

    fun view(name: String, view: View): View = getResource().getWidgetView(view, name)

    /**
     * The same as view, with the arguments swapped.
     */
    fun getWidgetView(view: View, name: String): View = getResource().getWidgetView(view, name)

    fun toast(text: String, context: Context?) {
        // A null context falls back to the application.
        Toast.makeText(context ?: GmLifecycleUtils.application, text, Toast.LENGTH_SHORT).show()
    }

    fun View.setOnclick(onClick: (View) -> Unit) {
        setOnClickListener { onClick(it) }
    }
}
