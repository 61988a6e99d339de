/*
 * Shows a panel where the user picks one of three recording qualities and opens either the
 * recorded-video list or the floating record bar. The three option TextViews sit in a list indexed
 * 0 to 2, and lastSelectIndex points into it. Each click repaints the old entry as unselected,
 * stores the new index in the dialog and in GmFeatureManager, then repaints the new entry and
 * copies the index to GmSpaceRecordManager.recordQualityIndex. initView must fill the list before
 * updateSelectUi first runs, because both repaint methods index into it.
 */
package com.cydator.sdk.feature.dialog

import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.cydator.sdk.common.base.App
import com.cydator.sdk.common.base.dialog.BaseDialog
import com.cydator.sdk.common.base.inerface.BoxFloatViewListener
import com.cydator.sdk.common.base.log.GameHelperInnerLog
import com.cydator.sdk.feature.GmFeatureManager
import com.cydator.sdk.feature.ext.Ext
import com.cydator.sdk.feature.ext.Ext.setOnclick
import com.cydator.sdk.feature.floatview.GmRecordFloatBar
import com.cydator.sdk.feature.lifecycle.GmLifecycleUtils
import com.cydator.sdk.feature.permission.PermissionUtils
import com.cydator.sdk.feature.utils.GmSpaceRecordManager

class GmSpaceScreenRecordPanelDialog : BaseDialog() {

    /**
     * Starts from the index kept in GmFeatureManager, so a choice carries over to later panels; it
     * must stay within 0..2 to index selectResolutionViewList.
     */
    private var lastSelectIndex = GmFeatureManager.screenRecordResolutionIndex
    private val selectResolutionViewList = ArrayList<TextView>()

    companion object {
        fun build(listener: BoxFloatViewListener): GmSpaceScreenRecordPanelDialog {
            val gmSpaceScreenRecordPanelDialog = GmSpaceScreenRecordPanelDialog()
            gmSpaceScreenRecordPanelDialog.setBoxFloatViewListener(listener)
            return gmSpaceScreenRecordPanelDialog
        }
    }

    override fun inflateViewRes(): String {
        return "gamehelper_screen_record_panel"
    }

    private fun updateSelectUi() {
        // Throws if called before the three views are added, or with an index outside 0..2.
        val selectTextView = selectResolutionViewList[lastSelectIndex]
        selectTextView.background =
            Ext.getDrawable("gamehelper_selector_resolution_border")
        selectTextView.setTextColor(Color.parseColor("#FFFFFFFF"))

        // Only the select path pushes the index into the recorder's quality setting.
        GmSpaceRecordManager.recordQualityIndex = lastSelectIndex
    }

    private fun updateUnSelectUi() {
        // Must run before setLastSelectIndex changes the index, so that it repaints the previously
        // selected view.
        val unselectTextView = selectResolutionViewList[lastSelectIndex]
        unselectTextView.background =
            Ext.getDrawable("gamehelper_unselector_resolution_border")
        unselectTextView.setTextColor(Color.parseColor("#FF00BCC6"))
    }

    private fun setLastSelectIndex(value: Int) {
        lastSelectIndex = value

        // Stored in the shared manager so the next panel opens with the same selection.
        GmFeatureManager.screenRecordResolutionIndex = value

        GameHelperInnerLog.d(">>>>>>>>>>> 修改录屏分辨率Index: $value")
    }

    override fun initView() {
        // A title icon is decoded from a file path only when the view config supplies one;
        // otherwise the layout's own image stays.
        if (App.viewConfig != null && App.viewConfig.screenTitleIcon != null) {
            val ivTitle = Ext.view("screen_record_brand", view) as ImageView
            val bitmap = BitmapFactory.decodeFile(App.viewConfig.screenTitleIcon.path)
            ivTitle.setImageBitmap(bitmap)
        }

        // Read once here; it decides both the default selection and whether the start button is
        // shown.
        val hasAddScreenRecordBar = GmFeatureManager.hasAddScreenRecordBar(activity)
        //不显示的适合默认设置为中
        if (!hasAddScreenRecordBar) {
            setLastSelectIndex(1)
        }

        val resolutionNormal = Ext.view("screen_record_resolution_normal", view)
        resolutionNormal.setOnclick {
            // Each handler follows the same order: unselect the old view, record the new index,
            // then select the new view. For example, going from 1 to 2 gives view 1 the unselected
            // border and view 2 the selected one.
            updateUnSelectUi()
            setLastSelectIndex(0)
            updateSelectUi()
        }

        val resolutionClarity = Ext.view("screen_record_resolution_clarity", view)
        resolutionClarity.setOnclick {
            updateUnSelectUi()
            setLastSelectIndex(1)
            updateSelectUi()
        }

        val resolutionHd = Ext.view("screen_record_resolution_hd", view)
        resolutionHd.setOnclick {
            updateUnSelectUi()
            setLastSelectIndex(2)
            updateSelectUi()
        }

        // The order of adding sets the index mapping (0 normal, 1 clarity, 2 hd), which matches
        // the indices used in the click handlers.
        selectResolutionViewList.add(resolutionNormal as TextView)
        selectResolutionViewList.add(resolutionClarity as TextView)
        selectResolutionViewList.add(resolutionHd as TextView)

        //初始化选择
        updateSelectUi()

        val videoView = Ext.view("screen_record_video", view)
        videoView.setOnclick {
            val gmSpaceRecordListDialog = GmRecordVideoListDialog()
            gmSpaceRecordListDialog.show(activity.fragmentManager, "screen_record_list_dialog")
        }


        val recordOpenTv = Ext.view("screen_record_open", view)
        // 添加关闭的回调，用于更改按钮状态
        GmFeatureManager.gmRecordFloatBar?.addOnDismissCallback {
            recordOpenTv.visibility = View.VISIBLE
        }
        // Hidden while a record bar is already added; the dismiss callback above makes it visible
        // again when that bar closes.
        recordOpenTv.visibility = if (hasAddScreenRecordBar) View.INVISIBLE else View.VISIBLE
        recordOpenTv.setOnclick {
            // Permission is checked before the dismiss. With permission, the bar check uses the
            // application, otherwise the activity, and init is skipped if a bar already exists.
            val hasPermission = PermissionUtils.checkPermission(mContext)
            dismissAllowingStateLoss()

            if (GmFeatureManager.hasAddScreenRecordBar(if (hasPermission) GmLifecycleUtils.application else activity)) return@setOnclick
            GmRecordFloatBar.init(mContext, hasPermission)
        }


    }
}
