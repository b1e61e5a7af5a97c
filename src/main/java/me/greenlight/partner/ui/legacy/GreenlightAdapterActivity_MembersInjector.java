/*
 * Fills the eventListener field of an existing GreenlightAdapterActivity. injectMembers reads the
 * provider once per call and passes the value to the static injectEventListener, which can also be
 * called on its own with a reference already in hand.
 */
package me.greenlight.partner.ui.legacy;

import dagger.MembersInjector;

import java.lang.ref.WeakReference;

import javax.inject.Provider;

import me.greenlight.partner.GreenlightSDKEventListener;

public final class GreenlightAdapterActivity_MembersInjector implements MembersInjector<GreenlightAdapterActivity> {
    private final Provider<WeakReference<GreenlightSDKEventListener>> eventListenerProvider;

    public GreenlightAdapterActivity_MembersInjector(
            Provider<WeakReference<GreenlightSDKEventListener>> eventListenerProvider) {
        this.eventListenerProvider = eventListenerProvider;
    }

    public static MembersInjector<GreenlightAdapterActivity> create(
            Provider<WeakReference<GreenlightSDKEventListener>> eventListenerProvider) {
        return new GreenlightAdapterActivity_MembersInjector(eventListenerProvider);
    }

    @Override
    public void injectMembers(GreenlightAdapterActivity instance) {
        injectEventListener(instance, eventListenerProvider.get());
    }

    public static void injectEventListener(GreenlightAdapterActivity instance,
                                           WeakReference<GreenlightSDKEventListener> eventListener) {
        // The field receives the WeakReference itself, so the activity holds the listener only
        // weakly and may find it cleared later.
        instance.eventListener = eventListener;
    }

}
