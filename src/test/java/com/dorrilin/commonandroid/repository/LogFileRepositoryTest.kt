/*
 * Checks that logging set up at startup reaches the files the log repository reads back.
 * TimberInitializer is created first, then one verbose and one tagged debug message are logged.
 * The repository's first emitted list must hold one line, the debug one, so the verbose message is
 * not kept.
 */
package com.dorrilin.commonandroid.repository

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.dorrilin.commonandroid.initializers.TimberInitializer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LogFileRepositoryTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Removes every tree the initializer planted, so later tests in the same JVM start with no
     * logging trees.
     */
    @After
    fun uproot() = Timber.uprootAll()

    @Test
    fun theStartupLoggerWritesTheFilesThatAreRead() = runBlocking {
        TimberInitializer().create(context)
        Timber.v("not kept")
        Timber.tag("Garage").d("vehicle %s stored", "UB-DEEFF")

        val lines = LogFileRepository(context).getLogFileContents().first()
        assertEquals(1, lines.size)
        assertTrue(lines.single().endsWith("D/Garage: vehicle UB-DEEFF stored"))
    }
}
