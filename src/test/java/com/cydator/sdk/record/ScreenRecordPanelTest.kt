/*
 * Robolectric tests for the screen record panel and the bar it opens: quality choice, the brand
 * icon, hiding open while a bar is up, the overlay form of the bar, and the bar registry in
 * GmFeatureManager. Each test starts HostGameActivity and passes the ViewManager singleton as the
 * panel's listener. Whether the bar lands on the activity's decor view or as an application
 * overlay follows the overlay permission set before the host starts.
 */
package com.cydator.sdk.record

import android.app.Activity
import android.app.DialogFragment
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.WindowManager
import android.view.WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
import android.widget.ImageView
import android.widget.TextView
import com.cydator.sdk.common.base.App
import com.cydator.sdk.example.HostGameActivity
import com.cydator.sdk.feature.GmFeatureManager
import com.cydator.sdk.feature.ext.Ext
import com.cydator.sdk.feature.lifecycle.GmLifecycleUtils
import com.cydator.sdk.feature.utils.GmSpaceRecordManager
import com.cydator.sdk.gamehelper.widget.ViewManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ScreenRecordPanelTest {
    /**
     * Text colours the panel uses for the chosen quality and for the others, compared through
     * currentTextColor.
     */
    private val selected = 0xFFFFFFFF.toInt()
    private val unselected = 0xFF00BCC6.toInt()

    private fun host(): Activity = Robolectric.buildActivity(HostGameActivity::class.java).setup().get()

    private fun openPanel(activity: Activity): View {
        GmFeatureManager.openScreenRecordPanel(activity, ViewManager.getInstance())
        activity.fragmentManager.executePendingTransactions()
        return (activity.fragmentManager.findFragmentByTag("screenRecordPanel") as DialogFragment).view!!
    }

    private fun View.text(name: String) = Ext.view(name, this) as TextView
    /**
     * Null when no bar is on the decor view, which is how the tests tell the bar has left the
     * activity.
     */
    private fun Activity.barClose() = Ext.getResource().getWidgetView(window.decorView, "float_video_record_menu_close")

    @Test
    fun panelPicksQualityOpensBarAndHidesOpenWhileBarIsUp() {
        ShadowSettings.setCanDrawOverlays(false)
        val activity = host()
        val icon = File(activity.cacheDir, "brand.png")
        // A 4x4 PNG set as the panel icon. A BitmapDrawable in the brand view shows the file was
        // loaded.
        icon.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        App.viewConfig.screenTitleIcon = icon
        var panel = openPanel(activity)
        assertTrue((Ext.view("screen_record_brand", panel) as ImageView).drawable is BitmapDrawable)
        // Clarity starts as the chosen quality.
        assertEquals(selected, panel.text("screen_record_resolution_clarity").currentTextColor)

        panel.text("screen_record_resolution_hd").performClick()
        // HD is index 2 in both the record manager and the feature manager, and the colours move
        // with the choice.
        assertEquals(2, GmSpaceRecordManager.recordQualityIndex)
        assertEquals(2, GmFeatureManager.screenRecordResolutionIndex)
        assertEquals(selected, panel.text("screen_record_resolution_hd").currentTextColor)
        assertEquals(unselected, panel.text("screen_record_resolution_clarity").currentTextColor)

        // Opening the bar closes the panel and registers the bar for this activity.
        panel.text("screen_record_open").performClick()
        ShadowLooper.idleMainLooper()
        assertNull(activity.fragmentManager.findFragmentByTag("screenRecordPanel"))
        val close = activity.barClose()
        assertTrue(GmFeatureManager.hasAddScreenRecordBar(activity))

        panel = openPanel(activity)
        // A reopened panel hides open while the bar is up and keeps the HD choice.
        assertEquals(View.INVISIBLE, panel.text("screen_record_open").visibility)
        assertEquals(selected, panel.text("screen_record_resolution_hd").currentTextColor)

        // Closing from the bar's own button shows open again on the still-open panel and clears
        // the bar from the registry.
        close.performClick()
        assertEquals(View.VISIBLE, panel.text("screen_record_open").visibility)
        assertNull(GmFeatureManager.gmRecordFloatBar)
        assertFalse(GmFeatureManager.hasAddScreenRecordBar(activity))
        assertNull(activity.barClose())
    }

    @Test
    fun withOverlayPermissionTheBarIsAnApplicationOverlay() {
        // With overlay permission, the bar goes into the application's window manager as
        // TYPE_APPLICATION_OVERLAY, not onto the activity, and is registered under the
        // application.
        ShadowSettings.setCanDrawOverlays(true)
        val activity = host()
        openPanel(activity).text("screen_record_open").performClick()
        ShadowLooper.idleMainLooper()
        val app = GmLifecycleUtils.application
        val wm = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(WindowManager::class.java))
        val bar = wm.views.single { (it.layoutParams as WindowManager.LayoutParams).type == TYPE_APPLICATION_OVERLAY }
        assertNull(activity.barClose())
        assertTrue(GmFeatureManager.hasAddScreenRecordBar(app))

        Ext.view("float_video_record_menu_close", bar).performClick()
        // Close removes the overlay view from the window manager and drops its registration.
        assertFalse(wm.views.contains(bar))
        assertFalse(GmFeatureManager.hasAddScreenRecordBar(app))
    }

    @Test
    fun registryMatchesClassNames() {
        val top = host()
        // Another activity class, created but never resumed, so the top activity stays the host.
        val other = Robolectric.buildActivity(Activity::class.java).create().get()
        assertFalse(GmFeatureManager.hasAddScreenRecordBar(other))
        // the application's mark covers any context
        GmFeatureManager.addScreenRecordBar(GmLifecycleUtils.application)
        assertTrue(GmFeatureManager.hasAddScreenRecordBar(other))
        GmFeatureManager.removeScreenRecordBar(GmLifecycleUtils.application)
        // so does the top activity's class; added twice, it goes with one removal by another instance
        GmFeatureManager.addScreenRecordBar(top)
        GmFeatureManager.addScreenRecordBar(top)
        assertTrue(GmFeatureManager.hasAddScreenRecordBar(other))
        // A new host instance that was never started still removes the mark, since matching goes
        // by class name.
        GmFeatureManager.removeScreenRecordBar(HostGameActivity())
        assertFalse(GmFeatureManager.hasAddScreenRecordBar(other))
        assertFalse(GmFeatureManager.hasAddScreenRecordBar(top))
    }
}
