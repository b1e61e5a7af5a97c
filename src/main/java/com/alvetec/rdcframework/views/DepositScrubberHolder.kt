/*
 * Binds a horizontal, snapping strip of deposit thumbnails to a DepositViewModel. The holder
 * observes the view model's item list and selected index. The inner adapter draws one thumbnail
 * per item, or a single placeholder while no list has arrived. A tap writes the index back to the
 * view model, and the selected-index observer then calls select to scroll and restyle. The
 * holder's items and selectedPosition fields are shared state: the observers write them and the
 * adapter reads them for counts, ids and styling.
 */
package com.alvetec.rdcframework.views

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import androidx.recyclerview.widget.LinearSnapHelper
import com.alvetec.rdcframework.R
import com.alvetec.rdcframework.model.DepositItem
import com.alvetec.rdcframework.model.DepositModel
import fragments.DepositFragmentInterface
import app.deposit.DepositViewModel

internal class DepositScrubberHolder(context: Context,
                                     depositFragmentInterface: DepositFragmentInterface,
                                     private val viewModel: DepositViewModel,
                                     view: View) : ViewHolder(view) {
    private val theme = ThemeSettings.getInstance()
    private val scale = theme.getScreenDensity(context)
    private val scrubber = view.findViewById<RecyclerView>(R.id.horizontalScrubber)
    /**
     * Index that select last applied; select compares against it to choose a smooth scroll and to
     * find the thumbnail that needs restyling.
     */
    private var selectedPosition: Int
    private val adapter: ScrubberAdapter
    /**
     * Stays null until the first non-null list arrives; the adapter shows one placeholder until
     * then.
     */
    private var items: List<DepositItem>? = null

    init {
        scrubber.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        scrubber.setHasFixedSize(true)
        adapter = ScrubberAdapter(context)
        // Ids come from getItemId, which returns each item's id, or 0 for the placeholder.
        adapter.setHasStableIds(true)
        LinearSnapHelper().attachToRecyclerView(scrubber)
        scrubber.adapter = adapter
        // The selected-index LiveData must already hold a value here, because the non-null
        // assertion throws otherwise.
        selectedPosition = viewModel.getSelectedIndex().value!!
        scrubber.smoothScrollToPosition(selectedPosition)
        viewModel.getSelectedIndex().observe(depositFragmentInterface, Observer { value -> adapter.select(value) })

        viewModel.getItems()?.observe(depositFragmentInterface, Observer<List<DepositItem>?> { newItems ->
            if (newItems == null) {
                return@Observer
            }

            // The first list has nothing to diff against, so it forces a full rebind; later lists
            // are diffed against the previous one.
            if (items == null) {
                items = newItems
                adapter.notifyDataSetChanged()
            } else {
                val diff = DepositItem.calculateDiff(items!!, newItems)
                // items is replaced before dispatching so the adapter reads the new list when the
                // dispatched changes are laid out.
                items = newItems
                diff.dispatchUpdatesTo(adapter)
            }

            // Reapplies the current selection so the border and alpha match the new list.
            adapter.select(viewModel.getSelectedIndex().value!!)
        })
    }

    internal inner class ScrubberAdapter(private val context: Context) : Adapter<ViewHolder>() {
        private val model = DepositModel.getInstance()

        override fun getItemCount(): Int {
            return if (items != null) {
                items!!.size
            } else {
                1 // placeholder thumbnail
            }
        }

        override fun getItemId(position: Int): Long {
            return if (items != null) items!![position].id else 0
        }

        /**
         * For example, with 2 selected, select(5) smooth-scrolls to 5 and restyles holder 2, then
         * holder 5, and stores 5. Reselecting the same index jumps without animation. Holders that
         * are off screen come back null and are styled later by bindItem.
         */
        fun select(position: Int) {
            if (position != selectedPosition) {
                scrubber.smoothScrollToPosition(position)

                if (selectedPosition >= 0) {
                    val holder = scrubber.findViewHolderForAdapterPosition(selectedPosition) as ThumbnailViewHolder?
                    if (holder != null) {
                        refreshHolder(holder, selectedPosition)
                    }
                }
            } else {
                scrubber.scrollToPosition(position)
            }

            val holder = scrubber.findViewHolderForAdapterPosition(position) as ThumbnailViewHolder?

            if (holder != null) {
                refreshHolder(holder, position)
            }

            selectedPosition = position
        }

        fun bindItem(holder: ThumbnailViewHolder, position: Int) {
            // Placeholder: a warning border, a hidden subtitle, and hidden from accessibility
            // services.
            if (items == null) {
                holder.image.setBorderColor(theme.resolveWarningColor(context))
                holder.subtitle.visibility = View.INVISIBLE
                holder.image.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO

                return
            }

            val item = items!![position]
            holder.image.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
            // The spoken label uses a 1-based number, so position 0 is announced as 1.
            holder.image.contentDescription = context.getString(R.string.rdc_image_thumb_accessible, position + 1)

            if (item.amount > 0) {
                holder.subtitle.text = theme.currencyFormat.format(item.amount)
                holder.subtitle.visibility = View.VISIBLE
            } else {
                holder.subtitle.visibility = View.INVISIBLE
            }

            // Requests a thumbnail 108 density units wide converted to pixels; at a density of 2.0
            // that is 216.
            model.loadImage(item, DepositItem.RDCImageType.FRONTCOLOR, (108 * scale).toInt(), object: DepositItem.BitmapCallback {
                override fun onBitmapLoaded(bitmap: Bitmap?) {
                    holder.image.setImageBitmap(bitmap)
                }
            })

            refreshHolder(holder, position)
        }

        fun refreshHolder(holder: ThumbnailViewHolder, position: Int) {
            // Does nothing while only the placeholder is shown.
            val item = items?.get(position) ?: return

            // A rejected item gets the error colour. An item that is reviewed, accepted, unflagged
            // and has a positive amount gets the success colour. Every other case, including
            // unreviewed items, gets the warning colour.
            if (item.isReviewed) {
                holder.image.setBorderColor(
                        if (item.isRejected) theme.resolveErrorColor(context)
                        else if (!item.isFlagged && item.amount > 0 && item.isAccepted) theme.resolveSuccessColor(context)
                        else theme.resolveWarningColor(context))
            } else {
                holder.image.setBorderColor(theme.resolveWarningColor(context))
            }

            // Thumbnails other than the selected one are dimmed only once the view model holds an
            // account value.
            if ((viewModel.getAccount()?.value != null) && (viewModel.getSelectedIndex().value != position)) {
                holder.image.alpha = 0.5f
            } else {
                holder.image.alpha = 1.0f
            }
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            bindItem(holder as ThumbnailViewHolder, position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.rdc_list_scrubber_item, parent,
                    false)

            return ThumbnailViewHolder(view, object : OnItemClickListener {
                override fun onItemClick(caller: View, position: Int) {
                    // Only records the index; the visual selection follows through the
                    // selected-index observer set up in init.
                    viewModel.setSelectedIndex(position)
                }
            })
        }
    }

    class ThumbnailViewHolder(view: View, listener: OnItemClickListener?) : ViewHolder(view), OnClickListener {
        val image: BorderedImageView
        val subtitle: AppCompatTextView
        private val listener: OnItemClickListener?

        init {
            val theme = ThemeSettings.getInstance()

            image = view.findViewById(R.id.frontImage)
            image.setOnClickListener(this)
            subtitle = view.findViewById(R.id.textSubtitle)
            ViewUtils.setTypefaceIfNotNull(subtitle, theme.secondaryTypeface)
            this.listener = listener
        }

        override fun onClick(v: View) {
            // Passes the adapter position at click time, which RecyclerView reports as NO_POSITION
            // while the holder has no binding.
            listener?.onItemClick(v, bindingAdapterPosition)
        }
    }
}
