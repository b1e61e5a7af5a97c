/*
 * Drives the account preferences screen: it renders internal and external account lists, loading
 * shimmers, error panels, a saving dialog and an edit/done toolbar button from the LiveData
 * exposed by AccountPreferencesViewModel. observeState takes the presenter from that view model
 * and subscribes one handler per stream, and each handler writes into activityBinding, which
 * onCreate inflates. User actions flow the other way: edit taps and the list callbacks for hiding,
 * renaming and reordering accounts are forwarded to the presenter. finish detaches the presenter
 * and clears it, so any later user callback reaches no presenter.
 */
package com.banking.settings.accountpreferences.controllers

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.lifecycle.Observer
import preferences.AccountPreferenceController
import preferences.AccountPreferencesComponent
import preferences.AccountPreferencesViewModel
import preferences.PreferencesAccessibilityDelegate
import com.banking.bankinglibrary.analytics.IfsAppEvent
import com.banking.bankinglibrary.ui.AccountsMessageModel
import com.banking.bankinglibrary.ui.VerticalIconTitleDescriptionView
import com.banking.bankinglibrary.utils.AccessibilityUtils
import com.banking.bankinglibrary.utils.ColorConfig
import com.banking.bankinglibrary.utils.IconTitleDescriptionModel
import com.banking.bankinglibrary.utils.ThemeStyle
import com.banking.bankinglibrary.utils.Utils
import com.banking.core.ui.dialogs.RoundedCornerDialogFragment
import com.banking.settings.R
import com.banking.settings.accountpreferences.views.AccountPreferencesView
import databinding.AccountPreferencesActivityBinding
import dagger.hilt.android.AndroidEntryPoint
import presentation.AccountPreferencesPresenter
import app.accountpreferences.AccountPreferenceItem
import app.accountpreferences.AccountPreferenceList
import app.accountpreferences.ErrorViewModel
import app.accountpreferences.LocalizationModel
import dialogs.SavingDialogFragment
import flags.AccountPreferenceFlags
import listeners.DialogListener
import tracking.AnalyticsTracker

