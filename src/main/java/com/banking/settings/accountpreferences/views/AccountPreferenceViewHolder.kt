/*
 * Binds one account preference row of a RecyclerView and turns the user's actions on it into calls
 * on AccountPreferenceController. bind stores the item, then picks a read-only layout or an edit
 * layout. In edit mode, the item's flags switch the nickname field, the show/hide icon and the
 * reorder icon on or off. The holder registers itself as text watcher, focus listener and icon
 * listener. Typing updates the item and shows an error or warning, losing focus ends the edit and
 * reports a change, and the icons toggle visibility or start a drag. bind must run before the
 * text, focus and visibility callbacks, because they read accountPreference.
 */
package com.banking.settings.accountpreferences.views

import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.banking.bankinglibrary.utils.isAccessibilityEnabled
import com.banking.settings.R
import controller.AccountPreferenceController
import databinding.AccountPreferenceItemBinding
import drag.DragStartListener
import app.accountpreferences.AccountPreferenceItem

/**
 * RecyclerView reuses one holder for many items, so bind's branches set opposite values on the
 * same views to keep state from a previous item from carrying over.
 */
internal class AccountPreferenceViewHolder(
    private val binding: AccountPreferenceItemBinding,
    private val controllerListener: AccountPreferenceController,
    private val dragStartListener: DragStartListener?
) : RecyclerView.ViewHolder(binding.root),
    TextWatcher, View.OnFocusChangeListener, DragAccountImageView.DragListener,
    ShowHideAccountImageView.ShowHideListener {
    /**
     * Set only by bind; reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var accountPreference: AccountPreferenceItem
        private set

    /**
     * true gives mid grey and false the hidden-account color. Edit mode always passes true, so
     * only the read-only layout greys out hidden accounts.
     */
    fun getTextColor(isVisible: Boolean): Int {
        return when (isVisible) {
            true -> ContextCompat.getColor(itemView.context, R.color.mid_grey)
            else -> ContextCompat.getColor(itemView.context, R.color.account_preferences_account_hidden_color)
        }
    }

    /**
     * Applies the same padding to the joint owner and label views; right and bottom default to 0.
     * In nickname edit mode bind calls it twice, and the later small left padding replaces the
     * earlier medium one.
     */
    fun setInputPadding(left: Int, top: Int, right: Int = 0, bottom: Int = 0) {
        binding.jointOwner.setPadding(left, top, right, bottom)
        binding.label.setPadding(left, top, right, bottom)
    }

    fun bind(data: AccountPreferenceItem) = itemView.run {
        accountPreference = data
        binding.label.text = accountPreference.description

        // A blank label, including one of only spaces, hides the joint owner line with GONE so it
        // takes no space.
        if (!accountPreference.jointOwnerLabel.isBlank()) {
            binding.jointOwner.visibility = View.VISIBLE
            binding.jointOwner.text = accountPreference.jointOwnerLabel
        } else {
            binding.jointOwner.visibility = View.GONE
        }
        // This programmatic setText can reach afterTextChanged if a watcher from an earlier bind
        // is still attached; the hasFocus guard there keeps it from updating the item.
        binding.nicknameEdit.setText(accountPreference.editedNickname)
        accountPreference.applyDefaultWarnings(
            resources.getString(R.string.nickname_number_warning),
            resources.getString(R.string.nickname_truncation_warning),
            resources.getString(R.string.nickname_at_max_length),
            resources.getString(R.string.invalid_account_nickname)
        )
        binding.nicknameLayout.setHelperTextColor(
            ContextCompat.getColorStateList(itemView.context, R.color.core_warning_color)
        )

        setInputPadding(
            context.resources.getDimensionPixelSize(R.dimen.margin_padding_medium),
            context.resources.getDimensionPixelSize(R.dimen.margin_padding_very_small)
        )
        if (data.isEditMode) {
            binding.accountRow.setLongClickable(accountPreference.draggable)
            binding.accountRow.setContentDescription(
                accountPreference.buildDescription(
                    resources.getString(R.string.hidden_account),
                    resources.getString(R.string.drag_icon_description)
                )
            )
            binding.label.visibility = View.VISIBLE
            binding.label.setTextColor(getTextColor(true))
            if (data.nicknamesEnabled) {
                // Nickname layout: the icons sit below the label. topToTop is unset first because
                // a recycled holder may still carry the defaultAnchor constraint from the other
                // branch.
                var params =
                    binding.icReorder.layoutParams as ConstraintLayout.LayoutParams
                params.topToTop = ConstraintLayout.LayoutParams.UNSET
                params.topToBottom = binding.label.id

                binding.icReorder.layoutParams = params

                params = binding.showHide.layoutParams as ConstraintLayout.LayoutParams

                params.topToTop = ConstraintLayout.LayoutParams.UNSET
                params.topToBottom = binding.label.id

                binding.showHide.layoutParams = params

                setInputPadding(
                    context.resources.getDimensionPixelSize(R.dimen.margin_padding_small),
                    context.resources.getDimensionPixelSize(R.dimen.margin_padding_very_small)
                )
                binding.label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                binding.jointOwner.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)

                binding.nicknameEdit.hint =
                    accountPreference.getAccessibilityText(
                        context.isAccessibilityEnabled(),
                        resources.getString(R.string.edit_account_nickname)
                    )
                // Removing before adding keeps exactly one watcher. TextView keeps a list of
                // watchers, so adding again on each rebind would run afterTextChanged once per
                // copy.
                binding.nicknameEdit.removeTextChangedListener(this@AccountPreferenceViewHolder)
                binding.nicknameEdit.addTextChangedListener(this@AccountPreferenceViewHolder)
                binding.nicknameEdit.onFocusChangeListener = this@AccountPreferenceViewHolder
                // Replaces any earlier filters. With a max length of 20, pasting 25 characters
                // keeps only the first 20.
                binding.nicknameEdit.filters = arrayOf<InputFilter>(
                    InputFilter.LengthFilter(data.nicknamesMaxLength)
                )
                binding.nicknameEdit.isEnabled = true
                binding.nicknameLayout.visibility = View.VISIBLE
                // Restores focus on a row whose nickname was already changed, then validates the
                // stored edited nickname rather than the field's current text.
                if (data.isNicknameChanged) {
                    binding.nicknameEdit.requestFocus()
                    // deferred to the next main-loop pass
                    Handler(Looper.getMainLooper())
                        .postDelayed({ validateInitialNickname(this@AccountPreferenceViewHolder) }, 1)
                }
            } else {
                // Non-nickname layout mirrors the branch above: topToBottom is cleared and the
                // icons align to defaultAnchor.
                var params =
                    binding.icReorder.layoutParams as ConstraintLayout.LayoutParams
                params.topToBottom = ConstraintLayout.LayoutParams.UNSET
                params.topToTop = binding.defaultAnchor.id
                binding.icReorder.layoutParams = params
                params = binding.showHide.layoutParams as ConstraintLayout.LayoutParams
                params.topToBottom = ConstraintLayout.LayoutParams.UNSET
                params.topToTop = binding.defaultAnchor.id
                binding.showHide.layoutParams = params

                binding.label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                binding.jointOwner.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)

                // With the watcher and focus listener detached, edits and focus changes on the
                // hidden field no longer touch the item.
                binding.nicknameEdit.removeTextChangedListener(this@AccountPreferenceViewHolder)
                binding.nicknameEdit.onFocusChangeListener = null
                binding.nicknameEdit.isEnabled = false
                binding.nicknameEdit.hint = ""
                binding.nicknameLayout.contentDescription = ""
                binding.nicknameLayout.visibility = View.GONE
            }
            if (data.hideAccountsEnabled) {
                binding.showHide.visibility = View.VISIBLE
                // The selected state mirrors isVisible, the same value onDragStart returns after
                // toggling.
                binding.showHide.isSelected = accountPreference.isVisible
                val visibilityControl = accountPreference.getVisibilityIconDescription(
                    resources.getString(R.string.show_icon_description),
                    resources.getString(R.string.hide_icon_description)
                )
                val nickname = accountPreference.editedNickname
                // The spoken text is the show or hide description, a space, then the edited
                // nickname; an empty nickname leaves a trailing space.
                binding.showHide.contentDescription = "$visibilityControl $nickname"
                binding.showHide.setListener(this@AccountPreferenceViewHolder)
            } else {
                binding.showHide.visibility = View.GONE
                binding.showHide.setListener(null)
            }
            binding.icReorder.setDownListener(this@AccountPreferenceViewHolder)

            // Draggable rows get the reorder icon and its listener; other rows lose both.
            if (accountPreference.draggable) {
                binding.icReorder.visibility = View.VISIBLE
                binding.icReorder.setDownListener(this@AccountPreferenceViewHolder)
            } else {
                binding.icReorder.visibility = View.GONE
                binding.icReorder.setDownListener(null)
            }
        } else {
            // Read-only layout: label color now follows visibility, and every editing control and
            // its listener is turned off.
            val textColor = getTextColor(accountPreference.isVisible)
            binding.label.visibility = View.VISIBLE
            binding.label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)

            binding.label.setTextColor(textColor)
            binding.jointOwner.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            binding.nicknameEdit.removeTextChangedListener(this@AccountPreferenceViewHolder)
            binding.nicknameEdit.onFocusChangeListener = null
            binding.nicknameLayout.visibility = View.GONE

            binding.accountRow.setLongClickable(false)
            // An empty drag description is passed because the reorder icon is hidden in this mode.
            binding.accountRow.setContentDescription(
                accountPreference.buildDescription(
                    resources.getString(R.string.hidden_account),
                    ""
                )
            )

            binding.showHide.visibility = View.GONE
            binding.showHide.setListener(null)

            binding.icReorder.visibility = View.GONE
            binding.icReorder.setDownListener(null)
        }
    }

    /**
     * Returns the field to its neutral look: no error or helper text, mid grey text and a
     * transparent box.
     */
    fun resetErrorState() {
        binding.nicknameLayout.setErrorEnabled(false)
        binding.nicknameLayout.setHelperTextEnabled(false)
        binding.nicknameEdit.setTextColor(ContextCompat.getColor(itemView.context, R.color.core_mid_grey))
        binding.nicknameLayout.setBoxBackgroundColor(
            ContextCompat.getColor(itemView.context, R.color.core_transparent_color)
        )
    }

    /**
     * Precedence is error, then warning, then clear. Validity comes from the item's own state, set
     * by updateNickname, so nickname only feeds the warning lookup.
     */
    fun validateNickname(nickname: CharSequence) {
        if (!accountPreference.isNicknameValid) {
            showNicknameError(accountPreference.error)
        } else {
            val nicknameWarning = accountPreference.getNicknameWarning(nickname)
            if (nicknameWarning.isNullOrBlank()) {
                resetErrorState()
            } else {
                showWarning(nicknameWarning)
            }
        }
    }

    fun showNicknameError(nicknameError: CharSequence?) {
        // Restyles only when the error is off or its text differs, so keystrokes that keep the
        // same error don't reapply it.
        if (!binding.nicknameLayout.isErrorEnabled ||
            nicknameError != binding.nicknameLayout.error
        ) {
            binding.nicknameLayout.setError(nicknameError)
            binding.nicknameLayout.setErrorContentDescription(nicknameError)
            binding.nicknameLayout.setErrorEnabled(true)
            binding.nicknameLayout.setHelperTextEnabled(false)
            binding.nicknameEdit.setTextColor(ContextCompat.getColor(itemView.context, R.color.core_error_color))
            binding.nicknameLayout.setBoxBackgroundColor(
                ContextCompat.getColor(itemView.context, R.color.core_error_background)
            )
        }
    }

    fun showWarning(warningText: CharSequence) {
        // Same guard as showNicknameError: the helper text is only reapplied when it is off or the
        // text changes.
        if (!binding.nicknameLayout.isHelperTextEnabled ||
            warningText != binding.nicknameLayout.helperText
        ) {
            // errors and warnings are not shown at the same time
            binding.nicknameLayout.setErrorEnabled(false)
            binding.nicknameLayout.setHelperTextEnabled(true)
            binding.nicknameEdit.setTextColor(ContextCompat.getColor(itemView.context, R.color.core_mid_grey))
            binding.nicknameLayout.setHelperText(warningText)
            binding.nicknameLayout.setBoxBackgroundColor(
                ContextCompat.getColor(itemView.context, R.color.core_transparent_color)
            )
        }
    }

    /**
     * Losing focus ends the edit. The item's Boolean result from cancelNicknameEdit decides
     * whether a change is reported, the controller always hears onNicknameEditEnded, and the field
     * is rewritten from editedNickname. A focus loss with no change therefore sends only
     * onNicknameEditEnded.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (!hasFocus) {
            val dirty = accountPreference.cancelNicknameEdit()
            controllerListener.onNicknameEditEnded()

            // Focus is already gone here, so afterTextChanged ignores this setText.
            binding.nicknameEdit.setText(accountPreference.editedNickname)
            binding.nicknameLayout.error = accountPreference.error
            binding.nicknameLayout.setErrorEnabled(!accountPreference.isNicknameValid)
            // resetErrorState runs last, so the field ends with error and helper text disabled
            // whatever the two lines above set.
            resetErrorState()

            if (dirty) {
                // Sent after onNicknameEditEnded, so the controller sees the edit end before the
                // change.
                controllerListener.onNicknameChanged(accountPreference)
            }
        }
    }

    override fun afterTextChanged(nickname: Editable) {
        // Only typing in a focused field reaches the item. Validation runs only when
        // updateNickname returns true.
        if (binding.nicknameEdit.hasFocus()) {
            if (accountPreference.updateNickname(nickname)) {
                validateNickname(nickname)
            }
        }
    }

    /**
     * Required by TextWatcher; all handling happens in afterTextChanged.
     */
    override fun beforeTextChanged(nickname: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(nickname: CharSequence, start: Int, before: Int, count: Int) {
    }

    /**
     * Rebuilds the spoken texts that depend on visibility after a toggle, using the same strings
     * as edit-mode bind.
     */
    private fun updateContentDescriptions(holder: AccountPreferenceViewHolder) {
        with(holder) {
            val visibilityControl = accountPreference.getVisibilityIconDescription(
                itemView.resources.getString(R.string.show_icon_description),
                itemView.resources.getString(R.string.hide_icon_description)
            )
            binding.showHide.contentDescription = "$visibilityControl ${accountPreference.editedNickname}"
            binding.accountRow.contentDescription =
                accountPreference.buildDescription(
                    itemView.resources.getString(R.string.hidden_account),
                    itemView.resources.getString(R.string.drag_icon_description)
                )
        }
    }

    /**
     * Posted from bind, so validation runs after bind has returned and focus was requested.
     */
    private fun validateInitialNickname(holder: AccountPreferenceViewHolder) {
        holder.validateNickname(holder.accountPreference.editedNickname)
    }

    /**
     * Hands this holder to dragStartListener, and does nothing when that listener is null.
     */
    override fun onStartDrag() {
        dragStartListener?.startDrag(this)
    }

    /**
     * Flips the item's visibility, tells the controller, and returns the new value to the caller.
     */
    override fun onDragStart(): Boolean {
        accountPreference.toggleVisible()
        controllerListener.onVisibilityToggled(accountPreference)
        // deferred to the next main-loop pass
        Handler(Looper.getMainLooper()).postDelayed(
            {
                // Runs after this method returns, so the descriptions are rebuilt from the toggled
                // visibility.
                updateContentDescriptions(this@AccountPreferenceViewHolder)
            },
            1
        )
        return accountPreference.isVisible
    }
}
