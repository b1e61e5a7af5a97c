/*
 * Reads the contact type, the flow and the contact id from the intent, then draws a Compose form
 * for a phone number, with its country picked from a bottom sheet, or for an e-mail address.
 * Pressing the button posts the contact to the bank and replaces it in the shared MFA data
 * container. It then asks for a one-time code to that contact and, if that succeeds, opens the
 * verify screen and finishes. The loading and errorMessage states are shared by the form and the
 * save callbacks, which switch the overlay and the error dialog.
 */
package com.banking.bankinglibrary.mfa

import android.content.Intent
import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.model.datacontainer.MFADataContainer
import com.banking.bankinglibrary.utils.CountryUtils
import com.banking.bankinglibrary.utils.Utils
import com.banking.core.commands.BankCall
import com.banking.core.commands.InitiateOtpCommand
import com.banking.core.models.request.InitiateOTPRequestBody
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import data.BankingDataManager
import databinding.MfaEditOptionsBinding
import kotlinx.coroutines.launch
import unnamed.BodyText
import unnamed.ContactPhoneRow
import unnamed.ContactType
import unnamed.ErrorDialog
import unnamed.LoadingOverlay
import unnamed.MFAFlowType
import unnamed.MfaDimens
import unnamed.MuiTheme
import unnamed.TextFieldPrimary
import unnamed.getMaterialExtendedColors

/**
 * Adds a phone or e-mail contact for the second factor, or edits one, at the bank; then has a code
 * sent to it and opens the verify screen, so the contact is used at once.
 */
