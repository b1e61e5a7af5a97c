/*
 * Four singleton start-up states; because the interface is sealed, a when over them can be
 * exhaustive without an else branch.
 */
package me.greenlight.partner.startup.status

public sealed interface InitializationStatus {
    public object NotInitialized : InitializationStatus
    public object Successful : InitializationStatus
    public object Failed : InitializationStatus
    public object InProgress : InitializationStatus
}
