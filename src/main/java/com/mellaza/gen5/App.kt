/*
 * At startup, logs a greeting and gives the authentication repository the Auth0 client id, domain,
 * audience and scheme from string resources, along with the app context.
 */
package com.mellaza.gen5

import com.dorrilin.commonandroid.repository.AuthenticationRepository
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import timber.log.Timber

@HiltAndroidApp
class App : Hilt_App() {
    @Inject
    lateinit var authenticationRepository: AuthenticationRepository

    override fun onCreate() {
        // Hilt injects authenticationRepository during this call, so the call must come first.
        super.onCreate()
        Timber.i("Hello from ${getString(R.string.app_name)}")

        authenticationRepository.initAuthenticationRepository(
            getString(R.string.com_auth0_client_id),
            getString(R.string.com_auth0_domain),
            getString(R.string.com_auth0_audience),
            getString(R.string.com_auth0_scheme),
            this
        )
    }
}
