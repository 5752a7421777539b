/*
 * Stand-in for ARouter (outside page/service router; the served arouter-api 1.5.2 needs the old
 * support library at run time and finds its routes by scanning dex files). Routes are put in at
 * start through addRouteGroup; navigation starts an activity route with the postcard's extras,
 * returns the one instance of a provider route (init(context) called once), or a new fragment
 * with the extras as arguments. An unknown path calls onLost and returns null.
 */
package com.alibaba.android.arouter.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.utils.TextUtils;

public final class ARouter {
    private static volatile ARouter instance;
    private static volatile boolean hasInit = false;
    private static Context mContext;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ARouter() {
    }

    public static void init(Application application) {
        if (!hasInit) {
            mContext = application;
            hasInit = true;
        }
    }

    public static ARouter getInstance() {
        if (!hasInit) {
            throw new IllegalStateException("ARouter::Init::Invoke init(context) first!");
        }
        if (instance == null) {
            synchronized (ARouter.class) {
                if (instance == null) {
                    instance = new ARouter();
                }
            }
        }
        return instance;
    }

    public Postcard build(String path) {
        if (TextUtils.isEmpty(path) || !path.startsWith("/") || path.indexOf('/', 1) < 0) {
            throw new IllegalArgumentException("ARouter::Parameter is invalid! path: " + path);
        }
        return new Postcard(path, path.substring(1, path.indexOf('/', 1)));
    }

    @SuppressWarnings("unchecked")
    public <T> T navigation(Class<? extends T> service) {
        String path = LogisticsCenter.providerPath(service);
        if (path == null) {
            return null;
        }
        return (T) build(path).navigation();
    }

    public boolean addRouteGroup(IRouteGroup group) {
        if (group == null) {
            return false;
        }
        LogisticsCenter.addRouteGroupDynamic(null, group);
        return true;
    }

    public Object navigation(Context context, Postcard postcard, int requestCode, NavigationCallback callback) {
        Context current = context == null ? mContext : context;
        postcard.setContext(current);
        if (!LogisticsCenter.completion(postcard, mContext)) {
            if (callback != null) {
                callback.onLost(postcard);
            }
            return null;
        }
        if (callback != null) {
            callback.onFound(postcard);
        }
        switch (postcard.getType()) {
            case ACTIVITY:
                Intent intent = new Intent(current, postcard.getDestination());
                intent.putExtras(postcard.getExtras());
                if (postcard.getFlags() != 0) {
                    intent.setFlags(postcard.getFlags());
                }
                if (!(current instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                runInMainThread(() -> startActivity(requestCode, current, intent, postcard, callback));
                return null;
            case PROVIDER:
                if (callback != null) {
                    callback.onArrival(postcard);
                }
                return postcard.getProvider();
            case FRAGMENT:
                Object fragment;
                try {
                    fragment = postcard.getDestination().getConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("ARouter: cannot create fragment " + postcard.getDestination().getName(), e);
                }
                if (fragment instanceof androidx.fragment.app.Fragment) {
                    ((androidx.fragment.app.Fragment) fragment).setArguments(postcard.getExtras());
                } else if (fragment instanceof android.app.Fragment) {
                    ((android.app.Fragment) fragment).setArguments(postcard.getExtras());
                }
                if (callback != null) {
                    callback.onArrival(postcard);
                }
                return fragment;
            default:
                return null;
        }
    }

    private void startActivity(int requestCode, Context context, Intent intent, Postcard postcard,
                               NavigationCallback callback) {
        if (requestCode >= 0 && context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
        if (postcard.getEnterAnim() != -1 && postcard.getExitAnim() != -1 && context instanceof Activity) {
            ((Activity) context).overridePendingTransition(postcard.getEnterAnim(), postcard.getExitAnim());
        }
        if (callback != null) {
            callback.onArrival(postcard);
        }
    }

    private void runInMainThread(Runnable runnable) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }
}
