/*
 * Keeps the host Application and the activity that most recently resumed, so code with no Context
 * at hand, such as ViewManager, can reach the activity on top. init stores the application and
 * registers lifecycle callbacks. Each resume then overwrites topActivity, and only the destruction
 * of that same activity clears it.
 */
package com.cydator.sdk.feature.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Holds the host application and its top resumed activity; the host's start calls [init] once.
 */
object GmLifecycleUtils {

    /**
     * Reading this before init has run throws UninitializedPropertyAccessException, as with any
     * lateinit property.
     */
    lateinit var application: Application

    /**
     * Null until an activity resumes and after the tracked one is destroyed. A paused or stopped
     * activity stays here, because only resume and destroy change it.
     */
    var topActivity: Activity? = null

    @JvmStatic
    fun init(application: Application) {
        this.application = application
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

            override fun onActivityStarted(activity: Activity) {}

            override fun onActivityResumed(activity: Activity) {
                topActivity = activity
            }

            override fun onActivityPaused(activity: Activity) {}

            override fun onActivityStopped(activity: Activity) {}

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

            override fun onActivityDestroyed(activity: Activity) {
                // Identity check: if a newer activity has already resumed before the old one is
                // destroyed, the old one's destruction must leave the newer top in place.
                if (topActivity === activity) topActivity = null
            }
        })
    }
}
