/*
 * Shows scheduled transfers in a RecyclerView and chooses modern or legacy row and header layouts
 * from the modernUiEnabled flag given at construction. submitList copies the caller's list, keeps
 * that copy in items, inserts section headers into it and hands it to ListAdapter, whose DiffUtil
 * callback matches rows by id and compares their contents with equals. Each row's view type is its
 * TransferViewModel type value, and that one number drives both view-holder creation and binding.
 * Swipes and clicks go to the TransferActionListener together with the affected item. Header rows
 * are reported to the sticky-header logic and are ignored by swipes.
 */
package transfers.schedule.ui

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.components.FAQTouchListener.StickyHeaderCallback
import com.banking.bankinglibrary.model.datacontainer.ScheduleTransferHeader
import com.banking.bankinglibrary.model.datacontainer.intraFI.IntraFIRecipientsUtils
import com.banking.bankinglibrary.utils.AccountLookup
import com.banking.bankinglibrary.utils.InteractionUtils
import com.banking.bankinglibrary.utils.TransferUtils.ScheduleTransferType
import com.banking.bankinglibrary.utils.Utils
import com.banking.bankinglibrary.viewmodel.TransferViewModel
import com.banking.bankinglibrary.branding.BrandingPalette
import databinding.ScheduleTransferHeaderBinding
import databinding.ScheduleTransferHeaderModernBinding
import databinding.ScheduleTransferItemBinding
import databinding.ScheduleTransferItemModernBinding
import gesture.SwipeListener

/**
 * context is handed to every row bind for the long-click check; listener receives all row, remove
 * and swipe events from every holder.
 */
