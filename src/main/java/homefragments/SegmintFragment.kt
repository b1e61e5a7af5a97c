package homefragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import base.BaseFragment2
import com.banking.bankinglibrary.model.JSON.userConfiguration.SegmintConfiguration

/** The Segmint offers zone of the home page (arguments: ZONE_CONFIG); its host can put its own promotions back. */
class SegmintFragment : BaseFragment2() {

    interface Listener {
        fun refreshTopPromotions()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val zone = arguments?.getParcelable<SegmintConfiguration.SegmintZoneConfig>("ZONE_CONFIG")
        return WebView(requireContext()).apply { zone?.url?.let(::loadUrl) }
    }
}
