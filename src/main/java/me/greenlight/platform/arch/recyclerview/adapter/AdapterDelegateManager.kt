/*
 * Routes RecyclerView adapter calls to ViewHolderDelegate instances, keyed by item view type.
 * getItemViewType picks a type for each item. onCreateViewHolder and onBindViewHolder then look
 * that type up again in the same map. Type 0 gives a plain holder inflated from item_default, and
 * that holder is never bound.
 */
package me.greenlight.platform.arch.recyclerview.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import me.greenlight.platform.arch.R

class AdapterDelegateManager<T> {

	companion object {
		private const val ITEM_VIEW_TYPE_DEFAULT = 0

		private fun createDefaultViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
			return object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_default, parent, false)) {}
		}
	}

	private val delegateMap: MutableMap<Int, ViewHolderDelegate<T>> = hashMapOf()

	fun addDelegate(delegate: ViewHolderDelegate<T>) {
		if(delegate.itemViewType == ITEM_VIEW_TYPE_DEFAULT) {
			throw IllegalArgumentException("Item View Type value of 0 is reserved.")
		}
		// A second delegate with the same type replaces the first one.
		delegateMap[delegate.itemViewType] = delegate
	}

	/**
	 * If several delegates match, the winner follows HashMap iteration order, not registration
	 * order.
	 */
	fun getItemViewType(items: List<T>, position: Int): Int {
		// Finds the first ViewHolderDelegate that reports it can handle the item at the position.
		return delegateMap.values.find { it.canHandleItem(items[position]) }?.itemViewType ?: ITEM_VIEW_TYPE_DEFAULT
	}

	fun onBindViewHolder(items: List<T>, position: Int, viewHolder: RecyclerView.ViewHolder) {
		delegateMap[viewHolder.itemViewType]?.run {
			onBindViewHolder(items, position, viewHolder)
		}
	}

	fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		return delegateMap[viewType]?.run {
			onCreateViewHolder(parent)
		} ?: createDefaultViewHolder(parent)
	}
}
