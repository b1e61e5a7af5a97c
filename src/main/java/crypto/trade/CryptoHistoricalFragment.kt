/*
 * Shows historical crypto price data in a widget and routes buy and sell actions. The widget calls
 * back through CryptoHistoricalListener, and each fetch goes to the interactor. Results and the
 * loading flag come back through LiveData from the state manager, which redraws the widget or
 * toggles the host activity's spinner. bindStateManager must run before onViewCreated, because the
 * interactor it sets is used there.
 */
package crypto.trade

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.banking.bankinglibrary.branding.DefaultTheme
import com.banking.core.ui.dialogs.IconDrawableType
import com.banking.core.ui.dialogs.RoundedCornerDialogFragment
import com.banking.nydig.flow.trade.controller.CryptoTradeController
import com.banking.nydig.flow.tradedashboard.model.CryptoHistoricalValueResponse
import com.banking.nydig.network.commands.GetCryptoHistoricalDataCommand.CryptoHistoricalDataLookbackEnum
import com.banking.nydig.network.models.response.trading.CryptoHistoricalDataResponseModel
import dagger.hilt.android.AndroidEntryPoint
import databinding.CryptoHistoricalBinding
import dialog.RemoteDialogListener
import domain.CryptoHistoricalInteractor
import javax.inject.Inject
import routing.CryptoTradeRouter
import repository.AccountRepository
import state.CryptoTradeStateManager
import tracking.ScreenTracker

@AndroidEntryPoint
class CryptoHistoricalFragment :
    BaseTradeFragment(),
    CryptoHistoricalListener,
    RemoteDialogListener {
    /**
     * Injected by Hilt and used for buy and sell navigation together with accountID.
     */
    @Inject
    lateinit var routerInterface: CryptoTradeRouter
    private lateinit var stateManager: CryptoTradeStateManager
    private lateinit var interactor: CryptoHistoricalInteractor
    /**
     * Set in onCreateView; it is an empty string when there are no accounts.
     */
    private lateinit var accountID: String

    fun showHistoricalData(cryptoHistoricalData: CryptoHistoricalDataResponseModel) {
        binding.cryptoHistoricalWidget.setHistoricalData(cryptoHistoricalData)
    }

    /**
     * Fails with a NullPointerException if the state manager has no interactor. The observers use
     * the fragment as lifecycle owner, so updates arrive only while it is at least started.
     */
    fun bindStateManager(cryptoTradeDashboardStateManager: CryptoTradeStateManager) {
        stateManager = cryptoTradeDashboardStateManager
        interactor = stateManager.getInteractor()!!
        stateManager.getHistoricalValue().observe(this) {
            handleHistoricalResponse(it)
        }
        stateManager.getLoadingState().observe(this) {
            toggleLoading(it)
        }
    }

    private fun handleHistoricalResponse(it: CryptoHistoricalValueResponse) {
        // NotInitialized leaves the widget untouched, while NoValue and Error both show the same
        // empty state.
        when (it) {
            is CryptoHistoricalValueResponse.NotInitialized -> {
            }
            is CryptoHistoricalValueResponse.NoValue,
            is CryptoHistoricalValueResponse.Error,
            -> {
                showNoData()
            }
            is CryptoHistoricalValueResponse.Success -> {
                showHistoricalData(it.cryptoHistoricalData)
            }
        }
    }

    private fun toggleLoading(show: Boolean) {
        // If the host activity is not a CryptoTradeController, the safe cast yields null and no
        // spinner is shown or hidden.
        if (show) {
            (activity as? CryptoTradeController)?.showLoading()
        } else {
            (activity as? CryptoTradeController)?.hideLoading()
        }
    }

    private fun showNoData() {
        binding.cryptoHistoricalWidget.showNoDataState()
    }

    private lateinit var binding: CryptoHistoricalBinding
    /**
     * Starts at DAY and keeps the last chosen period, so loadHistoricalData and onViewCreated
     * refetch with it.
     */
    private var lookbackPeriod: CryptoHistoricalDataLookbackEnum = CryptoHistoricalDataLookbackEnum.DAY
    override fun loadHistoricalData() {
        interactor.fetchHistoricalData(lookbackPeriod)
    }

    override fun onLookbackChanged(lookbackValue: CryptoHistoricalDataLookbackEnum) {
        // Stored before fetching so that later reloads use the same period.
        lookbackPeriod = lookbackValue
        interactor.fetchHistoricalData(lookbackValue)
    }

    override fun onBuyClicked() {
        routerInterface.navigateToBuy(baseActivity(), accountID)
    }

    override fun onSellClicked() {
        routerInterface.navigateToSell(baseActivity(), accountID)
    }

    /**
     * Header, body and button text are each read from AccountRepository trade content when the
     * dialog is built, and dialog callbacks return to this fragment.
     */
    override fun showPriceInfo() {
        RoundedCornerDialogFragment.newInstance(
            requestCode = DIALOG_PRICE_INFO,
            remoteDialogListener = this,
            drawableType = IconDrawableType.INFO_ICON,
            header = AccountRepository.getTradeContent().priceHeadingText,
            body = AccountRepository.getTradeContent().priceTooltip,
            buttonText = AccountRepository.getTradeContent().actionRestrictedButtonText,
            themePackage = DefaultTheme
        ).show(
            /* manager = */ requireActivity().supportFragmentManager,
            /* tag = */ "RoundedCornerDialog"
        )
    }

    override fun onDialogButtonClicked(dialogId: Int) {
        when (dialogId) {
            1000 -> closeScreen()
        }
    }

    companion object {
        private const val DIALOG_PRICE_INFO = 2000
    }

    override fun onDialogAction(action: String) {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        ScreenTracker.track(this)
        // Takes the first account's id; a null or empty accounts list gives an empty string.
        accountID = AccountRepository.getAccountsData().accounts?.firstOrNull()?.id.orEmpty()
        // The view is not attached here because the fragment manager attaches the returned root.
        binding = CryptoHistoricalBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // The widget calls back into this fragment, and setUpWidget then configures it from trade
        // content.
        binding.cryptoHistoricalWidget.setupViewListener(this)
        binding.cryptoHistoricalWidget.setUpWidget(AccountRepository.getTradeContent())
        // Initial fetch for the current period; the result reaches the widget through the
        // observers set in bindStateManager.
        interactor.fetchHistoricalData(lookbackPeriod)
    }
}
