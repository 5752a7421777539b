/*
 * Screen that lives for a single QR scan: on creation it checks or requests camera permission,
 * runs a QR-only scanner and passes a parsed Metro bundle URL to the app as a deep link. Every
 * path ends in finish(), with a short toast for an invalid code, denied permission or a failed
 * launch. On destroy it shows the DoKit panel again, which RNMetroScanEntry hid before starting
 * this screen.
 */
package com.brarofen.rn.dokit.rnscan

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.didichuxing.doraemonkit.DoKit
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanOptions
import com.brarofen.rn.R

import java.net.URLEncoder

import kotlin.text.Charsets

class RNMetroScanActivity : AppCompatActivity() {

    /**
     * Registered as a field initializer because AndroidX requires result launchers to be
     * registered before the activity is started. A cancelled scan gives null contents, which
     * become an empty string and are reported as an invalid code.
     */
    private val scanLauncher = registerForActivityResult(ScanContract()) { result ->
        val raw = result.contents.orEmpty()
        val parsed = RNMetroBundleUrlParser.parse(raw)
        if (parsed == null) {
            Toast.makeText(this, R.string.dev_rn_metro_scan_invalid_qr, Toast.LENGTH_SHORT).show()
            finish()
            return@registerForActivityResult
        }

        openRnDebugDeepLink(parsed.bundleUrl, parsed.moduleName)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = getString(R.string.dev_rn_metro_scan)
        ensureCameraPermissionAndScan()
    }

    private fun ensureCameraPermissionAndScan() {
        val granted = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
        if (granted) {
            startQrScan()
        } else {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), CAMERA_PERMISSION_REQUEST_CODE)
        }
    }

    private fun startQrScan() {
        val options = ScanOptions()
            .setDesiredBarcodeFormats(ScanOptions.QR_CODE)
            .setPrompt(getString(R.string.dev_rn_metro_scan_prompt))
            .setBeepEnabled(false)
            .setOrientationLocked(true)
        scanLauncher.launch(options)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first grant result is checked because only the camera was requested. An empty
        // result array counts as denied.
        if (requestCode == CAMERA_PERMISSION_REQUEST_CODE && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
            startQrScan()
        } else {
            Toast.makeText(this, R.string.dev_rn_metro_scan_camera_denied, Toast.LENGTH_SHORT).show()
            finish()
        }
    }

    private fun openRnDebugDeepLink(bundleUrl: String, moduleName: String) {
        // Both values are form-encoded so that colons, slashes, question marks and ampersands in
        // the bundle URL cannot break the query string of the outer link.
        val encodedUrl = URLEncoder.encode(bundleUrl, Charsets.UTF_8.name())
        val encodedModule = URLEncoder.encode(moduleName, Charsets.UTF_8.name())
        val deep = "tuxiaochan://rn-debug/open?url=$encodedUrl&module=$encodedModule"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(deep)).apply {
            // Limiting the intent to this app's package means only its own handler can resolve the
            // link. If none does, startActivity throws and the failure toast is shown.
            setPackage(packageName)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        runCatching { startActivity(intent) }.onFailure {
            Toast.makeText(this, R.string.dev_rn_metro_scan_open_fail, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Any exception from showing the DoKit panel again is swallowed during teardown.
        runCatching { DoKit.show() }
    }

    companion object {
        private const val CAMERA_PERMISSION_REQUEST_CODE = 1001
    }
}
