/*
 * Robolectric tests for the picture-in-picture dialog and the accelerator dialog, opened from tool
 * box tiles. NoPipActivity makes entering picture-in-picture throw, so the refusal path and its
 * toast can be checked. The accelerator tests cover clamping, the seek bar path, turning the speed
 * hook on and off, and the dialog width in a landscape 800x400 dp configuration.
 */
package com.cydator.sdk.box

import android.app.DialogFragment
import android.app.PictureInPictureParams
import android.widget.SeekBar
import android.widget.TextView
import com.cydator.sdk.example.HostGameActivity
import com.cydator.sdk.gamehelper.hook.GameSpeedHook
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

class NoPipActivity : HostGameActivity() {
    override fun enterPictureInPictureMode(params: PictureInPictureParams): Boolean =
        throw IllegalStateException("Current activity does not support picture-in-picture mode")
}

@RunWith(RobolectricTestRunner::class)
class PipAndAcceleratorTest {

    @Test
    fun pipOpenPutsGameInSmallWindowAndBallBack() {
        val activity = startHost()
        activity.openBox().tile("小窗模式").performClick()
        activity.dialogView("pipDialog")!!.find("open")!!.performClick()
        assertTrue(activity.isInPictureInPictureMode)
        // The ball is back once the game has gone into the small window.
        assertNotNull(activity.ball())
    }

    @Test
    fun pipRefusedByTheGameToasts() {
        val activity = startHost(NoPipActivity::class.java)
        activity.openBox().tile("小窗模式").performClick()
        activity.dialogView("pipDialog")!!.find("open")!!.performClick()
        assertFalse(activity.isInPictureInPictureMode)
        assertEquals("当前游戏不支持小窗模式", ShadowToast.getTextOfLatestToast())
        // Refused or not, the ball returns after the pip dialog.
        assertNotNull(activity.ball())
    }

    @Test
    fun acceleratorStepsWithinRangeAndTurnsSpeedUpOnAndOff() {
        val activity = startHost()
        activity.openBox().tile("加速器").performClick()
        val dialog = activity.dialogView("GameHelperAccelerateDialog")!!
        val speed = dialog.find("gamehelper_text_speed_max") as TextView
        val plus = dialog.find("gamehelper_images_accelerate_plus")!!
        val less = dialog.find("gamehelper_images_accelerate_less")!!
        val play = dialog.find("gamehelper_images_play_accelerate")!!
        // The dialog opens on the hook's current speed, here 1. Minus at x1 stays x1.
        assertEquals("x1", speed.text)
        less.performClick()
        assertEquals("x1", speed.text)
        // Ten presses from x1 would reach x11. The clamp stops at x10.
        repeat(10) { plus.performClick() }
        assertEquals("x10", speed.text)
        (dialog.find("gamehelper_id_seekbar_process") as SeekBar).progress = 4
        less.performClick()
        assertEquals("x3", speed.text)

        // Play applies the chosen 3. The second press turns it off, and the hook returns to 1.
        play.performClick()
        assertEquals(3, GameSpeedHook.getSpeed())
        play.performClick()
        assertEquals(1, GameSpeedHook.getSpeed())

        (activity.fragmentManager.findFragmentByTag("GameHelperAccelerateDialog") as DialogFragment).dialog.cancel()
        assertNotNull(activity.ball())
    }

    @Test
    @Config(qualifiers = "w800dp-h400dp-land")
    fun acceleratorKeepsItsLayoutWidthWithTheStartButtonInside() {
        val activity = startHost()
        activity.openBox().tile("加速器").performClick()
        val dialog = activity.dialogView("GameHelperAccelerateDialog")!!
        val play = dialog.find("gamehelper_images_play_accelerate")!!
        val at = IntArray(2).also { play.getLocationInWindow(it) }
        // 300 dp converted to pixels by density. The play button's right edge must fit inside that
        // width.
        assertEquals((300 * activity.resources.displayMetrics.density).toInt(), dialog.width)
        assertTrue(at[0] + play.width <= dialog.width)
    }
}
