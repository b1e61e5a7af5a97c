/*
 * Shows the landing page for one navigation section. The fragment inflates its layout into mView.
 * Once the activity exists, it reads the "MENU_GROUP" argument and looks the id up through
 * NavigationActionHandler. Only when that lookup returns a SectionItem does it fill the
 * description text and a vertical list of the section's child items; otherwise the layout stays as
 * inflated, with no list adapter.
 */
package com.banking.bankinglibrary.activities.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment2
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.model.JSON.navigation.item.SectionItem
import app.more.navigation.LandingPageAdapter
import navigation.NavigationActionHandler

@StabilityInferred(parameters = 1)
class LandingPageFragment : BaseFragment2() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // mView is kept because bindDescription and populateRecycler find their views through it,
        // so both must run after onCreateView.
        mView = inflater.inflate(R.layout.landing_page_fragment, container, false)
        return mView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // requireArguments throws if the fragment was created without an arguments bundle; a
        // bundle without the key only gives null here.
        val navigationItemID = requireArguments().getString("MENU_GROUP")
        val sectionItem = navigationItemID?.let {
            NavigationActionHandler.getItemById(it)
        } as? SectionItem

        sectionItem?.let {
            bindDescription(it)
            populateRecycler(it)
        }
    }

    fun bindDescription(sectionItem: SectionItem) {
        val descriptionView = mView.findViewById<TextView>(R.id.landing_page_description)
        val text = sectionItem.description?.string

        // A missing or empty description hides the text view instead of leaving a blank gap above
        // the list.
        if (text != null && text.isNotEmpty()) {
            descriptionView?.text = text
        } else {
            descriptionView?.visibility = View.GONE
        }
    }

    fun populateRecycler(sectionItem: SectionItem) {
        val recycler = mView.findViewById<RecyclerView>(R.id.landing_page_recycler_view)
        // The child items are resolved from the section's id list at bind time.
        val adapter =  LandingPageAdapter(NavigationActionHandler.getItemsByIds(sectionItem.itemIds))

        recycler.layoutManager = LinearLayoutManager(activity)
        recycler.adapter = adapter
    }
}