class ScheduleTransferAdapter(
    protected val context: Context,
    protected val listener: TransferActionListener,
    private val modernUiEnabled: Boolean
) :
    ListAdapter<TransferViewModel, RecyclerView.ViewHolder>(ScheduleTransferDiffCallback.instance),
    StickyHeaderCallback, SwipeListener {
    protected val inflater: LayoutInflater =
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    /**
     * Holds a copy of the caller's list from submitList. Headers are inserted into that copy, so
     * they appear here too.
     */
    var items: MutableList<TransferViewModel>? = ArrayList()

    /**
     * True only for the two header types, so the sticky-header callback pins exactly those rows;
     * the position must exist in the current list for getItem to succeed.
     */
    override fun isHeader(itemPosition: Int): Boolean {
        val item = this.getItem(itemPosition)
        return item.getType() == ScheduleTransferType.ACTIVE_HEADER.ordinal || item.getType() == ScheduleTransferType.EXPIRED_HEADER.ordinal
    }

    /**
     * The view type is the item's own type value, for example ACTIVE.ordinal for an active
     * transfer, so creation and binding branch on the same number.
     */
    override fun getItemViewType(position: Int): Int {
        val item = this.getItem(position)
        return item.getType()
    }

    /**
     * Returning false means a drag never moves a row.
     */
    override fun onMove(
        recyclerView: RecyclerView,
        source: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        return false
    }

    /**
     * Header rows return before any lookup. LEFT and START go to onItemSwiped and END goes to
     * onItemDismissed; any other direction value, such as RIGHT, reaches neither listener method.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder?, direction: Int) {
        if (viewHolder == null) return

        if (viewHolder.getItemViewType() == ScheduleTransferType.ACTIVE_HEADER.ordinal || viewHolder.getItemViewType() == ScheduleTransferType.EXPIRED_HEADER.ordinal) {
            return
        }

        // The layout position both selects the item and is passed unchanged to the listener as the
        // position argument.
        val pos = viewHolder.layoutPosition
        val item = this.getItem(pos)

        when (direction) {
            ItemTouchHelper.LEFT, ItemTouchHelper.START -> {
                listener.onItemSwiped(item!!, pos)
            }

            ItemTouchHelper.END -> {
                listener.onItemDismissed(item!!, pos)
            }
        }
    }

    /**
     * Only ACTIVE and EXPIRED get a transfer row; every other view type, including both header
     * types, gets a header holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == ScheduleTransferType.ACTIVE.ordinal || viewType == ScheduleTransferType.EXPIRED.ordinal) {
            return createItemViewHolder(parent, this.modernUiEnabled)
        } else {
            return createHeaderViewHolder(parent, this.modernUiEnabled)
        }
    }

    /**
     * Modern headers use ScheduleHeaderViewHolder, which can show either sub-header; legacy
     * headers use ExpiredHeaderViewHolder, which always shows the expired text.
     */
    fun createHeaderViewHolder(parent: ViewGroup, isModernUIEnabled: Boolean): RecyclerView.ViewHolder {
        if (isModernUIEnabled) {
            val binding = ScheduleTransferHeaderModernBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )

            return ScheduleHeaderViewHolder(binding)
        } else {
            val binding = ScheduleTransferHeaderBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )

            return ExpiredHeaderViewHolder(binding)
        }
    }

    /**
     * Inflates against parent without attaching, as RecyclerView requires of onCreateViewHolder,
     * then wraps the binding in the modern or legacy row holder.
     */
    fun createItemViewHolder(parent: ViewGroup, isModernUIEnabled: Boolean): RecyclerView.ViewHolder {
        if (isModernUIEnabled) {
            val binding = ScheduleTransferItemModernBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )

            return ScheduledTransferViewHolder(binding)
        } else {
            val binding = ScheduleTransferItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )

            return ScheduledTransferLegacyViewHolder(binding)
        }
    }

    /**
     * Dispatches by holder class rather than by view type. Both row holders receive the item,
     * listener, view type and context, the legacy header binds with no data, and the modern header
     * needs only the view type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ScheduledTransferLegacyViewHolder) {
            holder.bindTransfer(
                this.getItem(position),
                listener,
                this.getItemViewType(position),
                context
            )
        } else if (holder is ScheduledTransferViewHolder) {
            holder.bindTransfer(
                this.getItem(position),
                listener,
                this.getItemViewType(position),
                context
            )
        } else if (holder is ExpiredHeaderViewHolder) {
            holder.bind()
        } else if (holder is ScheduleHeaderViewHolder) {
            holder.bindHeader(this.getItemViewType(position))
        }
    }

    /**
     * Bounds-checked read of the stored items copy: a null list or any index outside 0 until size,
     * for example -1 or size, returns null.
     */
    fun getItemAt(position: Int): TransferViewModel? {
        if (items != null && position >= 0 && position < items!!.size) {
            return items!![position]
        }

        return null
    }

    /**
     * Copying first keeps header insertion from changing the caller's list. items is assigned
     * before the headers go in, but both refer to the same copy, so items ends up holding them
     * too. A null list gives null items and submits null.
     */
    override fun submitList(list: MutableList<TransferViewModel?>?) {
        val copy = list?.let { ArrayList(it) } as MutableList<TransferViewModel>?
        items = copy
        // Headers go in before the list reaches ListAdapter, so the diff and every later position
        // already include them.
        insertScheduleHeaders(copy)
        super.submitList(copy)
    }

    /**
     * Inserts the section headers in front of the first active and the first expired transfer.
     */
    fun insertScheduleHeaders(transferItems: MutableList<TransferViewModel>?) {
        // With the feature off nothing is removed or added, and the submitted copy matches the
        // caller's list.
        if (!AccountLookup.isScheduleHeaderEnabled()) {
            return
        }

        val header = ScheduleTransferHeader()
        // Drops every element equal to a fresh ScheduleTransferHeader before new headers are
        // added. Which element matches is decided by ScheduleTransferHeader's equals.
        while (transferItems?.remove(header) == true) {
        }

        // The active header is added only in modern mode; legacy mode gets only the expired
        // header.
        if (modernUiEnabled) {
            // Finds the first ACTIVE item. With a null list or no active item, index stays -1 and
            // no header is added.
            var index = -1
            if (transferItems != null) {
                for (i in transferItems.indices) {
                    if (transferItems.get(i).type == ScheduleTransferType.ACTIVE.ordinal) {
                        index = i
                        break
                    }
                }
            }
            if (index != -1) {
                val activeHeader = ScheduleTransferHeader()
                activeHeader.setType(ScheduleTransferType.ACTIVE_HEADER.ordinal)
                // Inserting at that index puts the header right before the first active transfer,
                // so [ACTIVE, ACTIVE, EXPIRED] becomes [ACTIVE_HEADER, ACTIVE, ACTIVE, EXPIRED].
                transferItems?.add(index, activeHeader)
            }
        }

        // This search runs after the active insert, so its index already counts that header:
        // [ACTIVE_HEADER, ACTIVE, ACTIVE, EXPIRED] finds EXPIRED at 3 and ends as [ACTIVE_HEADER,
        // ACTIVE, ACTIVE, EXPIRED_HEADER, EXPIRED].
        var index = -1
        if (transferItems != null) {
            for (i in transferItems.indices) {
                if (transferItems[i].type == ScheduleTransferType.EXPIRED.ordinal) {
                    index = i
                    break
                }
            }
        }

        if (index != -1) {
            val expiredHeader = ScheduleTransferHeader()
            expiredHeader.setType(ScheduleTransferType.EXPIRED_HEADER.ordinal)
            transferItems?.add(index, expiredHeader)
        }
    }

    /**
     * Binds one transfer into the modern row layout and styles each text with the shared light
     * theme from ThemeHolder, using heading weight 700 for date and amount and body weight 400
     * elsewhere.
     */
    class ScheduledTransferViewHolder(private val binding: ScheduleTransferItemModernBinding) :
        RecyclerView.ViewHolder(binding.getRoot()) {
        fun bindTransfer(
            transferItem: TransferViewModel,
            listener: TransferActionListener,
            itemViewType: Int,
            context: Context
        ) {
            binding.transferDateText.setText(transferItem.getTransferDate())
            binding.transferDateText.setTextColor(ThemeHolder.theme.textColors().primary())
            binding.transferDateText.setTypeface(ThemeHolder.theme.headingFont().getTypeface(700))

            // A null or empty source account falls back to the unknown-account string before it is
            // formatted into the from line.
            val fromAccount = if (TextUtils.isEmpty(transferItem.getFromAccount()))
                Utils.getString(R.string.unknown_account)
            else
                transferItem.getFromAccount()

            // Destination order: when a recipient id exists, its nickname is shown, or the
            // unknown-account text if none is found, and toAccount is not read. Otherwise
            // toAccount is shown, or unknown-account when it is empty.
            var toAccount: String?
            if (transferItem.getRecipientId() != null) {
                toAccount = IntraFIRecipientsUtils.getRecipientNickName(transferItem.getRecipientId())
                if (toAccount == null) {
                    toAccount = Utils.getString(R.string.unknown_account)
                }
            } else if (TextUtils.isEmpty(transferItem.getToAccount())) {
                toAccount = Utils.getString(R.string.unknown_account)
            } else {
                toAccount = transferItem.getToAccount()
            }

            binding.fromAccountText.setText(
                Utils.getFormattedString(
                    R.string.srt_from_account,
                    fromAccount
                )
            )
            binding.fromAccountText.setTextColor(ThemeHolder.theme.textColors().secondary())
            binding.fromAccountText.setTypeface(ThemeHolder.theme.bodyFont().getTypeface(400))

            binding.toAccountText.setText(
                Utils.getFormattedString(
                    R.string.srt_to_account,
                    toAccount
                )
            )
            binding.toAccountText.setTextColor(ThemeHolder.theme.textColors().secondary())
            binding.toAccountText.setTypeface(ThemeHolder.theme.bodyFont().getTypeface(400))
            binding.amountText.setText(transferItem.getAmount())
            binding.amountText.setTextColor(ThemeHolder.theme.textColors().primary())
            binding.amountText.setTypeface(ThemeHolder.theme.headingFont().getTypeface(700))

            // Memo and frequency are set to GONE when empty, so they take no space, and are made
            // visible again on every bind that has text.
            if (!TextUtils.isEmpty(transferItem.getMemoText())) {
                binding.memoText.setVisibility(View.VISIBLE)
                binding.memoText.setText(transferItem.getMemoText())
                binding.memoText.setTextColor(ThemeHolder.theme.textColors().secondary())
                binding.memoText.setTypeface(ThemeHolder.theme.bodyFont().getTypeface(400))
            } else {
                binding.memoText.setVisibility(View.GONE)
            }
            if (!TextUtils.isEmpty(transferItem.getFrequencyText())) {
                binding.frequencyText.setVisibility(View.VISIBLE)
                binding.frequencyText.setText(transferItem.getFrequencyText())
                binding.frequencyText.setTextColor(ThemeHolder.theme.textColors().secondary())
                binding.frequencyText.setTypeface(ThemeHolder.theme.bodyFont().getTypeface(400))
            } else {
                binding.frequencyText.setVisibility(View.GONE)
            }

            // Only ACTIVE rows set itemContent to full alpha. Every other type dims itemContainer
            // to 0.87 and sets the remove label text.
            if (ScheduleTransferType.ACTIVE.ordinal == itemViewType) {
                binding.itemContent.setAlpha(1f)
            } else {
                binding.itemContainer.setAlpha(0.87f)
                binding.removeLabel.setText(Utils.getString(R.string.srt_remove_row))
            }

            binding.removeLabel.setTypeface(ThemeHolder.theme.bodyFont().getTypeface(400))

            // Listeners are set again on every bind, so a recycled holder reports the transfer it
            // currently shows.
            binding.removeButton.setOnClickListener(View.OnClickListener { view ->
                onRemoveClick(listener, transferItem, view)
            })

            // isShowingRemove sets the remove button's visibility on each bind, in both
            // directions.
            if (transferItem.isShowingRemove) {
                binding.removeButton.setVisibility(View.VISIBLE)
            } else {
                binding.removeButton.setVisibility(View.GONE)
            }

            binding.getRoot().setOnClickListener(View.OnClickListener { view ->
                onRowClick(listener, transferItem, view)
            })

            // The long-click listener is attached only when InteractionUtils allows long clicks.
            // The listener's boolean result tells Android whether the long press was consumed.
            if (InteractionUtils.isLongClickEnabled(context.getApplicationContext())) {
                binding.getRoot().setOnLongClickListener(View.OnLongClickListener { view ->
                    onRowLongClick(listener, transferItem, view)
                })
            }
        }

        /**
         * Forward the bound transfer to the matching listener method.
         */
        companion object {
            private fun onRemoveClick(
                listener: TransferActionListener,
                transferItem: TransferViewModel,
                view: View?
            ) {
                listener.onRemoveClick(transferItem)
            }

            private fun onRowClick(
                listener: TransferActionListener,
                transferItem: TransferViewModel,
                view: View?
            ) {
                listener.onRowClick(transferItem)
            }

            private fun onRowLongClick(
                listener: TransferActionListener,
                transferItem: TransferViewModel,
                view: View?
            ): Boolean {
                return listener.onRowLongClick(transferItem)
            }
        }
    }

    /**
     * Same data and fallback rules as the modern row, but the text keeps the layout's own colors
     * and fonts.
     */
    class ScheduledTransferLegacyViewHolder(private val binding: ScheduleTransferItemBinding) :
        RecyclerView.ViewHolder(binding.getRoot()) {
        fun bindTransfer(
            transferItem: TransferViewModel,
            listener: TransferActionListener,
            itemViewType: Int,
            context: Context
        ) {
            binding.transferDateText.setText(transferItem.getTransferDate())

            val fromAccount = if (TextUtils.isEmpty(transferItem.getFromAccount()))
                Utils.getString(R.string.unknown_account)
            else
                transferItem.getFromAccount()

            // The recipient id takes precedence over toAccount, exactly as in the modern row.
            var toAccount: String?
            if (transferItem.getRecipientId() != null) {
                toAccount = IntraFIRecipientsUtils.getRecipientNickName(transferItem.getRecipientId())
                if (toAccount == null) {
                    toAccount = Utils.getString(R.string.unknown_account)
                }
            } else if (TextUtils.isEmpty(transferItem.getToAccount())) {
                toAccount = Utils.getString(R.string.unknown_account)
            } else {
                toAccount = transferItem.getToAccount()
            }

            binding.fromAccountText.setText(
                Utils.getFormattedString(
                    R.string.srt_from_account,
                    fromAccount
                )
            )
            binding.toAccountText.setText(
                Utils.getFormattedString(
                    R.string.srt_to_account,
                    toAccount
                )
            )
            binding.amountText.setText(transferItem.getAmount())

            if (!TextUtils.isEmpty(transferItem.getMemoText())) {
                binding.memoText.setVisibility(View.VISIBLE)
                binding.memoText.setText(transferItem.getMemoText())
            } else {
                binding.memoText.setVisibility(View.GONE)
            }
            if (!TextUtils.isEmpty(transferItem.getFrequencyText())) {
                binding.frequencyText.setVisibility(View.VISIBLE)
                binding.frequencyText.setText(transferItem.getFrequencyText())
            } else {
                binding.frequencyText.setVisibility(View.GONE)
            }

            // Same alpha and remove-label handling as the modern row: only ACTIVE rows are left
            // undimmed.
            if (ScheduleTransferType.ACTIVE.ordinal == itemViewType) {
                binding.itemContent.setAlpha(1f)
            } else {
                binding.itemContainer.setAlpha(0.87f)
                binding.removeLabel.setText(Utils.getString(R.string.srt_remove_row))
            }

            binding.removeButton.setOnClickListener(View.OnClickListener { view ->
                onRemoveClick(listener, transferItem, view)
            })

            if (transferItem.isShowingRemove) {
                binding.removeButton.setVisibility(View.VISIBLE)
            } else {
                binding.removeButton.setVisibility(View.GONE)
            }

            binding.getRoot().setOnClickListener(View.OnClickListener { view ->
                onRowClick(listener, transferItem, view)
            })

            if (InteractionUtils.isLongClickEnabled(context.getApplicationContext())) {
                binding.getRoot().setOnLongClickListener(View.OnLongClickListener { view ->
                    onRowLongClick(listener, transferItem, view)
                })
            }
        }

        /**
         * Forward the bound transfer to the matching listener method.
         */
        companion object {
            private fun onRemoveClick(
                listener: TransferActionListener,
                transferItem: TransferViewModel,
                view: View?
            ) {
                listener.onRemoveClick(transferItem)
            }

            private fun onRowClick(
                listener: TransferActionListener,
                transferItem: TransferViewModel,
                view: View?
            ) {
                listener.onRowClick(transferItem)
            }

            private fun onRowLongClick(
                listener: TransferActionListener,
                transferItem: TransferViewModel,
                view: View?
            ): Boolean {
                return listener.onRowLongClick(transferItem)
            }
        }
    }

    /**
     * Modern section header. ACTIVE_HEADER shows the active sub-header; any other type shows the
     * divider in the theme's divider color along with the expired sub-header.
     */
    class ScheduleHeaderViewHolder(private val binding: ScheduleTransferHeaderModernBinding) :
        RecyclerView.ViewHolder(binding.getRoot()) {
        fun bindHeader(itemViewType: Int) {
            val subHeader: String?
            if (itemViewType == ScheduleTransferType.ACTIVE_HEADER.ordinal) {
                subHeader = Utils.getString(R.string.scheduled_transfer_active_sub_header)
            } else {
                binding.divider.setBackgroundColor(ThemeHolder.theme.dividerColors().primary())
                binding.divider.setVisibility(View.VISIBLE)

                subHeader = Utils.getString(R.string.scheduled_transfer_expired_sub_header)
            }
            binding.subHeaderText.setText(subHeader)

            binding.subHeaderText.setTextColor(ThemeHolder.theme.textColors().secondary())
            binding.subHeaderText.setTypeface(ThemeHolder.theme.headingFont().getTypeface(500))
        }
    }

    /**
     * Shows the expired sub-header on the branding header background whatever the row's type.
     * Legacy mode never inserts an active header.
     */
    class ExpiredHeaderViewHolder(private val binding: ScheduleTransferHeaderBinding) :
        RecyclerView.ViewHolder(binding.getRoot()) {
        fun bind() {
            binding.headerText.setText(Utils.getString(R.string.scheduled_transfer_expired_sub_header))
            binding.headerText.setBackgroundColor(BrandingPalette.getHeaderBackgroundColor())
        }
    }

    /**
     * A private constructor leaves one shared instance, which the adapter passes to ListAdapter.
     */
    class ScheduleTransferDiffCallback private constructor() :
        DiffUtil.ItemCallback<TransferViewModel>() {
        public override fun areItemsTheSame(
            oldItem: TransferViewModel,
            newItem: TransferViewModel
        ): Boolean {
            // Rows with equal ids count as the same item, so DiffUtil can treat a changed row as
            // an update rather than a removal plus an insertion.
            return oldItem.id == newItem.id
        }

        public override fun areContentsTheSame(
            oldItem: TransferViewModel,
            newItem: TransferViewModel
        ): Boolean {
            // Contents are compared with TransferViewModel's equals; when it returns false, the
            // row is rebound.
            return oldItem == newItem
        }

        companion object {
            val instance: ScheduleTransferDiffCallback = ScheduleTransferDiffCallback()
        }
    }
}
