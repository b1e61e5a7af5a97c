package me.greenlight.platform.navigation

/**
 * Moves between the fragments of one flow; [BasicNavigationDelegate] holds the common steps.
 */
public interface NavigationDelegate
