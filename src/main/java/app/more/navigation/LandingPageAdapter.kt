/*
 * Renders landing-page navigation items as themed card rows and turns a tap into a navigation
 * launch. Each bind styles the card and fills the icon, label, description and badge from the
 * Item. It also installs a click listener that builds an action through ItemActionFactory and
 * hands it to NavigationActionHandler. Every holder view is nullable, so a row layout that lacks
 * one of them just skips that part.
 */
package app.more.navigation

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import navigation.ItemActionFactory
import navigation.NavigationActionHandler

import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.controller.IFSActivityController
import com.banking.bankinglibrary.model.JSON.navigation.item.Item
import com.banking.bankinglibrary.utils.ThemeStyle
import com.banking.bankinglibrary.utils.Utils

import dagger.hilt.android.internal.managers.FragmentComponentManager

class LandingPageAdapter(val itemList: List<Item>) : RecyclerView.Adapter<LandingPageAdapter.LandingPageViewHolder>() {

    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun onBindViewHolder(holder: LandingPageViewHolder, position: Int) {
        // The card is styled only when the row's root view is a CardView; elevation is set to zero
        // when the theme disables it and is otherwise left as inflated.
        holder.cardView?.apply {
            radius = ThemeStyle.getCardRadius()
            if (!ThemeStyle.isCardElevationEnabled()) {
                cardElevation = context.resources.getDimension(R.dimen.zero_elevation)
            }
        }

        val item = itemList[position]

        holder.iconView?.apply {
            item.loadIcon(this)
            ThemeStyle.applyIconStyle(this)
        }

        holder.labelView?.apply {
            if (Utils.isModernUi()) {
                text = item.fetchLabel()
                typeface = ThemeStyle.getTitleTypeface(700)
            } else {
                text = item.fetchLabel()
            }
            contentDescription = item.fetchLabel()
        }

        // Visibility is set in both branches so a recycled row never keeps the description or
        // badge of its previous item; null or empty description text hides the view.
        holder.descriptionView?.apply {
            if (!TextUtils.isEmpty(item.getDescription()?.string)) {
                visibility = View.VISIBLE
                if (Utils.isModernUi()) typeface = ThemeStyle.getBodyTypeface()
                text = item.getDescription()?.string
            } else {
                visibility = View.GONE
            }
        }

        holder.badgeView?.apply {
            // A counter of 3, for example, is shown and announced as "3"; zero or a negative count
            // hides the badge.
            if (item.getNotificationCounter() > 0) {
                val msg = item.getNotificationCounter().toString()
                text = msg
                contentDescription = msg
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }

        // The activity is found from the row's context and cast to IFSActivityController, so the
        // host activity must implement it or the tap throws a ClassCastException; the action
        // carries the item, its launch mode and the current navigation source.
        holder.itemView.setOnClickListener { view ->
            val itemActionFactory = ItemActionFactory.ActionBuilder(FragmentComponentManager.findActivity(holder.itemView.context) as IFSActivityController)
                .item(item)
            val i = itemActionFactory
                .launchMode(NavigationActionHandler.launchModeFor(item))
                .source(Utils.getNavigationSource())
                .build()
            NavigationActionHandler.launch(i)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LandingPageViewHolder {
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.landing_page_item_row, parent, false)

        return LandingPageViewHolder(inflate)
    }

    class LandingPageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val cardView: CardView? = view as? CardView
        val labelView: TextView? = itemView.findViewById(R.id.landing_page_row_label)
        val descriptionView: TextView? = itemView.findViewById(R.id.landing_page_row_description)

        var iconView: ImageView? = itemView.findViewById(R.id.landing_page_row_icon)
        val badgeView: TextView? = itemView.findViewById(R.id.landing_page_row_badge)
    }
}
