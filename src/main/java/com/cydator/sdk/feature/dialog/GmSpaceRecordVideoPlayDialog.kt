/*
 * Plays one recorded video file full screen inside a dialog, with play/pause, mute, seek, replay
 * and back controls over the video. init puts the model holding the file path into a static
 * companion field before the dialog is created. onCreateView builds the layout from named
 * resources, and initView wires the views, two main-thread handlers and the VideoView listeners.
 * One handler repeats every second to move the seek bar and time text while playing; the other
 * hides the control bar three seconds after it was last shown. onPause and onResume keep the
 * position and playing state across screen pauses, and onStart makes the window full screen with
 * the system bars hidden.
 */
package com.cydator.sdk.feature.dialog

import android.app.DialogFragment
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.VideoView

import com.cydator.sdk.common.base.resource.ReflectResource
import com.cydator.sdk.feature.ext.Ext
import com.cydator.sdk.feature.model.GmVideoModel

import java.util.Formatter
import java.util.Locale

class GmSpaceRecordVideoPlayDialog : DialogFragment() {

    /**
     * Must be created by initView before onVideoPause, onVideoStart or onDestroyView use it.
     */
    private lateinit var progressHandler: Handler

    var mContext: Context? = null

    var resource: ReflectResource? = null

    private var videoView: VideoView? = null

    private var progressSeekbar: SeekBar? = null
    private var progressCurTime: TextView? = null
    private var progressTotalTime: TextView? = null
    private var progressStatusImg: ImageView? = null

    var mView: View? = null

    /**
     * Message codes: the progress handler acts only on UPDATE_PROGRESS and the state handler only
     * on UPDATE_STATE, and both consume every message by returning true.
     */
    private val UPDATE_PROGRESS = 1
    private val UPDATE_STATE = 2

    /**
     * Shared buffer that mFormatter appends into, so stringForTime clears it before each format.
     */
    private val mFormatBuilder = StringBuilder()

    private val mFormatter: Formatter = Formatter(mFormatBuilder, Locale.getDefault())

    private lateinit var stateHandler: Handler

    private var mp: MediaPlayer? = null

    private var isMuted = false

    // Whether the video was playing when the screen paused; only then do onResume and a player
    // prepared anew start it again.
    private var wasPlaying = true

    /**
     * Playback position in milliseconds, saved in onPause and sought to in onResume.
     */
    private var curPosition = 0
    /**
     * Cleared at the end of every onResume, so only the first resume after creation is skipped.
     */
    private var initial = true

