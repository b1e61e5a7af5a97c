package com.banking.home.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import toolbarmodels.ToolbarModel

/**
 * The home page's toolbar: one button per item the bank configures (Messages, Settings by
 * default) and the count of unread notifications.
 */
class HomePageToolbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /** An item of the toolbar, known by its name. */
    class ToolbarItem(val name: String)

    private val counter = TextView(context)

    fun setupToolbar(model: ToolbarModel, onItemSelected: (ToolbarItem) -> Unit) {
        show(model.items.ifEmpty { DEFAULT_ITEMS }, onItemSelected)
    }

    fun setupDefaultToolbar(onItemSelected: (ToolbarItem) -> Unit) = show(DEFAULT_ITEMS, onItemSelected)

    fun setNotificationCounter(count: Int) {
        counter.text = if (count > 0) count.toString() else ""
    }

    private fun show(names: List<String>, onItemSelected: (ToolbarItem) -> Unit) {
        removeAllViews()
        names.forEach { name ->
            addView(Button(context).apply {
                text = name.lowercase().replaceFirstChar { it.uppercase() }
                tag = name
                setOnClickListener { onItemSelected(ToolbarItem(name)) }
            })
        }
        addView(counter)
    }

    companion object {
        private val DEFAULT_ITEMS = listOf("MESSAGES", "SETTINGS")
    }
}
