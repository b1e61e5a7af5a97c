package me.greenlight.platform.arch.ext

import kr.u_2

/**
 * Zips two sources like zip, but turns errors of either source and null values
 * into a [SafeZipResult.Error] instead of failing the stream.
 * When a source fails, the error of the other source is added as suppressed.
 */
@Suppress("MagicNumber", "UNCHECKED_CAST")
fun <T1, T2> safeZip(
    source1: u_2<out T1>,
    source2: u_2<out T2>
): u_2<SafeZipResult<T1, T2>> {

    // Each value becomes a pair of error and value; the failure lambda puts the throwable in first
    // and null in second.
    val wrapped1stObservable = source1
        .l { Pair<Throwable?, T1?>(null, it) }
        .o { Pair(it, null) }

    val wrapped2ndObservable = source2
        .l { Pair<Throwable?, T2?>(null, it) }
        .o { Pair(it, null) }

    return u_2.v(
        wrapped1stObservable,
        wrapped2ndObservable
    ) { t1, t2 ->
        if (t1.first == null && t2.first == null) {
            // Both error slots are null here, yet a null value still yields an Error, checked for
            // source1 before source2.
            SafeZipResult.Success(
                t1.second ?: return@v SafeZipResult.Error<T1, T2>(error = Throwable("source1 returned null")),
                t2.second ?: return@v SafeZipResult.Error<T1, T2>(error = Throwable("source2 returned null"))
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
    }.o { SafeZipResult.Error<T1, T2>(error = it) }
}
