package com.alvetec.rdcframework.views

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.alvetec.rdcframework.R
import com.alvetec.rdcframework.activities.RegistrationActivity
import com.alvetec.rdcframework.model.DepositModel
import com.alvetec.rdcframework.network.RemoteDepositService

import fragments.DepositFragmentInterface

import accounts.AccountPickerItem

import app.deposit.DepositViewModel

import com.alvetec.rdcframework.utility.EventManager

import adapters.AccountPickerAdapter
import adapters.NoSelectionSpinnerAdapter

/**
 * Binds the deposit account row: an account spinner whose position 0 is the prompt item, the
 * deposit limit, and the registration status. Observers added in init follow the fragment's
 * lifecycle.
 */
class DepositAccountViewHolder(
    private val activity: Activity,
    fragment: DepositFragmentInterface,
    private val viewModel: DepositViewModel, itemView: View
) : RecyclerView.ViewHolder(itemView) {


    val picker: AppCompatSpinner
    private val limitLabel: AppCompatTextView
    private val statusLabel: AppCompatTextView
    private val warningIcon: ImageView
    private val infoIcon: ImageView
    private val statusGroup: LinearLayoutCompat

    init {

        //****************************
        // 	Deposit Account Fields
        //****************************
        this.picker = itemView.findViewById(R.id.pickerAccount)
        this.limitLabel = itemView.findViewById(R.id.labelDepositLimit)
        this.statusLabel = itemView.findViewById(R.id.labelRegistrationStatus)
        this.warningIcon = itemView.findViewById(R.id.iconRegistrationWarning)
        this.infoIcon = itemView.findViewById(R.id.iconRegistrationInfo)

        this.statusGroup =
            itemView.findViewById(R.id.groupRegistrationStatus)

        // Grab the model object for direct access
        val model = DepositModel.getInstance()

        // Settings instance
        val settings = ThemeSettings.getInstance()


        // Update accordingly from theme
        ViewUtils.setTypefaceIfNotNull(limitLabel, settings.getSecondaryTypeface())
        ViewUtils.setTypefaceIfNotNull(statusLabel, settings.getTitleTypeface())

        // Setup the account picker adapter for the spinner
        setupAccountAdapter(activity)

        // Assign picker handler
        picker.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            // Spinner positions are one past the model indexes because of the prompt, so position
            // 3 selects account 2. Position 0 is ignored, so picking the prompt never clears a
            // selection.
            override fun onItemSelected(
                parent: AdapterView<*>?, view: View?, position: Int,
                id: Long
            ) {
                // Exclude first index, which is the prompt
                // Set the selected index on the model
                if (position != 0) {
                    EventManager.logUserEvent(EventManager.RDCUserEvents.selectAccount)
                    if (model.isLoggingEnabled()) {
                        String.format(
                            "ViewHolderDepositAccount: pickerAccount.onItemSelected=%d",
                            position
                        )
                    }

                    // In order to ignore the picker prompt item in position 0
                    model.selectAccount(position - 1)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        })

        // Configure handler for an icon or label click
        val onDepositClickEvent = View.OnClickListener { view -> this.openRegistration(view) }

        // Update the statusLabel and onClick event with a handler to the registration flow
        statusLabel.setOnClickListener(onDepositClickEvent)
        // Only the status label and the info icon open registration; the warning icon has no click
        // handler.
        infoIcon.setOnClickListener(onDepositClickEvent)

        // Set the color for the limit label text
        limitLabel.setTextColor(settings.resolveDisabledColor(activity))

        // Set the color for the status label text
        statusLabel.setTextColor(settings.resolveDisabledColor(activity))

        // Set the color for the status icon
        warningIcon.setColorFilter(settings.resolveWarningColor(activity))

        // Set the color for the status info icon
        infoIcon.setColorFilter(settings.resolveBorderColor(activity))

        // Enable or disable the picker as the view model's selected index changes
        viewModel.getSelectedIndex().observe(fragment, object : Observer<Any?> {
            // selectedIndex must hold a non-null number; anything else throws in this cast.
            override fun onChanged(integer: Any?) {
                updateStatus(((integer) as Number).toInt())
            }

            private fun updateStatus(status: Int) {
                val selectedStatus = status
                // Any nonzero value locks the picker; only zero unlocks it.
                if (selectedStatus != 0) {
                    // Disable the picker while the value is non-zero
                    picker.setEnabled(false)

                    // Recolor the item shown by the picker
                    if ((picker.getChildAt(0) is TextView)) {
                        // Only the item currently shown (child 0) is recolored. Before the spinner
                        // has laid out a child, nothing changes.
                        val txtCtr = picker.getChildAt(0) as TextView
                        txtCtr.setTextColor(
                            settings.resolveInactiveColor(
                                picker.getContext()
                            )
                        )
                    }
                } else {
                    // Enable the picker when the value is zero
                    picker.setEnabled(true)

                    // Recolor the item shown by the picker
                    if ((picker.getChildAt(0) is TextView)) {
                        val txtCtr = picker.getChildAt(0) as TextView
                        txtCtr.setTextColor(settings.resolveBorderColor(picker.getContext()))
                    }
                }
            }
        })

        // Observe the accounts grabbed from the model
        model.getDepositAccounts().observe(
            fragment
        ) { accounts ->
            if (model.isLoggingEnabled()) {
                String.format(
                    "ViewHolderDepositAccount: mModel.getDepositAccounts().observe onChanged -> %d",
                    accounts.size
                )
            }

            // Refresh the account component
            refreshAccountPicker(activity)

            // Cast failures, such as a null selected index, are printed, and the picker keeps
            // whatever selection the adapter rebuild left.
            try {


                // Determine the selected picker index
                val selectedItemId = 1
                // The offset is 1 for the prompt item at position 0, so selected index 2
                // gives position 3. An index of -1, or one beyond the new
                // list size, falls back to position 0.
                val position = (model.getSelectedAccountIndex().value as Number).toInt()
                if (position >= 0 && position < accounts.size) {
                    // Set the account picker to the indexed position with offset
                    picker.setSelection(position + selectedItemId)
                } else {
                    // Set to the top index by default
                    picker.setSelection(0)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

        }
    }

    /**
     * Open the registration activity
     *
     * @param view The clicked view
     */
    private fun openRegistration(view: View) {

        // Start the registration activity
        val intent = Intent(activity, RegistrationActivity::class.java)
            .setPackage("com.alvetec.rdcframework")
        activity.startActivity(intent)
    }

    private fun refreshAccountPicker(context: Context) {
        // Rebuilding replaces the spinner adapter, which resets its selection, so the accounts
        // observer selects again afterwards.
        setupAccountAdapter(context)
    }

    /**
     * Wraps either the custom or the default account adapter in NoSelectionSpinnerAdapter with the
     * no-selection layout. The default path requires the account list to be loaded.
     */
    private fun setupAccountAdapter(context: Context) {

        // Access the data model
        val model =
            DepositModel.getInstance()

        // A custom adapter class needs a public constructor whose parameters are exactly (Context,
        // ArrayList), and the first such constructor is used. With none, the picker keeps its
        // previous adapter.
        val adapterClass = model.getAccountAdapterClass()

        // Configure a custom adapter if one was set
        if (adapterClass != null) {
            // Create the deposit account adapter in memory
            try {
                // Find the custom class constructor
                for (constructor in adapterClass.constructors) {
                    val paramTypes = constructor.getParameterTypes()
                    if (paramTypes.size == 2 && paramTypes[0] == Context::class.java && paramTypes[1] == ArrayList::class.java) {
                        // Set the data from the model to the new constructed instance
                        val adapter = constructor.newInstance(context, model.getDepositAccounts().value) as ArrayAdapter<*>

                        // Refresh the picker adapter UI
                        val adp = NoSelectionSpinnerAdapter(
                            adapter,
                            R.layout.rdc_picker_accounts_nosel, context
                        )

                        // Apply to the spinner
                        picker.setAdapter(adp)
                        break
                    }
                }
            } catch (e: Exception) {
                // Reflection and cast failures are printed and swallowed, leaving the current
                // adapter in place.
                e.printStackTrace()
            }

            // Configure the deposit account adapter
        } else {
            // Setup the providers picker
            val adapter: ArrayAdapter<AccountPickerItem> =
                AccountPickerAdapter(
                    context,
                    model.getDepositAccounts().value!!
                )

            // Configure and apply the adapter to the dropdown
            adapter.setDropDownViewResource(R.layout.rdc_picker_accounts_dropdown)

            // Refresh the picker adapter UI
            val adp = NoSelectionSpinnerAdapter(
                adapter,
                R.layout.rdc_picker_accounts_nosel, context
            )

            // Apply to the spinner
            picker.setAdapter(adp)
        }
    }

    /**
     * Sets the picker position, limit text and status views from the model. The selected index
     * must be a non-null number: index 0 maps to position 1, and a negative index maps to the
     * prompt.
     */
    fun bindDepositState() {
        // Grab the model object for direct access
        val model = DepositModel.getInstance()
        val settings = ThemeSettings.getInstance()

        // Select the model's account in the picker
        if ((model.getSelectedAccountIndex().value as Number).toInt() >= 0) {
            // Offset by one for the prompt item
            picker.setSelection((model.getSelectedAccountIndex().value as Number).toInt() + 1)
        } else {
            // Set to the null prompt
            picker.setSelection(0)
        }

        // Show the account picker by default
        picker.setVisibility(View.VISIBLE)
        // The limit text is the label string followed by the limit in the theme's currency format.
        limitLabel.setText(
            String.format(
                "%s %s",
                activity.getResources().getString(R.string.rdc_deposit_limit),
                settings.currencyFormat.format(model.getDepositLimit())
            )
        )

        // Determine conditional behavior based on registration status
        when (model.getRegistrationStatus()) {
            DepositModel.RDCRegistrationStatus.REGISTERED -> {
                statusLabel.setText(activity.getResources().getString(R.string.rdc_deposit_registration))
                statusGroup.setVisibility(View.GONE)
                // The limit stays visible unless it is hideable and not marked as always shown.
                if (model.isDepositLimitAlwaysShown() || !model.isDepositLimitHideable()) {
                    // Show the deposit limit
                    limitLabel.setVisibility(View.VISIBLE)
                } else {
                    // Hide the deposit limit
                    limitLabel.setVisibility(View.GONE)
                }
            }

            DepositModel.RDCRegistrationStatus.UNREGISTERED -> {
                // The unregistered, disabled and pending states show the warning icon and message
                // but leave the picker usable.
                statusGroup.setVisibility(View.VISIBLE)
                warningIcon.setVisibility(View.VISIBLE)
                statusLabel.setText(activity.getResources().getString(R.string.rdc_deposit_unregistered))
            }

            DepositModel.RDCRegistrationStatus.DISABLED -> {
                statusGroup.setVisibility(View.VISIBLE)
                warningIcon.setVisibility(View.VISIBLE)
                statusLabel.setText(activity.getResources().getString(R.string.rdc_deposit_reg_disabled))
            }

            DepositModel.RDCRegistrationStatus.PENDING -> {
                statusGroup.setVisibility(View.VISIBLE)
                warningIcon.setVisibility(View.VISIBLE)
                statusLabel.setText(activity.getResources().getString(R.string.rdc_deposit_reg_pending))
            }

            DepositModel.RDCRegistrationStatus.UNKNOWN -> {
                // Show the loading state while requests are pending
                if (RemoteDepositService.getInstance().getPendingRequestCount() > 0) {
                    statusGroup.setVisibility(View.VISIBLE)
                    warningIcon.setVisibility(View.GONE)
                    statusLabel.setText(activity.getResources().getString(R.string.rdc_loading))
                    // The picker was made visible earlier in this call, so it is hidden only while
                    // loading or when the unknown state is shown.
                    picker.setVisibility(View.GONE)

                } else {
                    // When no requests are pending, the account list must already be loaded.
                    val accounts = model.getDepositAccounts().value!!

                    // Show the unknown status when it is enabled and there are no accounts
                    if (model.isUnknownStatusShown()
                        && accounts.isEmpty()
                    ) {
                        statusGroup.setVisibility(View.VISIBLE)
                        warningIcon.setVisibility(View.VISIBLE)
                        statusLabel.setText(activity.getResources().getString(R.string.rdc_deposit_reg_unknown))
                        picker.setVisibility(View.GONE)

                        // Display the account picker
                    } else {
                        picker.setVisibility(View.VISIBLE)
                        statusGroup.setVisibility(View.GONE)
                    }
                }
            }
        }

        // Hide the limit when not yet registered
        if (model.getRegistrationStatus() != DepositModel.RDCRegistrationStatus.REGISTERED) {
            // Applied after the status branch, so every non-registered state hides the limit
            // whatever was set above.
            limitLabel.setVisibility(View.GONE)
        }
    }
}
