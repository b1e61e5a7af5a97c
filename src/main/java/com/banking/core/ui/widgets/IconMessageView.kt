/*
 * Compound card view whose constructor inflates a bound layout into itself and re-applies
 * constraints from a clone of that layout. showIconMessage hides the divider, then it and
 * updateIconMessage both set the icon, the optional text and the card colour from an
 * IconMessageModel.
 */
package com.banking.core.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import databinding.IconMessageViewBinding
import extensions.applyConstraints
import models.IconMessageModel

class IconMessageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {
    /**
     * Inflated with attachToParent true, so the layout's views become children of this view before
     * init reads them.
     */
    internal val binding =
        IconMessageViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Cloned before applyConstraints so the set starts from the inflated layout's own
        // constraints.
        val constraintSet = ConstraintSet().apply {
            clone(binding.iconMessageLayout)
        }
        applyConstraints(constraintSet, binding.iconMessageLayout, this)
    }

    fun setVerticalDividerColor(@ColorRes color: Int) {
        // Resolves the resource ID to a colour value before it is applied.
        val cachedColorResource = ContextCompat.getColor(context, color)
        binding.divider.setBackgroundColor(cachedColorResource)
    }

    fun showIconMessage(iconMessageModel: IconMessageModel) = with(binding) {
        divider.visibility = View.GONE
        icon.setBackgroundResource(iconMessageModel.iconRes)

        // A null text keeps whatever text was shown before.
        iconMessageModel.text?.let {
            text.text = it
        }

        root.setCardBackgroundColor(ContextCompat.getColor(context, iconMessageModel.color))
    }

    fun updateIconMessage(iconMessageModel: IconMessageModel) = with(binding) {
        icon.setBackgroundResource(iconMessageModel.iconRes)

        iconMessageModel.text?.let {
            text.text = it
        }

        root.setCardBackgroundColor(ContextCompat.getColor(context, iconMessageModel.color))
    }
}
