// Stand-in for the card-provisioning SDK's result callback (a device wallet service, not on Maven Central).
package walletcore

interface ResultCallback<T> {
    fun onSuccess(result: T)
    fun onError(error: Throwable)
}
