/*
 * Drives Google sign-in and Google account linking through the Android Credential Manager and
 * reports the outcomes as LiveData events. Both public entry points build the same Google ID
 * option, request a credential on viewModelScope, and pass the response to handleGoogleResponse.
 * That method pulls out the ID token and hands it to the private authGoogle or attachGoogle. Those
 * post a loading event and then a success or error event to loginStatus or connectStatus. Failures
 * at each step are logged through handleFailure with a numeric code.
 */
package com.zalrito.components.auth.intro

import androidx.appcompat.app.AppCompatActivity
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.PasswordCredential
import androidx.credentials.PublicKeyCredential
import androidx.credentials.exceptions.ClearCredentialException
import androidx.credentials.exceptions.GetCredentialException
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import com.zalrito.ICApplication
import com.zalrito.components.analyzer.AnalyzerEventNames
import com.zalrito.components.analyzer.AnalyzerTool
import com.zalrito.components.auth.domain.usecases.GetSessionUseCase
import com.zalrito.components.auth.domain.usecases.GoogleAuthUseCase
import com.zalrito.components.auth.domain.usecases.GoogleConnectUseCase
import com.zalrito.logger.ICErrorLogger
import com.zalrito.shared.Event
import com.zalrito.shared.Result
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent

class GoogleViewModel(
    val getSessionUseCase: GetSessionUseCase,
    val authUseCase: GoogleAuthUseCase,
    val connectUseCase: GoogleConnectUseCase,
    val analyzerTool: AnalyzerTool,
    val errorLogger: ICErrorLogger
  ) : ViewModel(), KoinComponent {

  /**
   * Holds the login flow's events, exposed read-only as loginStatus; a successful sign-in ends
   * with the session fetch result rather than the auth result.
   */
  private val _loginStatus = MutableLiveData<Event<Any>>()
  val loginStatus: LiveData<Event<Any>> = _loginStatus

  private val _connectStatus = MutableLiveData<Event<Any>>()
  val connectStatus = _connectStatus

  fun logout(activity: AppCompatActivity) {
    val credentialManager = CredentialManager.create(activity)

    // Only a ClearCredentialException is caught; it is logged as type 0, and no event is posted to
    // either status.
    viewModelScope.launch {
      try {
        val clearRequest = ClearCredentialStateRequest()
        credentialManager.clearCredentialState(clearRequest)
      } catch (e: ClearCredentialException) {
        errorLogger.log("$e type=0")
      }
    }
  }

  fun authWithGoogle(activity: AppCompatActivity, clientId: String) {
    val credentialManager = CredentialManager.create(activity)

    // With the authorized-accounts filter off, any Google account on the device may be offered;
    // auto-select allows a single eligible account to be picked without a chooser.
    val googleIdOption = GetGoogleIdOption
      .Builder()
      .setFilterByAuthorizedAccounts(false)
      .setServerClientId(clientId)
      .setAutoSelectEnabled(true)
      .build()

    val request: GetCredentialRequest = GetCredentialRequest
      .Builder()
      .addCredentialOption(googleIdOption)
      .build()

    viewModelScope.launch {
      try {
        val response = credentialManager.getCredential(
          context = activity,
          request = request
        )
        // The continuation runs only when a Google ID token credential parses successfully; every
        // other outcome is only logged.
        handleGoogleResponse(response) { token: String -> authGoogle(token) }

      } catch (e: GetCredentialException) {
        // A cancelled or failed credential request posts nothing to loginStatus, so observers see
        // no change.
        handleFailure(e, 1)
      }
    }
  }

  private fun authGoogle(googleToken: String) {
    // The messaging token is read before the coroutine starts and is sent with the Google token.
    val gcmToken = ICApplication.get().getGcmToken()
    viewModelScope.launch {
      // postValue keeps only the latest pending value, so a fast result can replace loading before
      // observers see it.
      _loginStatus.postValue(Event.loading())
      when (val response = authUseCase(googleToken, gcmToken)) {
        is Result.Success -> {
          // If auth succeeds but the session fetch fails, observers still receive an error event.
          val refreshSession = refreshSession()
          _loginStatus.postValue(refreshSession)
        }
        is Result.Error -> {
          _loginStatus.postValue(Event.error(Error(response.exception), response.data))
          handleFailure(null, 2)
        }
      }
    }
  }

  fun attachGoogle(activity: AppCompatActivity, clientId: String) {
    // The analytics event fires before the prompt, so it is counted even when the user cancels.
    analyzerTool.logEvent(AnalyzerEventNames.Registration.ConnectGoogleAccount)

    val credentialManager = CredentialManager.create(activity)

    val googleIdOption = GetGoogleIdOption
      .Builder()
      .setFilterByAuthorizedAccounts(false)
      .setServerClientId(clientId)
      .setAutoSelectEnabled(true)
      .build()

    val request: GetCredentialRequest = GetCredentialRequest
      .Builder()
      .addCredentialOption(googleIdOption)
      .build()

    viewModelScope.launch {
      try {
        val response = credentialManager.getCredential(
          context = activity,
          request = request
        )
        // Called with a String, this resolves to the private attachGoogle overload.
        handleGoogleResponse(response) { token: String -> attachGoogle(token) }

      } catch (e: GetCredentialException) {
        handleFailure(e, 3)
      }
    }
  }

  private fun handleGoogleResponse(result: GetCredentialResponse, continuation: (String) -> Unit) {
    // Failure codes by case: passkey 4, password 5, token parse failure 6, a custom credential of
    // another type 7, anything else 8.
    when (result.credential) {
      is PublicKeyCredential -> handleFailure(null, 4)
      is PasswordCredential -> handleFailure(null, 5)
      is CustomCredential -> {
        if (result.credential.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL) {
          try {
            continuation.invoke(GoogleIdTokenCredential.createFrom(result.credential.data).idToken)

          } catch (e: GoogleIdTokenParsingException) {
            handleFailure(null, 6)
          }
        } else {
          handleFailure(null, 7)
        }
      }
      else -> {
        handleFailure(null, 8)
      }
    }
  }

  private fun attachGoogle(token: String) {
    val gcmToken = ICApplication.get().getGcmToken()
    viewModelScope.launch {
      _connectStatus.postValue(Event.loading())
      // Unlike login, a successful connect posts the use case data directly, with no session
      // refresh.
      when (val response = connectUseCase(token, gcmToken)) {
        is Result.Success -> _connectStatus.postValue(Event.success(response.data))
        is Result.Error -> {
          _connectStatus.postValue(Event.error(Error(response.exception), response.data))
          handleFailure(null, 9)
        }
      }
    }
  }

  private suspend fun refreshSession(): Event<Any> {
    // The else branch turns any other Result subtype into an error with an empty Error.
    return when (val response = getSessionUseCase()) {
      is Result.Success -> Event.success(response.data)
      is Result.Error -> Event.error(Error(response.exception), null)
      else -> Event.error(Error(), null)
    }
  }

  // type tells which step of the sign-in flow failed
  private fun handleFailure(exception: GetCredentialException?, type: Int) {
    // With a null exception, a call such as handleFailure(null, 6) logs "unknown google sign-in
    // error type=6".
    errorLogger.log("${exception ?: "unknown google sign-in error"} type=$type")
  }
}
