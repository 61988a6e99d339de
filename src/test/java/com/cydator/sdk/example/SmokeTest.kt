package com.cydator.sdk.example

import android.view.ViewGroup
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class SmokeTest {
    @Test
    fun ballShows() {
        val activity = Robolectric.buildActivity(HostGameActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        val id = activity.resources.getIdentifier("game_float_window_expand", "id", activity.packageName)
        assertNotNull(activity.window.decorView.findViewById(id))
    }
}
