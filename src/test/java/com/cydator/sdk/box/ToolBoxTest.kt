/*
 * Robolectric tests of the floating ball and tool box, with top-level helpers that the other box
 * tests in this package share. startHost builds HostGameActivity and idles the looper so the ball
 * it posts gets added. openBox taps the ball and returns the box dialog's decor view. tile finds a
 * tile by its exact title. The tests check which tiles share a row, which features hide the ball,
 * that closing brings it back, and how fewer features are laid out.
 */
package com.cydator.sdk.box

import android.app.Activity
import android.app.DialogFragment
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewStub
import android.widget.TextView
import com.cydator.sdk.common.base.App
import com.cydator.sdk.example.HostGameActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** Finds a view by its id name, as the SDK's own code does. */
fun View.find(name: String): View? = findViewById(resources.getIdentifier(name, "id", context.packageName))

/**
 * Runs pending transactions and idles first, so a dialog that was just shown is found. Returns
 * null when no fragment has the tag or its dialog has no window.
 */
fun Activity.dialogView(tag: String): View? {
    fragmentManager.executePendingTransactions()
    ShadowLooper.idleMainLooper()
    return (fragmentManager.findFragmentByTag(tag) as DialogFragment?)?.dialog?.window?.decorView
}

/**
 * Null while the ball is off the decor view, which the tests use to tell hidden from shown.
 */
fun Activity.ball(): View? {
    ShadowLooper.idleMainLooper()
    return window.decorView.find("game_float_window_expand")
}

/** Taps the ball and returns the tool box that opens. */
fun Activity.openBox(): View {
    ball()!!.performClick()
    return dialogView("GameHelperBoxDialog")!!
}

/** The tile whose title is [title]. */
fun View.tile(title: String): View {
    val found = ArrayList<View>()
    findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT)
    // Exact match is needed because findViewsWithText also finds partial, case-insensitive
    // matches. single fails on zero or several matches, and the tile is the text's parent.
    return found.single { (it as TextView).text == title }.parent as View
}

fun startHost(activityClass: Class<out HostGameActivity> = HostGameActivity::class.java): HostGameActivity {
    val activity = Robolectric.buildActivity(activityClass).setup().get()
    ShadowLooper.idleMainLooper()
    return activity
}

@RunWith(RobolectricTestRunner::class)
class ToolBoxTest {

    @Test
    fun ballOpensBoxWhoseTilesOpenEachFeature() {
        val activity = startHost()
        val box = activity.openBox()
        // Opening the box takes the ball off the screen.
        assertNull(activity.ball())
        val rows = listOf("加速器", "连点器", "小窗模式", "游戏录屏").map { box.tile(it).parent }
        // Each tile's parent is its row: accelerator and clicks share one row, and small window
        // and screen record share another.
        assertEquals(listOf(rows[0], rows[0], rows[2], rows[2]), rows)

        // The screen record tile is no jump: the ball comes back beside the panel.
        box.tile("游戏录屏").performClick()
        assertNotNull(activity.dialogView("screenRecordPanel"))
        assertNotNull(activity.ball())
        (activity.fragmentManager.findFragmentByTag("screenRecordPanel") as DialogFragment).dismiss()

        // The clicks bar hides the ball until its back button is pressed.
        activity.openBox().tile("连点器").performClick()
        val barBack = activity.window.decorView.find("back")!!
        assertNull(activity.ball())
        barBack.performClick()
        assertNotNull(activity.ball())

        activity.openBox().tile("小窗模式").performClick()
        val pip = activity.dialogView("pipDialog")!!
        assertNull(activity.ball())
        pip.find("gamehelper_pip_close")!!.performClick()
        assertNotNull(activity.ball())

        activity.openBox().tile("加速器").performClick()
        assertNotNull(activity.dialogView("GameHelperAccelerateDialog"))
        assertNull(activity.ball())
    }

    @Test
    fun boxClosedBringsBallBack() {
        val activity = startHost()
        activity.openBox().find("gamehelper_box_close")!!.performClick()
        assertNotNull(activity.ball())
    }

    @Test
    fun fewerFeaturesAreLaidOutByCount() {
        val activity = startHost()
        fun background(tile: View) = (tile.background as BitmapDrawable).bitmap.width
        val config = App.viewConfig

        // With only screen recording left, its tile gets the 192-pixel-wide background and the
        // second row stub is hidden.
        config.clicks = 0
        config.speedup = 0
        config.smallWindow = 0
        var box = activity.openBox()
        assertEquals(192, background(box.tile("游戏录屏")))
        assertEquals(View.GONE, box.find("gamehelper_box_vs_2")!!.visibility)
        box.find("gamehelper_box_close")!!.performClick()

        // Two features share one row, each with the 96-pixel-wide background. The second stub
        // stays uninflated.
        config.clicks = 1
        config.smallWindow = 1
        config.screen = 0
        box = activity.openBox()
        assertEquals(box.tile("连点器").parent, box.tile("小窗模式").parent)
        assertEquals(96, background(box.tile("小窗模式")))
        assertNotNull(box.find("gamehelper_box_vs_2") as ViewStub)
        box.find("gamehelper_box_close")!!.performClick()

        // With three features, two share a row, the third gets the wide background, and the tips
        // read left, right, then single.
        config.screen = 1
        box = activity.openBox()
        assertEquals(box.tile("连点器").parent, box.tile("小窗模式").parent)
        assertEquals(192, background(box.tile("游戏录屏")))
        assertEquals(listOf("连点器", "小窗模式", "游戏录屏"), texts(box, "gamehelper_box_left_tip", "gamehelper_box_right_tip", "gamehelper_box_single_tip"))
    }

    private fun texts(box: View, vararg names: String) = names.map { (box.find(it) as TextView).text.toString() }
}