@AndroidEntryPoint
class AccountPreferencesController : Hilt_AccountPreferencesController(), AccountPreferenceController,
	DialogListener {

	var presenter: AccountPreferencesPresenter? = null

	var localizationModel: LocalizationModel? = null

	lateinit var activityBinding: AccountPreferencesActivityBinding

	/**
	 * Every handler writes to activityBinding, which is lateinit and only set in onCreate.
	 * LiveData delivers only while this owner is at least started, so values that are already set
	 * arrive after the binding exists.
	 */
	fun observeState(accountPreferencesStateManager: AccountPreferencesViewModel) {
		presenter = accountPreferencesStateManager.presenter

		accountPreferencesStateManager.isInternalAccountsLoading.observe(this) { loading ->
			updateInternalLoading(loading)
		}

		accountPreferencesStateManager.savingState.observe(this) { savingState ->
			handleSavingState(savingState)
		}

		accountPreferencesStateManager.isEditMode.observe(this) { isEditMode ->
			updateEditMode(accountPreferencesStateManager, isEditMode)
		}

		accountPreferencesStateManager.internalAccounts.observe(this) { internalAccountsViewModel ->
			onInternalAccountsChanged(accountPreferencesStateManager, internalAccountsViewModel)
		}

		accountPreferencesStateManager.localization.observe(this) { localizationModel ->
			onLocalizationChanged(localizationModel)
		}

		accountPreferencesStateManager.modelId.observe(this) { modelId ->
			handleModelId(modelId)
		}

		accountPreferencesStateManager.externalAccounts.observe(this) { externalAccountsViewModel ->
			onExternalAccountsChanged(accountPreferencesStateManager, externalAccountsViewModel)
		}

		accountPreferencesStateManager.isExternalAccountsLoading.observe(this) { loading ->
			updateExternalLoading(loading)
		}

		// A null value here fails on the non-null assertion in updateEditButtonState, so this
		// stream is expected to carry true or false.
		accountPreferencesStateManager.isEditButtonEnabled.observe(this, Observer(::updateEditButtonState))

		accountPreferencesStateManager.configError.observe(this, Observer(::onErrorChanged))

		// accountsError and accountsLoadError both end in showAccountsError, and both skip null
		// values.
		accountPreferencesStateManager.accountsError.observe(this) {
			onAccountsErrorChanged(it)
		}
		accountPreferencesStateManager.isInternalAccountErrorVisible.observe(this) {
			updateInternalErrorVisibility(it)
		}
		accountPreferencesStateManager.isExternalAccountErrorVisible.observe(this) {
			updateExternalErrorVisibility(it)
		}
		accountPreferencesStateManager.accountsLoadError.observe(this) {
			onAccountsErrorReceived(it)
		}
	}

	private fun updateInternalLoading(loading: Boolean) {
		if (loading) {
			showAccountsLoading()
		} else {
			hideAccountsLoading()
		}
	}

	/**
	 * Any value other than 1, 2 or 3, such as 0, dismisses a saving dialog if one is showing.
	 */
	private fun handleSavingState(savingState: Int) {
		// 1 = saving started, 2 = saved, 3 = saving failed
		when (savingState) {
			1 -> showSavingDialog()
			2 -> updateSavingDialog(true)
			3 -> updateSavingDialog(false)
			else -> {
				val fragment = supportFragmentManager.findFragmentByTag("Saving_Dialog")
				if (fragment is SavingDialogFragment) {
					fragment.dismiss()
				}
			}
		}
	}

	/**
	 * A null mode changes nothing. Edit mode removes the back arrow and enables editing on each
	 * list that already has a value. Lists that arrive later pick up edit mode through
	 * showAccountList, because their handlers pass isEditMode.value.
	 */
	private fun updateEditMode(state: AccountPreferencesViewModel,isEditMode: Boolean?) = with(activityBinding) {
		isEditMode?.let {
			if (it) {
				toolbarLayout.settingsToolbar.navigationIcon = null
				state.internalAccounts.value?.let { internalAccounts ->
					internalAccountsView.enableEditMode(internalAccounts.isEditable)
				}
				state.externalAccounts.value?.let { externalAccounts ->
					externalAccountsView.enableEditMode(externalAccounts.isEditable)
				}
				toolbarLayout.editButton.contentDescription = resources.getString(R.string.done_button_dsecription)
				toolbarLayout.editButton.text = getString(R.string.account_preferences_button_done)
			} else {
				toolbarLayout.settingsToolbar.navigationIcon = ColorConfig.getTintedBackIcon(ThemeStyle.getToolbarTextColor())
				internalAccountsView.disableEditMode()
				externalAccountsView.disableEditMode()
				toolbarLayout.editButton.contentDescription = resources.getString(R.string.edit_button_dsecription)
				toolbarLayout.editButton.text = getString(R.string.account_preferences_button_edit)
			}
		}
	}

	private fun onInternalAccountsChanged(state: AccountPreferencesViewModel,internalAccountsViewModel: AccountPreferenceList?) {
		showInternalAccounts(internalAccountsViewModel, state.isEditMode.value)
	}

	private fun onLocalizationChanged(localizationModel: LocalizationModel?) {
		setLocalization(localizationModel)
	}

	private fun handleModelId(modelId: String?) {
		setModelId(modelId)
	}

	private fun onExternalAccountsChanged(state: AccountPreferencesViewModel,externalAccountsViewModel: AccountPreferenceList?) {
		showExternalAccounts(externalAccountsViewModel, state.isEditMode.value)
	}

	private fun updateExternalLoading(loading: Boolean) {
		if (loading) {
			showAccountsLoading(true)
		} else {
			hideAccountsLoading(true)
		}
	}

	private fun updateEditButtonState(enabled: Boolean?) {
		val button = activityBinding.toolbarLayout.editButton
		// Enabled gives full opacity (1.0) and disabled gives 0.7. setViewEnabled also makes the
		// button visible, so this is where the edit button, left INVISIBLE by setupToolbar, first
		// appears.
		enabled!!.let {
			val alpha = if (it) 1.0f else 0.7f
			setViewEnabled(button, it, alpha)
		}
	}

	private fun onErrorChanged(it: ErrorViewModel?){
		showConfigError(it)
	}

	private fun onAccountsErrorChanged(it: ErrorViewModel?){
		it?.let {
			showAccountsError(it)
		}
	}

	private fun updateInternalErrorVisibility(it: Boolean?){
		it?.let { activityBinding.internalAccountError.visibility = if (it) View.VISIBLE else View.GONE }
	}

	private fun updateExternalErrorVisibility(it: Boolean?){
		it?.let { activityBinding.externalAccountError.visibility = if (it) View.VISIBLE else View.GONE }
	}

	private fun onAccountsErrorReceived(it: ErrorViewModel?){
		it?.let {
			showAccountsError(it)
		}
	}

	/**
	 * Shows the full-screen loadingView when the activity is created. Either list's
	 * hideAccountsLoading hides it again.
	 */
	private fun showMainContent() {
		activityBinding.loadingView.visibility = View.VISIBLE
	}

	/**
	 * The default false targets the internal shimmer. Whichever list finishes loading also hides
	 * the shared loadingView.
	 */
	fun hideAccountsLoading(isExternalAccount: Boolean = false) {
		val loading = when {
			isExternalAccount -> activityBinding.externalAccountsLoadingView
			else -> activityBinding.internalAccountsLoadingView
		}
		activityBinding.loadingView.visibility = View.GONE
		loading.visibility = View.GONE
		loading.stopShimmer()
	}

	fun showSavingDialog() {
		// Because the lookup is by tag, a repeated "started" state does not stack a second dialog.
		val savingDialog = supportFragmentManager.findFragmentByTag("Saving_Dialog")
		if (savingDialog == null) {
			SavingDialogFragment(R.layout.saving_dialog, false).show(
				supportFragmentManager,
				"Saving_Dialog"
			)
		}
	}

	fun updateSavingDialog(success: Boolean) {
		// If no SavingDialogFragment holds the tag, the result is dropped. Success passes 1000L
		// and failure passes 2500L to the fragment's dismiss calls.
		val fragment = supportFragmentManager.findFragmentByTag("Saving_Dialog")
		if (fragment is SavingDialogFragment) {
			if (success) {
				fragment.dismissWithSuccess(1000L)
			} else {
				fragment.dismissWithFailure(2500L)
			}
		}
	}

	/**
	 * The model is stored and passed to both lists. The toolbar title comes from a fixed string
	 * resource in getActivityTitle, not from the model.
	 */
	fun setLocalization(localizationModel: LocalizationModel?) {
		this.localizationModel = localizationModel
		getActivityTitle().let { text ->
			activityBinding.toolbarLayout.toolbarTitle.text = text
			activityBinding.toolbarLayout.toolbarTitle.contentDescription = text
		}
		activityBinding.internalAccountsView.applyLocalization(localizationModel)
		activityBinding.externalAccountsView.applyLocalization(localizationModel)
	}

	fun setModelId(modelId: String?) {
		// A null or blank id is ignored, so both views keep whatever id they had before.
		if (modelId.isNullOrBlank()) return
		activityBinding.internalAccountsView.setModelId(modelId)
		activityBinding.externalAccountsView.setModelId(modelId)
	}

	fun showExternalAccounts(
		externalAccountsViewModel: AccountPreferenceList?,
		isEditMode: Boolean?
	) {
		showAccountList(
			externalAccountsViewModel,
			isEditMode,
			activityBinding.externalAccountsView,
			activityBinding.externalAccountTxt
		)
	}

	fun showInternalAccounts(
		internalAccountsViewModel: AccountPreferenceList?,
		isEditMode: Boolean?
	) {
		showAccountList(
			internalAccountsViewModel,
			isEditMode,
			activityBinding.internalAccountsView,
			activityBinding.internalAccountTxt
		)
	}

	fun showAccountList(
		accountModel: AccountPreferenceList?,
		isEditMode: Boolean?,
		preferencesView: AccountPreferencesView,
		label: TextView
	) {
		// A missing list and an empty list are treated alike: the view and its label are hidden
		// and bind is skipped.
		if (accountModel == null || accountModel.accounts.isNullOrEmpty()) {
			preferencesView.visibility = View.GONE
			label.visibility = View.GONE
			return
		}
		preferencesView.bind(accountModel)

		preferencesView.visibility = View.VISIBLE
		label.visibility = View.VISIBLE

		// This only switches edit mode on. Switching it off happens in updateEditMode through
		// disableEditMode.
		if (isEditMode == true) {
			preferencesView.enableEditMode(accountModel.isEditable)
		}
	}

	private fun showAccountsLoading(isExternalAccount: Boolean = false) {
		val loading = when {
			isExternalAccount -> activityBinding.externalAccountsLoadingView
			else -> activityBinding.internalAccountsLoadingView
		}

		// The full-screen loadingView appears only for the internal list and only when the flag is
		// on. For example, internal with the flag off, or any external load, hides it and shows
		// just that list's shimmer.
		if (!isExternalAccount && AccountPreferenceFlags.isExtraLoadingEnabled()) {
			activityBinding.loadingView.visibility = View.VISIBLE
		} else {
			activityBinding.loadingView.visibility = View.GONE
		}
		loading.visibility = View.VISIBLE
		loading.startShimmer()
	}

	fun showConfigError(errorViewModel: ErrorViewModel?) {
		// A null error does nothing. The panel always shows the default icon and texts, so the
		// error's fields do not change what is displayed.
		errorViewModel?.let { error ->
			val margin = resources.getDimensionPixelSize(R.dimen.margin_padding_24dp)
			activityBinding.acpConfigError.setPaddingToRootView(
				margin,
				margin,
				margin,
				margin
			)

			IconTitleDescriptionModel(
				R.drawable.error_icon,
				R.string.default_error_text,
				getString(R.string.default_error_summary)
			).also {
				activityBinding.acpConfigError.visibility = View.VISIBLE
				activityBinding.acpConfigError.showContent(it, isCenterIcon = false)
			}
		}
	}

	fun showAccountsError(errorViewModel: ErrorViewModel) {
		// Example: internal with code 1007 gives NO_ACCOUNTS_AVAILABLE, the internal title and the
		// no-internal-accounts text. External with any other code gives
		// ACCOUNTS_UNAVAILABLE_ERROR, the external title (or the internal one when none exists)
		// and the generic message.
		val isExternalAccount = errorViewModel.isExternalAccount
		val errorView = getErrorView(isExternalAccount)
		// error code 1007 means no accounts are available
		val messageType = errorViewModel.errorCode == 1007
		val accountsMessageType = getAccountsMessageType(messageType)

		val model = IconTitleDescriptionModel(
			accountsMessageType.getDrawableResourceId(),
			getErrorTitleResId(isExternalAccount, accountsMessageType),
			getErrorMessage(isExternalAccount, messageType)
		)
		errorView.visibility = View.VISIBLE
		errorView.showContent(
			model,
			isCenterIcon = false
		)
	}

	fun getActivityTitle(): CharSequence {
		return resources.getString(R.string.account_preferences_activity_title)
	}

	fun getAccountsMessageType(isAccountsEmpty: Boolean): AccountsMessageModel.AccountsMessageType {
		return if (isAccountsEmpty) {
			AccountsMessageModel.AccountsMessageType.NO_ACCOUNTS_AVAILABLE
		} else {
			AccountsMessageModel.AccountsMessageType.ACCOUNTS_UNAVAILABLE_ERROR
		}
	}

	fun getErrorView(isExternalAccount: Boolean): VerticalIconTitleDescriptionView {
		return when {
			isExternalAccount -> activityBinding.externalAccountError
			else -> activityBinding.internalAccountError
		}
	}

	fun getErrorTitleResId(
		isExternalAccount: Boolean,
		errorMessageType: AccountsMessageModel.AccountsMessageType
	): Int {
		return if (isExternalAccount) {
			// The external title may be null, so the external panel falls back to the internal
			// title.
			errorMessageType.getExternalTitleResId() ?: errorMessageType.getInternalTitleResId()
		} else {
			errorMessageType.getInternalTitleResId()
		}
	}

	fun getErrorMessage(
		isExternalAccount: Boolean,
		isAccountsEmpty: Boolean
	): String = when {
		isAccountsEmpty && !isExternalAccount -> getString(R.string.no_internal_accounts_message_description)
		isAccountsEmpty && isExternalAccount -> getString(R.string.no_external_accounts_message_description)
		else -> getString(R.string.generic_error_message_application)
	}

	override fun hideKeyboard() {
		val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
		// The root view's window token identifies the window whose soft keyboard is hidden. A
		// flags value of 0 asks for no special hide behaviour.
		inputManager.hideSoftInputFromWindow(activityBinding.root.windowToken, 0)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		AccountPreferencesComponent.inject(this)
		// The binding must be inflated before the steps below, because every one of them reads
		// activityBinding.
		activityBinding = AccountPreferencesActivityBinding.inflate(layoutInflater)
		setContentLayout(activityBinding.root, true)
		setupToolbar()
		showMainContent()
		setupViews()
		attachRoundedCornerDialog()
		// The delegate is chosen once, when the activity is created. Turning accessibility on
		// later does not install it until the activity is created again.
		if (AccessibilityUtils.isAccessibilityEnabled(this)) {
			activityBinding.root.accessibilityDelegate = PreferencesAccessibilityDelegate()
		}
	}

	/**
	 * Finds a dialog already held under this tag, such as one the fragment manager restored, and
	 * sets this activity as its listener. When no such dialog exists, nothing happens.
	 */
	fun attachRoundedCornerDialog() {
		(supportFragmentManager.findFragmentByTag("RoundedCornerDialog") as? RoundedCornerDialogFragment)?.setDialogListener(
			this
		)
	}

	fun setupToolbar() = with(activityBinding.toolbarLayout) {

		settingsToolbar.setBackgroundColor(ThemeStyle.getToolbarColor())

		toolbarTitle.setTextColor(ThemeStyle.getToolbarTextColor())
		if (Utils.isCustomFontEnabled()) {
			toolbarTitle.typeface = ThemeStyle.getTypeface()
		}

		settingsToolbar.navigationIcon = ColorConfig.getTintedBackIcon(ThemeStyle.getToolbarTextColor())
		settingsToolbar.setNavigationOnClickListener {
			onBackPressed()
		}

		editButton.setTextColor(ThemeStyle.getToolbarTextColor())
		// The button stays hidden but keeps its layout space until updateEditButtonState first
		// shows it.
		editButton.visibility = View.INVISIBLE
		editButton.setOnClickListener {
			// The current label is read at tap time, so it tells handleEditButtonTap which mode
			// the user is leaving.
			val textButton = editButton.text
			handleEditButtonTap(textButton?.toString())
		}
		actionBarManager.setActionBarVisibility(false)
	}

	fun handleEditButtonTap(textButton: String?) {
		// Once finish has cleared the presenter, taps do nothing.
		val p = presenter ?: return
		p.toggleEditMode()
		// Only taps made while the label reads "Edit" are tracked, so entering edit mode is
		// counted and tapping "Done" is not.
		if (textButton == getString(R.string.account_preferences_button_edit)) {
			AnalyticsTracker.trackEvent(IfsAppEvent.TRACK_ACCOUNT_PREFERENCES_TAP_EDIT)
		}
	}

	override fun onLogout() {
		// finish runs before the superclass handling, so the presenter is detached first.
		finish()
		super.onLogout()
	}

	fun setViewEnabled(
		view: View,
		clickable: Boolean,
		alpha: Float
	) {
		view.visibility = View.VISIBLE
		// Clickable and enabled always move together, so a disabled button neither reacts nor
		// looks active.
		view.isClickable = clickable
		view.isEnabled = clickable
		view.alpha = alpha
	}

	fun setupViews(){
		activityBinding.internalAccountsView.setup(this)
		activityBinding.externalAccountsView.setup(this)
		activityBinding.accountPreferencesHeader.setup()

		// All three shimmer views have their second shimmer turned off.
		activityBinding.internalAccountsLoadingView.setSecondShimmerVisibility(false)
		activityBinding.externalAccountsLoadingView.setSecondShimmerVisibility(false)
		activityBinding.loadingView.setSecondShimmerVisibility(false)
	}

	override fun onDialogButtonClicked(dialogId: Int) {
		when (dialogId) {
			// Dialog id 1 navigates back; any other id is ignored.
			1 -> onBackPressed()
		}
	}

	override fun onHideAccountChanged(preferenceModel: AccountPreferenceItem) {
		// After finish the presenter is null and the change is dropped, but
		// Utils.onUserInteraction still runs. The nickname and sort-order callbacks below follow
		// the same pattern.
		presenter?.toggleAccountVisibility(preferenceModel)
		Utils.onUserInteraction()
	}

	override fun onNicknameChanged(preferenceModel: AccountPreferenceItem) {
		presenter?.updateNickname(preferenceModel)
		Utils.onUserInteraction()
	}

	override fun onSortOrderChanged(preferenceModels: List<AccountPreferenceItem>) {
		presenter?.updateSortOrder(preferenceModels)
		Utils.onUserInteraction()
	}

	override fun onDialogAction(action: String) = Unit

    override fun onSessionTimeout(timeoutType: Int) {
        finish()
        super.onSessionTimeout(timeoutType)
    }

	override fun finish() {
		// Detaching and clearing the presenter makes later edit taps and list callbacks skip it.
		// Logout and session timeout both pass through here.
		presenter?.detach()
		presenter = null
		super.finish()
	}
}
