package com.banking.bankinglibrary.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.banking.bankinglibrary.utils.IconTitleDescriptionModel
import com.banking.bankinglibrary.utils.ThemeStyle

/** A message: icon over title over description. */
class VerticalIconTitleDescriptionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val icon = ImageView(context)
    private val title = TextView(context).apply { setTextColor(ThemeStyle.getTitleTextColor()) }
    private val description = TextView(context).apply { setTextColor(ThemeStyle.getBodyTextColor()) }

    init {
        orientation = VERTICAL
        addView(icon)
        addView(title)
        addView(description)
    }

    fun setPaddingToRootView(left: Int, top: Int, right: Int, bottom: Int) = setPadding(left, top, right, bottom)

    fun showContent(model: IconTitleDescriptionModel, isCenterIcon: Boolean) {
        (icon.layoutParams as LayoutParams).gravity = if (isCenterIcon) Gravity.CENTER_HORIZONTAL else Gravity.START
        icon.setImageResource(model.iconResId)
        title.setText(model.titleResId)
        description.text = model.description
    }
}
