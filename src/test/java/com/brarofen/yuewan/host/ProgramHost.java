/*
 * `launcherClass` asks the package manager for activities in this package that handle MAIN with
 * LAUNCHER, which Robolectric reads from the manifest, and loads the first one's class. `launch`
 * then builds that class with a MAIN/LAUNCHER intent and runs `setup()` so it is resumed and
 * visible. `texts` and `writePng` each take a view root, such as the decor view: `texts` gathers
 * visible, non-empty texts depth first, and `writePng` renders the root into a bitmap saved as
 * PNG. No state is kept between calls.
 */
package com.brarofen.yuewan.host;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's part of the program under Robolectric: Robolectric creates the application that the
 * manifest names; this launches the manifest's launcher activity, reads the texts on its screen and
 * draws the screen to a PNG.
 */
public final class ProgramHost {
    /**
     * Private constructor: the class is used only through its static methods.
     */
    private ProgramHost() {
    }

    public static Class<? extends Activity> launcherClass() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        // An empty result means the manifest has no launcher, and throwing here gives that message
        // instead of an index error.
        if (found.isEmpty()) {
            throw new IllegalStateException("the manifest names no launcher activity");
        }
        // When several activities match, the first returned is used. `asSubclass` throws
        // ClassCastException if the class is not an Activity.
        return Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
    }

    public static Activity launch() throws ClassNotFoundException {
        Class<? extends Activity> launcher = launcherClass();
        // The intent carries MAIN and LAUNCHER, so the activity sees the action and category of a
        // launcher start.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), launcher.getName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, intent).setup();
        return controller.get();
    }

    /** The texts of the shown TextViews (buttons included), in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A view that is not VISIBLE hides its whole subtree, so its children are skipped as well.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Views with null or empty text add nothing, so the list holds only texts that can be
            // read on screen.
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    public static void writePng(View root, File file) throws IOException {
        // A view that has not been laid out has a width or height of 0, which `createBitmap`
        // rejects, so each is raised to at least 1.
        int width = Math.max(root.getWidth(), 1);
        int height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, and Android ignores the quality value of 100 for it.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
