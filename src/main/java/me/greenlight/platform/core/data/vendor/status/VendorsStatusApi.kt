/*
 * Retrofit fetches the vendor status list once; Result delivers HTTP and network failures as
 * values, not Single errors.
 */
package me.greenlight.platform.core.data.vendor.status

import io.reactivex.Single

import retrofit2.adapter.rxjava2.Result

import retrofit2.http.GET

interface VendorsStatusApi {
    @GET("vendors/status")
    fun getVendorsStatus(): Single<Result<List<VendorStatus>>>
}
