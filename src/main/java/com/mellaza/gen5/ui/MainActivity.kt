/*
 * Starts the app's single screen. It asks the view model to check firmware, holds the splash
 * screen while the view model reports loading, then builds the Compose UI. On every resume it asks
 * the view model to repeat its app-version, bonding and permission checks. One coroutine collects
 * the view model's one-shot events and turns them into navigation calls, a permission re-check or
 * a dialog flag. The navigation host exists only once loading is false, with a start destination
 * chosen from the view model's first-launch, credential and permission state, so the login event
 * waits for that host before navigating.
 */
package com.mellaza.gen5.ui

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.material.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.accompanist.insets.ProvideWindowInsets
import com.google.accompanist.navigation.animation.AnimatedNavHost
import com.google.accompanist.navigation.animation.rememberAnimatedNavController
import com.dorrilin.commonandroid.commonui.broadcastreceivers.OnLifecycleEvent
import com.dorrilin.commonandroid.commonui.dialogs.UBCODialog
import com.dorrilin.commonandroid.commonui.permissions.CheckPermissions
import com.dorrilin.commonandroid.commonui.permissions.permissionsGranted
import com.dorrilin.commonandroid.commonui.text.UiText
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme
import com.mellaza.gen5.R
import com.mellaza.gen5.ui.MainViewModel.MainViewModelEvents
import com.mellaza.gen5.ui.watermark.BuildFlavorWatermark
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.first
import timber.log.Timber

/**
 * Hilt entry point, so the view model obtained through viewModels() can be built with injected
 * dependencies.
 */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    /**
     * Scoped to this activity, so the same instance and its state survive configuration changes
     * while onCreate runs again.
     */
    private val mainViewModel: MainViewModel by viewModels()

    @SuppressLint("CoroutineCreationDuringComposition")
    @OptIn(ExperimentalAnimationApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every onCreate, including recreation, before the splash screen or any UI is set
        // up.
        mainViewModel.checkAndDownloadFirmware()

        // The content draws behind the system bars, and the insets are then supplied to the
        // Compose tree by ProvideWindowInsets below.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        installSplashScreen().apply {
            // The splash screen stays up as long as this reads true, so the view model must clear
            // isLoading or the app never leaves the splash.
            setKeepOnScreenCondition { mainViewModel.isLoading.value }
        }

        setContent {
            // Called whenever activity is resumed to check for new data
            OnLifecycleEvent { _, event ->
                if (event == Lifecycle.Event.ON_RESUME) {
                    Timber.d("Main Activity On Resume")
                    // The three checks run in this order on each resume, including the first
                    // resume after creation.
                    mainViewModel.checkIfAppOutOfDate()
                    mainViewModel.checkIfBondingRequired()
                    mainViewModel.checkRuntimePermissions()
                }
            }

            ProvideWindowInsets {
                UBCOTheme {
                    val navController = rememberUpdatedState(rememberAnimatedNavController()).value
                    // Starts as true, so the navigation host below is not composed before the
                    // first loading value arrives.
                    val loading by mainViewModel.isLoading.collectAsState(initial = true)
                    val context = LocalContext.current
                    // The flag passed is the inverse of the grant result, the same convention used
                    // for the CheckRuntimePermissions event.
                    CheckPermissions(
                        onGranted = { mainViewModel.setPermission(false) },
                        onDenied = { mainViewModel.setPermission(true) }
                    )
                    mainViewModel.bleResetRequired.collectAsStateWithLifecycle(initialValue = false).value
                    // Kept across recompositions only; a configuration change resets it to false.
                    val showBleResetDialog = remember { mutableStateOf(false) }

                    // A constant key means collection starts once when this enters composition and
                    // is not restarted by recomposition; it is cancelled when the composable
                    // leaves.
                    LaunchedEffect(key1 = "MainViewModelEvents") {
                        mainViewModel.mainViewModelEvents.collect { event ->
                            when (event) {
                                MainViewModelEvents.NavigateToSearchingScreen -> {
                                    // Keeps Home and clears what lies above it, so a stack of Home
                                    // and Tips becomes Home and Search, and single-top stops a
                                    // second Search being stacked.
                                    navController.navigate(NavScreen.Search.route) {
                                        popUpTo(NavScreen.Home.route)
                                        launchSingleTop = true
                                    }
                                }
                                is MainViewModelEvents.NavigateToTips -> {
                                    // The tip is appended as a path segment of the Tips route.
                                    navController.navigate(NavScreen.Tips.route + "/" + event.tip) {
                                        popUpTo(NavScreen.Home.route)
                                        launchSingleTop = true
                                    }
                                }
                                MainViewModelEvents.CheckRuntimePermissions -> {
                                    // Reads the current grant state directly instead of waiting
                                    // for the CheckPermissions callbacks.
                                    val permissionsGranted = context.permissionsGranted()
                                    mainViewModel.setPermission(!permissionsGranted)
                                }
                                MainViewModelEvents.NavigateToLoginScreen -> {
                                    // Waits for the nav host, which is built only once loading ends.
                                    navController.currentBackStackEntryFlow.first()
                                    navController.navigate(NavScreen.Start.route) {
                                        // Inclusive also removes Home, so Back from Start cannot
                                        // return to Home.
                                        popUpTo(NavScreen.Home.route) {
                                            inclusive = true
                                        }
                                    }
                                }
                                MainViewModelEvents.NavigateToVehicleSettings -> {
                                    navController.navigate(NavScreen.VehicleSettings.route) {
                                        popUpTo(NavScreen.Home.route)
                                        launchSingleTop = true
                                    }
                                }
                                MainViewModelEvents.ShowBleResetRequiredDialog -> {
                                    // Changing this state recomposes the block below and shows the
                                    // dialog.
                                    showBleResetDialog.value = true
                                }
                            }
                        }
                    }

                    if (!loading) {
                        // Cases are tried in order: a first launch or invalid credentials always
                        // start at Start; if startup permissions were never requested, Home is
                        // used only when they are already granted, otherwise PermissionRequests.
                        val startDestination = when {
                            mainViewModel.firstLaunch -> {
                                NavScreen.Start.route
                            }
                            !mainViewModel.hasValidCredentials -> {
                                NavScreen.Start.route
                            }
                            !mainViewModel.startupPermissionsRequested -> {
                                if (context.permissionsGranted()) NavScreen.Home.route
                                else NavScreen.PermissionRequests.route
                            }
                            else -> {
                                NavScreen.Home.route
                            }
                        }
                        // The same start destination is handed to the graph builder along with the
                        // controller and view model.
                        AnimatedNavHost(
                            navController = navController,
                            startDestination = startDestination,
                            builder = {
                                addMainNavGraph(navController, startDestination, mainViewModel)
                            }
                        )
                    }

                    // Dismissing clears the flag, and a later event sets it again to re-show the
                    // dialog.
                    if (showBleResetDialog.value) {
                        UBCODialog(
                            UiText.StringResource(R.string.ble_reset_required),
                            bleResetDialogContent,
                            UiText.StringResource(R.string.ok),
                            2131230841,
                            onDismiss = { showBleResetDialog.value = false }
                        )
                    }
                }
                // Drawn inside the insets provider but outside the theme, after the themed
                // content.
                BuildFlavorWatermark()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
