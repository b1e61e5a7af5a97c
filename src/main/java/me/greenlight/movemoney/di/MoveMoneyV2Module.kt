/*
 * Binds one repository per move-money flow, each built on a MoveMoneyApi that provideFundsInApi
 * creates from the unqualified, kotlinx-serialization Retrofit. AddMoneyRepository alone also
 * takes PlaidApi, which comes from the legacy Retrofit. Nothing here is scoped, so each repository
 * injection also creates a new MoveMoneyApi proxy and Retrofit.
 */
package me.greenlight.movemoney.di

import dagger.Module
import dagger.Provides
import me.greenlight.movemoney.data.MoveMoneyApi
import me.greenlight.movemoney.v2.addmoney.AddMoneyRepository
import me.greenlight.movemoney.v2.movemoney.MoveMoneyRepository
import me.greenlight.movemoney.v2.sendmoney.SendMoneyRepository
import me.greenlight.movemoney.v3.requestmoney.RequestMoneyRepository
import me.greenlight.movemoney.v3.requestreview.RequestReviewRepository
import me.greenlight.movemoney.v3.scanqr.ScanQRCodeRepository
import me.greenlight.movemoney.v3.transfer.TransferMoneyRepository
import me.greenlight.platform.core.data.plaid.PlaidApi
import retrofit2.Retrofit

@Module
object MoveMoneyV2Module {

    /**
     * Arguments are passed by position, so their order must match the AddMoneyRepository
     * constructor: MoveMoneyApi first, then PlaidApi.
     */
    @Provides
    fun provideAddMoneyRepository(
        fundsInApi: MoveMoneyApi,
        plaidApi: PlaidApi,
    ): AddMoneyRepository {
        return AddMoneyRepository(
            fundsInApi,
            plaidApi
        )
    }

    @Provides
    fun provideMoveMoneyRepository(
        fundsInApi: MoveMoneyApi,
    ): MoveMoneyRepository {
        return MoveMoneyRepository(
            fundsInApi = fundsInApi,
        )
    }

    @Provides
    fun provideSendMoneyRepository(
        fundsInApi: MoveMoneyApi,
    ): SendMoneyRepository {
        return SendMoneyRepository(
            fundsInApi = fundsInApi,
        )
    }

    @Provides
    fun provideRequestMoneyRepository(
        fundsInApi: MoveMoneyApi,
    ): RequestMoneyRepository {
        return RequestMoneyRepository(
            fundsInApi = fundsInApi,
        )
    }

    @Provides
    fun provideRequestReviewRepository(
        fundsInApi: MoveMoneyApi,
    ): RequestReviewRepository {
        return RequestReviewRepository(
            fundsInApi = fundsInApi,
        )
    }

    @Provides
    fun provideTransferMoneyRepository(
        fundsInApi: MoveMoneyApi,
    ): TransferMoneyRepository {
        return TransferMoneyRepository(
            fundsInApi = fundsInApi,
        )
    }

    @Provides
    fun provideScanQRCodeRepository(
        fundsInApi: MoveMoneyApi,
    ): ScanQRCodeRepository {
        return ScanQRCodeRepository(
            api = fundsInApi,
        )
    }

    @Provides
    fun provideFundsInApi(
        retrofit: Retrofit
    ): MoveMoneyApi {
        // retrofit.create returns a dynamic proxy whose methods issue HTTP calls against @BaseUrl,
        // because the unqualified Retrofit is requested here rather than the @Named("legacy") one.
        return retrofit.create(MoveMoneyApi::class.java)
    }
}
