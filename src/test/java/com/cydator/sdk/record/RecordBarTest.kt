/*
 * Robolectric tests for the screen record bar on the activity: start asks for the microphone and
 * then screen capture, the refusal paths, and the running timer. With overlay drawing refused
 * before the host starts, the bar is expected on the decor view, where bar() finds its text views
 * by name. Permission and capture results are fed by hand into the fragment that start adds,
 * tagged with the activity's local class name.
 */
package com.cydator.sdk.record

import android.Manifest.permission.RECORD_AUDIO
import android.app.Activity
import android.app.DialogFragment
import android.app.Fragment
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.widget.TextView
import com.cydator.sdk.example.HostGameActivity
import com.cydator.sdk.feature.GmFeatureManager
import com.cydator.sdk.feature.ext.Ext
import com.cydator.sdk.feature.floatview.GmRecordFloatBar
import com.cydator.sdk.feature.record.ScreenRecordService
import com.cydator.sdk.feature.utils.GmSpaceRecordManager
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
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class RecordBarTest {
    private lateinit var activity: Activity
    private val mic = arrayOf(RECORD_AUDIO)
    private val micCode = GmSpaceRecordManager.SCREEN_RECORD_PREPARE_PERMISSION_REQUEST_CODE
    private val captureCode = GmSpaceRecordManager.SCREEN_RECORD_REQUEST_CODE

    @Before
    fun openBar() {
        ShadowSettings.setCanDrawOverlays(false)
        activity = Robolectric.buildActivity(HostGameActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        GmRecordFloatBar.init(activity, false)
    }

    @After
    fun closeBar() {
        // Each test ends by closing the bar through its own close button.
        bar("menu_close").performClick()
    }

    private fun bar(name: String) = Ext.view("float_video_record_$name", activity.window.decorView) as TextView

    /**
     * The next activity started for a result carries the microphone request code. The fragment
     * returned receives the results.
     */
    private fun start(): Fragment {
        bar("menu_start").performClick()
        activity.fragmentManager.executePendingTransactions()
        assertEquals(micCode, shadowOf(activity).nextStartedActivityForResult.requestCode)
        return activity.fragmentManager.findFragmentByTag(activity.localClassName)
    }

    /**
     * Takes the next result request, consuming it; null when none was started.
     */
    private fun captureRequestCode() = shadowOf(activity).nextStartedActivityForResult?.requestCode

    @Test
    fun startAsksMicrophoneThenCaptureAndShowsTheRecorderOutcome() {
        val fragment = start()
        shadowOf(activity).grantPermissions(RECORD_AUDIO)
        fragment.onRequestPermissionsResult(micCode, mic, intArrayOf(PERMISSION_GRANTED))
        // A granted microphone leads straight to the capture request.
        assertEquals(captureCode, captureRequestCode())

        fragment.onActivityResult(captureCode, Activity.RESULT_OK, Intent())
        // The capture starts in the recorder's foreground service, as the system runs it
        val service = shadowOf(activity.application).nextStartedService
        assertEquals(ScreenRecordService::class.java.name, service.component!!.className)
        Robolectric.buildService(ScreenRecordService::class.java, service).create().startCommand(0, 1)
        ShadowLooper.idleMainLooper()
        // Robolectric hands out no MediaProjection: the recorder reports it, the bar goes idle
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("录屏失败："))
        assertEquals("开始", bar("menu_start").text)
        // The result fragment is gone once the recording attempt ends.
        assertNull(activity.fragmentManager.findFragmentByTag(activity.localClassName))
    }

    @Test
    fun refusedMicrophoneGoesOnWithoutSoundOrOffersTheSettings() {
        val fragment = start()
        shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(RECORD_AUDIO, true)
        // While the rationale may still be shown, a denial still goes on to the capture request.
        fragment.onRequestPermissionsResult(micCode, mic, intArrayOf(PERMISSION_DENIED))
        assertEquals(captureCode, captureRequestCode())

        // "don't ask again": the tip dialog comes up instead of the capture request
        shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(RECORD_AUDIO, false)
        fragment.onRequestPermissionsResult(micCode, mic, intArrayOf(PERMISSION_DENIED))
        activity.fragmentManager.executePendingTransactions()
        val tip = activity.fragmentManager.findFragmentByTag("GmSpaceTipDialog") as DialogFragment
        // No capture request is made while the tip is up.
        assertNull(captureRequestCode())
        // 不开启: the recording goes on without sound
        Ext.view("cancel", tip.dialog.window!!.decorView).performClick()
        assertEquals(captureCode, captureRequestCode())
    }

    @Test
    fun recordingShowsElapsedTimeAndStop() {
        // Calls the recorder callbacks directly, with no capture behind them.
        val recorder = GmFeatureManager.gmRecordFloatBar!!
        recorder.HBRecorderOnStart()
        // After 65.5 idle seconds, the timer shows 65 whole seconds as 01:05.
        ShadowLooper.idleMainLooper(65_500, TimeUnit.MILLISECONDS)
        assertEquals("01:05", bar("play_time").text)
        assertEquals("停止", bar("menu_start").text)

        recorder.HBRecorderOnComplete()
        // Idling lets any posted completion work finish before the checks.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertEquals("00:00", bar("play_time").text)
        assertEquals("开始", bar("menu_start").text)
        assertEquals("录屏已保存", ShadowToast.getTextOfLatestToast())
    }
}
