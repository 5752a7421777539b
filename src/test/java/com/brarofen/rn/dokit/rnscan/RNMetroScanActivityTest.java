/*
 * Tests the Metro QR scan screen: the test grants the camera permission, lets the screen start its
 * scanner for a result, and delivers the scan text back through ShadowActivity.receiveResult. Text
 * holding a bundle address must turn into a VIEW deep link to the app's own rn-debug host. Other
 * text and a refused camera each end with a toast, and every case closes the screen.
 */
package com.brarofen.rn.dokit.rnscan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.brarofen.rn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RNMetroScanActivityTest {

    private RNMetroScanActivity openWithCamera() {
        Application app = RuntimeEnvironment.getApplication();
        // The grant must happen before the build so the screen sees the permission during setup
        // and starts the scanner.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        return Robolectric.buildActivity(RNMetroScanActivity.class).setup().get();
    }

    private static void scanned(RNMetroScanActivity activity, String contents) {
        ShadowActivity shadow = shadowOf(activity);
        // peek leaves the pending request in place; the result goes back as RESULT_OK with the
        // text under the SCAN_RESULT extra.
        Intent scan = shadow.peekNextStartedActivityForResult().intent;
        shadow.receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", contents));
    }

    @Test
    public void scannedMetroAddressOpensTheRnDebugPage() {
        RNMetroScanActivity activity = openWithCamera();
        // The expected url query parameter is this text without the leading "ddrn" and without the
        // trailing newline.
        scanned(activity, "ddrnhttp://192.168.1.5:8081/index.bundle?platform=android\n");

        Intent deepLink = shadowOf(activity).getNextStartedActivity();
        Uri uri = deepLink.getData();
        assertEquals(Intent.ACTION_VIEW, deepLink.getAction());
        // The package on the intent keeps the link inside this app.
        assertEquals(activity.getPackageName(), deepLink.getPackage());
        assertEquals("rn-debug", uri.getHost());
        assertEquals("http://192.168.1.5:8081/index.bundle?platform=android", uri.getQueryParameter("url"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void codeWithoutABundleIsRefused() {
        RNMetroScanActivity activity = openWithCamera();
        scanned(activity, "http://192.168.1.5:8081/status");

        // Drains every started activity and checks that none is a VIEW intent, so no deep link
        // went out.
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            assertNotEquals(Intent.ACTION_VIEW, started.getAction());
        }
        assertEquals(activity.getString(R.string.dev_rn_metro_scan_invalid_qr), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deniedCameraClosesTheScreen() {
        RNMetroScanActivity activity = Robolectric.buildActivity(RNMetroScanActivity.class).setup().get();
        // No permission was granted and the results array is empty, which the screen must treat as
        // a refusal.
        activity.onRequestPermissionsResult(1001, new String[]{Manifest.permission.CAMERA}, new int[0]);

        assertEquals(activity.getString(R.string.dev_rn_metro_scan_camera_denied), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
