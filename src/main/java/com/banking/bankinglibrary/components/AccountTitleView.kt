package com.banking.bankinglibrary.components

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.banking.bankinglibrary.viewmodel.AccountViewModel

/** One account as a title: its name and the end of its number. */
class AccountTitleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    fun setAccountViewModel(viewModel: AccountViewModel) {
        text = viewModel.title
    }
}
