/*
 * Stand-in for AppGallery Connect's instance (outside Huawei service SDK, not served): holds the application context and the options
 * read from the app's agconnect-services.json asset. The real SDK starts itself through a content
 * provider; here the first getInstance() takes the running application.
 */
package com.huawei.agconnect;

import android.content.Context;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class AGConnectInstance {
    private static AGConnectInstance instance;

    private final Context context;
    private final AGConnectOptions options;

    private AGConnectInstance(Context context) {
        this.context = context;
        final JSONObject json = readServicesJson(context);
        this.options = path -> {
            if (json == null || path == null) return null;
            Object node = json;
            for (String part : path.split("/")) {
                if (part.isEmpty()) continue;
                if (!(node instanceof JSONObject)) return null;
                node = ((JSONObject) node).opt(part);
            }
            return node == null || node instanceof JSONObject ? null : String.valueOf(node);
        };
    }

    public static synchronized void initialize(Context context) {
        if (instance == null) {
            instance = new AGConnectInstance(context.getApplicationContext());
        }
    }

    public static synchronized AGConnectInstance getInstance() {
        if (instance == null) {
            Context app = currentApplication();
            if (app != null) {
                instance = new AGConnectInstance(app);
            }
        }
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public AGConnectOptions getOptions() {
        return options;
    }

    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    private static JSONObject readServicesJson(Context context) {
        try (InputStream in = context.getAssets().open("agconnect-services.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            return new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
        } catch (IOException | org.json.JSONException e) {
            return null;
        }
    }
}
