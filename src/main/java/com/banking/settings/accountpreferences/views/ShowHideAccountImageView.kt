package com.banking.settings.accountpreferences.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** An account row's show/hide icon: a tap toggles the account, and the icon is selected while it is shown. */
class ShowHideAccountImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    fun interface ShowHideListener {
        /** Toggles the account; returns whether it is now shown. */
        fun onDragStart(): Boolean
    }

    fun setListener(listener: ShowHideListener?) {
        setOnClickListener(listener?.let { l -> OnClickListener { isSelected = l.onDragStart() } })
        if (listener == null) isClickable = false
    }
}
