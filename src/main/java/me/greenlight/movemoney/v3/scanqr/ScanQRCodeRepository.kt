/*
 * Loads the scan-QR payload from the API on an injectable dispatcher (IO by default) and returns
 * it as a Result rather than throwing.
 */
package me.greenlight.movemoney.v3.scanqr

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.greenlight.movemoney.data.MoveMoneyApi

class ScanQRCodeRepository(
    private val api: MoveMoneyApi,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    suspend fun getScanQRCodeData():Result<ScanQRCodeDTO.ScanQRCodeResponse>{
        return withContext(context = ioDispatcher) {
            // runCatching turns any exception from the call, cancellation included, into a failed
            // Result.
            runCatching { api.fetchScanQrInfo() }
        }
    }
}
