/*
 * Wraps ListAdapter so that each RecyclerView callback is forwarded to one AdapterDelegateManager,
 * with currentList as the items. diffCallback drives ListAdapter's list diffing. Items queried
 * before a matching delegate is registered get type 0 and the unbound default holder.
 */
package me.greenlight.platform.arch.recyclerview.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

class DelegatedListAdapter<T> (diffCallback: DiffUtil.ItemCallback<T>) : ListAdapter<T, RecyclerView.ViewHolder>(diffCallback) {

	private val delegateManager: AdapterDelegateManager<T> = AdapterDelegateManager()

	override fun getItemViewType(position: Int): Int {
		return delegateManager.getItemViewType(currentList, position)
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		return delegateManager.onBindViewHolder(currentList, position, holder)
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		return delegateManager.onCreateViewHolder(parent, viewType)
	}

	/**
	 * Throws IllegalArgumentException when the delegate's itemViewType is 0.
	 */
	fun registerDelegate(delegate: ViewHolderDelegate<T>) {
		delegateManager.addDelegate(delegate)
	}

}