    companion object {

        /**
         * Static, so every instance shares it: the fragment has a no-argument constructor and
         * reads the model here in initView, and a later init call replaces it for any dialog built
         * after.
         */
        var model: GmVideoModel? = null

        /**
         * Must run before the returned dialog is shown; with no model, initView sets no path or
         * player listeners and nothing plays.
         */
        fun init(model: GmVideoModel): GmSpaceRecordVideoPlayDialog {
            this.model = model
            return GmSpaceRecordVideoPlayDialog()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mContext = activity
        init(activity!!)
        // resource must be set by init before the layout is looked up by name; if that gives null,
        // initView does nothing and null is returned.
        mView = resource?.getLayoutView("gamehelper_float_video_record_play")
        initView()
        return mView
    }

    private fun init(context: Context) {
        this.mContext = context
        resource = ReflectResource.getInstance(context)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // requestFeature must run before the dialog's content is set, which the superclass does in
        // its own onActivityCreated, so this call comes before super.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        super.onActivityCreated(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the player and drops pending progress and hide messages, so neither handler
        // touches views after they are gone.
        videoView?.stopPlayback()
        progressHandler.removeCallbacksAndMessages(null)
        stateHandler.removeCallbacksAndMessages(null)
    }

    fun initView() {
        mView?.let {
            // Each tick reads the position in milliseconds, the same unit as the seek bar max,
            // then queues the next tick 1000 ms later. The loop runs until onVideoPause or
            // onDestroyView removes the callbacks.
            progressHandler = Handler(Looper.getMainLooper()) {
                if (it.what == UPDATE_PROGRESS) {
                    val progress = videoView?.currentPosition ?: 0
                    progressSeekbar?.progress = progress
                    progressCurTime?.text = stringForTime(progress)
                    progressHandler.sendEmptyMessageDelayed(UPDATE_PROGRESS, 1000)
                }
                true
            }
            val voiceImg =
                Ext.getWidgetView(it, "float_video_record_play_audio_status") as ImageView
            // Icon, volume and flag change together; the prepared listener also reads the flag.
            voiceImg.setOnClickListener {
                if (isMuted) {
                    voiceImg.setImageDrawable(Ext.getDrawable("gamehelper_icon_open_audio"))
                    mp?.setVolume(1f, 1f)
                    isMuted = false
                } else {
                    voiceImg.setImageDrawable(Ext.getDrawable("gamehelper_icon_close_audio"))
                    mp?.setVolume(0f, 0f)
                    isMuted = true
                }

            }

            val progressFl =
                Ext.getWidgetView(it, "float_video_record_play_progress_fl") as FrameLayout

            // Hides the control bar. Every place that schedules this 3000 ms message first clears
            // pending ones, so the bar hides three seconds after it was last shown.
            stateHandler = Handler(Looper.getMainLooper()) {
                if (it.what == UPDATE_STATE) {
                    progressFl.visibility = View.INVISIBLE
                }
                true
            }
            val replayView =
                Ext.getWidgetView(it, "float_video_record_play_replay") as LinearLayout
            val replayFl =
                Ext.getWidgetView(it, "float_video_record_play_replay_fl") as FrameLayout
            progressStatusImg =
                Ext.getWidgetView(it, "float_video_record_play_progress_status") as ImageView
            progressStatusImg?.setOnClickListener {

                // Toggles on the player's own isPlaying rather than a stored flag.
                if (videoView?.isPlaying == true) {
                    onVideoPause()
                } else {
                    onVideoStart()
                }

            }
            // Hides the overlay shown by the completion and error listeners; onVideoStart also
            // restarts the progress loop.
            replayView.setOnClickListener {
                replayFl.visibility = View.GONE
                onVideoStart()
            }

            progressCurTime =
                Ext.getWidgetView(it, "float_video_record_play_progress_curTime") as TextView
            progressTotalTime =
                Ext.getWidgetView(it, "float_video_record_play_progress_totalTime") as TextView
            progressSeekbar =
                Ext.getWidgetView(it, "float_video_record_play_progress_seekbar") as SeekBar
            progressSeekbar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

                }

                // Pauses while dragging and cancels the auto-hide so the bar stays visible.
                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                    onVideoPause()
                    stateHandler.removeCallbacksAndMessages(null)
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    // Progress is in milliseconds because max equals the duration, so it goes
                    // straight to seekTo; a thumb at 30000 seeks to 00:30.
                    videoView?.seekTo(seekBar?.progress ?: 0)
                    onVideoStart()
                    stateHandler.sendEmptyMessageDelayed(UPDATE_STATE, 3000)
                }

            })

            val backView =
                Ext.getWidgetView(it, "float_video_record_play_replay_back") as LinearLayout
            backView.setOnClickListener {
                // dismissAllowingStateLoss still works after the activity has saved its state,
                // where dismiss would throw.
                dismissAllowingStateLoss()
            }

            val backView2 =
                Ext.getWidgetView(it, "float_video_record_play_replay_back_") as LinearLayout
            backView2.setOnClickListener {
                dismissAllowingStateLoss()
            }
            videoView = Ext.getWidgetView(it, "float_video_record_play_videoview") as VideoView
            // A tap on the video shows the controls and restarts the three-second hide timer.
            videoView?.setOnClickListener {
                stateHandler.removeCallbacksAndMessages(null)
                progressFl.visibility = View.VISIBLE
                stateHandler.sendEmptyMessageDelayed(UPDATE_STATE, 3000)
            }
            // Here it is the model, shadowing the outer view.
            model?.let {
                videoView?.setOnCompletionListener(object : MediaPlayer.OnCompletionListener {
                    override fun onCompletion(player: MediaPlayer?) {
                        // Sets seek bar and time to the full duration, since the last one-second
                        // tick may have stopped short of the end.
                        progressSeekbar?.progress = videoView?.duration ?: 0
                        progressCurTime?.text = stringForTime(videoView?.duration ?: 0)
                        onVideoPause()
                        replayFl.visibility = View.VISIBLE
                        progressFl.visibility = View.INVISIBLE

                    }

                })
                // Returning true marks the error handled, so VideoView neither shows its own error
                // dialog nor calls the completion listener; the replay overlay is shown instead.
                videoView?.setOnErrorListener { mp, what, extra ->
                    onVideoPause()
                    progressFl.visibility =
                        View.INVISIBLE
                    replayFl.visibility = View.VISIBLE
                    true
                }
                videoView?.setOnInfoListener { mp, what, extra ->
                    if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                        videoView?.setBackgroundColor(Color.TRANSPARENT)
                        progressHandler.sendEmptyMessage(UPDATE_PROGRESS)
                    }
                    true
                }
                videoView?.setVideoPath(it.filePath)
                videoView?.setOnPreparedListener {
                    // The player is kept so the mute toggle can call setVolume; before preparation
                    // mp is null and toggling only sets the flag. A player prepared anew, as when
                    // the surface is recreated, takes the current mute state.
                    mp = it
                    if (isMuted) it.setVolume(0f, 0f)
                    // The duration in milliseconds becomes the seek bar max, so progress,
                    // currentPosition and seekTo share one unit.
                    progressSeekbar?.max = it.duration
                    progressTotalTime?.text = stringForTime(it.duration)
                    videoView?.requestFocus()
                    // wasPlaying starts true, so the first prepare plays at once; a player
                    // prepared anew stays still only if the video was stopped at the last pause.
                    if (wasPlaying) videoView?.start()
                    stateHandler.sendEmptyMessageDelayed(UPDATE_STATE, 3000)

                }
            }
        }

    }

    private fun onVideoPause() {
        // Removing the callbacks first stops the one-second loop, so seek bar and time freeze at
        // the pause point.
        progressHandler.removeCallbacksAndMessages(null)
        videoView?.pause()
        progressStatusImg?.setImageDrawable(Ext.getDrawable("gamehelper_icon_start"))
    }

    private fun onVideoStart() {
        videoView?.start()
        // Sent without delay so seek bar and time update at once, then every second.
        progressHandler.sendEmptyMessage(UPDATE_PROGRESS)
        progressStatusImg?.setImageDrawable(Ext.getDrawable("gamehelper_icon_stop"))
    }

    private fun stringForTime(timeMs: Int): String {
        // Example: 3725000 ms gives 3725 s, so seconds 5, minutes 62 % 60 = 2, hours 1, formatted
        // "1:02:05"; 65000 ms has no hours and gives "01:05".
        val totalSeconds = timeMs / 1000
        val seconds = totalSeconds % 60
        val minutes = totalSeconds / 60 % 60
        val hours = totalSeconds / 3600
        mFormatBuilder.setLength(0)
        return if (hours > 0) mFormatter.format("%d:%02d:%02d", hours, minutes, seconds)
            .toString() else mFormatter.format("%02d:%02d", minutes, seconds).toString()
    }


    override fun onPause() {
        super.onPause()
        // isPlaying must be read before onVideoPause, which stops the video and would make it
        // false.
        wasPlaying = videoView?.isPlaying == true
        onVideoPause()
        curPosition = videoView?.currentPosition ?: 0
    }

    override fun onResume() {
        super.onResume()
        // 首次显示时由 OnPreparedListener 开始播放
        if (!initial) {
            // Playback starts before the seek to the saved position; a video that was paused is
            // only sought to.
            if (wasPlaying) onVideoStart()
            videoView?.seekTo(curPosition)
        }
        initial = false
    }

    override fun onStart() {
        super.onStart()
        // Runs each time the dialog starts, so the full-screen window and hidden bars are applied
        // again after the screen comes back.
        val dialogWindow = dialog?.window
        if (dialogWindow != null) {
            val lp = dialogWindow.attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.MATCH_PARENT
            lp.dimAmount = 0.5f
            // Both setLayout and the attributes set MATCH_PARENT, and the transparent background
            // leaves only the layout's own drawing.
            dialogWindow.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams
                    .MATCH_PARENT
            )
            dialogWindow.attributes = lp
            dialogWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }


        // Android 11 (API 30) and later hide the bars through WindowInsetsController; a swipe
        // shows them briefly and they hide again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val insetsController = dialog.window?.decorView?.windowInsetsController
            insetsController?.let {
                insetsController.hide(WindowInsets.Type.statusBars())
                insetsController.hide(WindowInsets.Type.navigationBars())
                insetsController.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else {
            // Older versions use systemUiVisibility flags, starting from immersive-sticky and
            // OR-ing in the flags below.
            var systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            systemUiVisibility =
                systemUiVisibility or View.SYSTEM_UI_FLAG_FULLSCREEN // 隐藏状态栏
                systemUiVisibility =
                systemUiVisibility or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // 隐藏导航栏
                systemUiVisibility =
                systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_STABLE // 稳定的布局
                systemUiVisibility =
                systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN // 布局延伸到状态栏
                systemUiVisibility =
                systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION // 布局在导航栏之下
                systemUiVisibility =
                systemUiVisibility or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY // 沉浸式
            dialog.window?.decorView?.systemUiVisibility = systemUiVisibility
        }


    }

}
