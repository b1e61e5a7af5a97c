/*
 * Adapts TIN accounts for an AdapterView list, drawing each location name in the theme's text
 * colour and body typeface and marking the selected account with an accent-tinted check. Selection
 * is matched on productUserGuid against selectedTin, which can be reassigned after construction,
 * as can tins.
 */
package app.more.navigation

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView

import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.model.datacontainer.tinaccounts.TINAccount
import com.banking.bankinglibrary.utils.ThemeStyle

import java.util.ArrayList

class TinAccountArrayAdapter(
    context: Context,
    resourceId: Int,
    tins: List<TINAccount>,
    selectedTin: TINAccount
) : ArrayAdapter<TINAccount>(context, resourceId, tins) {

    private var displayTins = ArrayList<TINAccount>()
    var tins: List<TINAccount> = tins
    var selectedTin: TINAccount? = selectedTin

    override fun getCount(): Int {
        return super.getCount()
    }

    /**
     * Reads from the tins property, not from the list handed to the superclass, so reassigning
     * tins changes which account each position returns.
     */
    override fun getItem(position: Int): TINAccount {
        return tins[position]
    }

    @SuppressLint("ResourceType")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val inflater = context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Each call inflates a new row with no parent and stores the row's account in view.tag, so
        // the account can be read back from the view.
        val view = inflater.inflate(R.layout.ensenta_modern_ui_rdc_tin_list_item, null)
        val tin = getItem(position)
        view.tag = tin
        val locationLabel = view.findViewById<TextView>(R.id.tin_location).apply {
            text = tin.locationName
            setTextColor(ThemeStyle.getTextColor())
            typeface = ThemeStyle.getBodyTypeface()
        }

        if (tin.productUserGuid == (selectedTin?.productUserGuid ?: "")) {
            view.findViewById<ImageView>(R.id.check_image).apply {
                visibility = View.VISIBLE

                @SuppressLint("ResourceType")
                setColorFilter(ThemeStyle.getAccentColor())
            }
        }
        return view
    }
}
