/*
 * Shows a full-screen dialog that lists the recorded .mp4 files in the app's "record" cache
 * folder, newest first. onCreateView inflates the layout through ReflectResource, and initView
 * then wires the list handlers and starts a scan on a single-thread executor. The scan result is
 * posted back to the main thread to fill the adapter or show the empty view. A long press deletes
 * a file after confirmation, and a tap opens the playback dialog. onStart makes the window full
 * screen and hides the system bars.
 */
package com.cydator.sdk.feature.dialog

import android.app.DialogFragment
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ListView
import android.content.Context

import com.cydator.sdk.common.base.log.GameHelperInnerLog
import com.cydator.sdk.common.base.resource.ReflectResource
import com.cydator.sdk.feature.adapter.GmRecordVideoAdapter
import com.cydator.sdk.feature.ext.Ext
import com.cydator.sdk.feature.lifecycle.GmLifecycleUtils
import com.cydator.sdk.feature.model.GmVideoModel
import com.cydator.sdk.feature.utils.DisplayUtils

import java.io.File
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.Executors

class GmRecordVideoListDialog : DialogFragment() {

    /**
     * Set in init from the hosting activity, and used to inflate the layout by its resource name.
     */
    var resource: ReflectResource? = null
    /**
     * One background thread shared with the adapter. The folder scan runs here, and onDestroy
     * shuts it down, after which the executor rejects any new task.
     */
    private val executor = Executors.newSingleThreadExecutor()
    var mContext: Context? = null
    var mView: View? = null
    /**
     * Resolved on first read, which happens inside getVideoFiles on the executor thread rather
     * than on the main thread.
     */
    private val path: String by lazy {
        File(GmLifecycleUtils.application.externalCacheDir, "record").absolutePath
    }

