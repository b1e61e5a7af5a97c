/*
 * Hosts a horizontally snapping pager of deposit items and keeps its page in step with
 * DepositViewModel's selected index in both directions. When a scroll comes to rest, the snapped
 * page is written to the view model; when the observed index changes, selectPosition scrolls the
 * pager to it. lastPosition is shared by both paths: selectPosition records the target before the
 * scroll settles, so the idle callback finds no change and does not write the index back. Item
 * lists arrive through LiveData and reach the inner adapter first as a full refresh, then as
 * diffs.
 */
package com.alvetec.rdcframework.views

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import com.alvetec.rdcframework.R
import com.alvetec.rdcframework.model.DepositItem
import fragments.DepositFragmentInterface
import app.deposit.DepositViewModel

class ViewHolderDepositItemPager(
    context: Context,
    depositFragmentInterface: DepositFragmentInterface,
    mDepositViewModel: DepositViewModel,
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    private val depositViewModel: DepositViewModel
    /**
     * -1 until a page is known; compared against snapped pages and selectPosition targets.
     */
    private var lastPosition = -1
    val recyclerView: RecyclerView
    /**
     * Null until the first list arrives; the adapter reads its count, ids and bound items from it.
     */
    private var currentItems: List<DepositItem>? = null
    val layoutManager: PagerLayoutManager
    private val adapter: DepositPagerAdapter
    val snapHelper: PagerSnapHelper

    init {
        depositViewModel = mDepositViewModel
        recyclerView = itemView.findViewById(R.id.pager)
        layoutManager = PagerLayoutManager(context)
        recyclerView.setLayoutManager(layoutManager)
        adapter = DepositPagerAdapter(context, depositFragmentInterface)
        // Stable ids come from getItemId, which uses each DepositItem's getStableId.
        adapter.setHasStableIds(true)
        snapHelper = PagerSnapHelper()
        // The snap helper settles each scroll on a single page, which snapPosition later reads.
        snapHelper.attachToRecyclerView(recyclerView)
        recyclerView.setHasFixedSize(true)
        recyclerView.setAdapter(adapter)
        // The initial scroll happens only when the account LiveData holds a value, and the
        // selected index must then be non-null.
        if (depositViewModel.getAccount() != null && depositViewModel.getAccount()!!.value != null) {
            lastPosition = depositViewModel.getSelectedIndex().value!!
            recyclerView.scrollToPosition(lastPosition)
        }
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // 0 is SCROLL_STATE_IDLE, so the page is read only after the scroll and snap have
                // finished.
                if (newState == 0) {
                    val position = snapPosition()
                    if (lastPosition != position) {
                        lastPosition = position
                        depositViewModel.setSelectedIndex(position)
                    }
                }
            }
        })
        // Observers are bound to depositFragmentInterface as a LifecycleOwner, so they follow its
        // lifecycle.
        depositViewModel.getSelectedIndex().observe(depositFragmentInterface, object : Observer<Int> {
            override fun onChanged(value: Int) {
                adapter.selectPosition(value);
            }
        })
        val data = depositViewModel.getItems()!!
        data.observe(depositFragmentInterface, object : Observer<List<DepositItem>?> {
            override fun onChanged(depositItems: List<DepositItem>?) {
                if (depositItems == null) return
                // The first list replaces the single placeholder page wholesale; later lists are
                // diffed against the previous one. currentItems is swapped before dispatching, so
                // the adapter already reports the new data while it receives the changes.
                if (currentItems == null) {
                    currentItems = depositItems
                    adapter.notifyDataSetChanged()
                } else {
                    val diffResult =
                        DepositItem.calculateDiff(currentItems!!, depositItems)
                    currentItems = depositItems
                    diffResult.dispatchUpdatesTo(adapter)
                }
                // The selection is reapplied after every update. The list index passed to
                // updateSpinner is evaluated only when a holder is found, and currentHolder
                // returns one only for a non-negative selection.
                val selected = depositViewModel.getSelectedIndex().value!!
                adapter.selectPosition(selected)
                val holder: com.alvetec.rdcframework.views.DepositItemViewHolder? = currentHolder()
                holder?.updateSpinner(currentItems!![selected])
            }
        })
    }

    /**
     * Returns -1 when no page is attached to snap to; the scroll listener may then store -1 as the
     * selection.
     */
    fun snapPosition(): Int {
        val view = snapHelper.findSnapView(layoutManager)
        return if (view == null) {
            -1
        } else layoutManager.getPosition(view)
    }

    /**
     * Null when the account has no value, the selection is negative, or the selected page has no
     * bound holder. The cast treats every page holder as a DepositItemViewHolder.
     */
    fun currentHolder(): DepositItemViewHolder? {
        if (depositViewModel.getAccount() == null || depositViewModel.getAccount()!!.value == null) {
            return null
        }
        val selected = depositViewModel.getSelectedIndex().value!!
        return if (selected >= 0) {
            recyclerView
                .findViewHolderForAdapterPosition(selected) as DepositItemViewHolder?
        } else null
    }

    /**
     * Rebinds only the selected page, leaving other pages and the scroll position as they are.
     */
    fun refreshCurrentItem() {
        val selected = depositViewModel.getSelectedIndex().value!!
        if (selected >= 0) {
            adapter.notifyItemChanged(selected)
        }
    }

    inner class DepositPagerAdapter(
        private val context: Context,
        private val fragmentInterface: DepositFragmentInterface
    ) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int {
            // One placeholder page until items arrive; onBindViewHolder passes null for it.
            return currentItems?.let { it.size } ?: 1

        }

        override fun getItemId(position: Int): Long {
            // 0 for the placeholder page.
            return currentItems?.let {
                it[position]?.let {
                    it.getStableId()
                }
            } ?: 0
        }

        fun selectPosition(position: Int) {
            // Smooth scrolls to a new page and jumps instantly to re-align the same one.
            // lastPosition is set before the scroll ends.
            if (position != lastPosition) {
                recyclerView.smoothScrollToPosition(position)
            } else {
                recyclerView.scrollToPosition(position)
            }
            lastPosition = position
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val vh: com.alvetec.rdcframework.views.DepositItemViewHolder =
                holder as com.alvetec.rdcframework.views.DepositItemViewHolder
            vh.updateFromModel(currentItems?.let { it.get(position) })
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.rdc_list_deposit_item, parent, false)
            // Every page shares this holder's fragment interface and view model.
            return com.alvetec.rdcframework.views.DepositItemViewHolder(
                context,
                fragmentInterface,
                depositViewModel,
                view
            )
        }

    }
}
