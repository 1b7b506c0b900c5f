/*
 * Tracks whether the user is signed in, for the login screen, through LiveData. requestLogin reads
 * the account state held by the DJI SDK and reports it in isAuthorized. isLogin uses a stored
 * refresh token to get new tokens from the cloud service and reports its progress in
 * loginStateLiveData. Subscriptions made by isLogin are kept in compositeDisposable and disposed
 * in onDestroy.
 */
package com.galsatro.captain.ui.viewmodel

import androidx.lifecycle.MutableLiveData

import com.galsatro.captain.data.cloud.http.AccountManager
import com.galsatro.captain.data.cloud.http.CloudApiService
import com.galsatro.captain.data.cloud.http.RetrofitClient
import com.rui.mvvmlazy.base.BaseViewModel

import dji.v5.manager.SDKManager
import dji.v5.manager.account.LoginState
import dji.v5.manager.account.UserAccountManager

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

class LoginViewModel : BaseViewModel() {

    var appConnect: MutableLiveData<Boolean> = MutableLiveData(true)
    var deviceConnect: MutableLiveData<Boolean> = MutableLiveData(true)
    val isAuthorized: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>(true)
    private val compositeDisposable = CompositeDisposable()
    /**
     * 0 means not logged in or the refresh failed, 1 means a refresh is running, 2 means the
     * tokens were refreshed.
     */
    val loginStateLiveData: MutableLiveData<Int> = MutableLiveData(0)


    // Authorization 授权
    inline fun requestLogin(crossinline block: (String) -> Unit = {}) {
        // Until the SDK reports registration, neither block nor isAuthorized is touched.
        if (!SDKManager.getInstance().isRegistered) return
        if (UserAccountManager.getInstance().loginInfo.loginState == LoginState.LOGGED_IN) {
            isAuthorized.postValue(true)
            val account: String = UserAccountManager.getInstance().getLoginInfo().getAccount()
            block(account)
        } else {
            isAuthorized.postValue(false)
        }
    }


    // 初始化登录信息 清除过期的登录信息
    fun isLogin() {
        // Set synchronously with value, so isLogin must be called on the main thread; the later
        // updates use postValue.
        loginStateLiveData.value = 1
        val disposable =
            Observable.create<String> { emitter ->
                //先查有无 refreshToken 没有就没必要走接口了
                val refreshToken = AccountManager.instance.getRefreshToken()
                if (!refreshToken.isNullOrEmpty()) {
                    emitter.onNext(refreshToken)
                    emitter.onComplete()
                } else {
                    // An empty or missing token skips the network call; the error reaches
                    // doOnError, which posts 0.
                    emitter.onError(Throwable("no refreshToken"))
                }
            }.flatMap { token ->
                //在拿着 token 去 刷新 token
                RetrofitClient.instance.create(CloudApiService::class.java).refreshToken(token)
            }.flatMap { response ->
                Observable.create<Boolean> {
                    //判断 刷新token是否成功
                    if (response.isSuccess) {
                        // An accepted refresh ends in state 2; a rejected one in 0, to log in again.
                        it.onNext(true)
                        //保存获取的 token
                        AccountManager.instance.setAccessToken(response.data?.token)
                        // Both tokens are read from response.data and are stored as null when data
                        // is absent.
                        AccountManager.instance.setRefreshToken(response.data?.refreshToken)
                        it.onComplete()
                    } else {
                        //token 过期 或者 无效
                        //删除现在用户信息，重新登录
                        AccountManager.instance.deleteUserInfo()
                        it.onNext(false)
                        it.onComplete()
                    }
                }
            }.subscribeOn(Schedulers.io())
                //回到主线程
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError {
                    loginStateLiveData.postValue(0)
                }.subscribe({
                    loginStateLiveData.postValue(if (it) 2 else 0)
                }, {})
        compositeDisposable.add(disposable)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a refresh still in flight, so its result is not delivered after the view model
        // ends.
        compositeDisposable.dispose()
    }
}
