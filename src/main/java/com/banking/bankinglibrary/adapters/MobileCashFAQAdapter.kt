/*
 * Binds the flat FAQ list to two row types, section headers and expandable question rows, and
 * tells the sticky-header touch listener which positions are headers. Each bind renders the
 * question and answer from HTML and restores the expanded state kept on the FAQView.Item. It also
 * fills the EXPIRY_TIME or FI_PHONE_NUMBER placeholder and wires a click that flips the flag and
 * animates the answer panel and arrow. Because the flag lives on the item, recycled rows and a
 * restored list show the same state.
 */
package com.banking.bankinglibrary.adapters

import android.text.Html
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.components.FAQTouchListener
import com.banking.bankinglibrary.model.JSON.fiConfiguration.FISpecificConfiguration
import com.banking.bankinglibrary.utils.ExpandCollapseAnimator
import config.ServiceLocator

@StabilityInferred(parameters = 0)
class MobileCashFAQAdapter(faqs: List<FAQView>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), FAQTouchListener.StickyHeaderCallback {
    var faqItems: List<FAQView>
    /**
     * Read once when the adapter is built; phoneNumber "555 0100" gives "+1 555 0100", and a null
     * number leaves the label null.
     */
    val phoneLabel: String? = ServiceLocator.get(
                FISpecificConfiguration::class.java
            ).phone.phoneNumber?.let { "+1 $it" }

    init {
        faqItems = faqs
    }

    override fun isHeaderPosition(itemPosition: Int): Boolean {
        return faqItems[itemPosition] is FAQView.Header
    }

    override fun getItemCount(): Int {
        return faqItems.size
    }

    override fun getItemViewType(position: Int): Int {
        // Header rows get the header type; Item and any other FAQView get the question-row type.
        return when (faqItems[position]) {
            is FAQView.Header -> FAQViewType.HEADER.value
            is FAQView.Item -> FAQViewType.FAQ.value
            else -> FAQViewType.FAQ.value
        }
    }

    fun replacePlaceholders(answerTextView: TextView) {
        // Only the first matching branch runs, so an answer containing both EXPIRY_TIME and
        // FI_PHONE_NUMBER gets only the expiry time filled.
        when {
            answerTextView.text.contains("EXPIRY_TIME") -> {
                answerTextView.text =
                    replaceKeepingSpans(
                        answerTextView.text,
                        "EXPIRY_TIME",
                        answerTextView.context.getString(
                            R.string.mobile_cash_faq_max_time_visa
                        )
                    )
            }
            answerTextView.text.contains("FI_PHONE_NUMBER") -> {
                phoneLabel?.apply {
                    answerTextView.text =
                        replaceKeepingSpans(answerTextView.text, "FI_PHONE_NUMBER", this)
                } ?: run {
                    // With no configured phone number, the whole answer is replaced by a fallback
                    // string, not just the placeholder.
                    answerTextView.text = answerTextView.context.getString(
                        R.string.mobile_cash_faq_null_phone
                    )
                }
            }
        }
    }

    private fun replaceKeepingSpans(text: CharSequence, target: String, value: String): CharSequence {
        val builder = SpannableStringBuilder(text)
        // A SpannableStringBuilder keeps the spans produced by Html.fromHtml. The search resumes
        // after the inserted value, so a value containing the target is not rescanned. Example: in
        // "Call FI_PHONE_NUMBER or FI_PHONE_NUMBER", the first hit at 5 becomes "+1 555" (6
        // chars), and the next search starts at 11.
        var index = TextUtils.indexOf(builder, target)
        while (index >= 0) {
            builder.replace(index, index + target.length, value)
            index = TextUtils.indexOf(builder, target, index + value.length)
        }
        return builder
    }

    fun toggleExpanded(
        faqData: FAQView.Item,
        holder: ItemViewHolder
    ) {
        when {
            // The flag is changed before animateArrow reads it, so collapsing turns the arrow to 0
            // degrees and expanding turns it to 180.
            faqData.isExpanded -> {
                faqData.isExpanded = false
                ExpandCollapseAnimator.collapse(holder.answerLayout)
                animateArrow(holder.arrowView, faqData.isExpanded)
            }
            else -> {
                faqData.isExpanded = true
                ExpandCollapseAnimator.expand(holder.answerLayout)
                animateArrow(holder.arrowView, faqData.isExpanded)
            }
        }
    }

    fun animateArrow(view: View, expanded: Boolean) {
        if (expanded) view.animate().rotation(180f).start()
        else view.animate().rotation(0f).start()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> {
                holder.titleView.text = (faqItems[position] as FAQView.Header).title
            }
            is ItemViewHolder -> {
                val item = faqItems[position] as FAQView.Item
                holder.questionView.text = Html.fromHtml(item.question, Html.FROM_HTML_MODE_LEGACY)
                holder.answerView.text =
                    Html.fromHtml(item.answer, Html.FROM_HTML_MODE_LEGACY)
                // Visibility and rotation are set directly rather than animated, so a reused
                // holder shows this item's state at once.
                holder.answerLayout.visibility = if (!item.isExpanded) View.GONE else View.VISIBLE
                holder.arrowView.rotation = if (item.isExpanded) 180.0f else 0.0f
                replacePlaceholders(holder.answerView)
                // The listener is replaced on every bind and captures this item and holder, so a
                // click always toggles the row currently shown.
                holder.itemView.setOnClickListener {
                    toggleExpanded(item, holder)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): RecyclerView.ViewHolder {
        // The parameter named position receives the view type from getItemViewType; the header
        // type picks the header layout, and every other type picks the question layout.
        return if (position == FAQViewType.HEADER.value) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_mobile_cash_faq_header, parent, false)
            HeaderViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_mobile_cash_faq, parent, false)
            ItemViewHolder(view)
        }
    }

    @StabilityInferred(parameters = 0)
    open class HeaderViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val titleView = itemView.findViewById<com.banking.bankinglibrary.tab.components.TextView>(R.id.mobileCashFAQTxtHeader)
    }

    @StabilityInferred(parameters = 0)
    class ItemViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val questionView = itemView.findViewById<com.banking.bankinglibrary.tab.components.TextView>(R.id.mobileCashFAQTxtQuestion)
        val answerView = itemView.findViewById<TextView>(R.id.mobileCashFAQTxtAnswer)
        val arrowView = itemView.findViewById<ImageView>(R.id.mobileCashFAQImgArrow)
        val answerLayout = itemView.findViewById<ConstraintLayout>(R.id.mobileCashFAQLayoutAnswer)
    }

    companion object
}
