package com.cydator.sdk.feature.dialog

import android.app.PictureInPictureParams
import android.graphics.BitmapFactory
import android.widget.ImageView

import com.cydator.sdk.common.base.App
import com.cydator.sdk.common.base.dialog.BaseDialog
import com.cydator.sdk.common.base.inerface.BoxFloatViewListener
import com.cydator.sdk.feature.ext.Ext
import com.cydator.sdk.feature.ext.Ext.setOnclick

/**
 * 画中画: puts the game into a small window; the ball comes back however the box closes.
 */
class GmSpacePipBoxDialog : BaseDialog() {

    companion object {
        fun init(listener: BoxFloatViewListener): GmSpacePipBoxDialog {
            val pipBoxDialog = GmSpacePipBoxDialog()
            pipBoxDialog.setBoxFloatViewListener(listener)
            return pipBoxDialog
        }
    }

    override fun inflateViewRes(): String {
        return "gamehelper_pip_box_dialog"
    }

    override fun initView() {
        // Without a config or an icon, the layout's own brand image stays.
        if (App.viewConfig != null && App.viewConfig.smallWindowTitleIcon != null) {
            val brand = Ext.view("gamehelper_pip_brand", view) as ImageView
            brand.setImageBitmap(BitmapFactory.decodeFile(App.viewConfig.smallWindowTitleIcon.path))
        }

        Ext.view("open", view).setOnclick {
            // Kept before dismissing, since activity reads null once the fragment is detached.
            val gameActivity = activity
            // Dismissing brings the ball back through BaseDialog.onDismiss, whether or not the
            // game enters the small window.
            dismissAllowingStateLoss()
            val entered = try {
                gameActivity.enterPictureInPictureMode(PictureInPictureParams.Builder().build())
            } catch (e: IllegalStateException) {
                false
            }
            if (!entered) {
                Ext.toast("当前游戏不支持小窗模式", gameActivity)
            }
        }

        Ext.view("gamehelper_pip_close", view).setOnclick {
            dismissAllowingStateLoss()
        }
    }
}
