/*
 * Supplies the network and helper bindings for the move-money graph. Two Retrofit instances share
 * the host's OkHttp client. An unqualified one on @BaseUrl uses the kotlinx-serialization
 * converter and backs WithdrawApi, and through it WithdrawRepository on the IO dispatcher. A
 * @Named("legacy") one on @LegacyBaseUrl uses Gson and RxJava2 adapters and backs PlaidApi and
 * RulesApi. None of these providers is scoped, so Dagger runs them again for each injection and
 * builds a fresh Retrofit whenever an API is requested.
 */
package me.greenlight.movemoney.di

import dagger.Module
import dagger.Provides
import java.math.BigDecimal
import javax.inject.Named
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers as CoroutineDispatchers
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import me.greenlight.movemoney.ui.amount.Amount
import me.greenlight.movemoney.ui.amount.AmountFormatter
import me.greenlight.movemoney.ui.amount.AmountHolder
import me.greenlight.movemoney.ui.picture.ImageUploader
import me.greenlight.movemoney.v2.withdraw.WithdrawRepository
import me.greenlight.movemoney.v2.withdraw.WithdrawalResponse
import me.greenlight.movemoney.v2.withdraw.data.Account
import me.greenlight.movemoney.v2.withdraw.data.WithdrawApi
import me.greenlight.platform.core.data.plaid.PlaidApi
import me.greenlight.platform.core.data.rules.RulesApi
import me.greenlight.platform.foundation.Networking
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.kotlinx.serialization.asConverterFactory

@Module
object MoveMoneyModule {

    @Provides
    fun provideWithdrawRepository(
        api: WithdrawApi,
        dispatcher: CoroutineDispatcher
    ): WithdrawRepository {
        return WithdrawRepository(api, dispatcher)
    }

    @Provides
    fun provideWithdrawApi(
        retrofit: Retrofit
    ): WithdrawApi {
        return retrofit.create(WithdrawApi::class.java)
    }

    @Provides
    fun provideRetrofit(
        @BaseUrl baseUrl: String,
        networking: Networking
    ): Retrofit {
        // baseUrl throws IllegalArgumentException when the URL's path does not end in '/', so a
        // bad @BaseUrl surfaces when WithdrawApi or MoveMoneyApi is first injected.
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(
                WithdrawalSerializer.json.asConverterFactory(
                    "application/json".toMediaType()
                )
            )
            .client(networking.okHttpClient)
            .build()
    }

    /**
     * Built once, when the object is first accessed, so every request through the unqualified
     * Retrofit decodes with the same settings and polymorphic registrations.
     */
    object WithdrawalSerializer {
        @OptIn(ExperimentalSerializationApi::class)
        val json: Json = Json(from = Json.Default) {
            // Unknown JSON keys are skipped. A null or unknown enum value for a property that has
            // a default becomes that default. Null properties are left out when encoding, and
            // absent nullable ones decode as null.
            ignoreUnknownKeys = true
            coerceInputValues = true
            explicitNulls = false
            serializersModule = SerializersModule {
                // Each polymorphic block maps a subtype to its serializer. Decoding reads the
                // default class-discriminator key and picks the registered subclass whose serial
                // name matches; a value naming an unregistered subclass fails with a
                // SerializationException.
                polymorphic(
                    WithdrawalResponse::class
                ) {
                    subclass(
                        WithdrawalResponse.Success::class,
                        WithdrawalResponse.Success.serializer()
                    )
                    subclass(
                        WithdrawalResponse.NoLinkedAccount::class,
                        WithdrawalResponse.NoLinkedAccount.serializer()
                    )
                    subclass(
                        WithdrawalResponse.NoEligibleAccount::class,
                        WithdrawalResponse.NoEligibleAccount.serializer()
                    )
                }
                polymorphic(
                    Account.Source::class
                ) {
                    subclass(
                        Account.Prepaid::class,
                        Account.Prepaid.serializer()
                    )
                }
                polymorphic(
                    Account.Destination::class
                ) {
                    subclass(
                        Account.Bank::class,
                        Account.Bank.serializer()
                    )
                }
                polymorphic(
                    Account.Image::class
                ) {
                    subclass(
                        Account.Image.Avatar::class,
                        Account.Image.Avatar.serializer()
                    )
                    subclass(
                        Account.Image.Icon::class,
                        Account.Image.Icon.serializer()
                    )
                    subclass(
                        Account.Image.Illustration::class,
                        Account.Image.Illustration.serializer()
                    )
                }
            }
        }
    }

    /**
     * An enclosing module does not pull in its nested modules, so the component lists this object
     * separately; without that entry no CoroutineDispatcher is bound and the graph fails to
     * compile.
     */
    @Module
    object Dispatchers {
        @Provides
        fun provideDispatcher(): CoroutineDispatcher {
            return CoroutineDispatchers.IO
        }
    }

    @Provides
    fun provideImageUploader(): ImageUploader {
        return ImageUploader()
    }

    @Provides
    fun providePlaidApi(@Named("legacy") retrofit: Retrofit): PlaidApi {
        return retrofit.create(PlaidApi::class.java)
    }

    @Provides
    fun provideRulesApi(@Named("legacy") retrofit: Retrofit): RulesApi {
        return retrofit.create(RulesApi::class.java)
    }

    @Provides
    @Named("legacy")
    fun provideLegacyRetrofit(
        @LegacyBaseUrl baseUrl: String,
        networking: Networking
    ): Retrofit {
        // The legacy client pairs Gson with the RxJava2 call adapter, so PlaidApi and RulesApi
        // methods may return Rx types, unlike the kotlinx-serialization client above.
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            // RxJava call adapter
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(networking.okHttpClient)
            .build()
    }

    @Provides
    fun provideAmountFormatter(): AmountFormatter {
        return AmountFormatter()
    }

    @Provides
    fun provideAmountHolder(
        formatter: AmountFormatter
    ): AmountHolder {
        // Unscoped, so each injection site gets its own AmountHolder starting from
        // Amount.from(BigDecimal.ZERO); two consumers never share one holder.
        return AmountHolder(formatter, Amount.from(BigDecimal.ZERO))
    }
}
