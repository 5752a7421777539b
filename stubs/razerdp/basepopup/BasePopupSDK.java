/*
 * Stand-in for BasePopup's BasePopupSDK (outside popup library; only the 3.x API is served, the
 * code is written on 2.x): keeps the application and the activity on top, so that a popup built
 * on a non-activity context still has a window to show over.
 */
package razerdp.basepopup;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;

public final class BasePopupSDK {
    private static final BasePopupSDK INSTANCE = new BasePopupSDK();
    private Application application;
    private WeakReference<Activity> topActivity;

    private BasePopupSDK() {
    }

    public static BasePopupSDK getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        if (application != null || context == null) {
            return;
        }
        if (context instanceof Activity) {
            topActivity = new WeakReference<>((Activity) context);
        }
        application = (Application) context.getApplicationContext();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                topActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                topActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (topActivity != null && topActivity.get() == activity) {
                    topActivity = null;
                }
            }
        });
    }

    public Activity getTopActivity() {
        return topActivity == null ? null : topActivity.get();
    }
}
