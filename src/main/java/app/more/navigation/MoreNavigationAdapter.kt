/*
 * Binds the More page's navigation sections into an expandable list. Each section becomes a header
 * row, and each of its items becomes a child row. The base ExpandableRecyclerAdapter maps flat
 * positions and calls the create and bind methods below. A header reads the group that owns the
 * row above it to decide on a divider, then takes one of three layouts: titled, untitled with only
 * a divider, or fully hidden. A child row gets theme, label, optional icon and badge, and a click
 * that builds a navigation action from the item and launches it through the hosting activity.
 */
package app.more.navigation

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import expandableadapter.ExpandableRecyclerAdapter
import navigation.ItemActionFactory
import navigation.NavigationActionHandler
import navigation.NavigationConfig

import expandablemodel.ExpandableGroup

import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.branding.BrandingPalette
import com.banking.bankinglibrary.controller.IFSActivityController
import com.banking.bankinglibrary.model.JSON.navigation.MorePageNavigationSection
import com.banking.bankinglibrary.model.JSON.navigation.item.Item
import com.banking.bankinglibrary.model.JSON.navigation.widget.NavigationListWidget
import com.banking.bankinglibrary.utils.ThemeStyle
import com.banking.bankinglibrary.utils.Utils

import com.bumptech.glide.Glide

import expandableviewholder.ChildViewHolder
import expandableviewholder.GroupViewHolder

import dagger.hilt.android.internal.managers.FragmentComponentManager

/**
 * The groups go to the base adapter along with the flag that decides whether sections start
 * expanded.
 */
