package com.mellaza.gen5.ui

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import com.mellaza.gen5.AppRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val run = AppRun(compose)

    @After
    fun stop() = run.stop()

    @Test
    fun signedOutTheAppStartsOnStart() {
        run.launchedBefore()
        run.start().await("Log in")
    }

    @Test
    fun signedInTheAppStartsOnHome() {
        run.launchedBefore()
        run.signedIn()
        run.start().await("Garage")
    }

    @Test
    fun anOutOfDateAppGoesToStart() {
        run.launchedBefore()
        run.signedIn()
        run.services.minimumVersion = "9.0.0"
        run.start().await("Update required")
    }

    @Test
    fun fromHomeEachRouteOpens() {
        run.launchedBefore()
        run.signedIn()
        run.grantPermissions()
        run.start().await("Pair your bike")
        compose.onNodeWithContentDescription("profile").performClick()
        run.await("Auto connect")
        run.back()
        compose.onNodeWithContentDescription("store").performClick()
        assertEquals("https://store.example/collections/shop-products", shadowOf(run.app).nextStartedActivity.dataString)
        run.click("Garage")
        run.await("You have no bikes in your garage yet.")
        run.back()
        run.click("Dash")
        run.await("Front motor")
        run.back()
        run.click("Pair your bike")
        run.await("Searching for bikes")
    }
}
