/*
 * Binds the More screen's quick actions to a RecyclerView, one row per item with a styled icon and
 * a label in the toolbar text color. A tap builds a navigation action from the item and launches
 * it. The launch mode is chosen for the item, and the current navigation source is attached.
 */
package app.more.navigation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.controller.IFSActivityController
import com.banking.bankinglibrary.model.JSON.navigation.item.Item
import com.banking.bankinglibrary.utils.ThemeStyle
import com.banking.bankinglibrary.utils.Utils
import dagger.hilt.android.internal.managers.FragmentComponentManager
import navigation.ItemActionFactory
import navigation.NavigationActionHandler

/** The More screen's quick action bar: an icon and a label per item; a tap opens the item. */
class QuickActionAdapter(private val items: List<Item>) : RecyclerView.Adapter<QuickActionAdapter.QuickActionViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        QuickActionViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.quick_action_item_row, parent, false))

    override fun onBindViewHolder(holder: QuickActionViewHolder, position: Int) {
        val item = items[position]
        // The icon is loaded before it is styled, so the theme's icon style applies to the loaded
        // image.
        item.loadIcon(holder.iconView)
        ThemeStyle.applyIconStyle(holder.iconView)
        holder.labelView.text = item.fetchLabel()
        // The label takes the toolbar's text color, so it matches the bar it sits in.
        holder.labelView.setTextColor(ThemeStyle.getToolbarTextColor())
        holder.itemView.setOnClickListener {
            // The row's context may wrap the activity, so it is unwrapped first. The activity must
            // implement IFSActivityController, or the cast throws.
            val activity = FragmentComponentManager.findActivity(it.context) as IFSActivityController
            // The launch mode is chosen for each item, and the navigation source is read at tap
            // time, not at bind time.
            NavigationActionHandler.launch(ItemActionFactory.ActionBuilder(activity).item(item)
                .launchMode(NavigationActionHandler.launchModeFor(item)).source(Utils.getNavigationSource()).build())
        }
    }

    /**
     * The icon and label views are looked up once, when the row is created.
     */
    class QuickActionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val iconView: ImageView = view.findViewById(R.id.quick_action_icon)
        val labelView: TextView = view.findViewById(R.id.quick_action_label)
    }
}
