/*
 * Contributes the move-money ViewModels to Dagger map multibindings. AddMoney and Withdraw are
 * bound directly as ViewModel entries keyed by ViewModelKey, so Dagger must be able to construct
 * them itself. Every other screen contributes its nested Factory as an AssistedViewModelFactory
 * entry keyed by FactoryKey.
 */
package me.greenlight.movemoney.di

import androidx.lifecycle.ViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap
import me.greenlight.dagger.compose.AssistedViewModelFactory
import me.greenlight.dagger.compose.FactoryKey
import me.greenlight.dagger.compose.ViewModelKey
import me.greenlight.movemoney.ui.enteramount.EnterAmountViewModel
import me.greenlight.movemoney.ui.picture.AddPictureViewModel
import me.greenlight.movemoney.v2.addmoney.AddMoneyViewModel
import me.greenlight.movemoney.v2.movemoney.MoveMoneyViewModel
import me.greenlight.movemoney.v2.selectaccount.SelectAccountViewModel
import me.greenlight.movemoney.v2.sendmoney.SendMoneyViewModel
import me.greenlight.movemoney.v2.withdraw.WithdrawViewModel
import me.greenlight.movemoney.v3.requestmoney.RequestMoneyViewModel
import me.greenlight.movemoney.v3.requestreview.RequestReviewViewModel
import me.greenlight.movemoney.v3.scanqr.ScanQRCodeViewModel
import me.greenlight.movemoney.v3.transfer.TransferMoneyViewModel
import me.greenlight.movemoney.v3.transfer.selectaccount.SelectTransferAccountViewModel

@Module
internal interface MoveMoneyViewModelsModule {

    @IntoMap
	@ViewModelKey(AddMoneyViewModel::class)
	@Binds
    fun bindAddMoneyViewModel(viewModel: AddMoneyViewModel): ViewModel

    @IntoMap
	@ViewModelKey(WithdrawViewModel::class)
	@Binds
    fun bindWithdrawViewModel(viewModel: WithdrawViewModel): ViewModel

	/**
	 * Keys must be unique within each map, and Dagger rejects two entries under the same key class
	 * at compile time, so a new screen needs its own Factory type as key.
	 */
	@IntoMap
	@FactoryKey(AddPictureViewModel.Factory::class)
	@Binds
	fun bindAddPictureViewModelFactory(viewModel: AddPictureViewModel.Factory): AssistedViewModelFactory

	@IntoMap
	@FactoryKey(MoveMoneyViewModel.Factory::class)
	@Binds
	fun bindMoveMoneyViewModelFactory(factory: MoveMoneyViewModel.Factory): AssistedViewModelFactory

	@IntoMap
	@FactoryKey(SelectAccountViewModel.Factory::class)
	@Binds
	fun bindSelectAccountViewModelFactory(viewModel: SelectAccountViewModel.Factory): AssistedViewModelFactory

	@IntoMap
	@FactoryKey(SendMoneyViewModel.Factory::class)
	@Binds
	fun bindSendMoneyViewModelFactory(factory: SendMoneyViewModel.Factory): AssistedViewModelFactory

	@IntoMap
	@FactoryKey(RequestMoneyViewModel.Factory::class)
	@Binds
	fun bindRequestMoneyViewModelFactory(factory: RequestMoneyViewModel.Factory): AssistedViewModelFactory

	@IntoMap
	@FactoryKey(RequestReviewViewModel.Factory::class)
	@Binds
	fun bindRequestReviewViewModelFactory(factory: RequestReviewViewModel.Factory): AssistedViewModelFactory

	@IntoMap
	@FactoryKey(SelectTransferAccountViewModel.Factory::class)
	@Binds
	fun bindSelectTransferAccountViewModelFactory(viewModel: SelectTransferAccountViewModel.Factory): AssistedViewModelFactory

	@IntoMap
	@FactoryKey(TransferMoneyViewModel.Factory::class)
	@Binds
	fun bindTransferMoneyViewModelFactory(viewModel: TransferMoneyViewModel.Factory): AssistedViewModelFactory

	@IntoMap
	@FactoryKey(ScanQRCodeViewModel.Factory::class)
	@Binds
	fun bindScanQRCodeViewModelFactory(factory: ScanQRCodeViewModel.Factory): AssistedViewModelFactory

	/**
	 * A new screen needs an entry like this one; a Factory left out of the map has no entry under
	 * its key class at runtime.
	 */
	@IntoMap
	@FactoryKey(EnterAmountViewModel.Factory::class)
	@Binds
	fun bindEnterAmountViewModelFactory(viewModel: EnterAmountViewModel.Factory): AssistedViewModelFactory
}
