package com.cydator.sdk.feature.floatview

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.cydator.sdk.common.base.App
import com.cydator.sdk.common.base.inerface.BoxFloatViewListener
import com.cydator.sdk.common.base.log.GameHelperInnerLog
import com.cydator.sdk.common.base.resource.ReflectResource
import com.cydator.sdk.feature.GmFeatureManager
import com.cydator.sdk.feature.ext.Ext
import com.cydator.sdk.feature.ext.Ext.setOnclick
import com.cydator.sdk.feature.lifecycle.GmLifecycleUtils
import com.cydator.sdk.feature.utils.DisplayUtils

import org.json.JSONArray
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 自动点击器: a bar and numbered point markers over the game, both in the activity's decor view
 * (outside android.R.id.content), so the taps sent to the content view reach the game under a
 * marker and not the marker.
 */
class GmFloatBar private constructor(private val activity: Activity, private val listener: BoxFloatViewListener) {

    companion object {
        private const val PREFS = "gamehelper_click_rules"
        private const val KEY_RULES = "rules"
        /**
         * Every marker is tapped once per TAP_PERIOD ms, which here is once a second.
         */
        private const val TAP_PERIOD = 1000L

        /** The open bar; one at a time. */
        var current: GmFloatBar? = null
            private set

        /**
         * Opens the bar over [activity], with the points of [rule] (a saved rule from [loadRules])
         * if given. A bar already open is closed first, without bringing the ball back.
         */
        @JvmOverloads
        fun init(activity: Activity, listener: BoxFloatViewListener, rule: JSONObject? = null) {
            // The old bar is closed without listener.showBoxFloatView, so the ball stays hidden
            // for the new bar.
            current?.dismiss()
            val bar = GmFloatBar(activity, listener)
            current = bar
            bar.show(rule)
        }

        /** The saved rules: each {"name": .., "points": [{"x": .., "y": ..}, ..]}. */
        fun loadRules(): JSONArray =
            JSONArray(prefs().getString(KEY_RULES, "[]"))

        /**
         * Replaces the whole stored list; apply() writes to disk in the background.
         */
        fun saveRules(rules: JSONArray) {
            prefs().edit().putString(KEY_RULES, rules.toString()).apply()
        }

        private fun prefs() = GmLifecycleUtils.application.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
    }

    private val resource = ReflectResource.getInstance(activity)
    private val decorView = activity.window.decorView as ViewGroup
    private val barView: View = resource.getLayoutView("gamehelper_click_item_group")
    private val points = ArrayList<View>()
    /**
     * 40dp in pixels, for example 110 at density 2.75; markers are square.
     */
    private val pointSize = (40 * activity.resources.displayMetrics.density).toInt()
    private val handler = Handler(Looper.getMainLooper())
    private var running = false

    private val tapTask = object : Runnable {
        override fun run() {
            // Posted first, so the time the taps take does not delay the next round.
            handler.postDelayed(this, TAP_PERIOD)
            points.forEach { tap(it) }
        }
    }

    private fun show(rule: JSONObject?) {
        if (App.viewConfig != null && App.viewConfig.clicksTitleIcon != null) {
            val brand = Ext.view("gamehelper_autoclick_brand", barView) as ImageView
            brand.setImageBitmap(BitmapFactory.decodeFile(App.viewConfig.clicksTitleIcon.path))
        }
        // Saved points are decor-view coordinates of each marker's top-left corner.
        rule?.getJSONArray("points")?.let {
            for (i in 0 until it.length()) {
                val p = it.getJSONObject(i)
                addPoint(p.getDouble("x").toFloat(), p.getDouble("y").toFloat())
            }
        }
        Ext.view("add", barView).setOnclick {
            val metrics = activity.resources.displayMetrics
            // Centres a new marker: a width of 1080 and a size of 110 give x = 485.
            addPoint((metrics.widthPixels - pointSize) / 2f, (metrics.heightPixels - pointSize) / 2f)
        }
        Ext.view("subtract", barView).setOnclick {
            // Only the last marker is removed, so the remaining numbers stay 1..n.
            if (points.isNotEmpty()) decorView.removeView(points.removeAt(points.size - 1))
        }
        val startStop = Ext.view("start_stop", barView) as TextView
        startStop.setOnclick {
            if (running) stop() else {
                running = true
                // The first round comes one period after 开始, not at once.
                handler.postDelayed(tapTask, TAP_PERIOD)
            }
            startStop.text = if (running) "停止" else "开始"
        }
        Ext.view("record", barView).setOnclick { save() }
        Ext.view("panel", barView).setOnclick { GmFeatureManager.openAutoClickPanel(activity, listener) }
        Ext.view("back", barView).setOnclick {
            // Unlike a bar replaced by init, the back button brings the ball back.
            dismiss()
            listener.showBoxFloatView()
        }
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT,
            Gravity.TOP or Gravity.CENTER_HORIZONTAL
        )
        params.topMargin = DisplayUtils.getStatusBarHeight(activity)
        decorView.addView(barView, params)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun addPoint(x: Float, y: Float) {
        val point = resource.getLayoutView("gamehelper_point")
        (Ext.view("num", point) as TextView).text = (points.size + 1).toString()
        point.x = x
        point.y = y
        var downX = 0f
        var downY = 0f
        // Returning true for the down event is what delivers the moves that follow.
        point.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // The finger's offset inside the marker, so dragging does not make the marker
                    // jump under the finger.
                    downX = event.rawX - v.x
                    downY = event.rawY - v.y
                }
                MotionEvent.ACTION_MOVE -> {
                    v.x = event.rawX - downX
                    v.y = event.rawY - downY
                }
            }
            true
        }
        points.add(point)
        decorView.addView(point, FrameLayout.LayoutParams(pointSize, pointSize, Gravity.TOP or Gravity.START))
    }

    /** A tap at the marker's centre, delivered to the content view. */
    private fun tap(point: View) {
        val content = activity.findViewById<View>(android.R.id.content)!!
        val location = IntArray(2)
        content.getLocationInWindow(location)
        // Converts decor coordinates to content coordinates: a marker at x 100 with size 110 and
        // content at 0 gives 155; y 300 with content at 63 gives 292.
        val x = point.x + pointSize / 2f - location[0]
        val y = point.y + pointSize / 2f - location[1]
        // Down and up share one timestamp, so each pair is an instant tap.
        val time = SystemClock.uptimeMillis()
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(time, time, action, x, y, 0)
            content.dispatchTouchEvent(event)
            event.recycle()
        }
    }

    private fun save() {
        // An empty rule is never saved.
        if (points.isEmpty()) {
            Ext.toast("请先添加点击点", activity)
            return
        }
        val array = JSONArray()
        points.forEach { array.put(JSONObject().put("x", it.x.toDouble()).put("y", it.y.toDouble())) }
        // Two saves in the same second share a name; such rules differ only by their position.
        val name = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date())
        saveRules(loadRules().put(JSONObject().put("name", name).put("points", array)))
        GameHelperInnerLog.d("GmFloatBar save rule $name, ${points.size} points")
        Ext.toast("规则已保存", activity)
    }

    private fun stop() {
        running = false
        handler.removeCallbacks(tapTask)
    }

    private fun dismiss() {
        // Stopped first, so no round runs against removed markers.
        stop()
        points.forEach { decorView.removeView(it) }
        points.clear()
        decorView.removeView(barView)
        current = null
    }
}
