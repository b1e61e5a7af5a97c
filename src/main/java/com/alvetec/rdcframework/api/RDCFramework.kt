package com.alvetec.rdcframework.api

import accounts.AccountPickerItem
import android.content.Context
import android.content.Intent
import com.alvetec.rdcframework.activities.RegistrationActivity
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

    /** Opens the framework's registration (its terms) on its own; [parameters], when given, set up the model first. */
    fun launch(context: Context, parameters: RDCParameters?) {
        parameters?.let { createFragment(context, it) }
        context.startActivity(Intent(context, RegistrationActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** Forgets the host's accounts and confirmation. */
    fun release() {
        DepositModel.getInstance().setDepositAccounts(emptyList())
        confirmation = null
    }
}
