package me.greenlight.movemoney.v2.selectaccount

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import me.greenlight.dagger.compose.AssistedViewModelFactory

/**
 * The account picker of the v2 flows. Its arguments come from the destination's saved state under
 * "args"; picking an account gives the result the caller reads, tagged with the side it asked for.
 */
internal class SelectAccountViewModel(handle: SavedStateHandle) : ViewModel() {

    val args: SelectAccountScreenArgs = checkNotNull(handle.get<SelectAccountScreenArgs>(ARGS_KEY)) {
        "SelectAccountScreenArgs missing from the destination's arguments"
    }

    fun onAccountSelected(account: SourceSection.Account) = SelectAccountResult(account.id, args.tag)

    interface Factory : AssistedViewModelFactory {
        fun create(handle: SavedStateHandle): SelectAccountViewModel
    }

    companion object {
        const val ARGS_KEY = "args"
    }
}
