package me.greenlight.platform.arch.deeplink

import android.net.Uri
import androidx.fragment.app.Fragment

/**
 * A [Fragment] that acts as a [DeepLinkRouter]. Any deep link passed in its [arguments]
 * under [ARG_DEEPLINK_DATA] is consumed and handed to [DeepLinkRouter.route] when the
 * fragment resumes.
 */
abstract class DeepLinkHostFragment : Fragment(), DeepLinkRouter {

    override fun onResume() {
        super.onResume()
        val data = arguments?.getString(ARG_DEEPLINK_DATA)
        // Removed before routing, so a later resume, such as returning from another screen, does
        // not route the same link again.
        arguments?.remove(ARG_DEEPLINK_DATA)
        // Nothing is routed when no link was passed.
        data?.let { route(Uri.parse(data)) }
    }

    companion object {

        /**
         * Key in [arguments] that holds the deep link data passed to a new host.
         * Subclasses that enforce additional keys within [arguments] should make sure
         * they do not have the same key as [ARG_DEEPLINK_DATA].
         */
        const val ARG_DEEPLINK_DATA = "deeplinkData"
    }
}
