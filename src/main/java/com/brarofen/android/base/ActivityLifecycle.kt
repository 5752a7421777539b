/*
 * Handles activity lifecycle callbacks to send trace events to ActivityAgent, keep the
 * AppManager's activity stack and current activity in step, and tell NetworkCenter when a page is
 * created and destroyed. An activity joins the stack on create unless its intent asks otherwise,
 * and leaves it on destroy.
 */
package com.brarofen.android.base

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent
import com.brarofen.commonnet.NetworkCenter

/**
 * @ClassName ActivityLifecycle
 */
object ActivityLifecycle : Application.ActivityLifecycleCallbacks {

    private val mAppManager: AppManager

    init {
        mAppManager = AppManager.getAppManager()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

        ActivityAgent.onTrace(activity.localClassName, "onCreate", true)
        ActivityAgent.onTrace(activity.localClassName, "onCreate", false)

        val intent: Intent? = activity.intent
        //其他模块可传递 is_not_add_activity_list 为 true，使该 activity 不加入栈管理
        if (intent?.getBooleanExtra("is_not_add_activity_list", false) != true) {
            mAppManager.addActivity(activity);
        }

        // Pages are keyed by simple class name, the same key markPageDestroy receives in
        // onActivityDestroyed.
        NetworkCenter.markPageAlive(activity.javaClass.simpleName);
    }

    override fun onActivityDestroyed(activity: Activity) {
        mAppManager.removeActivity(activity)
        NetworkCenter.markPageDestroy(activity.javaClass.simpleName);
    }

    override fun onActivityResumed(activity: Activity) {
        mAppManager.currentActivity = activity

        ActivityAgent.onTrace(activity.localClassName, "onResume", true)
        ActivityAgent.onTrace(activity.localClassName, "onResume", false)
        ActivityAgent.onTrace(activity.localClassName, "onWindowFocusChanged", true)
    }

    override fun onActivityStarted(activity: Activity) {
        ActivityAgent.onTrace(activity.localClassName, "onStart", true)
        ActivityAgent.onTrace(activity.localClassName, "onStart", false)
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        // Comparing by identity keeps a late stop of an older activity from clearing a newer
        // activity that has already resumed, since the next activity's resume can come before the
        // previous one's stop.
        if (mAppManager.currentActivity === activity) {
            mAppManager.currentActivity = null
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

}
