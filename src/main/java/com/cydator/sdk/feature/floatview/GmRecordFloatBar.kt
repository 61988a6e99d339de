package com.cydator.sdk.feature.floatview

import android.app.Activity
import android.content.Context
import android.graphics.PixelFormat
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView

import com.cydator.sdk.common.base.log.GameHelperInnerLog
import com.cydator.sdk.common.base.resource.ReflectResource
import com.cydator.sdk.feature.GmFeatureManager
import com.cydator.sdk.feature.dialog.GmRecordVideoListDialog
import com.cydator.sdk.feature.ext.Ext
import com.cydator.sdk.feature.ext.Ext.setOnclick
import com.cydator.sdk.feature.lifecycle.GmLifecycleUtils
import com.cydator.sdk.feature.record.HBRecorderListener
import com.cydator.sdk.feature.utils.GmSpaceRecordManager

/**
 * 录屏悬浮条: start/stop, the elapsed time, the recorded videos and close. With the overlay
 * permission it floats over every app in an application overlay window, otherwise it sits in the
 * top activity's window; it is registered under that application or activity while shown.
 */
class GmRecordFloatBar private constructor(private val host: Context, private val isOverlay: Boolean) :
    HBRecorderListener {

    companion object {
        fun init(context: Context, hasPermission: Boolean) {
            // Only one bar exists at a time; a second init is ignored.
            if (GmFeatureManager.gmRecordFloatBar != null) return
            // Overlay windows need no activity, so the application hosts them. Without the
            // permission, show casts host to Activity.
            val host: Context = if (hasPermission) GmLifecycleUtils.application else GmLifecycleUtils.topActivity ?: context
            GmFeatureManager.gmRecordFloatBar = GmRecordFloatBar(host, hasPermission).apply { show() }
        }
    }

    private val barView = ReflectResource.getInstance(host).getLayoutView("gamehelper_float_video_record")
    private val startTv = Ext.view("float_video_record_menu_start", barView) as TextView
    private val playTimeTv = Ext.view("float_video_record_play_time", barView) as TextView
    private val dismissCallbacks = ArrayList<() -> Unit>()
    private val handler = Handler(Looper.getMainLooper())
    private var isRecording = false
    private var startTime = 0L
    private val ticker = object : Runnable {
        override fun run() {
            // For example, an elapsed time of 3250 ms shows 00:03 and waits 750 ms, to 4000.
            val elapsed = SystemClock.elapsedRealtime() - startTime
            val seconds = elapsed / 1000
            // For example, 125 s shows 02:05; past 99 minutes the minutes take three digits.
            playTimeTv.text = String.format("%02d:%02d", seconds / 60, seconds % 60)
            // Next run on the next whole second, so late runs don't add up.
            handler.postDelayed(this, 1000 - elapsed % 1000)
        }
    }

    fun addOnDismissCallback(callback: () -> Unit) {
        dismissCallbacks.add(callback)
    }

    private fun show() {
        if (isOverlay) {
            // FLAG_NOT_FOCUSABLE keeps keys and input focus with the window below.
            val params = WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT,
            )
            params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            (host.getSystemService(Context.WINDOW_SERVICE) as WindowManager).addView(barView, params)
        } else {
            ((host as Activity).window.decorView as ViewGroup).addView(
                barView,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.TOP or Gravity.CENTER_HORIZONTAL,
                ),
            )
        }
        GmFeatureManager.addScreenRecordBar(host)

        // The label and isRecording change only in the recorder callbacks, not on the tap.
        startTv.setOnclick {
            if (isRecording) {
                GmSpaceRecordManager.stopRecord()
            } else {
                val activity = host as? Activity ?: GmLifecycleUtils.topActivity ?: return@setOnclick
                GmSpaceRecordManager.init(activity, this)
            }
        }
        Ext.view("float_video_record_enter", barView).setOnclick {
            val activity = host as? Activity ?: GmLifecycleUtils.topActivity ?: return@setOnclick
            GmRecordVideoListDialog().show(activity.fragmentManager, "screen_record_list_dialog")
        }
        Ext.view("float_video_record_menu_close", barView).setOnclick { dismiss() }
    }

    private fun dismiss() {
        // A running recording is stopped before the bar goes away.
        if (isRecording) GmSpaceRecordManager.stopRecord()
        handler.removeCallbacks(ticker)
        // Without an overlay, the bar is removed from whatever parent it has, if any.
        if (isOverlay) {
            (host.getSystemService(Context.WINDOW_SERVICE) as WindowManager).removeView(barView)
        } else {
            (barView.parent as? ViewGroup)?.removeView(barView)
        }
        GmFeatureManager.removeScreenRecordBar(host)
        GmFeatureManager.gmRecordFloatBar = null
        // Each callback runs once, and the list is emptied afterwards.
        dismissCallbacks.forEach { it() }
        dismissCallbacks.clear()
    }

    /**
     * Shared by completion and error: the bar goes back to 开始 and 00:00.
     */
    private fun showIdle() {
        isRecording = false
        handler.removeCallbacks(ticker)
        startTv.text = "开始"
        playTimeTv.text = "00:00"
    }

    override fun HBRecorderOnStart() {
        GameHelperInnerLog.d(">>>>>>>>>>>>> 开始录屏")
        isRecording = true
        startTime = SystemClock.elapsedRealtime()
        startTv.text = "停止"
        // The first update comes a second after the start, when 00:01 is due.
        handler.postDelayed(ticker, 1000)
    }

    override fun HBRecorderOnPause() {}

    override fun HBRecorderOnResume() {}

    override fun HBRecorderOnComplete() {
        showIdle()
        Ext.toast("录屏已保存", host)
    }

    override fun HBRecorderOnError(errorCode: Int, reason: String) {
        GameHelperInnerLog.d(">>>>>>>>>>>>> 录屏失败 $errorCode $reason")
        showIdle()
        Ext.toast("录屏失败：$reason", host)
    }
}
