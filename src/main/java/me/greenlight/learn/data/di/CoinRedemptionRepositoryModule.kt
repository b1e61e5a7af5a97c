/*
 * Dagger module that maps CoinRedemptionRepository requests to CoinRedemptionRepositoryImpl
 * through @Binds, which needs Dagger to know how to construct the implementation itself.
 */
package me.greenlight.learn.data.di

import dagger.Binds
import dagger.Module
import me.greenlight.learn.data.repository.CoinRedemptionRepository
import me.greenlight.learn.data.repository.CoinRedemptionRepositoryImpl

@Module
interface CoinRedemptionRepositoryModule {
    @Binds fun provideCoinRedemptionRepositoryModule(repository: CoinRedemptionRepositoryImpl): CoinRedemptionRepository
}
