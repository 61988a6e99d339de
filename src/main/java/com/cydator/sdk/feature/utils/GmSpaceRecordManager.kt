/*
 * Sets up and drives screen recording through HBRecorder. init(activity, listener) picks frame
 * rate, bitrate and resolution from recordQualityIndex, then starts the permission fragment. That
 * fragment calls back into init(fragment), which chooses between asking for the microphone and
 * asking for screen capture. Once capture is granted, the callback builds a new recorder with the
 * chosen settings, points it at the record folder and starts it. stopRecord stops the recorder
 * built last.
 */
package com.cydator.sdk.feature.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.CamcorderProfile
import android.media.projection.MediaProjectionManager
import android.os.Build

import com.cydator.sdk.common.base.log.GameHelperInnerLog
import com.cydator.sdk.feature.lifecycle.GmLifecycleUtils
import com.cydator.sdk.feature.permission.GmRecordPermissionFragment
import com.cydator.sdk.feature.permission.OnPermissionResult
import com.cydator.sdk.feature.record.HBRecorder
import com.cydator.sdk.feature.record.HBRecorderListener

import java.io.File

object GmSpaceRecordManager {
    /**
     * Quality switch read by init: 0 is low, 1 is medium (the default) and 2 is high. Any other
     * value keeps the 30 fps, 5 Mbit/s, 480p defaults.
     */
    var recordQualityIndex = 1

    private var hbRecorder: HBRecorder? = null

    /**
     * The permission fragment matches these request codes in its result callbacks, so they must
     * stay distinct.
     */
    const val SCREEN_RECORD_SETTINGS_REQUEST_CODE = 776
    const val SCREEN_RECORD_REQUEST_CODE = 777
    const val SCREEN_RECORD_PREPARE_PERMISSION_REQUEST_CODE = 778
    private var fragment: GmRecordPermissionFragment? = null
    /**
     * Resolved once, when the object is first used, under the application's external cache
     * directory.
     */
    private val path = File(GmLifecycleUtils.application.externalCacheDir, "record").absolutePath
    /**
     * Set on each init call; reading it before the first init throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listener: HBRecorderListener

    @JvmStatic
    fun init(activity: Activity, listener: HBRecorderListener) {
        var frameRate = 30
        var videoBitrate = 5000000
        var resolution = CamcorderProfile.QUALITY_480P

        // isHD needs API 30 or higher and a 2K camcorder profile. It raises every bitrate and, at
        // high quality, the resolution.
        val isHD = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R &&
                CamcorderProfile.hasProfile(CamcorderProfile.QUALITY_2K)

        when (recordQualityIndex) {
            0 -> { // 低质量
                frameRate = 30
                videoBitrate = if (isHD) 18000000 else 6000000
                resolution = CamcorderProfile.QUALITY_480P
            }

            // Example: at the default index 1 on a device without 2K, recording runs at 50 fps,
            // 720p and 18 Mbit/s. With 2K it stays at 720p but uses 36 Mbit/s.
            1 -> { // 中质量
                frameRate = 50
                videoBitrate = if (isHD) 36000000 else 18000000
                resolution = CamcorderProfile.QUALITY_720P
            }

            2 -> {                // 高质量
                frameRate = 60
                videoBitrate = if (isHD) 60000000 else 36000000
                resolution = if (isHD) CamcorderProfile.QUALITY_2K else CamcorderProfile.QUALITY_1080P
            }
        }
        this.listener = listener

        GameHelperInnerLog.d(">>>>>>>>>>>>>>>>>>>>>> 录屏质量：$recordQualityIndex $resolution")

        GmRecordPermissionFragment.requestPermission(
            activity,
            object : OnPermissionResult {
                override fun permissionResult(resultCode: Int, data: Intent?) {
                    // Checked again at result time because the user may have refused the
                    // microphone; recording then goes ahead without audio. Below API 23 it is
                    // granted at install time.
                    val isRecordAudio =
                        Build.VERSION.SDK_INT < Build.VERSION_CODES.M || activity.checkSelfPermission(
                            android.Manifest.permission.RECORD_AUDIO,
                        ) == PackageManager.PERMISSION_GRANTED
                    // Each time capture is granted, a new recorder replaces any earlier one. Audio
                    // is on only when the microphone check above passed.
                    hbRecorder = HBRecorder(activity, listener).apply {
                        setVideoBitrate(videoBitrate)

                        recordHDVideo(true)
                        isAudioEnabled(isRecordAudio)
                        setAudioSource("MIC")
                        setAudioBitrate(64000)
                        setAudioSamplingRate(44100)

                        enableCustomSettings()
                        setVideoEncoder("H264")
                        setVideoFrameRate(frameRate)
                        setResolution(resolution)
                    }

                    // The output path is set only after the recorder exists, because setOutputPath
                    // goes through hbRecorder.
                    setOutputPath()
                    hbRecorder?.startScreenRecording(data, resultCode)
                }
            },
        )
    }

    /**
     * Called from the fragment's onActivityCreated. It keeps the fragment and opens the first
     * prompt.
     */
    fun init(fragment: GmRecordPermissionFragment) {
        this.fragment = fragment
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // If the microphone is already granted, the capture prompt opens straight away.
            // Otherwise, or when the fragment has no activity, the microphone is requested and the
            // fragment's permission callback continues the flow.
            if (fragment.activity?.checkSelfPermission(
                    android.Manifest.permission.RECORD_AUDIO,
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                val mediaProjectionManager: MediaProjectionManager? =
                    GmLifecycleUtils.application.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager?
                val permissionIntent = mediaProjectionManager?.createScreenCaptureIntent()
                fragment.startActivityForResult(permissionIntent, SCREEN_RECORD_REQUEST_CODE)
            } else {
                fragment.requestPermissions(
                    arrayOf(android.Manifest.permission.RECORD_AUDIO),
                    SCREEN_RECORD_PREPARE_PERMISSION_REQUEST_CODE,
                )
            }
        } else {
            // Below API 23 permissions are granted at install time, so only the capture prompt is
            // needed.
            val mediaProjectionManager: MediaProjectionManager? =
                GmLifecycleUtils.application.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager?
            val permissionIntent = mediaProjectionManager?.createScreenCaptureIntent()
            fragment.startActivityForResult(permissionIntent, SCREEN_RECORD_REQUEST_CODE)
        }
    }

    private fun setOutputPath() {
        hbRecorder?.setOutputPath(path)
    }

    /**
     * Does nothing when no recorder has been built yet.
     */
    fun stopRecord() {
        hbRecorder?.stopScreenRecording()
    }
}
