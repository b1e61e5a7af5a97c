package me.greenlight.platform.arch.recyclerview.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

/**
 * itemViewType must not be 0, because registration throws IllegalArgumentException for it.
 * Delegates sharing a type overwrite each other. canHandleItem should not overlap other delegates,
 * since the first match found in hash order is used.
 */
abstract class ViewHolderDelegate<T> {

	/**
	 * A unique item view type that is associated with this specific delegate.
	 */
	abstract val itemViewType: Int

	/**
	 * Determines whether or not the passed in item can be handled by this delegate's ViewHolder.
	 * This should be a quick check and typically an instanceof check.
	 *
	 * When implementing this method you may find Kotlin's "when" statement to be very useful.
	 *
	 * Implementers must return true in order for this delegate's ViewHolder to be used.
	 */
	abstract fun canHandleItem(item: T): Boolean

	/**
	 * Binds the item at the given position to the ViewHolder created by this delegate.
	 */
	abstract fun onBindViewHolder(items: List<T>, position: Int, viewHolder: RecyclerView.ViewHolder)

	/**
	 * Instantiate and returns the ViewHolder that corresponds to this delegate.
	 *
	 * @see me.greenlight.platform.arch.recyclerview.adapter.AdapterDelegateManager.onCreateViewHolder
	 */
	abstract fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder
}
