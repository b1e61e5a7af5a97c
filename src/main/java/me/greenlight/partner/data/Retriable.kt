package me.greenlight.partner.data

/**
 * Interface to be implemented by any class implementing the retry strategy for data fetching.
 * The implementation provides the logic for both fetching the data and handling the success.
 */
public interface Retriable<T : Any> {

    /**
     * Returning null counts as a failure when the strategy expects a body.
     */
    public suspend fun retryFailedAction(): T?

    public suspend fun onDataFetchedSuccessfully(data: T?)
}
