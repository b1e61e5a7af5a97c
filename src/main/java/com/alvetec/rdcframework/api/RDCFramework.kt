package com.alvetec.rdcframework.api

import accounts.AccountPickerItem
import android.content.Context
import android.widget.ArrayAdapter
import androidx.fragment.app.Fragment
import com.alvetec.rdcframework.fragments.DepositFragment
import com.alvetec.rdcframework.model.DepositModel

/** The framework's entry for its host: builds the deposit screen from the host's accounts and settings. */
object RDCFramework {
    var confirmation: RDCDepositConfirmation? = null
        private set

    fun createFragment(context: Context, parameters: RDCParameters): Fragment {
        val model = DepositModel.getInstance()
        val settings = parameters.settings
        model.initialize(context, settings.serverURL, settings.testMode)
        model.setAddItemHidden(settings.singleCheck)
        model.setDepositLimitAlwaysShown(settings.depositLimitAlwaysShown)
        model.setDepositLimitHideable(settings.depositLimitHideable)
        model.setPromptHidden(settings.promptHidden)
        model.setUnknownStatusShown(settings.unknownStatusShown)
        model.setDepositAccounts(parameters.accounts)
        return DepositFragment()
    }

    fun setAccountAdapterClass(adapterClass: Class<ArrayAdapter<AccountPickerItem>>?) {
        DepositModel.getInstance().setAccountAdapterClass(adapterClass)
    }

    fun setDepositConfirmation(confirmation: RDCDepositConfirmation?) {
        this.confirmation = confirmation
    }

    /** Forgets the host's accounts and confirmation. */
    fun release() {
        DepositModel.getInstance().setDepositAccounts(emptyList())
        confirmation = null
    }
}
