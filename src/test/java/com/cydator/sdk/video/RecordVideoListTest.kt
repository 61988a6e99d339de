/*
 * Robolectric tests for the recorded-video list dialog, driven inside a HostGameActivity. setUp
 * builds the activity and the record folder, `video()` writes files there, and `open()` shows the
 * dialog and stores its view in `root`. `list`, `empty`, `model` and `row` all read `root`, so
 * each test must call `open()` first. The dialog's results can reach the views after the calls
 * that trigger them return, so `waitFor` polls while idling the main looper. Each test then covers
 * ordering, thumbnails, delete, playback, rename or saving to the public gallery.
 */
package com.cydator.sdk.video

import android.Manifest
import android.app.DialogFragment
import android.app.Fragment
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.media.MediaPlayer
import android.os.Build
import android.os.Environment
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import android.widget.VideoView
import com.cydator.sdk.example.HostGameActivity
import com.cydator.sdk.feature.dialog.GmRecordVideoListDialog
import com.cydator.sdk.feature.ext.Ext
import com.cydator.sdk.feature.model.GmVideoModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class RecordVideoListTest {
    /**
     * Kept alongside `activity` so a test can drive the lifecycle, as
     * playerKeepsMuteAcrossBackground does.
     */
    private lateinit var host: ActivityController<HostGameActivity>
    private lateinit var activity: HostGameActivity
    /**
     * The folder under externalCacheDir that the tests fill with videos; mkdirs is a no-op when
     * the folder exists.
     */
    private lateinit var dir: File
    private lateinit var root: View
    /**
     * Looked up on each read rather than cached, so it always follows the current `root`.
     */
    private val list get() = Ext.view("float_video_record_lv", root) as ListView
    private val empty get() = Ext.view("float_video_record_list_empty", root)

    @Before
    fun setUp() {
        host = Robolectric.buildActivity(HostGameActivity::class.java).setup()
        activity = host.get()
        // Runs work that the activity's startup posted before any test touches it.
        ShadowLooper.idleMainLooper()
        dir = File(activity.application.externalCacheDir, "record").apply { mkdirs() }
    }

    /**
     * The content is the file's own name, so a copied file can be checked by reading it back; the
     * modification time in milliseconds sets the list order.
     */
    private fun video(name: String, time: Long) = File(dir, name).apply { writeText(name); setLastModified(time) }

    /**
     * Up to 200 rounds of 10 ms sleep plus a looper idle. On timeout it returns silently, and the
     * assertion that follows is what fails.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(200) {
            if (done()) return
            Thread.sleep(10)
            ShadowLooper.idleMainLooper()
        }
    }

    /**
     * Pending transactions are executed first so a just-shown fragment is findable; yields null
     * when no fragment has the tag.
     */
    private fun dialog(tag: String) =
        activity.fragmentManager.run { executePendingTransactions(); findFragmentByTag(tag) } as DialogFragment?

    private fun open() {
        GmRecordVideoListDialog().show(activity.fragmentManager, "screen_record_list_dialog")
        root = dialog("screen_record_list_dialog")!!.view!!
        // Either outcome means loading finished: rows present, or the empty view shown.
        waitFor { list.count > 0 || empty.visibility == View.VISIBLE }
    }

    private fun model(i: Int) = list.getItemAtPosition(i) as GmVideoModel
    private fun row(i: Int) = list.adapter.getView(i, null, list)
    private fun click(v: View, name: String) = Ext.view(name, v).performClick().also { ShadowLooper.idleMainLooper() }
    /**
     * Compares constantState because separately loaded drawables of one resource are different
     * objects that share it.
     */
    private fun shows(v: View, id: String, drawable: String) =
        assertEquals(Ext.getDrawable(drawable)!!.constantState, (Ext.view(id, v) as ImageView).drawable.constantState)

    @Test
    fun listsMp4sNewestFirst() {
        // d.txt is left out. Order follows modification time, not name: c (3,000,000) before b
        // (2,000,000) before a (1,000,000).
        video("a.mp4", 1_000_000); video("c.mp4", 3_000_000); video("b.mp4", 2_000_000); video("d.txt", 4_000_000)
        open()
        assertEquals(listOf("c.mp4", "b.mp4", "a.mp4"), (0 until list.count).map { model(it).fileName })
        val row = row(0)
        assertEquals("c.mp4", (Ext.view("item_record_video_filename", row) as TextView).text)
        // Uses the default locale and time zone, so it matches the row whatever zone the test runs
        // in.
        val time = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(3_000_000))
        assertEquals(time, (Ext.view("item_record_video_filetime", row) as TextView).text)
        // No frame is registered for c.mp4, so the row keeps the placeholder.
        shows(row, "item_record_video_thumbnail", "gamehelper_video_empty")
    }

    @Test
    fun thumbnailIsAFrameOfTheVideo() {
        val a = video("a.mp4", 2_000_000)
        video("b.mp4", 1_000_000)
        // Only a.mp4 gets a frame; the odd 7×5 size tells that bitmap apart from any placeholder.
        ShadowMediaMetadataRetriever.addFrame(a.absolutePath, 1, Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888))
        open()
        val thumb = { i: Int -> (Ext.view("item_record_video_thumbnail", row(i)) as ImageView).drawable as BitmapDrawable }
        // `row(i)` builds a fresh view on each call, so polling sees the thumbnail once it has
        // loaded.
        waitFor { thumb(0).bitmap.width == 7 }
        assertEquals(5, thumb(0).bitmap.height)
        shows(row(1), "item_record_video_thumbnail", "gamehelper_video_empty")
    }

    @Test
    fun emptyFolderShowsEmptyView() {
        open()
        assertEquals(View.VISIBLE, empty.visibility)
        assertEquals(View.GONE, list.visibility)
    }

    private fun deleteRow(i: Int) {
        // Invokes the listener directly with a null view; only the position matters here.
        list.onItemLongClickListener.onItemLongClick(list, null, i, 0)
        val tip = dialog("GmSpaceTipDialog")!!.view!!
        assertEquals("确定删除视频?", (Ext.view("content", tip) as TextView).text)
        click(tip, "confirm")
    }

    @Test
    fun deleteThroughTipDialog() {
        val a = video("a.mp4", 2_000_000)
        val b = video("b.mp4", 1_000_000)
        open()
        // b stays in the list but is gone from disk, so deleting row 1 fails and both rows remain.
        b.delete()
        deleteRow(1)
        assertEquals("删除失败", ShadowToast.getTextOfLatestToast())
        assertEquals(2, list.count)
        // Row 0 is a.mp4, the newer file; after it goes, b.mp4 moves to row 0.
        deleteRow(0)
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast())
        assertFalse(a.exists())
        assertEquals("b.mp4", model(0).fileName)
        // b is recreated so the last delete succeeds, leaving the list empty and the empty view
        // shown.
        video("b.mp4", 1_000_000)
        deleteRow(0)
        assertEquals(0, list.count)
        assertEquals(View.VISIBLE, empty.visibility)
    }

    @Test
    fun playOpensTappedFile() {
        video("a.mp4", 2_000_000)
        val b = video("b.mp4", 1_000_000)
        open()
        // Row 1 is b.mp4, the older file.
        list.performItemClick(row(1), 1, 0)
        val play = dialog("GmRecordVideoPlayDialogFragment")!!.view!!
        val videoView = Ext.view("float_video_record_play_videoview", play) as VideoView
        assertEquals(b.absolutePath, shadowOf(videoView).videoPath)
        click(play, "float_video_record_play_progress_status")
        assertTrue(videoView.isPlaying)
        shows(play, "float_video_record_play_progress_status", "gamehelper_icon_stop")
        click(play, "float_video_record_play_progress_status")
        assertFalse(videoView.isPlaying)
        shows(play, "float_video_record_play_progress_status", "gamehelper_icon_start")
        click(play, "float_video_record_play_audio_status")
        shows(play, "float_video_record_play_audio_status", "gamehelper_icon_close_audio")
        click(play, "float_video_record_play_replay_back")
        assertNull(dialog("GmRecordVideoPlayDialogFragment"))
    }

    // What a device does when the video's surface is (re)created: a new player is prepared.
    private fun prepare(videoView: VideoView) = MediaPlayer().also {
        // A duration of 5000 ms and a preparation delay of 0 are registered for the path so the
        // shadow player's prepare() succeeds.
        val path = shadowOf(videoView).videoPath
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), ShadowMediaPlayer.MediaInfo(5000, 0))
        it.setDataSource(path)
        it.prepare()
        it.setVolume(1f, 1f) // a new player plays at full volume
        // Hands the new player to the dialog's listener, as VideoView would, so the dialog can
        // apply its mute state to it.
        shadowOf(videoView).onPreparedListener.onPrepared(it)
    }

    @Test
    fun playerKeepsMuteAcrossBackground() {
        video("a.mp4", 1_000_000)
        open()
        list.performItemClick(row(0), 0, 0)
        val play = dialog("GmRecordVideoPlayDialogFragment")!!.view!!
        val videoView = Ext.view("float_video_record_play_videoview", play) as VideoView
        prepare(videoView)
        click(play, "float_video_record_play_audio_status")
        // Leaving and returning gives a second prepared player at full volume; the test asserts
        // that playback resumes and the left volume is 0 again.
        host.pause().stop().restart().start().resume()
        val player = prepare(videoView)
        assertTrue(videoView.isPlaying)
        assertEquals(0f, shadowOf(player).leftVolume)
    }

    private fun openRename(): DialogFragment {
        click(row(0), "item_record_video_rename")
        // The dialog asks for the keyboard 100 ms after it shows, as a device would have done by now.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        return dialog("GmSpaceScreenRecordReNameDialog")!!
    }

    private fun submit(input: DialogFragment, name: String) {
        (Ext.view("et_input", input.view!!) as EditText).setText(name)
        click(input.view!!, "save_ok")
    }

    @Test
    fun renameFromRow() {
        val a = video("a.mp4", 2_000_000)
        video("b.mp4", 1_000_000)
        open()
        val input = openRename()
        // The field is prefilled with the name minus its .mp4 extension.
        assertEquals("a", (Ext.view("et_input", input.view!!) as EditText).text.toString())
        assertTrue(input.view!!.findFocus() is EditText)
        // Only the state bits of softInputMode are compared; the adjust bits may vary.
        assertEquals(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE,
            input.dialog.window!!.attributes.softInputMode and WindowManager.LayoutParams.SOFT_INPUT_MASK_STATE)
        // An empty name gives a toast and leaves the dialog open.
        submit(input, "")
        assertEquals("请输入文件名称", ShadowToast.getTextOfLatestToast())
        assertTrue(input.isVisible)
        // "b" clashes with b.mp4, so nothing is renamed and row 0 stays a.mp4.
        submit(input, "b")
        assertEquals("文件名已存在", ShadowToast.getTextOfLatestToast())
        assertTrue(a.exists())
        assertEquals("a.mp4", model(0).fileName)
        submit(openRename(), "c")
        assertFalse(a.exists())
        assertTrue(File(dir, "c.mp4").exists())
        assertEquals("c.mp4", (Ext.view("item_record_video_filename", row(0)) as TextView).text)
        // With the file gone, the next rename fails and the row keeps the name c.mp4.
        File(dir, "c.mp4").delete()
        submit(openRename(), "d")
        assertEquals("修改失败", ShadowToast.getTextOfLatestToast())
        assertEquals("c.mp4", model(0).fileName)
    }

    /**
     * Sets both storage permissions one way, taps save, then delivers request code 522 to the
     * fragment that the save added under the activity's localClassName tag. It returns where the
     * copy should appear.
     */
    private fun save(granted: Boolean): File {
        val perms = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (granted) shadowOf(activity.application).grantPermissions(*perms)
        else shadowOf(activity.application).denyPermissions(*perms)
        // Cleared so `waitFor` reacts only to this save's toast.
        ShadowToast.reset()
        click(row(0), "item_record_video_save")
        val fragment: Fragment = activity.fragmentManager.run { executePendingTransactions(); findFragmentByTag(activity.localClassName) }
        fragment.onRequestPermissionsResult(522, perms, IntArray(2))
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        return File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "a.mp4")
    }

    @Test
    fun saveNeedsStoragePermission() {
        video("a.mp4", 2_000_000)
        open()
        assertFalse(save(false).exists())
        assertEquals("未获得存储权限，无法保存", ShadowToast.getTextOfLatestToast())
        // The copy holds "a.mp4" because `video()` wrote the file name as its content.
        assertEquals("a.mp4", save(true).readText())
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun saveBelowApi23AsksNothing() {
        video("a.mp4", 2_000_000)
        open()
        // Storage is granted at install time there, so the callback comes at once
        val sdk = Build.VERSION.SDK_INT
        // SDK 22 predates runtime permissions. The real value is restored in `finally` so later
        // tests see it even if the click throws.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.LOLLIPOP_MR1)
        try {
            click(row(0), "item_record_video_save")
            activity.fragmentManager.executePendingTransactions()
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast())
        // No permission fragment was added at this level.
        assertNull(activity.fragmentManager.findFragmentByTag(activity.localClassName))
    }
}
