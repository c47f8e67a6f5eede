/*
 * Drives Facebook sign-in from a view model. It posts a loading event, registers a callback with
 * the SDK's LoginManager, then starts the read-permission login. Cancel and SDK errors post error
 * events directly. On success, the access token and the app's push token go through
 * LoginFacebookUseCase in viewModelScope. Observers see each state change as an Event on
 * loginStatus.
 */
package com.zalrito.components.auth.facebook

import androidx.activity.result.ActivityResultRegistryOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.zalrito.ICApplication
import com.zalrito.components.auth.facebook.domain.usecases.LoginFacebookUseCase
import com.zalrito.shared.Event
import com.zalrito.shared.pojo.ICSession
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class FacebookViewModel: ViewModel(), KoinComponent {

    private val _loginStatus = MutableLiveData<Event<ICSession>>()
    val loginStatus: LiveData<Event<ICSession>>
        get() = _loginStatus

    private val loginFacebookUseCase:LoginFacebookUseCase by inject()

    fun loginWithFacebook(activityResultRegistryOwner: ActivityResultRegistryOwner, permissions: String) {
        _loginStatus.value = Event.loading()
        // A new CallbackManager on each call carries the activity result back to the callback
        // registered below.
        val callbackManager = CallbackManager.Factory.create()
        // Permissions arrive as one comma-separated string, so "email, public_profile" becomes
        // ["email", "public_profile"]; an empty string gives a single empty entry.
        val permissionsArray = permissions.split(",").map{ it.trim()}
        LoginManager.getInstance().registerCallback(callbackManager,object : FacebookCallback<LoginResult>{
            override fun onCancel() {
                _loginStatus.value = Event.error(Error("SDK Cancelled action"),null)

            }

            override fun onError(error: FacebookException) {
                _loginStatus.value = Event.error(Error(error.message),null)
            }

            override fun onSuccess(result: LoginResult) {
                viewModelScope.launch{
                    try {
                        sendLoginInfo(result.accessToken.token)
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        _loginStatus.value = Event.error(Error(e.message),null)
                    }
                }
            }

        })
        // This must come after registerCallback so the login result has a callback to reach.
        LoginManager.getInstance().logInWithReadPermissions(activityResultRegistryOwner, callbackManager, permissionsArray)
    }

    private suspend fun sendLoginInfo(facebookToken: String){
        val fcmToken = ICApplication.get().gcmToken
        val response = loginFacebookUseCase.invoke(facebookToken, fcmToken)
        // Success is judged by the response status alone, and the body is passed on as it is.
        if(response.isSuccessful){
            _loginStatus.value = Event.success(response.body())
        }else{
            _loginStatus.value = Event.error(Error("Facebook login failed"),null)

        }
    }

    companion object{
        const val TAG = "FACEBOOK_VIEW_MODEL"
    }

}
