package com.alvetec.rdcframework.views

import android.view.View

/**
 * Defines the action performed when an item in the recycler view is clicked.
 */
interface OnItemClickListener {
    /**
     * Performs an action when the items in the RecyclerView
     * are clicked.
     *
     * @param position The position of the object clicked in
     * the recycler view.
     * @param caller The view sending the click event.
     */
    fun onItemClick(caller: View, position: Int)
}
