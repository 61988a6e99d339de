/*
 * Robolectric tests for the auto-click bar: tapping points in order, saving rules and reopening
 * them from the saved-rule list, refusing an empty save, and showing the host's title icon. Each
 * test starts HostGameActivity, opens the bar through GmFeatureManager or the tool box, and clicks
 * views found by id name on the decor view. ballCalls counts how often control is handed back to
 * the ball listener. tearDown closes any bar still open.
 */
package com.cydator.sdk.autoclick

import android.app.DialogFragment
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import com.cydator.sdk.box.openBox
import com.cydator.sdk.box.tile
import com.cydator.sdk.common.base.App
import com.cydator.sdk.common.base.inerface.BoxFloatViewListener
import com.cydator.sdk.example.HostGameActivity
import com.cydator.sdk.feature.GmFeatureManager
import com.cydator.sdk.feature.ext.Ext
import com.cydator.sdk.feature.floatview.GmFloatBar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class AutoClickTest {
    private lateinit var activity: HostGameActivity
    /**
     * Each test expects one call per close of a bar or of a rule list opened on its own.
     */
    private var ballCalls = 0
    private val listener = BoxFloatViewListener { ballCalls++ }

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(HostGameActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
    }

    @After
    fun tearDown() {
        if (GmFloatBar.current != null) click("back")
    }

    /**
     * Looks a view up by id name. A missing one throws, which decorChildren catches with
     * runCatching to filter.
     */
    private fun <T : View> View.find(name: String): T =
        findViewById<T>(activity.resources.getIdentifier(name, "id", activity.packageName))!!

    private fun View.num() = find<TextView>("num").text.toString()

    /**
     * Direct children of the decor view that hold a view with this id. Markers carry num and the
     * bar carries add.
     */
    private fun decorChildren(name: String): List<View> {
        val decor = activity.window.decorView as ViewGroup
        return (0 until decor.childCount).map { decor.getChildAt(it) }.filter { runCatching { it.find<View>(name) }.isSuccess }
    }

    private fun markers() = decorChildren("num")

    /**
     * Defaults to the single decor child holding the view, so no match or two matches fail the
     * test. Idling lets work posted by the click run.
     */
    private fun click(name: String, root: View = decorChildren(name).single()) {
        root.find<View>(name).performClick()
        ShadowLooper.idleMainLooper()
    }

    /**
     * Touches at (0, 0) and then at (dx, dy) in the view's own coordinates, dragging it by that
     * offset.
     */
    private fun drag(v: View, dx: Float, dy: Float) {
        for ((action, f) in listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to 1f, MotionEvent.ACTION_UP to 1f)) {
            v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, dx * f, dy * f, 0))
        }
    }

    /**
     * Runs pending fragment transactions first. Otherwise SaveRuleDialog may not be attached yet
     * when it is looked up.
     */
    private fun ruleList(): View {
        activity.fragmentManager.executePendingTransactions()
        ShadowLooper.idleMainLooper()
        return (activity.fragmentManager.findFragmentByTag("SaveRuleDialog") as DialogFragment).view!!
    }

    @Test
    fun tapsThePointsInOrderOnceASecondUntilStopped() {
        val taps = ArrayList<String>()
        val content = activity.findViewById<FrameLayout>(android.R.id.content)!!
        // The first button fills the content frame by default. The second is 40x40 at margins 20,
        // 20, so its centre is at content + (40, 40).
        content.addView(Button(activity).apply { setOnClickListener { taps.add("under 2") } })
        content.addView(Button(activity).apply { setOnClickListener { taps.add("under 1") } },
            FrameLayout.LayoutParams(40, 40).apply { leftMargin = 20; topMargin = 20 })
        GmFeatureManager.openAutoClick(activity, listener)
        click("add")
        click("add")
        val first = markers()[0]
        val at = IntArray(2).also { content.getLocationInWindow(it) }
        // Moves marker 1's centre onto the small button, so its tap hits under 1. Marker 2 stays
        // over the full-size button.
        drag(first, at[0] + 40 - (first.x + first.width / 2f), at[1] + 40 - (first.y + first.height / 2f))

        click("start_stop")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // Three seconds give three rounds of both points in marker order: six taps.
        assertEquals(listOf("under 1", "under 2", "under 1", "under 2", "under 1", "under 2"), taps)
        click("start_stop")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // After stop, three more idle seconds add no taps.
        assertEquals(6, taps.size)
    }

    @Test
    fun savedRuleOpensFromTheListInPlaceOfTheBarAndDeletes() {
        GmFeatureManager.openAutoClick(activity, listener)
        repeat(3) { click("add") }
        // Three adds and one subtract leave two points, which the saved row's name reports.
        click("subtract")
        drag(markers()[0], 5f, 7f)
        // Number, x and y of each marker, compared later with the markers restored from the rule.
        val saved = markers().map { Triple(it.num(), it.x, it.y) }
        click("record")
        assertEquals("规则已保存", ShadowToast.getTextOfLatestToast())
        click("back")
        // Closing the bar handed back to the ball once.
        assertEquals(1, ballCalls)

        GmFeatureManager.openAutoClickPanel(activity, listener)
        val row = ruleList().find<ListView>("rv_record").getChildAt(0)
        assertTrue(row.find<TextView>("record_name").text.endsWith("2个点"))
        row.performClick()
        ShadowLooper.idleMainLooper()
        // Picking a row closes the list and opens a bar with the rule's points.
        assertNull(activity.fragmentManager.findFragmentByTag("SaveRuleDialog"))
        // Chosen again from the open bar's list, the rule replaces that bar.
        click("panel")
        ruleList().find<ListView>("rv_record").getChildAt(0).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(1, decorChildren("add").size)
        assertEquals(saved, markers().map { Triple(it.num(), it.x, it.y) })
        // Replacing a bar from its own list is not a close, so the ball is not called again.
        assertEquals(1, ballCalls)

        click("panel")
        val list = ruleList()
        click("delete", list.find<ListView>("rv_record").getChildAt(0))
        assertEquals(View.VISIBLE, list.find<View>("tip").visibility)
        // Deleting the only rule empties the stored list and shows the empty tip.
        assertEquals(0, GmFloatBar.loadRules().length())
        click("back", list)
        // Leaving a list opened from a bar does not call the ball. The bar stays, and tearDown
        // closes it.
        assertEquals(1, ballCalls)
    }

    @Test
    fun emptySaveIsRefusedAndClosingBringsTheBallBack() {
        GmFeatureManager.openAutoClick(activity, listener)
        click("add")
        click("subtract")
        // One add and one subtract leave no points, so saving is refused with a toast.
        click("record")
        assertEquals("请先添加点击点", ShadowToast.getTextOfLatestToast())
        click("back")
        assertEquals(1, ballCalls)
        // Closing removes the bar and every marker from the decor view.
        assertTrue(decorChildren("add").isEmpty() && markers().isEmpty())

        GmFeatureManager.openAutoClickPanel(activity, listener)
        val list = ruleList()
        assertEquals(View.VISIBLE, list.find<View>("tip").visibility)
        click("back", list)
        // A list opened on its own hands back to the ball when left, unlike the one opened from a
        // bar.
        assertEquals(2, ballCalls)
    }

    @Test
    fun barShowsTheHostsClicksTitleIconElseThePlaceholder() {
        fun brand(): ImageView {
            activity.openBox().tile("连点器").performClick()
            return decorChildren("add").single().find("gamehelper_autoclick_brand")
        }
        // The same constantState means the bar shows the placeholder drawable itself.
        assertEquals(Ext.getDrawable("gamehelper_autoclick_brand")!!.constantState, brand().drawable.constantState)
        click("back")

        val icon = File(activity.cacheDir, "clicks.png")
        // A 7x3 image in the cache. A width of 7 shows the bar decoded this file rather than the
        // placeholder.
        ImageIO.write(BufferedImage(7, 3, BufferedImage.TYPE_INT_ARGB), "png", icon)
        App.viewConfig.clicksTitleIcon = icon
        assertEquals(7, (brand().drawable as BitmapDrawable).bitmap.width)
    }
}
