package com.cydator.sdk.example

import android.app.Activity
import android.os.Bundle

import com.cydator.sdk.common.base.App
import com.cydator.sdk.common.base.model.ViewConfig
import com.cydator.sdk.feature.lifecycle.GmLifecycleUtils
import com.cydator.sdk.gamehelper.widget.ViewManager

/**
 * The host game's part: starts the SDK with all four features on and shows the floating ball.
 */
open class HostGameActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        GmLifecycleUtils.init(application)
        // Replaced on every create, so config changes made before creating an activity are undone.
        App.viewConfig = ViewConfig().apply {
            clicks = 1
            speedup = 1
            smallWindow = 1
            screen = 1
        }
        // The ball goes on the top activity, which this one becomes once it is resumed.
        window.decorView.post { ViewManager.getInstance().showBoxFloatView() }
    }
}
