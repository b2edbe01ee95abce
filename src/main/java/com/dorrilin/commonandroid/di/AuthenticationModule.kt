/*
 * Supplies Dagger with one shared AuthenticationRepository, built with no arguments and reused
 * across the component.
 */
package com.dorrilin.commonandroid.di

import com.dorrilin.commonandroid.repository.AuthenticationRepository
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class AuthenticationModule {

    @Provides
    @Singleton
    fun provideAuthenticationRepository(): AuthenticationRepository {
        return AuthenticationRepository()
    }
}
