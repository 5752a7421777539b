/*
 * A fragment that parses an RNLaunchRequest from its arguments in onCreate. In each onCreateView
 * it builds a fresh RNHostDelegate mounted with that request and returns the delegate's root view
 * as the fragment's view. Resume and pause are forwarded to the delegate, and onDestroyView
 * unmounts and drops it. The fragment also serves as the back handler by passing presses on to its
 * activity.
 */
package com.brarofen.rn.embed

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler
import com.brarofen.rn.launch.RNLaunchEmbed
import com.brarofen.rn.launch.host.RNLaunchHost
import com.brarofen.rn.launch.host.RNLaunchRequest
import com.brarofen.rn.launch.toHostSpec

import kotlin.jvm.JvmStatic

/**
 * Fragment form of the RN host.
 */
class RNHostFragment : Fragment(), DefaultHardwareBackBtnHandler {

    private var delegate: RNHostDelegate? = null
    private var launchRequest: RNLaunchRequest? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Finishes the hosting activity when the arguments cannot be parsed into a request.
        launchRequest = resolveLaunchRequest()
        if (launchRequest == null) {
            requireActivity().finish()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val request = requireNotNull(launchRequest) { "RN launch args missing" }
        val hostDelegate = RNHostDelegate(
            hostActivity = requireActivity() as AppCompatActivity,
            backHandler = this,
        )
        // Wraps the fragment arguments as intent extras, because buildInitialProps takes a launch
        // intent alongside the request.
        val launchIntent = Intent().apply { putExtras(requireArguments()) }
        hostDelegate.mount(
            hostSpec = request.toHostSpec(),
            launchOptions = RNLaunchHost.buildInitialProps(request, launchIntent),
        )
        delegate = hostDelegate
        return hostDelegate.getReactRootView()
    }

    override fun onResume() {
        super.onResume()
        delegate?.onHostResume()
    }

    /**
     * Pauses React before the fragment itself pauses, mirroring onResume, where the host resumes
     * after super.
     */
    override fun onPause() {
        delegate?.onHostPause()
        super.onPause()
    }

    /**
     * The delegate is tied to the view, so a later recreation of the view mounts a new one.
     */
    override fun onDestroyView() {
        delegate?.unmount()
        delegate = null
        super.onDestroyView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        delegate?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Called by React Native when JS does not handle a back press; the press falls through to the
     * activity.
     */
    override fun invokeDefaultOnBackPressed() {
        requireActivity().onBackPressed()
    }

    private fun resolveLaunchRequest(): RNLaunchRequest? = RNLaunchEmbed.parseArgs(arguments)

    companion object {
        // Arguments are written with writeArgs so that resolveLaunchRequest can read them back
        // with parseArgs, including after the fragment is recreated.
        @JvmStatic
        internal fun newInstance(request: RNLaunchRequest): RNHostFragment =
            RNHostFragment().apply {
                arguments = Bundle().also { RNLaunchEmbed.writeArgs(it, request) }
            }
    }
}
