/*
 * Runs the screen-recording permission flow inside a headless fragment added to the caller's
 * activity. requestPermission stores the callback in a companion field and adds the fragment. Once
 * its activity is created, the fragment hands itself to GmSpaceRecordManager, which asks either
 * for the microphone or for screen capture. Both the microphone answer and the return from app
 * settings lead to the capture prompt. Only a RESULT_OK capture answer reaches the callback, which
 * is then cleared before the fragment removes itself.
 */
package com.cydator.sdk.feature.permission

import android.app.Activity
import android.app.Fragment
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.projection.MediaProjectionManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings

import com.cydator.sdk.common.base.log.GameHelperInnerLog
import com.cydator.sdk.feature.dialog.GmSpaceTipDialog
import com.cydator.sdk.feature.utils.GmSpaceRecordManager

class GmRecordPermissionFragment : Fragment() {
    companion object {
        /**
         * Static, so only one request can be pending; a second requestPermission before the first
         * finishes replaces the earlier callback.
         */
        private var onPermissionResult: OnPermissionResult? = null

        fun requestPermission(
            activity: Activity,
            onPermissionResult: OnPermissionResult,
        ) {
            this.onPermissionResult = onPermissionResult
            // The fragment is tagged with the activity's localClassName. commitAllowingStateLoss
            // lets the add go through even after the activity has saved its state.
            activity.fragmentManager.beginTransaction()
                .add(GmRecordPermissionFragment(), activity.localClassName)
                .commitAllowingStateLoss()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The flow starts here because the next steps need the fragment to be attached to its
        // activity.
        GmSpaceRecordManager.init(this)
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        when (requestCode) {
            GmSpaceRecordManager.SCREEN_RECORD_REQUEST_CODE -> {
                // The callback is cleared before the fragment is removed, so a later result finds
                // nothing to call.
                if (resultCode == Activity.RESULT_OK) {
                    onPermissionResult?.permissionResult(resultCode, data)
                    onPermissionResult = null
                    fragmentManager.beginTransaction().remove(this)
                        .commitAllowingStateLoss()
                }
            }

            GmSpaceRecordManager.SCREEN_RECORD_SETTINGS_REQUEST_CODE -> {
                GameHelperInnerLog.d(">>>>>>>>>>>>>>>>>>>跳转设置后的回调")
                // Whatever the user changed in settings, the flow moves on to the capture prompt.
                // The microphone is checked again when the recorder is built.
                startScreenRecordApply()
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        when (requestCode) {
            GmSpaceRecordManager.SCREEN_RECORD_PREPARE_PERMISSION_REQUEST_CODE -> {
                //麦克风权限回调
                val isRecordAudio =
                    grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
                if (isRecordAudio) {
                    startScreenRecordApply()
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // After a denial, a false rationale flag means the system will no longer
                        // show the microphone prompt, so the user is offered the settings screen
                        // instead. Confirming opens settings, whose return comes back under the
                        // settings code; cancelling records without audio.
                        if (grantResults.isNotEmpty()
                            && grantResults[0] == PackageManager.PERMISSION_DENIED
                            && !shouldShowRequestPermissionRationale(
                                android.Manifest.permission.RECORD_AUDIO,
                            )
                        ) {
                            GmSpaceTipDialog.with(activity.fragmentManager)
                                .setContent("检测到麦克风未开启，将无法录制游戏声音，是否开启麦克风权限?")
                                .setConfirmTv("去开启")
                                .setCancleTv("不开启")
                                .setOnConfirm {
                                    goToAppSettings()
                                }
                                .setOnCancel {
                                    startScreenRecordApply()
                                }
                                .show()
                        } else {
                            startScreenRecordApply()
                        }
                    } else {
                        startScreenRecordApply()
                    }
                }
            }

            else -> {}
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    private fun startScreenRecordApply() {
        // The user's answer arrives in onActivityResult under SCREEN_RECORD_REQUEST_CODE.
        val mediaProjectionManager: MediaProjectionManager? =
            activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager?
        val permissionIntent = mediaProjectionManager?.createScreenCaptureIntent()
        startActivityForResult(permissionIntent, GmSpaceRecordManager.SCREEN_RECORD_REQUEST_CODE)
    }

    private fun goToAppSettings() {
        val intent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
        )
        // A package URI for this app opens its own details page in system settings.
        val uri = Uri.fromParts("package", activity.packageName, null)
        intent.data = uri
        startActivityForResult(
            intent,
            GmSpaceRecordManager.SCREEN_RECORD_SETTINGS_REQUEST_CODE,
        )
    }
}
