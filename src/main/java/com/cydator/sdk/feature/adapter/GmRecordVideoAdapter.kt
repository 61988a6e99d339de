package com.cydator.sdk.feature.adapter

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView

import com.cydator.sdk.common.base.log.GameHelperInnerLog
import com.cydator.sdk.feature.dialog.GmSpaceScreenRecordReNameDialog
import com.cydator.sdk.feature.ext.Ext
import com.cydator.sdk.feature.ext.Ext.setOnclick
import com.cydator.sdk.feature.model.GmVideoModel
import com.cydator.sdk.feature.permission.GmStoragePermissionFragment

import java.io.File
import java.util.concurrent.ExecutorService

/**
 * Rows of recorded videos: thumbnail, name and time, with rename and save controls. Thumbnails are
 * made on the given executor and kept by model id; the cache is only touched on the main thread.
 */
class GmRecordVideoAdapter(
    context: Context,
    private val layoutId: Int,
    list: List<GmVideoModel>,
    private val executor: ExecutorService
) : ArrayAdapter<GmVideoModel>(context, layoutId, list) {

    // A null value means the frame is being made or none could be made, so it is not asked again.
    private val thumbnailCache = HashMap<String, Bitmap?>()
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Call this when a row's video is deleted. A frame still being made for it is then dropped,
     * and the id loads afresh if it is shown again.
     */
    fun removeCacheOnDelete(id: String) {
        thumbnailCache.remove(id)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(layoutId, parent, false)
        val model = getItem(position)!!
        (Ext.view("item_record_video_filename", view) as TextView).text = model.fileName
        (Ext.view("item_record_video_filetime", view) as TextView).text = model.fileTime
        val thumbnail = Ext.view("item_record_video_thumbnail", view) as ImageView
        val bitmap = thumbnailCache[model.id]
        if (bitmap != null) {
            thumbnail.setImageBitmap(bitmap)
        } else {
            thumbnail.setImageDrawable(Ext.getDrawable("gamehelper_video_empty"))
            // A load starts only for an id never asked about; a null entry means the frame is
            // still pending or could not be made.
            if (!thumbnailCache.containsKey(model.id)) loadThumbnail(model)
        }
        Ext.view("item_record_video_rename", view).setOnclick { rename(model) }
        Ext.view("item_record_video_save", view).setOnclick { save(model) }
        return view
    }

    private fun loadThumbnail(model: GmVideoModel) {
        // Marked before the job starts, so redraws during the load don't submit a second one.
        thumbnailCache[model.id] = null
        executor.submit {
            val retriever = MediaMetadataRetriever()
            val frame = try {
                retriever.setDataSource(model.filePath)
                retriever.frameAtTime
            } catch (e: Exception) {
                GameHelperInnerLog.d(Log.getStackTraceString(e))
                null
            } finally {
                // Released on success and on failure alike.
                retriever.release()
            }
            // A failed frame leaves the null entry, so the placeholder stays and the load is not
            // retried.
            if (frame != null) {
                mainHandler.post {
                    // A row deleted meanwhile has no entry left and gets none back.
                    if (thumbnailCache.containsKey(model.id)) {
                        thumbnailCache[model.id] = frame
                        notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * The adapter must be built with an Activity context, since its fragment manager shows the
     * dialog.
     */
    private fun rename(model: GmVideoModel) {
        val file = File(model.filePath)
        // The name is edited without its extension; .mp4 is put back on the new name.
        GmSpaceScreenRecordReNameDialog.init((context as Activity).fragmentManager, file.nameWithoutExtension) { newName ->
            val newFile = File(file.parentFile, "$newName.mp4")
            when {
                // The name is unchanged, so there is nothing to do and no toast.
                newFile == file -> {}
                newFile.exists() -> Ext.toast("文件名已存在", context)
                file.renameTo(newFile) -> {
                    model.fileName = newFile.name
                    // The id is unchanged, so the cached thumbnail stays with the renamed row.
                    model.filePath = newFile.absolutePath
                    notifyDataSetChanged()
                    Ext.toast("修改成功", context)
                }
                else -> Ext.toast("修改失败", context)
            }
        }.show()
    }

    private fun save(model: GmVideoModel) {
        GmStoragePermissionFragment.requestPermission(context as Activity) { granted ->
            if (granted) {
                // Copying a video can take a while, so it runs off the main thread.
                executor.submit {
                    val saved = try {
                        val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)
                        dir.mkdirs()
                        // An existing file of the same name in Movies is overwritten, and a failed
                        // copy lands in the catch.
                        File(model.filePath).copyTo(File(dir, model.fileName), true)
                        true
                    } catch (e: Exception) {
                        GameHelperInnerLog.d(Log.getStackTraceString(e))
                        false
                    }
                    // Toasts are shown from the main thread.
                    mainHandler.post { Ext.toast(if (saved) "已保存到相册" else "保存失败", context) }
                }
            } else {
                Ext.toast("未获得存储权限，无法保存", context)
            }
        }
    }
}
