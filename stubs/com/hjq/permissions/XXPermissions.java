/*
 * Stand-in for XXPermissions (outside permission library, on JitPack only): grants are checked
 * with Android's own permission check (overlay: Settings.canDrawOverlays); the permissions not yet
 * granted are asked for through the system dialog from a headless fragment of the activity, and
 * the result goes to the OnPermissionCallback (granted ones, denied ones). The overlay permission
 * has no dialog: its settings screen is opened and it is reported denied.
 */
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Collects a de-duplicated permission list. request splits it into granted and missing, optionally
 * passes through the interceptor, then asks for the missing runtime permissions through a
 * PermissionFragment, merging the answer with the earlier grants for the callback. Unlike the
 * library, this stub runs no debug checks that each permission is declared in the manifest.
 */
public final class XXPermissions {
    private static int nextRequestCode = 1;

    private final Context context;
    private final List<String> permissions = new ArrayList<>();
    private IPermissionInterceptor interceptor;

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public static XXPermissions with(androidx.fragment.app.Fragment fragment) {
        return new XXPermissions(fragment.getActivity());
    }

    public static boolean isGranted(Context context, String... permissions) {
        return isGranted(context, Arrays.asList(permissions));
    }

    public static boolean isGranted(Context context, List<String> permissions) {
        for (String permission : permissions) {
            if (!isGranted(context, permission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Only the overlay permission gets special handling here. The library also treats
     * notifications below Android 13 as a special case, judging them by whether notifications are
     * enabled, whereas checkSelfPermission here reports POST_NOTIFICATIONS as not granted on those
     * versions, and asking for it cannot grant it.
     */
    private static boolean isGranted(Context context, String permission) {
        if (Permission.SYSTEM_ALERT_WINDOW.equals(permission)) {
            return Settings.canDrawOverlays(context);
        }
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public XXPermissions permission(String... permissions) {
        return permission(Arrays.asList(permissions));
    }

    public XXPermissions permission(List<String> permissions) {
        for (String permission : permissions) {
            if (!this.permissions.contains(permission)) {
                this.permissions.add(permission);
            }
        }
        return this;
    }

    public XXPermissions interceptor(IPermissionInterceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    public void request(OnPermissionCallback callback) {
        List<String> granted = new ArrayList<>();
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            (isGranted(context, permission) ? granted : missing).add(permission);
        }
        if (missing.isEmpty()) {
            callback.onGranted(granted, true);
            return;
        }
        Activity activity = findActivity(context);
        if (activity == null || activity.isFinishing()) {
            if (!granted.isEmpty()) {
                callback.onGranted(granted, false);
            }
            callback.onDenied(missing, false);
            return;
        }
        Runnable request = () -> launch(activity, granted, missing, callback);
        if (interceptor != null) {
            interceptor.launchPermissionRequest(activity, new ArrayList<>(permissions), request);
        } else {
            request.run();
        }
    }

    private void launch(Activity activity, List<String> granted, List<String> missing, OnPermissionCallback callback) {
        List<String> runtime = new ArrayList<>(missing);
        boolean overlay = runtime.remove(Permission.SYSTEM_ALERT_WINDOW);
        // The library opens this settings screen for a result and checks the permission again when
        // the user comes back. This stub starts the screen without waiting and reports the overlay
        // permission as denied, even if the user then enables it.
        if (overlay) {
            activity.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + activity.getPackageName())));
        }
        if (runtime.isEmpty()) {
            if (!granted.isEmpty()) {
                callback.onGranted(granted, false);
            }
            callback.onDenied(missing, false);
            return;
        }
        PermissionFragment fragment = new PermissionFragment();
        fragment.init(runtime.toArray(new String[0]), nextRequestCode++, (nowGranted, denied) -> {
            List<String> allGranted = new ArrayList<>(granted);
            allGranted.addAll(nowGranted);
            if (overlay) {
                denied.add(Permission.SYSTEM_ALERT_WINDOW);
            }
            if (!allGranted.isEmpty()) {
                callback.onGranted(allGranted, denied.isEmpty());
            }
            if (!denied.isEmpty()) {
                boolean doNotAskAgain = false;
                for (String permission : denied) {
                    if (!Permission.SYSTEM_ALERT_WINDOW.equals(permission)
                            && !activity.shouldShowRequestPermissionRationale(permission)) {
                        doNotAskAgain = true;
                    }
                }
                callback.onDenied(denied, doNotAskAgain);
            }
        });
        FragmentManager manager = activity.getFragmentManager();
        manager.beginTransaction().add(fragment, "XXPermissions" + fragment.requestCode).commitAllowingStateLoss();
    }

    private static Activity findActivity(Context context) {
        Context c = context;
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    interface Result {
        void onResult(List<String> granted, List<String> denied);
    }

    /**
     * Headless fragment that asks the system for the permissions and removes itself with the answer.
     */
    @SuppressWarnings("deprecation")
    public static final class PermissionFragment extends Fragment {
        private String[] asked;
        private int requestCode;
        private Result result;

        void init(String[] asked, int requestCode, Result result) {
            this.asked = asked;
            this.requestCode = requestCode;
            this.result = result;
        }

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (asked == null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(asked, requestCode);
        }

        @Override
        public void onRequestPermissionsResult(int code, String[] permissions, int[] grantResults) {
            if (code != requestCode || result == null) {
                return;
            }
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED ? granted : denied)
                        .add(permissions[i]);
            }
            Result r = result;
            result = null;
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            r.onResult(granted, denied);
        }
    }
}
