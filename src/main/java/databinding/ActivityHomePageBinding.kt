/*
 * Binds the native home page layout: the background image and overlay, the toolbar, the FDIC
 * banner, the promotion containers, the accounts widget and the frames that host content.
 * Properties typed as nullable are views that an inflated layout may leave out; every other
 * property must be present. The page can be inflated with or without a parent, or an existing root
 * can be bound.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import com.banking.R
import com.banking.accounts.ui.AccountsWidget
import com.banking.home.ui.HomePageToolbar

/** View binding of res/layout/activity_home_page.xml (the native home page; one pane: no secondary frame). */
class ActivityHomePageBinding private constructor(private val rootView: View) : ViewBinding {
    val accountBackgroundImage: ImageView = rootView.findViewById(R.id.account_background_image)
    val accountBackgroundOverlay: ImageView = rootView.findViewById(R.id.account_background_overlay)
    val toolbar: HomePageToolbar = rootView.findViewById(R.id.toolbar)
    /**
     * The banner is found by its include id and wrapped by FdicLayoutBinding.bind, which casts it
     * to a TextView, so the included root must be one.
     */
    val fdicBanner: FdicLayoutBinding = FdicLayoutBinding.bind(rootView.findViewById(R.id.fdic_banner))
    val topPromotionContainer: FrameLayout = rootView.findViewById(R.id.top_promotion_container)
    val topTemplateCardFrame: FrameLayout? = rootView.findViewById(R.id.top_template_card_frame)
    val accountsWidget: AccountsWidget = rootView.findViewById(R.id.accounts_widget)
    val bottomTemplateCardFrame: FrameLayout? = rootView.findViewById(R.id.bottom_template_card_frame)
    val bottomPromotionContainer: FrameLayout = rootView.findViewById(R.id.bottom_promotion_container)
    val primaryFrame: FrameLayout = rootView.findViewById(R.id.primary_frame)
    /**
     * This is null when the inflated layout has no such id; unlike the non-null properties, its
     * absence does not fail construction.
     */
    val secondaryFrame: FrameLayout? = rootView.findViewById(R.id.secondary_frame)
    val detailsPlaceholder: View? = rootView.findViewById(R.id.details_placeholder)
    val singlePaneMarker: View? = rootView.findViewById(R.id.single_pane_marker)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityHomePageBinding = inflate(inflater, null, false)

        /**
         * The view is inflated detached and attached by hand; attachToParent true needs a non-null
         * parent, because parent!! throws otherwise.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityHomePageBinding =
            bind(inflater.inflate(R.layout.activity_home_page, parent, false).also { if (attachToParent) parent!!.addView(it) })

        @JvmStatic
        fun bind(rootView: View) = ActivityHomePageBinding(rootView)
    }
}
