/*
 * Drives PermissionsRequest with its PermissionRequestViewModel, built on the preferences of
 * ScreenTest, through the system permission request that Robolectric records. Before each test the
 * rider presses continue and the view model reaches REQUESTED. Each test then answers the recorded
 * request by granting or refusing. It counts which of the two callbacks, granted or continued,
 * fires.
 */
package com.dorrilin.commonandroid.commonui.permissions

import android.content.pm.PackageManager
import android.provider.Settings
import androidx.compose.ui.test.performClick
import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.ScreenTest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class PermissionsRequestTest : ScreenTest() {
    private var granted = 0
    private var continued = 0
    private val viewModel by lazy { PermissionRequestViewModel(prefs) }

    @Before
    fun request() {
        show { PermissionsRequest(viewModel, { granted++ }, { continued++ }) }
        node(R.string.we_need_your_permission).assertExists()
        node(R.string.btn_continue).performClick()
        // The request is noted in the settings while the system asks the rider.
        until { viewModel.permissionState.value == PermissionRequestViewModel.PermissionState.REQUESTED }
    }

    /** Answers the system's permission dialog as the rider does. */
    private fun answer(grant: Boolean) {
        // The activity's last request supplies the permissions and request code. Granting marks
        // them granted for the app before the result arrives, and every entry of the result array
        // carries the same answer.
        val asked = shadowOf(activity.controller.get()).lastRequestedPermission
        if (grant) shadowOf(context).grantPermissions(*asked.requestedPermissions)
        val result = if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        activity.controller.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { result })
    }

    @Test
    fun continueAsksForThePermissionsAndGoesOnOnceGranted() = runBlocking {
        answer(grant = true)
        until { granted == 1 }
        assertTrue(prefs.startupPermissionsRequestedSetting.first())
        assertEquals(0, continued)
    }

    @Test
    fun refusedPermissionsAreExplainedWithTheSettingsPageAndAWayOn() {
        answer(grant = false)
        until { shows(text(R.string.permission_required)) }
        node(R.string.btn_go_to_settings).performClick()
        // The settings button must start the app-details settings page, which is read from the
        // next activity the shadow recorded.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity.controller.get()).nextStartedActivity.action)
        node(R.string.btn_continue).performClick()
        assertEquals(0, granted)
        assertEquals(1, continued)
    }
}
