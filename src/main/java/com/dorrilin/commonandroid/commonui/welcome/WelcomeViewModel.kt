/*
 * Derives a greeting first name from an ID token found in the saved state, and tracks whether the
 * terms-and-conditions content is shown. The name is computed once, at construction, and exposed
 * read-only. The visibility flag starts false and becomes true when get-started is clicked.
 */
package com.dorrilin.commonandroid.commonui.welcome

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import com.auth0.android.jwt.JWT

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

@HiltViewModel
class WelcomeViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    private val _firstName = MutableStateFlow<String?>(null)
    val firstName: StateFlow<String?> = _firstName.asStateFlow()

    private val _termsAndConditionsVisible = MutableStateFlow(false)
    val termsAndConditionsVisible: StateFlow<Boolean> = _termsAndConditionsVisible.asStateFlow()

    init {
        val idToken: String? = savedStateHandle["idToken"]

        if (idToken != null) {
            val jwtToken = JWT(idToken)

            // A "name" claim containing '@' is an e-mail address, not a usable name
            val fullName = if (jwtToken.getClaim("name").asString() != null && !jwtToken.getClaim("name").asString()!!.contains("@")) {
                jwtToken.getClaim("name").asString()
            }else {
                null
            }

            _firstName.value =
                jwtToken.getClaim("given_name").asString()
                    ?: jwtToken.getClaim("nickname").asString()
                    ?: fullName
        } else {
            _firstName.value = null
        }
    }

    fun onClickGetStarted() {
        // Only ever sets true; nothing here resets it.
        _termsAndConditionsVisible.update { true }
    }
}
