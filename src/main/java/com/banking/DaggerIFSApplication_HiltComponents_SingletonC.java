/*
 * Builds the app's object graph by hand. The application-wide component lazily creates one router
 * and one cache manager, and each activity gets its own ActivityCImpl that reads them from it.
 * Hilt_IFSApplication holds the single instance of this component. activityComponent makes a fresh
 * ActivityCImpl on every call, yet all of them share the parent's singletons. ActivityCImpl
 * implements the injector and entry-point interfaces of the splash, MFA and home screens and
 * writes the router and the cache into each screen's fields or setters; injectFragment does the
 * same for fragments.
 */
package com.banking;

import android.app.Activity;
import android.app.Application;

import com.banking.bankinglibrary.activities.SplashActivity;
import com.banking.bankinglibrary.activities.SplashActivity_GeneratedInjector;
import com.banking.bankinglibrary.mfa.MFAAddOptionController;
import com.banking.bankinglibrary.mfa.MFAAddOptionEntryPoint;
import com.banking.bankinglibrary.mfa.MFAConfirmAddOrEditOptionController;
import com.banking.bankinglibrary.mfa.MFAConfirmAddOrEditOptionEntryPoint;
import com.banking.bankinglibrary.mfa.MFAEditOptionsController;
import com.banking.bankinglibrary.mfa.MFAEditOptionsEntryPoint;
import com.banking.bankinglibrary.mfa.MFAOptionsController;
import com.banking.bankinglibrary.mfa.MFAOptionsEntryPoint;
import com.banking.bankinglibrary.mfa.MFAVerifyOTPController;
import com.banking.bankinglibrary.mfa.MFAVerifyOTPController_MembersInjector;
import com.banking.bankinglibrary.mfa.MFAVerifyOTPEntryPoint;

import com.banking.core.commands.CacheManager;
import com.banking.home.controllers.HomePageController;
import com.banking.home.controllers.HomePageController_GeneratedInjector;

import routing.AppRouter;
import androidx.fragment.app.Fragment;
import com.banking.bankinglibrary.activities.fragment.ProfileLinkingConfirmationFragment;
import com.banking.bankinglibrary.activities.fragment.ProfileSwitchingDisclosureFragment;
import com.banking.bankinglibrary.activities.fragment.ProfileSwitchingDisclosureInjector;
import routing.CryptoTradeRouter;

/**
 * The application's component, written by hand in the form Hilt generates: singleton bindings
 * here, one ActivityCImpl per activity implementing the activities' entry points.
 */
public final class DaggerIFSApplication_HiltComponents_SingletonC {
    private final Application application;

    /**
     * Created on first request; volatile, so a thread that reads it past the unlocked check sees a
     * fully built object.
     */
    private volatile CryptoTradeRouter cryptoTradeRouter;

    private volatile CacheManager cacheManager;

    DaggerIFSApplication_HiltComponents_SingletonC(Application application) {
        this.application = application;
    }

    public Application application() {
        return application;
    }

    /** Singleton: one router for the process. */
    public CryptoTradeRouter cryptoTradeRouter() {
        // Double-checked: the unlocked test skips the lock once the router is set, and the second
        // test under the lock stops two threads from both creating one. Both singletons lock on
        // this component.
        if (cryptoTradeRouter == null) {
            synchronized (this) {
                if (cryptoTradeRouter == null) {
                    cryptoTradeRouter = new AppRouter();
                }
            }
        }
        return cryptoTradeRouter;
    }

    /** Singleton: the session's cache. */
    public CacheManager cacheManager() {
        if (cacheManager == null) {
            synchronized (this) {
                if (cacheManager == null) {
                    cacheManager = new CacheManager();
                }
            }
        }
        return cacheManager;
    }

    /**
     * Not cached: each call makes a new component for the activity, holding this parent for its
     * singletons.
     */
    public ActivityCImpl activityComponent(Activity activity) {
        return new ActivityCImpl(this, activity);
    }

    public static final class ActivityCImpl implements SplashActivity_GeneratedInjector,
            MFAOptionsEntryPoint, MFAAddOptionEntryPoint, MFAEditOptionsEntryPoint,
            MFAConfirmAddOrEditOptionEntryPoint, MFAVerifyOTPEntryPoint, HomePageController_GeneratedInjector,
            ProfileSwitchingDisclosureInjector {
        private final DaggerIFSApplication_HiltComponents_SingletonC singletonC;
        private final Activity activity;

        ActivityCImpl(DaggerIFSApplication_HiltComponents_SingletonC singletonC, Activity activity) {
            this.singletonC = singletonC;
            this.activity = activity;
        }

        @Override
        public void injectSplashActivity(SplashActivity splashActivity) {
            // The splash screen gets the same router instance as every other screen.
            splashActivity.loginLauncher = singletonC.cryptoTradeRouter();
        }

        // The MFA screens other than verify have no members to inject.
        @Override
        public void injectOptionsController(MFAOptionsController controller) {
        }

        @Override
        public void injectAddOptionController(MFAAddOptionController controller) {
        }

        @Override
        public void injectEditOptionsController(MFAEditOptionsController controller) {
        }

        @Override
        public void injectConfirmAddOrEditOptionController(MFAConfirmAddOrEditOptionController controller) {
        }

        @Override
        public void injectHomePageController(HomePageController homePageController) {
            // The home controller takes both singletons, through setters rather than fields.
            homePageController.setRouter(singletonC.cryptoTradeRouter());
            homePageController.setCacheManager(singletonC.cacheManager());
        }

        @Override
        public void injectVerifyOTPController(MFAVerifyOTPController controller) {
            // The generated members injector writes the router into the controller.
            MFAVerifyOTPController_MembersInjector.injectMembers(controller, singletonC.cryptoTradeRouter());
        }

        @Override
        public void inject(ProfileSwitchingDisclosureFragment fragment) {
            fragment.injectedComponent = singletonC.cryptoTradeRouter();
        }

        /** The fragment component's part: the members of this activity's fragments that have any. */
        public void injectFragment(Fragment fragment) {
            // Checked in order; any other fragment type is left as it is, with nothing injected.
            if (fragment instanceof ProfileSwitchingDisclosureFragment) {
                inject((ProfileSwitchingDisclosureFragment) fragment);
            } else if (fragment instanceof ProfileLinkingConfirmationFragment) {
                ((ProfileLinkingConfirmationFragment) fragment).router = singletonC.cryptoTradeRouter();
            }
        }
    }
}