class MoreNavigationAdapter(
    groups: List<MorePageNavigationSection>,
    isDefaultViewExpanded: Boolean
) : ExpandableRecyclerAdapter<MoreNavigationAdapter.HeaderViewHolder, MoreNavigationAdapter.ItemViewHolder>(groups, isDefaultViewExpanded){

    /**
     * The view argument is not read here; the action is built from the item alone.
     */
    private fun openItem(holder: ItemViewHolder, item: Item, view: View) {
        // findActivity unwraps the holder's context to its hosting activity; the cast throws if
        // that activity is not an IFSActivityController.
        val activityController = FragmentComponentManager.findActivity(holder.itemView.context) as IFSActivityController
        // Inside run, launchMode, source and build act on the builder that already holds the item,
        // so the launch mode is picked per item and the finished action goes straight to
        // NavigationActionHandler.launch.
        ItemActionFactory.ActionBuilder(activityController).item(item).run {
            NavigationActionHandler.launch(launchMode(NavigationActionHandler.launchModeFor(item)).source(Utils.getNavigationSource()).build()
            )
        }
    }

    override fun onCreateItemViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        // Inflating with attachToRoot false leaves adding the row to the RecyclerView itself.
        val view = LayoutInflater.from(parent?.context).inflate(R.layout.more_section_item_row, parent, false)
        return ItemViewHolder(view)
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent?.context).inflate(R.layout.more_section_header, parent, false)
        return HeaderViewHolder(view)
    }

    override fun onBindChildViewHolder(holder: ItemViewHolder, flatPosition: Int, group: ExpandableGroup<*>?, childIndex: Int) {
        // Expects a non-null group whose child at childIndex is an Item; otherwise the cast
        // throws.
        val item = group?.items?.get(childIndex) as Item
        // Only the modern UI changes the card: it takes the theme radius, and its elevation is set
        // to the zero dimension unless the transparent card background is enabled.
        holder.cardView?.run {
            if(Utils.isModernUi()) {
                radius = ThemeStyle.getCardRadius()
                if(!ThemeStyle.isTransparentCardBackgroundEnabled()) cardElevation = context.resources.getDimension(R.dimen.zero_elevation)
            }
        }
        holder.titleView?.run {
            if(Utils.isModernUi()) typeface = ThemeStyle.getTypeface()
            // The label doubles as the content description, so screen readers announce the same
            // text that is shown.
            text = item.fetchLabel()
            contentDescription = item.fetchLabel()
            setTextColor(Utils.getColor(R.color.more_page_text_color))
        }
        holder.iconView?.run {
            // The icon shows only when the item has an icon URL and the configured position is ALL
            // or ITEM, so a MENU_GROUP setting hides item icons.
            if(item.iconUrl != null && (NavigationConfig.getIconPosition() == NavigationListWidget.IconPosition.ALL || NavigationConfig.getIconPosition() == NavigationListWidget.IconPosition.ITEM)) {
                visibility = View.VISIBLE
                item.loadIcon(this)
                ThemeStyle.applyIconStyle(this)
            }
            else visibility = View.GONE
        }

        // Setting the listener on every bind replaces the previous one, so a recycled row opens
        // the item it now shows.
        holder.itemView.setOnClickListener {
            openItem(holder, item, it)
        }
        holder.badgeView?.run {
            // A zero or negative counter hides the badge; for example, a notificationCounter of 3
            // shows "3".
            if(item.notificationCounter > 0) {
                val number = "${item.notificationCounter}"
                text = number
                contentDescription = number
                visibility = View.VISIBLE
            }
            else visibility = View.GONE
        }
        // Passing 0 sends setBadgeCount down its GONE branch, so the number view is hidden on
        // every child row.
        setBadgeCount(holder.itemNumberView, 0)
    }

    override fun onBindGroupViewHolder(holder: HeaderViewHolder, flatPosition: Int, group: ExpandableGroup<*>?) {
        // The divider is shown for the first position or when the previous group has no title
        var showSectionDivider = true
        if(flatPosition > 0) {
            // flatPosition - 1 is the row directly above this header, and it maps to the previous
            // group. For example, an untitled first section followed by a titled one gives the
            // titled header a divider.
            val flatPos = getExpandableList().getUnflattenedPosition(flatPosition - 1)
            showSectionDivider = TextUtils.isEmpty(getExpandableList().getExpandableGroup(flatPos).title)
        }
        // Divider defaults are a height of margin_padding_smallest with top and bottom margins of
        // margin_padding_large; the titled branch later reuses this same params object.
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        params.height = Utils.getDimension(R.dimen.margin_padding_smallest).toInt()
        params.setMargins(0, Utils.getDimension(R.dimen.margin_padding_large).toInt(),0,
            Utils.getDimension(R.dimen.margin_padding_large).toInt())
        holder.dividerView?.layoutParams = params
        // A recycled holder may still be clickable from an earlier bind, so clickability is reset
        // here and only the titled branch turns it back on.
        holder.headerLayout?.isClickable = false
        // A titled group with items gets the full header: title, optional icon and the expand
        // arrow.
        if(group != null && group.itemCount > 0 && !TextUtils.isEmpty(group.title)) {
            holder.headerLayout?.visibility = View.VISIBLE
            holder.headerLayout?.isClickable = true
            holder.headerTextView?.visibility = View.VISIBLE
            if(Utils.isModernUi()) holder.headerTextView?.typeface = ThemeStyle.getTypeface()
            holder.headerTextView?.text = group.title
            holder.headerTextView?.contentDescription = group.title
            holder.headerTextView?.setTextColor(Utils.getColor(R.color.more_page_text_color))
            // Group icons follow ALL or MENU_GROUP, mirroring the ALL or ITEM rule for child rows.
            if(group.iconUrl != null && (NavigationConfig.getIconPosition() == NavigationListWidget.IconPosition.ALL || NavigationConfig.getIconPosition() == NavigationListWidget.IconPosition.MENU_GROUP)) {
                holder.headerIconView?.visibility = View.VISIBLE
                holder.headerIconView?.run {
                    // Glide gets the application context, so the load is tied to the application
                    // rather than to the fragment's lifecycle.
                    Glide.with(Utils.getAppContext()).load(group.iconUrl).into(this)
                    ThemeStyle.applyIconStyle(this)
                }
            }
            else holder.headerIconView?.visibility = View.GONE
            holder.expandCollapseImageView?.visibility = View.VISIBLE

            if(showSectionDivider) {
                // Shrinks the bottom margin to margin_padding_very_small, then reassigns the
                // params so the view applies the changed margins.
                params.setMargins(0, Utils.getDimension(R.dimen.margin_padding_large).toInt(), 0,
                    Utils.getDimension(R.dimen.margin_padding_very_small).toInt())
                holder.dividerView?.layoutParams = params
                holder.dividerView?.visibility = View.VISIBLE
            }
            else holder.dividerView?.visibility = View.GONE
        }
        else if(group != null && group.itemCount > 0 && TextUtils.isEmpty(group.title)) {
            // At flat position 0 there is nothing above to separate, so the whole header is
            // hidden.
            if(flatPosition != 0) {
                holder.headerLayout?.visibility = View.VISIBLE
                holder.headerTextView?.visibility = View.GONE
                holder.headerIconView?.visibility = View.GONE
                holder.expandCollapseImageView?.visibility = View.GONE
                holder.dividerView?.visibility = View.VISIBLE
                holder.headerLayout?.isClickable = false
            }
            else {
                holder.headerLayout?.visibility = View.GONE
                holder.headerTextView?.visibility = View.GONE
                holder.headerIconView?.visibility = View.GONE
                holder.expandCollapseImageView?.visibility = View.GONE
                holder.dividerView?.visibility = View.GONE
            }
        }
        else {
            // A null or empty group shows no header at all.
            holder.headerLayout?.visibility = View.GONE
            holder.headerTextView?.visibility = View.GONE
            holder.headerIconView?.visibility = View.GONE
            holder.expandCollapseImageView?.visibility = View.GONE
            holder.dividerView?.visibility = View.GONE
        }
    }

    /**
     * Colors the count with the brand's primary color, but uses black when that color equals
     * white.
     */
    fun setBadgeCount(itemTextView: TextView?, count: Int) { itemTextView?.run {
        if(count > 0) {
            val num = "$count"
            text = num
            contentDescription = num
            if(BrandingPalette.mfaPrimaryColor() == Utils.getColor(R.color.white)) setTextColor(Utils.getColor(R.color.black))
            else setTextColor(BrandingPalette.mfaPrimaryColor())
            visibility = View.VISIBLE
        }
        else visibility = View.GONE
    }
    }

    /**
     * Each view is nullable and is bound through safe calls, so a layout missing one of these ids
     * just skips that part of the row.
     */
    class ItemViewHolder(itemView: View) : ChildViewHolder(itemView) {
        val titleView : TextView? = itemView.findViewById(R.id.more_section_item_title)
        val iconView: ImageView? = itemView.findViewById(R.id.more_section_icon)
        val itemNumberView : TextView? = itemView.findViewById(R.id.more_section_item_number)
        val badgeView: TextView? = itemView.findViewById(R.id.more_section_badge)
        val cardView: CardView? = itemView.findViewById(R.id.more_section_cardview)
    }

    class HeaderViewHolder(itemView: View) : GroupViewHolder(itemView) {
        val headerTextView : TextView? = itemView.findViewById(R.id.more_section_header)
        val headerLayout : LinearLayout? = itemView.findViewById(R.id.more_section_header_layout)
        val dividerView: View? = itemView.findViewById(R.id.section_divider)
        val headerIconView: ImageView? = itemView.findViewById(R.id.more_section_header_icon)
        val expandCollapseImageView: ImageView? = itemView.findViewById(R.id.section_expand_collapse_image)

        override fun expand() {
            // Rotates the arrow about its centre from 180 to 360 degrees over 300 ms; fillAfter
            // keeps the final angle once the animation ends.
            val anim = RotateAnimation(180.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f)
            anim.duration = 300
            anim.fillAfter = true
            expandCollapseImageView?.animation = anim
        }

        override fun collapse() {
            // The reverse rotation, from 360 back to 180, so the arrow alternates between its two
            // orientations as the section toggles.
            val anim = RotateAnimation(360.0f, 180.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f)
            anim.duration = 300
            anim.fillAfter = true
            expandCollapseImageView?.animation = anim
        }
    }

}
