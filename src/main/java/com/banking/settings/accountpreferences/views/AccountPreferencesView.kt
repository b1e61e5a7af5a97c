/*
 * One list of the account-preferences screen. setup must run first: it stores the controller,
 * attaches the drag helper and installs the adapter, and bind then gives the list its model and
 * reapplies any localization already received. Row events go from each view holder to this view,
 * which passes them to the controller; drag moves change the model as they happen and report the
 * resulting sort-order changes once, when the row is dropped. Edit-mode switches and new models
 * redraw every row.
 */
package com.banking.settings.accountpreferences.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.accountpreferences.AccountPreferenceItem
import app.accountpreferences.AccountPreferenceList
import app.accountpreferences.LocalizationModel
import controller.AccountPreferenceController
import databinding.AccountPreferenceItemBinding

/**
 * One list of the account-preferences screen: its rows edit nicknames and visibility; in edit
 * mode a row's drag handle moves it, and the list gives the moved rows their new sort order.
 */
class AccountPreferencesView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs), AccountPreferenceController {

    /**
     * Set in setup; every row event is dropped while it is null.
     */
    private var controller: preferences.AccountPreferenceController? = null
    private var model: AccountPreferenceList? = null
    /**
     * Kept so that a model bound after the localization arrived still gets the custom messages.
     */
    private var localization: LocalizationModel? = null
    var modelId: String? = null
        private set

    /** Moves the dragged row over its neighbours and, when it is dropped, reports the new order. */
    internal val dragCallback = object : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {
        // Dragging starts only from a row's handle, through touchHelper.startDrag in
        // onCreateViewHolder, never from a long press.
        override fun isLongPressDragEnabled() = false

        override fun onMove(recyclerView: RecyclerView, viewHolder: ViewHolder, target: ViewHolder): Boolean {
            val list = model ?: return false
            // The model is reordered first so that the moved row binds with its new data; for
            // example dragging row 0 over row 1 swaps those two accounts and then notifies the
            // move.
            list.swapAccounts(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
            adapter?.notifyItemMoved(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
            return true
        }

        override fun onSwiped(viewHolder: ViewHolder, direction: Int) = Unit

        // Runs once when the dragged row is released; the model turns the drop position into the
        // accounts whose sort order changed, and nothing is reported when none did.
        override fun clearView(recyclerView: RecyclerView, viewHolder: ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            val changes = model?.onDrop(viewHolder.bindingAdapterPosition).orEmpty().filterNotNull()
            if (changes.isNotEmpty()) controller?.onSortOrderChanged(changes)
        }
    }
    private val touchHelper = ItemTouchHelper(dragCallback)

    fun setup(controller: preferences.AccountPreferenceController) {
        this.controller = controller
        layoutManager = LinearLayoutManager(context)
        isNestedScrollingEnabled = false
        touchHelper.attachToRecyclerView(this)
        adapter = Adapter()
    }

    /**
     * Localization is applied again because the new model has not yet received the stored
     * messages.
     */
    fun bind(accountModel: AccountPreferenceList) {
        model = accountModel
        applyLocalization(localization)
        refresh()
    }

    fun applyLocalization(localizationModel: LocalizationModel?) {
        localization = localizationModel
        // With no localization texts the model keeps its own messages.
        val texts = localizationModel?.localizations ?: return
        model?.setCustomMessages(texts.nicknameInvalidError, texts.nicknameInputWarning, texts.nicknameEditorHint,
            texts.nicknameLimitWarning, texts.showIconContentDesc, texts.hideIconContentDesc)
    }

    fun setModelId(modelId: String) {
        this.modelId = modelId
    }

    /** Edit mode for the rows; a list that is not [isEditable] stays as it is shown. */
    fun enableEditMode(isEditable: Boolean) {
        // Every row of the list gets the same flag, and the whole list is redrawn.
        model?.accounts?.forEach { it?.isEditMode = isEditable }
        refresh()
    }

    fun disableEditMode() {
        // Focus is cleared first so that an open nickname editor ends before the rows leave edit
        // mode.
        clearFocus()
        model?.accounts?.forEach { it?.isEditMode = false }
        refresh()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun refresh() = adapter?.notifyDataSetChanged()

    override fun onNicknameEditEnded() {
        controller?.hideKeyboard()
    }

    override fun onNicknameChanged(accountPreference: AccountPreferenceItem) {
        controller?.onNicknameChanged(accountPreference)
    }

    override fun onVisibilityToggled(accountPreference: AccountPreferenceItem) {
        controller?.onHideAccountChanged(accountPreference)
    }

    private inner class Adapter : RecyclerView.Adapter<AccountPreferenceViewHolder>() {
        override fun getItemCount() = model?.accounts?.size ?: 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = AccountPreferenceViewHolder(
            AccountPreferenceItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            this@AccountPreferencesView,
        ) { touchHelper.startDrag(it) }

        override fun onBindViewHolder(holder: AccountPreferenceViewHolder, position: Int) {
            // Positions whose account is null stay unbound.
            model?.accounts?.get(position)?.let { holder.bind(it) }
        }
    }
}
