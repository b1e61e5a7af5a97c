/*
 * A text view that shows the explanation above the account lists once setup is called; nothing in
 * its constructor sets the text or colour.
 */
package com.banking.settings.accountpreferences.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.banking.bankinglibrary.utils.ThemeStyle
import com.banking.settings.R

/** The explanation above the account lists. */
class AccountPreferencesHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    /**
     * Must be called by the owner after inflation; it reads the body colour from ThemeStyle at
     * call time.
     */
    fun setup() {
        setText(R.string.account_preferences_header)
        setTextColor(ThemeStyle.getBodyTextColor())
    }
}