    /**
     * Order matters: init must set resource before getLayoutView runs, and initView reads mView,
     * so it must follow inflation. If inflation yields null, initView does nothing and null is
     * returned.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mContext = activity
        init(activity)
        mView = resource?.getLayoutView("gamehelper_float_video_record_list")
        initView()
        return mView
    }

    /**
     * requestFeature only works before the dialog's content is set, and the superclass sets it in
     * onActivityCreated, so this call has to come first.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        super.onActivityCreated(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        executor.shutdown()
    }

    private fun init(context: Context) {
        mContext = context
        resource = ReflectResource.getInstance(context)
    }


    /**
     * Every widget lookup is cast directly, so a missing id or a different view type throws here
     * instead of being skipped.
     */
    fun initView() {
        mView?.let { containerView ->
            val backView = Ext.getWidgetView(
                containerView, "float_video_record_list_back"
            ) as LinearLayout
            backView.setOnClickListener {
                dismissAllowingStateLoss()
            }

            val emptyView = Ext.getWidgetView(
                containerView, "float_video_record_list_empty"
            ) as LinearLayout
            val listView = Ext.getWidgetView(
                containerView, "float_video_record_lv"
            ) as ListView

            val barLayout = Ext.getWidgetView(
                containerView, "float_video_record_list_bar_fl"
            ) as FrameLayout

            // Pushes the title bar down by the status bar height so its content starts below that
            // area.
            val layoutParams = barLayout.layoutParams as LinearLayout.LayoutParams

            layoutParams.topMargin = DisplayUtils.getStatusBarHeight(barLayout.context)
            barLayout.layoutParams = layoutParams

            // Starts empty and is filled once the background scan finishes. It gets the same
            // executor this fragment shuts down.
            val recordVideoAdapter =
                GmRecordVideoAdapter(
                    activity,
                    Ext.getLayoutId("gamehelper_item_record_video"),
                    ArrayList<GmVideoModel>(),
                    executor
                )

            // Asks for confirmation, then changes the list only if File.delete returns true; a
            // false result or an exception shows the failure toast instead. Returning true
            // consumes the long press, so the item click does not also fire.
            listView.setOnItemLongClickListener { parent, view, position, id ->
                val videoModel = parent.getItemAtPosition(position) as GmVideoModel

                val topActivity = GmLifecycleUtils.topActivity
                if (topActivity != null && topActivity.fragmentManager != null) {
                    val fm = topActivity.fragmentManager
                    GmSpaceTipDialog.with(fm)
                        .setContent("确定删除视频?")
                        .setOnConfirm {
                            try {
                                val file = File(videoModel.filePath)
                                if (file.delete()) {
                                    recordVideoAdapter.remove(videoModel)
                                    recordVideoAdapter.removeCacheOnDelete(videoModel.id)
                                    recordVideoAdapter.notifyDataSetChanged()

                                    // Switches to the empty state once the last entry is gone.
                                    // Nothing here shows the list again.
                                    if (recordVideoAdapter.isEmpty) {
                                        emptyView.visibility = View.VISIBLE
                                        listView.visibility = View.GONE
                                    }
                                    Ext.toast("删除成功", topActivity)
                                } else {
                                    Ext.toast("删除失败", topActivity)
                                }
                            } catch (e: Exception) {
                                Ext.toast("删除失败", topActivity)
                                GameHelperInnerLog.d(Log.getStackTraceString(e))
                            }
                        }
                        .show()
                }

                true
            }

            // The guard checks the top activity, but the player dialog is shown through this
            // fragment's own activity fragment manager.
            listView.setOnItemClickListener { parent, view, position, id ->
                val videoModel = parent.getItemAtPosition(position) as GmVideoModel
                val topActivity = GmLifecycleUtils.topActivity
                if (topActivity != null && topActivity.fragmentManager != null) {
                    GmSpaceRecordVideoPlayDialog.init(videoModel).show(
                        activity.fragmentManager, "GmRecordVideoPlayDialogFragment"
                    )
                }
            }


            listView.adapter = recordVideoAdapter
            // The disk scan runs off the main thread, and the result is posted to the main looper
            // because views may only be changed there. An empty result shows the empty view;
            // otherwise the adapter's contents are replaced wholesale.
            executor.submit {
                val videoList = getVideoFiles()
                Handler(Looper.getMainLooper()).post {
                    if (videoList.isEmpty()) {
                        emptyView.visibility = View.VISIBLE
                        listView.visibility = View.GONE
                    } else {
                        recordVideoAdapter.clear()
                        recordVideoAdapter.addAll(videoList)
                        recordVideoAdapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * Runs each time the dialog becomes visible, so the window and system-bar settings are
     * reapplied after returning from the background.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            val params = it.attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.MATCH_PARENT
            // Dims whatever is behind the window by half, while the window background itself is
            // made transparent.
            params.dimAmount = 0.5f
            it.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)

            it.attributes = params
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }


        // API 30 and above use WindowInsetsController, where a swipe shows the bars only
        // temporarily. Older versions use the legacy visibility flags, and the immersive-sticky
        // flag gives a similar effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowInsetsController = dialog.window?.decorView?.windowInsetsController
            windowInsetsController?.apply {
                hide(WindowInsets.Type.statusBars())
                hide(WindowInsets.Type.navigationBars())
                systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else {
            val uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION

            dialog.window?.decorView?.systemUiVisibility = uiOptions
        }
    }

    /**
     * Only regular files directly in the folder whose names end with ".mp4" (case-sensitive) are
     * listed. A missing folder yields an empty list. Each model gets a fresh random UUID, so ids
     * differ on every load.
     */
    private fun getVideoFiles(): ArrayList<GmVideoModel> {
        val videoFiles = ArrayList<GmVideoModel>()

        // 访问录屏缓存目录
        val directory = File(path)
        if (directory.exists() && directory.isDirectory) {
            val files = directory.listFiles()
            files?.let {
                for (file in it) {
                    if (file.isFile && file.name.endsWith(".mp4")) {
                        videoFiles.add(
                            GmVideoModel(
                                file.name,
                                file.absolutePath,
                                convertTimestampToDate(file.lastModified()),
                                file.lastModified(),
                                UUID.randomUUID().toString()

                            )
                        )
                    }
                }
            }
        } else {
            Log.d("recorder", "Directory does not exist or is not a directory.")
        }

        // 按修改时间倒序，最新的在前
        Collections.sort(videoFiles) { v1, v2 -> v2.lastModifiedTime.compareTo(v1.lastModifiedTime) }
        // For example, files modified at 1000 ms and 2000 ms come back as 2000 first, then 1000.
        return videoFiles
    }

    /**
     * Formats to minute precision in the device's default time zone and locale, so two recordings
     * made within the same minute show the same label. A new formatter is built on every call.
     */
    private fun convertTimestampToDate(timestamp: Long): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
        val date = Date(timestamp)
        return sdf.format(date)
    }
}
