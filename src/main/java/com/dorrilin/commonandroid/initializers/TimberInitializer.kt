/*
 * Plants a Timber tree at app startup that writes entries of DEBUG priority and above to rotating
 * files in the app's private files directory.
 */
package com.dorrilin.commonandroid.initializers

import android.content.Context
import android.util.Log

import androidx.startup.Initializer

import fr.bipi.tressence.file.FileLoggerTree

import timber.log.Timber

class TimberInitializer: Initializer<Unit> {
	override fun create(context: Context) {
		// Appends to existing files and caps output at five files of 256,000 each, with %g taking
		// the file index.
		Timber.plant(
			FileLoggerTree.Builder()
				.withFileName("UBCO_LOG_%g.log")
				.withDirName(context.filesDir.absolutePath)
				.withSizeLimit(256_000)
				.withFileLimit(5)
				.withMinPriority(Log.DEBUG)
				.appendToFile(true)
				.build()
		)
	}
	
	override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