@AndroidEntryPoint
class MFAConfirmAddOrEditOptionController : Hilt_MFAConfirmAddOrEditOptionController() {
    lateinit var binding: MfaEditOptionsBinding
    /**
     * True from the start of a save until its last callback; while true it disables the button and
     * shows the overlay.
     */
    private val loading = mutableStateOf(false)
    /**
     * Non-null while the error dialog is up; dismissing the dialog sets it back to null.
     */
    private val errorMessage = mutableStateOf<String?>(null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MfaEditOptionsBinding.inflate(layoutInflater)
        setContentLayout(binding.root, false)
        // The edit flow names the contact as "TYPE:id" (MFAContactOption.info); the add flow its type.
        val info = intent.getStringExtra("mfaContactActionInfo").orEmpty()
        // An explicit mfaContactType extra wins over the prefix of the action info, and a name
        // matching no ContactType falls back to PHONE. Example: with no type extra, the info
        // "EMAIL:42" gives EMAIL.
        val type = ContactType.entries.firstOrNull { it.name == (intent.getStringExtra("mfaContactType") ?: info.substringBefore(':')) }
            ?: ContactType.PHONE
        // Only the exact name EDIT selects the edit flow; a missing or different value means
        // adding.
        val flow = if (intent.getStringExtra("mfaFlowType") == MFAFlowType.EDIT.name) MFAFlowType.EDIT else MFAFlowType.ADD
        actionBarManager.setTitle(if (flow == MFAFlowType.EDIT) "Edit ${type.info}" else "Add ${type.info}")
        findViewById<ComposeView>(R.id.compose_view).setContent {
            MuiTheme {
                // The part after the colon is the contact id. Info without a colon, as in the add
                // flow, yields an empty string and so null.
                ConfirmScreen(type, flow, info.substringAfter(':', "").ifEmpty { null })
            }
        }
    }

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun ConfirmScreen(type: ContactType, flow: MFAFlowType, contactId: String?) {
        val scope = rememberCoroutineScope()
        val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
        // Remembered only for the composition, so the country resets to US when the activity is
        // re-created.
        val countryCode = remember { mutableStateOf("US") }
        val value = remember { mutableStateOf("") }
        val countries = CountryUtils.countries
        // The dialog is part of the composition while a message is set; its button clears the
        // message and so removes the dialog.
        errorMessage.value?.let { message ->
            ErrorDialog("Error", message, Utils.getString(R.string.AlertButton_OK), { errorMessage.value = null })
        }
        ModalBottomSheetLayout(
            sheetState = sheetState,
            sheetContent = {
                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Box(modifier = Modifier.weight(1f)) { ConfirmAddOrEditOptionSingletons.selectCountryContent() }
                    with(CountryCodeBottomSheetTopBarIcon(scope, sheetState)) { renderTopBarIcon() }
                }
                LazyColumn {
                    // Rows are keyed by country code, so each row keeps its identity if the order
                    // of the list changes.
                    items(
                        count = countries.size,
                        key = CountryCodeRowKey(countries) { it.code },
                        contentType = CountryCodeRowContentType(CountryCodeRowContentTypeDefault, countries),
                    ) { index ->
                        with(CountryCodeRowItem(countries, countryCode, scope, sheetState)) { renderItem(index) }
                    }
                }
            },
        ) {
            Box(modifier = Modifier.fillMaxSize()) {
                Column(
                    modifier = Modifier.fillMaxSize().background(Color.White).padding(MfaDimens.defaultPadding),
                    verticalArrangement = Arrangement.Top,
                ) {
                    BodyText(
                        if (flow == MFAFlowType.EDIT) "Enter the new ${type.info.lowercase()}:"
                        else "Enter the ${type.info.lowercase()} to add:"
                    )
                    Spacer(modifier = Modifier.height(MfaDimens.defaultPadding))
                    if (type == ContactType.PHONE) {
                        // Only digits are kept as the user types, and the dial code of the chosen
                        // country is shown apart from them; a country code that CountryUtils
                        // cannot find shows an empty dial code.
                        ContactPhoneRow(
                            countryCode = CountryUtils.find(countryCode.value)?.dialCode.orEmpty(),
                            phoneNumber = value.value,
                            onPhoneChange = { value.value = it.filter(Char::isDigit) },
                            showClear = value.value.isNotEmpty(),
                            onClearClick = { value.value = "" },
                            onCountryCodeClick = { scope.launch { showBottomSheet(sheetState) } },
                        )
                    } else {
                        // E-mail text is trimmed on each change, so spaces around it never reach
                        // the bank.
                        TextFieldPrimary(
                            label = type.info,
                            keyboardType = KeyboardType.Email,
                            imeAction = ImeAction.Done,
                            onValueChange = { value.value = it.trim() },
                        )
                    }
                    Spacer(modifier = Modifier.weight(1f))
                    // For a phone, the saved value is the dial code followed directly by the
                    // digits: a dial code of "+1" and the digits "5551234567" give "+15551234567".
                    // The button stays disabled for a blank entry and during a save, so one press
                    // cannot start two saves.
                    Button(
                        onClick = {
                            val number = if (type == ContactType.PHONE) CountryUtils.find(countryCode.value)?.dialCode.orEmpty() + value.value else value.value
                            save(type, flow, contactId, number)
                        },
                        modifier = Modifier.fillMaxWidth(),
                        enabled = value.value.isNotBlank() && !loading.value,
                        shape = MaterialTheme.shapes.small,
                        colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.getMaterialExtendedColors().buttonBackground),
                    ) {
                        with(ConfirmButtonText(flow == MFAFlowType.EDIT)) { renderButtonText() }
                    }
                }
                LoadingOverlay(loading.value)
            }
        }
    }

    /** Saves the contact at the bank, keeps it in the log-in's contacts, and sends a code to it. */
    private fun save(type: ContactType, flow: MFAFlowType, contactId: String?, value: String) {
        // Set here and cleared on every exit path below: a save error, an OTP error or success.
        loading.value = true
        // The id is null in the add flow and is the contact's id in the edit flow.
        val body = mapOf("id" to contactId, "type" to type.name, "value" to value)
        BankCall.enqueue(REQUEST_SAVE_CONTACT, "POST", "v1/mfa/contacts", body) { answer, error ->
            if (error != null) {
                loading.value = false
                errorMessage.value = error.message
                return@enqueue
            }
            // The bank's answer is the saved contact. Any copy with the same id in the data
            // container is removed before it is added, so an edit replaces the entry instead of
            // duplicating it; with no container loaded this step is skipped.
            val contact = Gson().fromJson(answer, MFADataContainer.Contact::class.java)
            (BankingDataManager.getInstance().getDataContainer(MFADataContainer::class.java.name) as? MFADataContainer)?.let { container ->
                container.contacts.removeAll { it.id == contact.id }
                container.contacts.add(contact)
            }
            // A phone contact is sent as a one-item list of ids in the phone model and an e-mail
            // contact as the e-mail model; the other field stays null.
            val request = if (type == ContactType.PHONE) {
                InitiateOTPRequestBody(InitiateOTPRequestBody.PhoneNumberModel(listOf(InitiateOTPRequestBody.IdModel(contact.id))), null)
            } else {
                InitiateOTPRequestBody(null, InitiateOTPRequestBody.EmailModel(contact.id))
            }
            // The response body is ignored; only whether sending failed decides between the error
            // dialog and the verify screen.
            InitiateOtpCommand(request) { _, sendError ->
                loading.value = false
                if (sendError != null) {
                    errorMessage.value = sendError.message
                } else {
                    startActivity(
                        Intent(applicationContext, MFAVerifyOTPController::class.java)
                            .putExtra("mfaContactActionId", contact.id)
                            .putExtra("mfaFlowType", flow.name)
                    )
                    // Finishing takes this form off the back stack, so going back from the verify
                    // screen does not return to it.
                    finish()
                }
            }.execute()
        }
    }

    companion object {
        const val REQUEST_SAVE_CONTACT = 1043
    }
}

@Composable
internal fun CountryNameLabel(country: CountryUtils.Country) {
    Text(text = country.name)
}

@Composable
internal fun CountryDialCodeLabel(country: CountryUtils.Country) {
    Text(text = country.dialCode)
}
