/*
 * Runs the cloud account flow. Each public method sends one request through a CloudApiService
 * built by RetrofitClient, subscribes on the IO scheduler, and handles the reply on the main
 * thread. Login and tenant switches write tokens, the tenant id and MQTT credentials into
 * AccountManager. Project queries and the MQTT SDK start read those stored values back, so they
 * follow whatever the latest login or switch saved. Every subscription joins one
 * CompositeDisposable that is emptied when the ViewModel is cleared.
 */
package com.galsatro.captain.ui.viewmodel

import androidx.lifecycle.MutableLiveData

import com.galsatro.captain.App
import com.galsatro.captain.data.cloud.http.AccountManager
import com.galsatro.captain.data.cloud.http.BaseCloudResponse
import com.galsatro.captain.data.cloud.http.BindDeviceData
import com.galsatro.captain.data.cloud.http.CloudApiService
import com.galsatro.captain.data.cloud.http.LoginData
import com.galsatro.captain.data.cloud.http.LoginParam
import com.galsatro.captain.data.cloud.http.ProjectData
import com.galsatro.captain.data.cloud.http.ProjectPageParam
import com.galsatro.captain.data.cloud.http.RetrofitClient
import com.galsatro.captain.data.cloud.http.TenantData
import com.galsatro.captain.data.cloud.mqtt.CloudSDKManager
import com.rui.mvvmlazy.base.BaseViewModel

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

class CloudApiActivityViewModel : BaseViewModel() {

    val loginLiveData = MutableLiveData<BaseCloudResponse<LoginData>>()

    val tenantLiveData = MutableLiveData<BaseCloudResponse<List<TenantData>>>()

    val projectLiveData = MutableLiveData<BaseCloudResponse<ProjectData>>()

    val bindLiveData = MutableLiveData<BaseCloudResponse<Any>>()


    private val service = RetrofitClient.instance.create(CloudApiService::class.java)

    private val compositeDisposable = CompositeDisposable()

    /**
     * Stores the whole login result in AccountManager. Later calls read the tenant and MQTT values
     * back from here: getProjectList reads the tenant, and bindProduct reads the MQTT credentials.
     */
    private fun saveLoginData(data: LoginData) {
        AccountManager.instance.setAccessToken(data.access_token)
        AccountManager.instance.setTenantId(data.tenantId)
        AccountManager.instance.setRefreshToken(data.refreshToken)
        AccountManager.instance.setMQTTUrl(data.mqtt_addr)
        AccountManager.instance.setMQTTUserName(data.mqtt_username)
        AccountManager.instance.setMQTTPassword(data.mqtt_password)
        AccountManager.instance.userId       = data.user_id
    }

    fun login(username:String, password:String) {

        val loginParam = LoginParam()
        loginParam.username = username
        loginParam.password = password
        compositeDisposable.add(
            service.login(loginParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The response is posted even when its data is null, so observers also see
                    // failed logins. Only a non-null data is stored and used to start the MQTT
                    // SDK.
                    loginLiveData.postValue(it)
                    val login = it.data ?: return@subscribe
                    saveLoginData(login)
                    CloudSDKManager.getInstance().init(App.application,login.mqtt_addr,login.mqtt_username,login.mqtt_password)
                }, { it.printStackTrace() })
        )
    }

    /**
     * The project fetch chained after the tenant list uses the tenant already stored in
     * AccountManager, not an entry chosen from this list.
     */
    fun findTenantData() {
        compositeDisposable.add(
            service.findTenantList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    tenantLiveData.postValue(it)
                    getProjectList()
                }, { it.printStackTrace() })
        )
    }

    fun switchTenantData(tenantId: String) {
        compositeDisposable.add(
            service.switchTenantAndOrg(tenantId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // A null data is dropped silently: no LiveData is updated, and the stored
                    // token and tenant keep their old values.
                    val data = it.data ?: return@subscribe
                    AccountManager.instance.setAccessToken(data.access_token)
                    AccountManager.instance.setTenantId(data.tenantId)
                    // This runs only after the new tenant is stored, so the project query is made
                    // for it.
                    getProjectList()
                }, { it.printStackTrace() })
        )
    }

    fun getProjectList() {
        val param = ProjectPageParam()
        // If no tenant has been stored yet, for example before any login, an empty tenant id is
        // sent.
        param.model.tenantId = AccountManager.instance.getTenantId() ?: ""
        compositeDisposable.add(
            service.getProjectList(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    projectLiveData.postValue(it)
                }, { it.printStackTrace() })
        )
    }

    /**
     * Errors are only printed by doOnError. The subscribe error handler is empty, so a failure
     * never updates bindLiveData. On success, the MQTT SDK is re-initialised with the credentials
     * that login saved.
     */
    fun bindProduct(sn: String, bindDeviceData: BindDeviceData) {
        compositeDisposable.add(
            service.bindDevice2Project(sn,bindDeviceData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { it.printStackTrace() }
                .subscribe({
                    bindLiveData.postValue(it)
                    CloudSDKManager.getInstance().init(App.application,AccountManager.instance.getMQTTUrl(),AccountManager.instance.getMQTTUserName(),AccountManager.instance.getMQTTPassword())
                }, { })
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Clearing disposes every pending request, so no callback posts into LiveData after the
        // ViewModel is gone.
        compositeDisposable.clear()
    }
}
