package app.accountpreferences

import com.banking.core.models.response.settings.accountpreferences.AccountPreferencesConfigurationResponseModel
import com.banking.core.models.response.settings.accountpreferences.AccountPreferencesResponseModel

/**
 * Domain model that holds an account's preference state and manages its inter-related behaviour.
 * The immutable [id] identifies the account.
 * Mutable data comes in two flavours: "saved" or "current", where the saved represents the state the account had at the last [commitChanges] call.
 */
class AccountPreferenceItem(
    val id: String,
    var description: String,
    storedNickname: String,
    storedIsVisible: Boolean,
    storedSortOrder: Int,
    val accountNumber: String, // Raw account number
    val ownershipType: String, // e.g. "JOINT"
    val primaryHolderId: String, // Primary holder's member number or ID
    val primaryHolderName: String, // Primary holder's display name
    val displayPrimaryMemberNumber: String, // Member number shown when masking is enabled for joint accounts
    val isExternalAccount: Boolean = false,
    var isEditMode: Boolean = false
) {
    // Filled in from the configuration and the message setters
    var hideAccountsEnabled = false // From: configs.hideAccountsEnabled
    var nicknamesEnabled = false // From: configs.nicknamesEnabled
    var nicknamesMaxLength = 0 // From: configs.nicknamesMaxLength
    var inputWarning: CharSequence? = null
    var limitWarning: CharSequence? = null
    var maxLengthWarning: CharSequence? = null
    var invalidError: CharSequence? = null
    var draggable = true
    var jointOwnerLabel: String = "" // Built by buildJointOwnerLabel()

    // Saved data: the fetched state, updated when changes are committed
    var savedNickname: String = storedNickname
    var savedVisible: Boolean = storedIsVisible
    var savedSortOrder: Int = storedSortOrder

    // Editable data: can fall back to the saved
    var nickname: String = storedNickname
    var editedNickname: String = storedNickname
    var isNicknameValid = true
    var error: CharSequence? = null

    // Default to .isVisible value
    var isVisible: Boolean = storedIsVisible
    var sortOrder: Int = storedSortOrder

    var hideIconDescription: CharSequence? = null
    var showIconDescription: CharSequence? = null
    var editorHint: CharSequence? = null

    /**
     * True while the editor text differs from the saved nickname, even when that text was invalid
     * and never reached [nickname].
     */
    val isNicknameChanged: Boolean
        get() = editedNickname != savedNickname

    /**
     * A blank saved nickname falls back to [description], so a cleared editor shows the account
     * description instead of nothing.
     */
    val defaultNickname: String
        get() = savedNickname.ifBlank { description }

    /**
     * Builds the item from the API response; [description] is used as fallback when the account has no nickname.
     */
    constructor(
        responseModel: AccountPreferencesResponseModel.AccountPreferenceResponseModel,
        isExternalAccount: Boolean = false
    ) : this(
        id = responseModel.id ?: "",
        description = responseModel.description ?: "",
        storedNickname = responseModel.nickname ?: "",
        storedIsVisible = responseModel.isVisible ?: false,
        storedSortOrder = responseModel.sortOrder ?: 0,
        isExternalAccount = isExternalAccount,
        accountNumber = responseModel.accountNumber ?: "",
        ownershipType = responseModel.ownershipType ?: "",
        primaryHolderId = responseModel.primaryHolderId ?: "",
        primaryHolderName = responseModel.primaryHolderName ?: "",
        displayPrimaryMemberNumber = responseModel.displayPrimaryMemberNumber ?: ""
    )

    /**
     * Resets the editable data to the account saved state.
     */
    fun reset() {
        // Drops every uncommitted edit, including invalid text still held in the editor.
        nickname = savedNickname
        editedNickname = savedNickname
        isNicknameValid = true
        error = ""
        isVisible = savedVisible
        sortOrder = savedSortOrder
    }

    fun applyDefaultWarnings(
        defaultInputWarning: String,
        defaultLimitWarning: String,
        defaultMaxLengthWarning: String,
        defaultInvalidError: String
    ) {
        // Only null or blank messages are filled, so custom messages must be set first. A later
        // setCustomMessages overwrites these defaults, even with null.
        if (inputWarning.isNullOrBlank()) inputWarning = defaultInputWarning
        if (limitWarning.isNullOrBlank()) limitWarning = defaultLimitWarning
        if (maxLengthWarning.isNullOrBlank()) maxLengthWarning = defaultMaxLengthWarning
        if (invalidError.isNullOrBlank()) invalidError = defaultInvalidError
    }

    /**
     * Sets the nickname messages, the editor hint and the visibility icon descriptions.
     */
    fun setCustomMessages(
        nicknameInvalidError: CharSequence?,
        nicknameInputWarning: CharSequence?,
        nicknameEditorHint: CharSequence?,
        nicknameLimitWarning: CharSequence?,
        showIconContentDesc: CharSequence?,
        hideIconContentDesc: CharSequence?
    ) {
        invalidError = nicknameInvalidError
        inputWarning = nicknameInputWarning
        editorHint = nicknameEditorHint
        limitWarning = nicknameLimitWarning
        showIconDescription = showIconContentDesc
        hideIconDescription = hideIconContentDesc
    }

    /**
     * Called when a text change is produced in the nickname editor.
     *
     * @return `true` if the new input is different from the previously entered value.
     */
    fun updateNickname(newNickname: CharSequence?): Boolean {
        var changed = false
        // A null argument is compared as the text "null".
        if (editedNickname != newNickname.toString()) {
            changed = true
            // Blank input clears any error and falls back to the default nickname rather than an
            // empty one.
            if (newNickname.isNullOrBlank()) {
                isNicknameValid = true
                error = ""
                editedNickname = ""
                nickname = defaultNickname
            } else {
                // Only letters, digits, space and a set of symbols are allowed
                isNicknameValid = newNickname.matches(Regex("^[a-zA-Z0-9 !@#\$%^&*()-.;:,']*\$"))
                // The invalid text stays in the editor through [editedNickname], but [nickname]
                // keeps the saved value, so commitChanges never stores it.
                if (!isNicknameValid) {
                    error = invalidError
                    editedNickname = newNickname.toString()
                    nickname = savedNickname
                } else {
                    error = ""
                    nickname = newNickname.toString()
                    editedNickname = newNickname.toString()
                }
            }
        }
        return changed
    }

    /**
     * Updates temporary changes to be saved.
     *
     * @return `true` if the nickname changed from the one that was currently saved.
     */
    fun commitChanges(): Boolean {
        // Only [nickname] is compared, never [editedNickname]. Example: nickname "Travel" with
        // account number "1234" gives the description "Travel 1234".
        val nicknameChanged = savedNickname != nickname
        if (nicknameChanged) {
            description = "$nickname $accountNumber"
            savedNickname = nickname
        }
        // Visibility and order are always copied, but they never affect the return value.
        savedVisible = isVisible
        savedSortOrder = sortOrder
        return nicknameChanged
    }

    fun toggleVisible() {
        isVisible = !isVisible
    }

    /**
     * Core configuration builder that extracts [AccountPreferencesConfigurationResponseModel.Configs] data.
     * Initializes the current state based both on the result response and the account configuration.
     */
    fun applyConfigs(configs: AccountPreferencesConfigurationResponseModel.Configs, draggable: Boolean) {
        hideAccountsEnabled = configs.hideAccountsEnabled ?: false
        nicknamesMaxLength = parseNicknamesMaxLength(configs)
        // A missing, zero or unparsable max length disables nicknames even when the flag is on.
        nicknamesEnabled = (configs.nicknamesEnabled ?: false) && (nicknamesMaxLength > 0)
        this.draggable = draggable

        // With a blank nickname this yields a leading space, e.g. " 1234".
        if (description.isBlank()) {
            description = "$nickname $accountNumber"
        }

        jointOwnerLabel = buildJointOwnerLabel(configs)
    }

    private fun parseNicknamesMaxLength(configs: AccountPreferencesConfigurationResponseModel.Configs): Int {
        // Any failure while converting yields 0, which in turn disables nicknames in applyConfigs.
        return try {
            configs.nicknamesMaxLength?.toInt() ?: 0
        } catch (_: Throwable) {
            0
        }
    }

    /**
     * Cancels editing + reverts changes from any temporary input back to the current nickname.
     * @return `true` if the current editable state is different from the one stored/saved.
     */
    fun cancelNicknameEdit(): Boolean {
        isNicknameValid = true
        error = ""
        // Reverts to [nickname], the last valid input or the saved value. That can still differ
        // from the saved nickname, hence the return value.
        editedNickname = nickname
        return isNicknameChanged
    }

    /**
     * Builds the accessibility description of the account.
     */
    fun buildDescription(hiddenText: String, dragText: String): CharSequence {
        val text = StringBuilder()
        text.append(nickname)

        if (accountNumber.isNotBlank()) {
            // Put a space after each character of the account number (e.g. "3 0 9 ")
            val paddedAccountNumber = accountNumber.removePrefix("#").replace(".".toRegex(), "$0 ")
            text.append(" ").append(paddedAccountNumber)
        }
        if (!isVisible) {
            text.append(", ").append(hiddenText)
        }
        // After applyConfigs, [draggable] is true only when the list holds more than one entry, so
        // a single account gets no drag hint.
        if (draggable && dragText.isNotBlank()) {
            text.append(", ").append(dragText)
        }

        return text.toString()
    }

    /**
     * Returns the edited nickname, or the editor hint when a screen reader is on or no nickname was entered.
     */
    fun getAccessibilityText(isScreenReaderOn: Boolean, defaultString: String): CharSequence {
        // With a screen reader on, the hint is read even when text was entered.
        return if (!isScreenReaderOn && editedNickname.isNotBlank())
            editedNickname
        else
            editorHint?.takeUnless { it.isBlank() } ?: defaultString
    }

    /**
     * Assembles the joint account label from ownership data.
     * @return the label for joint accounts, or an empty string otherwise.
     */
    private fun buildJointOwnerLabel(configs: AccountPreferencesConfigurationResponseModel.Configs): String {
        val localization = configs.localization ?: AccountPreferencesConfigurationResponseModel.Localizations()
        // Masking swaps in the display member number. Removal is checked separately below.
        val memberNumber = if (configs.maskMemberNumberForJointAcct == true)
            displayPrimaryMemberNumber
        else
            primaryHolderId
        val hideMemberNumber = configs.removeMemberNumberForJointAcct == true

        // Case-sensitive match. Any other ownership type gets an empty label.
        return if (ownershipType == "JOINT") {
            when {
                // The holder name wins. The member number is used only when removal is off;
                // otherwise the default label applies.
                primaryHolderName.isNotBlank() ->
                    "${localization.jointOwnerLabel} $primaryHolderName"

                memberNumber.isNotBlank() && !hideMemberNumber ->
                    "${localization.jointOwnerLabel} $memberNumber"

                else ->
                    localization.jointlyOwnedAccountDefaultLabel.toString()
            }
        } else ""
    }

    /**
     * Validates current input against length + triple-digit rules.
     * @return the related warning if it exists, or null.
     */
    fun getNicknameWarning(nickname: CharSequence?): CharSequence? {
        val length = (nickname?.length ?: 0)
        val maxLength = nicknamesMaxLength

        // The checks run in order. With a max of 30, 30 or more characters gives the max-length
        // warning and 21 to 29 the limit warning; anything shorter goes on to the digit check. A
        // blank warning lets the check fall through. With a max of 0, every input, even an empty
        // one, hits the first check.
        if (length >= maxLength && !maxLengthWarning.isNullOrBlank()) {
            return maxLengthWarning
        }

        if (length > maxLength - 10 && !limitWarning.isNullOrBlank()) {
            return limitWarning
        }

        // A null argument is checked as the text "null", which has no digits. A three-digit run
        // yields "" rather than null when [inputWarning] is unset.
        val hasTripleDigit = Regex("[0-9]{3}").containsMatchIn(nickname.toString())
        return if (hasTripleDigit) (inputWarning ?: "") else null
    }

    fun getVisibilityIconDescription(defaultShow: String, defaultHide: String): CharSequence {
        return if (isVisible)
            showIconDescription?.takeUnless { it.isBlank() } ?: defaultShow
        else
            hideIconDescription?.takeUnless { it.isBlank() } ?: defaultHide
    }
}
