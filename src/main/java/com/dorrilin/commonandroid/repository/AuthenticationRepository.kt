/*
 * Holds the Auth0 client, callback scheme, audience and a secure credentials manager backed by
 * shared preferences. initAuthenticationRepository sets all of these and must run before any other
 * member, because they are lateinit and reading them earlier throws. Credentials go into the
 * manager through saveCredentials and come back out through getLatestCredentials, which
 * hasValidCredentials also uses as a probe. Permission checks decode the access token's
 * permissions claim, and fleetPermissions narrows that claim to fleet entries. logOut ends the web
 * session and clears the stored credentials.
 */
package com.dorrilin.commonandroid.repository

import android.content.Context
import com.auth0.android.Auth0
import com.auth0.android.authentication.AuthenticationAPIClient
import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.authentication.storage.SecureCredentialsManager
import com.auth0.android.authentication.storage.SharedPreferencesStorage
import com.auth0.android.callback.Callback
import com.auth0.android.jwt.JWT
import com.auth0.android.provider.WebAuthProvider
import com.auth0.android.result.Credentials
import timber.log.Timber

/**
 * Manages the authentication credentials for the logged in user.
 *
 * Contains functions for keeping credentials up to date, reading permissions
 * from them and logging out.
 */
class AuthenticationRepository {
    // Credentials are returned from Auth0 after logging in.
    // They can be managed by a CredentialsManager
    lateinit var auth0: Auth0
        private set
    lateinit var scheme : String
        private set
    lateinit var audience : String
        private set
    private lateinit var authenticationAPIClient : AuthenticationAPIClient
    private lateinit var credentialsManager: SecureCredentialsManager

    fun initAuthenticationRepository(clientId : String, domain : String, audience: String, scheme : String, context: Context)
    {
        auth0 = Auth0(clientId, domain)
        this.scheme = scheme
        this.audience = audience

        authenticationAPIClient = AuthenticationAPIClient(auth0)

        // The API client is passed in so the manager can make its own token requests, and
        // credentials are kept through SharedPreferencesStorage.
        credentialsManager = SecureCredentialsManager(context,
            authenticationAPIClient,
            SharedPreferencesStorage(context))
    }

    suspend fun getLatestCredentials() : Credentials {
        return credentialsManager.awaitCredentials()
    }

    /**
     * Returns false as soon as a fetch fails, before the manager's own check runs; an exception in
     * either step becomes false instead of propagating.
     */
    suspend fun hasValidCredentials(): Boolean {
        try {
            Timber.d("Getting latest credentials")
            getLatestCredentials()
        } catch (e: Exception) {
            Timber.e(e, "Unable to get credentials")
            return false
        }

        return try {
            credentialsManager.hasValidCredentials()
        } catch (e: Exception) {
            Timber.e(e, "Unable to get credentials")
            false
        }
    }

    fun permissions(credentials: Credentials): List<String> {
        return try {
            // A token that won't decode, or a missing claim, gives an empty list, so callers never
            // see an exception.
            val jwt = JWT(credentials.accessToken)
            jwt.getClaim("permissions").asList(String::class.java) ?: emptyList()
        } catch (e: Exception) { emptyList() }
    }

    fun hasPermission(credentials: Credentials, permission: String): Boolean {
        return permissions(credentials).contains(permission)
    }

    fun fleetPermissions(credentials: Credentials): List<String> {
        val list = permissions(credentials)
        // For example, [fleet:a, read, fleet:b] yields [a, b], while any list holding fleet:all
        // yields only [all].
        if(list.contains("fleet:all"))
        {
            return listOf("all")
        }
        return list.filter { it.startsWith("fleet:") }.map { it.removePrefix("fleet:") }
    }

    fun saveCredentials(credentials: Credentials) {
        credentialsManager.saveCredentials(credentials)
    }

    fun logOut(context: Context) {
        // Logout of Auth0
        WebAuthProvider.logout(auth0)
            .withScheme(scheme)
            .start(context, object : Callback<Void?, AuthenticationException> {
                // Failures are only logged; the credentials are cleared right after start returns,
                // without waiting for this callback.
                override fun onFailure(error: AuthenticationException) {
                    Timber.e(error, "Auth error")
                }

                override fun onSuccess(result: Void?) {}
            })

        // Clear our credentials for Auth0
        credentialsManager.clearCredentials()
    }
}
