package com.brarofen.yuewan.host;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * Starts the program (README: "Start the program"): prints the launcher screen's texts and writes
 * it to target/screen.png, or to the file that -Dscreen.png names.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {
    @Test
    public void start() throws Exception {
        Activity activity = ProgramHost.launch();
        View root = activity.getWindow().getDecorView();
        System.out.println("Application: " + activity.getApplication().getClass().getName());
        System.out.println("Screen: " + activity.getClass().getName());
        for (String text : ProgramHost.texts(root)) {
            System.out.println("  " + text);
        }
        File png = new File(System.getProperty("screen.png", "target/screen.png"));
        ProgramHost.writePng(root, png);
        System.out.println("Picture: " + png.getAbsolutePath());
    }
}
