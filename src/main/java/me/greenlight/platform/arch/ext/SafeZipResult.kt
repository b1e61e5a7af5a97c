package me.greenlight.platform.arch.ext

import io.reactivex.Single

sealed class SafeZipResult<T1, T2> {
    data class Success<T1 : Any, T2 : Any>(val source1Result: T1, val source2Result: T2) : SafeZipResult<T1, T2>()
    /**
     * Either source result may be absent, depending on which failed.
     */
    data class Error<T1, T2>(val throwable: Throwable, val source1Result: T1? = null, val source2Result: T2? = null) : SafeZipResult<T1, T2>()
}

/**
 * Zips two sources like zip, but turns errors of either source and null values
 * into a [SafeZipResult.Error] instead of failing the stream.
 * When a source fails, the error of the other source is added as suppressed.
 */
@Suppress("MagicNumber", "UNCHECKED_CAST")
fun <T1 : Any, T2 : Any> safeZip(
    source1: Single<out T1>,
    source2: Single<out T2>
): Single<SafeZipResult<T1, T2>> {

    // Each value becomes a pair of error and value; the failure lambda puts the throwable in first
    // and null in second.
    val wrapped1stObservable = source1
        .map { Pair<Throwable?, T1?>(null, it) }
        .onErrorReturn { Pair(it, null) }

    val wrapped2ndObservable = source2
        .map { Pair<Throwable?, T2?>(null, it) }
        .onErrorReturn { Pair(it, null) }

    return Single.zip<Pair<Throwable?, T1?>, Pair<Throwable?, T2?>, SafeZipResult<T1, T2>>(
        wrapped1stObservable,
        wrapped2ndObservable
    ) { t1, t2 ->
        if (t1.first == null && t2.first == null) {
            // Both error slots are null here, yet a null value still yields an Error, checked for
            // source1 before source2.
            SafeZipResult.Success(
                t1.second ?: return@zip SafeZipResult.Error<T1, T2>(throwable = Throwable("source1 returned null")),
                t2.second ?: return@zip SafeZipResult.Error<T1, T2>(throwable = Throwable("source2 returned null"))
            )
        } else {
            // When only source2 failed, a placeholder stands in so the error of source2 can still
            // be attached as suppressed.
            val source1Error = t1.first
                ?: Throwable("source1Error is null, likely completed successfully.")
            source1Error.addSuppressed(
                t2.first
                    ?: Throwable("source2Error is null, likely completed successfully.")
            )
            // The Error keeps whatever values came with the pairs next to the combined throwable.
            SafeZipResult.Error(source1Error, t1.second, t2.second)
        }
    }.onErrorReturn { SafeZipResult.Error<T1, T2>(throwable = it) }
}
