package com.banking.bankinglibrary.components

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/** The app's button; a screen's buttons are primary or secondary (ButtonStyle, handed to them in intents). */
class IFSButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatButton(context, attrs) {
    enum class ButtonStyle { PRIMARY, SECONDARY }
}
