/*
 * Holds SDK-level dependencies that LearnComponent.inject sets. Each lateinit field throws if it
 * is read before that call.
 */
package me.greenlight.learn.di

import javax.inject.Inject
import me.greenlight.learn.data.repository.LearnUserProfileRepository
import me.greenlight.learn.util.LearnSharePreferences
import me.greenlight.platform.foundation.Analytics

class LearnSDKHolder {

    @Inject
    lateinit var learnSharePreferences: LearnSharePreferences

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var learnUserProfileRepository: LearnUserProfileRepository

}
