/*
 * Binds one TIN account row and reports taps on its location label as the holder's current adapter
 * position. Modern UI rows take colours and fonts from the light branding theme, which is fetched
 * once per holder, and show selection with a tinted check image. Older rows put a checkmark
 * drawable at the end of the label.
 */
package app.more.navigation

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.branding.BrandingTheme
import com.banking.bankinglibrary.branding.MUIBrandingManager
import com.banking.bankinglibrary.model.datacontainer.tinaccounts.TINAccount
import com.banking.bankinglibrary.utils.Utils

class TinAccountViewHolder(view: View, onItemClicked: (Int) -> Unit) : RecyclerView.ViewHolder(view) {

    val rowView = view
    val locationLabel: TextView = rowView.findViewById(R.id.tin_account_name)
    val theme: BrandingTheme = MUIBrandingManager.getBrandingTheme(MUIBrandingManager.PreferredTheme.LIGHT)

    init {
        // The position is read when the tap happens, not at bind time, so it stays correct after
        // items move.
        locationLabel.setOnClickListener { onItemClicked.invoke(adapterPosition) }
    }

    fun bind(acct: TINAccount, isSelected: Boolean) {
        locationLabel.text = acct.locationName
        if (Utils.isModernUi()) {
            locationLabel.setTextColor(theme.textColors().primary())
            locationLabel.typeface = theme.bodyFont().getTypeface(400)
        }

        if (Utils.isModernUi()) {
            rowView.findViewById<ImageView>(R.id.check_image).also { checkmark ->
                if (isSelected) {
                    checkmark.setColorFilter(theme.iconColors().tint())
                    checkmark.visibility = View.VISIBLE
                } else {
                    checkmark.visibility = View.GONE
                }
            }
        } else {
            // Resource id 0 clears the end drawable, so both the modern and legacy branches reset
            // an unselected recycled row.
            val checkmark = if (isSelected) R.drawable.ic_blue_checkmark else 0
            locationLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0, 0, checkmark, 0
            )
        }
    }
}
