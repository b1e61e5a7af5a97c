/*
 * Shows the two deposit-level actions, adding an item and submitting, in one list row. The buttons
 * are styled from the ThemeSettings singleton when the holder is built, and add-item is removed
 * from the layout when DepositModel says so. Clicks go straight to the view model's addItem or the
 * fragment's submitDeposit. The holder observes the account returned by getAccount, with the
 * fragment as owner, and each new value goes through onDepositChanged, which switches both buttons
 * on or off together.
 */
package com.alvetec.rdcframework.views

import android.graphics.Typeface
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.alvetec.rdcframework.R
import com.alvetec.rdcframework.model.Deposit
import com.alvetec.rdcframework.model.DepositModel
import fragments.DepositFragmentInterface
import app.deposit.DepositViewModel

class DepositActionsViewHolder(fragment: DepositFragmentInterface, depositViewModel: DepositViewModel, itemView: View) : RecyclerView.ViewHolder(itemView) {
    private var style: ThemeSettings
    val addItemButton: MaterialButton
    val submitButton: MaterialButton

    private fun onAddItemClick(depositViewModel: DepositViewModel, v: View) {
        depositViewModel.addItem()
    }

    private fun onSubmitClick(fragment: DepositFragmentInterface, v: View) {
        fragment.submitDeposit()
    }

    /**
     * A null deposit and a deposit whose canSubmit is false end the same way: both buttons
     * disabled and drawn at alpha 0.5. Only canSubmit true gives enabled buttons at full alpha.
     */
    fun onDepositChanged(deposit: Deposit?) {
        if (deposit == null) {
            addItemButton.isEnabled = false
            submitButton.isEnabled = false
            addItemButton.alpha = 0.5f
            submitButton.alpha = 0.5f
            return
        } else {
            val canSubmit = deposit.canSubmit
            addItemButton.isEnabled = canSubmit
            submitButton.isEnabled = canSubmit
            addItemButton.alpha = if (canSubmit) 1.0f else 0.5f
            submitButton.alpha = if (canSubmit) 1.0f else 0.5f
            if (style.isButtonIconsEnabled) {
            }
        }
    }

    init {
        val model = DepositModel.getInstance()
        style = ThemeSettings.getInstance()
        addItemButton = itemView.findViewById<MaterialButton>(R.id.buttonAddItem)
        // The add button is passed true here and submit is passed false below, so the two buttons
        // are styled differently.
        style.styleButton(itemView.getContext(), addItemButton, true)
        addItemButton.setOnClickListener(View.OnClickListener { v -> onAddItemClick(depositViewModel, v) })
        if (model.isAddItemHidden()) {
            // GONE rather than INVISIBLE, so the hidden button also takes no space in the row.
            addItemButton.setVisibility(View.GONE)
        }
        submitButton = itemView.findViewById<MaterialButton>(R.id.buttonSubmit)
        style.styleButton(itemView.getContext(), submitButton, false)
        submitButton.setOnClickListener(View.OnClickListener { v -> onSubmitClick(fragment, v) })
        // A typeface is applied only when the theme supplies one; otherwise both buttons keep the
        // font that styleButton gave them.
        val typeface: Typeface? = style.getButtonTypeface()
        if (typeface != null) {
            addItemButton.setTypeface(typeface)
            submitButton.setTypeface(typeface)
        }
        // The observer is registered after both button fields are assigned, because
        // onDepositChanged writes to both of them.
        val deposit = depositViewModel.getAccount()
        deposit?.observe(fragment) { deposit1: Deposit? ->
            onDepositChanged(deposit1)
        }
    }
}
