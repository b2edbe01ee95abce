/*
 * Shows the welcome screen with an ID token built in the test, checking the greeting by given
 * name, the terms step that must be accepted before started counts, and the generic title when the
 * name is an email address.
 */
package com.dorrilin.commonandroid.commonui.welcome

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.SavedStateHandle
import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.ScreenTest
import java.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class WelcomeScreenTest : ScreenTest() {
    private var started = 0

    /**
     * Three dot-separated segments; only the middle one varies, holding the claims JSON as
     * URL-safe Base64.
     */
    private fun idToken(claims: String) = "e30." + Base64.getUrlEncoder().encodeToString(claims.toByteArray()) + ".c2ln"

    private fun welcome(claims: String) = show {
        // The trailing lambda is the started callback, and started counts how often it fires.
        WelcomeScreen(WelcomeViewModel(SavedStateHandle(mapOf("idToken" to idToken(claims))))) { started++ }
    }

    @Test
    fun greetsTheRiderThenShowsTheTermsToAcceptBeforeGettingStarted() {
        welcome("""{"sub":"$RIDER","given_name":"Ada","name":"Ada Rider"}""")
        node(R.string.get_started).assertExists()
        compose.onNodeWithText(text(R.string.welcome_title, "Ada")).assertExists()
        assertFalse(shows(text(R.string.terms_conditions_title)))

        node(R.string.get_started).performClick()
        until { shows(text(R.string.terms_conditions_action)) }
        // Pressing get started only reveals the terms; nothing has started until they are
        // accepted.
        assertEquals(0, started)
        node(R.string.terms_conditions_action).performClick()
        assertEquals(1, started)
    }

    @Test
    fun anEmailAddressIsNotTakenForTheRidersName() {
        welcome("""{"sub":"$RIDER","name":"ada@example.com"}""")
        // With no given_name and an email address as the name, the generic title shows instead of
        // a greeting by name.
        node(R.string.welcome_title_generic).assertExists()
    }
}
