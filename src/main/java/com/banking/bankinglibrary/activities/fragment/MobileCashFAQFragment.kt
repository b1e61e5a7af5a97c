/*
 * Shows the Mobile Cash FAQ. String-array resources are parsed into a flat list of header and
 * question rows, which a RecyclerView shows through MobileCashFAQAdapter with a sticky-header
 * decoration and dividers. faqList is the state shared by these steps. It is written to the
 * instance-state bundle and, after recreation, restored in onViewCreated before setupRecyclerView
 * runs, so resources are parsed only when the list is still empty and expanded flags carry over.
 * onResume sets the action bar title and up arrow through the activity controller.
 */
package com.banking.bankinglibrary.activities.fragment

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.activities.BaseIFSFragment
import com.banking.bankinglibrary.adapters.FAQView
import com.banking.bankinglibrary.adapters.MobileCashFAQAdapter
import com.banking.bankinglibrary.components.FAQTouchListener
import com.banking.bankinglibrary.controller.IFSActivityController
import databinding.FragmentMobileCashFaqBinding

@StabilityInferred(parameters = 0)
class MobileCashFAQFragment : BaseIFSFragment() {

    /**
     * Holds a value from onCreateView until onDestroy; the !! reads in this class assume they run
     * inside that span.
     */
    private var binding: FragmentMobileCashFaqBinding? = null
    var faqList = mutableListOf<FAQView>()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMobileCashFaqBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        val controller: IFSActivityController = getActivityController()
        controller.actionBarHandler().setTitleStr(getString(R.string.mobile_cash_faq_title))
        controller.actionBarHandler().enableActionBarUp(true)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The cast relies on faqList being an ArrayList: mutableListOf creates one on the JVM, and
        // the restored list is one as well.
        outState.putParcelableArrayList(FAQ_LIST_BUNDLE, faqList as ArrayList<out Parcelable>)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // On recreation the saved list replaces the empty one; the !! expects the key that
        // onSaveInstanceState always writes.
        savedInstanceState?.apply {
            (getParcelableArrayList<FAQView>(FAQ_LIST_BUNDLE)!!).let {
                faqList = it
            }
        }

        setupRecyclerView()
    }

    fun setupRecyclerView() {
        // Fills the list before the adapter is built, because the adapter is handed this list
        // itself.
        loadFaqData()

        val manager = LinearLayoutManager(activity)
        binding!!.recyclerView.apply {
            layoutManager = manager
            adapter = MobileCashFAQAdapter(faqList)
            val faqTouchListener =
                FAQTouchListener(
                    this,
                    adapter as MobileCashFAQAdapter
                )
            // The touch listener is added as a decoration and is given the adapter, which answers
            // its header-position queries.
            addItemDecoration(faqTouchListener)
            addItemDecoration(
                DividerItemDecoration(
                    context,
                    (layoutManager as LinearLayoutManager).orientation
                )
            )
        }
    }

    fun loadFaqData() {
        // This guard skips parsing when a restored list is present, so sections are not appended
        // twice.
        if (faqList.isEmpty()) {
            faqList.addFaqItems(
                resources.getStringArray(R.array.mobile_cash_faq_access_codes_array)
            )
            faqList.addFaqItems(
                resources.getStringArray(R.array.mobile_cash_faq_transactions_array)
            )
            faqList.addFaqItems(
                resources.getStringArray(R.array.mobile_cash_faq_security_array)
            )
            faqList.addFaqItems(
                resources.getStringArray(R.array.mobile_cash_faq_atm_array)
            )
        }
    }

    // Lines holding "question|answer" become items; a plain first line becomes the section header
    fun MutableList<FAQView>.addFaqItems(lines: Array<String>) {
        // Example: ["Access codes", "What is a code?|It is a PIN"] gives Header("Access codes")
        // and then a collapsed Item("What is a code?", "It is a PIN"). Later lines lacking either
        // '|' or '?' are dropped. A first line that contains both becomes an item, leaving that
        // section without a header. Only the text between the first and second '|' becomes the
        // answer.
        lines.forEachIndexed { index, line ->
            if (line.contains('|') && line.contains('?')) {
                line.split('|').apply {
                    add(FAQView.Item(this[0], this[1], false))
                }
            } else if (index == 0) {
                add(FAQView.Header(line))
            }
        }
    }

    companion object {
        /**
         * Bundle key under which faqList is saved and restored.
         */
        private const val FAQ_LIST_BUNDLE = "FAQ_LIST_BUNDLE"
    }
}
