/*
 * Retrofit endpoint definitions for the cloud backend, each returning an RxJava Observable of
 * BaseCloudResponse wrapping the typed payload. The relative paths resolve against the base URL of
 * whichever Retrofit instance creates this interface.
 */
package com.galsatro.captain.data.cloud.http

import io.reactivex.rxjava3.core.Observable

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface CloudApiService {

    /**
     * The sn argument is substituted into the {sn} path segment, and BindDeviceData is serialized
     * as the body.
     */
    @POST("manage/api/v1/devices/{sn}/binding")
    fun bindDevice2Project(@Path("sn") sn: String, @Body deviceData: BindDeviceData):
            Observable<BaseCloudResponse<Any>>

    @POST("anyTenant/login")
    fun login(@Body params: LoginParam): Observable<BaseCloudResponse<LoginData>>
    /**
     * The tenant id travels as a query parameter on the PUT.
     */
    @PUT("anyone/switchTenantAndOrg")
    fun switchTenantAndOrg(@Query("tenantId") tenantId: String): Observable<BaseCloudResponse<LoginData>>
    @GET("anyone/findTenantList")
    fun findTenantList(): Observable<BaseCloudResponse<List<TenantData>>>
    @POST("baseProject/page")
    fun getProjectList(@Body param: ProjectPageParam): Observable<BaseCloudResponse<ProjectData>>
    @FormUrlEncoded
    @POST("anyone/refreshToken")
    fun refreshToken(@Field("refreshToken") refreshToken: String): Observable<BaseCloudResponse<RefreshTokenData>>
}
