/*
 * Shows a bottom sheet that lists TIN accounts, with the current choice passed to the list
 * adapter. Tapping an entry reports the account to the caller's listener and closes the sheet.
 * newInstance() builds the adapter and stores the listener before the view exists, and
 * onCreateView attaches that adapter. The modern UI setting picks the theme, the layout and
 * whether the header gets branded colour and typeface.
 */
package app.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.branding.MUIBrandingManager
import com.banking.bankinglibrary.model.datacontainer.tinaccounts.TINAccount
import com.banking.bankinglibrary.utils.Utils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.more.navigation.TinAccountListAdapter

class TinChoiceBottomSheet : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView from the inflated layout.
     */
    private lateinit var recyclerView: RecyclerView
    /**
     * The click lambda calls notifyAccountSelected on this instance, so the adapter and the sheet
     * refer to each other.
     */
    private lateinit var adapter: TinAccountListAdapter
    /**
     * All three are set only by newInstance(). An instance made any other way closes in
     * onCreateView.
     */
    private lateinit var listener: OnTinSelectedListener

    interface OnTinSelectedListener {
        /**
         * The account comes straight from the adapter's callback and may be null.
         */
        fun onAccountSelected(tin: TINAccount?)
    }

    /**
     * The listener runs before dismiss(), so it sees the choice while the sheet is still showing.
     */
    private fun notifyAccountSelected(tin: TINAccount?) {
        listener.onAccountSelected(tin)
        dismiss()
    }

    companion object {

        @JvmStatic
        fun newInstance(
                tinAccounts: List<TINAccount>,
                currentlySelectedAccount: TINAccount?,
                selectionListener: OnTinSelectedListener
        ) : TinChoiceBottomSheet {
            return TinChoiceBottomSheet().apply {
                adapter = TinAccountListAdapter(tinAccounts, currentlySelectedAccount) { tin ->
                    notifyAccountSelected(tin)
                }
                listener = selectionListener
            }
        }
    }

    override fun getTheme(): Int {
        // With modern UI on, the branded bottom sheet style is used; otherwise the default theme
        // applies.
        return if(Utils.isModernUi()) {
            R.style.BottomSheetDialogModelTheme
        } else {
            super.getTheme()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A re-created instance has none of newInstance()'s fields, so it closes.
        if (!::adapter.isInitialized) {
            dismiss()
            return null
        }

        val rootView: View
        // Both layouts must contain tin_choice_recycler_view, because the same lookup follows for
        // either one.
        if(Utils.isModernUi()) {
            rootView = inflater.inflate(R.layout.tin_choice_bottom_sheet_modern_ui, container, false)
        } else {
            rootView = inflater.inflate(R.layout.tin_choice_bottom_sheet_dialog, container, false)
        }

        recyclerView = rootView.findViewById(R.id.tin_choice_recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(activity).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        recyclerView.adapter = adapter

        // Only the modern layout is styled here, with the light branding theme used whatever the
        // system theme.
        if(Utils.isModernUi()) {
            val brandingTheme = MUIBrandingManager.getBrandingTheme(MUIBrandingManager.PreferredTheme.LIGHT)
            val textColor = brandingTheme.textColors().primary()
            val headingTypeface = brandingTheme.headingFont().getTypeface(700)
            with(rootView.findViewById<TextView>(R.id.tin_choice_dialog_header)) {
                setTextColor(textColor)
                setTypeface(headingTypeface)
            }
        }

        return rootView
    }
}
