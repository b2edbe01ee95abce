/*
 * Builds the app's WorkManager with Hilt's worker factory so that workers can receive injected
 * dependencies. The same create() serves both as an App Startup initializer and as a Hilt
 * @Provides singleton. It reads the factory through an entry point because neither caller passes
 * the factory in. Both paths return the shared instance from getInstance.
 */
package com.dorrilin.commonandroid.initializers

import android.content.Context
import android.util.Log

import androidx.hilt.work.HiltWorkerFactory
import androidx.startup.Initializer
import androidx.work.Configuration
import androidx.work.WorkManager

import dagger.Module
import dagger.Provides
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
class WorkManagerInitializer: Initializer<WorkManager> {
	@Provides
	@Singleton
	override fun create(@ApplicationContext context: Context): WorkManager {
		val entryPoint = EntryPointAccessors.fromApplication(context, WorkManagerInitializerEntryPoint::class.java)
		
		val config = Configuration.Builder()
			.setWorkerFactory(entryPoint.hiltWorkerFactory())
			.build()
		// WorkManager.initialize throws if it has already run, so this must happen before anything
		// calls getInstance. App Startup and Hilt both call create(); only the first initializes.
		if (!WorkManager.isInitialized()) WorkManager.initialize(context, config)
		
		// This logs on every call, including calls where initialization was skipped.
		Log.d("Hilt Init", "WorkManager initialized by Hilt this time")
		return WorkManager.getInstance(context)
	}
	
	override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
	
	/**
	 * Lets code that isn't injected, such as create(), pull HiltWorkerFactory from the singleton
	 * component.
	 */
	@EntryPoint
	@InstallIn(SingletonComponent::class)
	interface WorkManagerInitializerEntryPoint {
		fun hiltWorkerFactory(): HiltWorkerFactory
	}
}
