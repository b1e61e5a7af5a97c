/*
 * Wraps a spinner adapter and puts a prompt row in front of it. Every position is shifted by one
 * before it reaches the wrapped adapter. The prompt cannot be picked and shows nothing in the
 * drop-down. Observers, stable ids and emptiness are passed straight through to the wrapped
 * adapter.
 */
package adapters

import android.content.Context
import android.database.DataSetObserver
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListAdapter
import android.widget.SpinnerAdapter

/**
 * Puts a prompt row ([promptLayout]) before the wrapped adapter's rows, so that a spinner can show
 * that nothing is picked yet. Position 0 is the prompt; position n is the wrapped row n-1.
 */
class NoSelectionSpinnerAdapter(
    private val adapter: SpinnerAdapter,
    private val promptLayout: Int,
    context: Context
) : SpinnerAdapter, ListAdapter {
    private val inflater = LayoutInflater.from(context)

    /**
     * For example, a wrapped adapter with 3 rows gives 4 positions: the prompt at 0, then rows 0
     * to 2 at positions 1 to 3.
     */
    override fun getCount(): Int = adapter.count + 1

    override fun getItem(position: Int): Any? = if (position == 0) null else adapter.getItem(position - 1)

    override fun getItemId(position: Int): Long = if (position == 0) -1 else adapter.getItemId(position - 1)

    /**
     * convertView is never passed on, so the wrapped adapter always inflates a new row. With one
     * view type, a recycled view could otherwise be the prompt.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        if (position == 0) inflater.inflate(promptLayout, parent, false) else adapter.getView(position - 1, null, parent)

    /**
     * In the drop-down the prompt is an empty View, so the list shows no prompt text.
     */
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
        if (position == 0) View(parent.context) else adapter.getDropDownView(position - 1, null, parent)

    override fun registerDataSetObserver(observer: DataSetObserver) = adapter.registerDataSetObserver(observer)

    override fun unregisterDataSetObserver(observer: DataSetObserver) = adapter.unregisterDataSetObserver(observer)

    override fun hasStableIds(): Boolean = adapter.hasStableIds()

    override fun getItemViewType(position: Int): Int = 0

    override fun getViewTypeCount(): Int = 1

    /**
     * This counts only the wrapped rows; the prompt row alone still reports empty.
     */
    override fun isEmpty(): Boolean = adapter.isEmpty

    override fun areAllItemsEnabled(): Boolean = false

    /**
     * Position 0 cannot be picked, so a selection always refers to a wrapped row.
     */
    override fun isEnabled(position: Int): Boolean = position != 0
}
