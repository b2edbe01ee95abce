/*
 * Builds the app's Compose navigation graph. Each route is tied to a screen composable, a Hilt
 * view model, and callbacks that turn user actions into NavController calls. Control runs from
 * Start to Welcome, then through PermissionRequests or directly to Home. From Home it branches out
 * to Dash, Menu, Garage, Search and Pairing, the verification and registration screens, and the
 * vehicle settings tree. The settings screens share their transitions through composableSettings
 * and settingsExitTransition. Every disconnect callback goes through onDisconnect, which uses the
 * HomeViewModel stored when Home composed, so Home must have been composed before a settings
 * screen disconnects.
 */
package com.mellaza.gen5.ui

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.activity.compose.BackHandler
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDeepLink
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.NavType
import androidx.navigation.navArgument
import com.google.accompanist.navigation.animation.composable
import com.dorrilin.commonandroid.commonui.dash.DashScreen
import com.dorrilin.commonandroid.commonui.dash.DashViewModel
import com.dorrilin.commonandroid.commonui.errors.TipsScreen
import com.dorrilin.commonandroid.commonui.errors.TipsViewModel
import com.dorrilin.commonandroid.commonui.garage.GarageScreen
import com.dorrilin.commonandroid.commonui.garage.GarageViewModel
import com.dorrilin.commonandroid.commonui.menu.MenuScreen
import com.dorrilin.commonandroid.commonui.menu.MenuViewModel
import com.dorrilin.commonandroid.commonui.permissions.PermissionRequestViewModel
import com.dorrilin.commonandroid.commonui.permissions.PermissionsRequest
import com.dorrilin.commonandroid.commonui.registration.RegistrationScreen
import com.dorrilin.commonandroid.commonui.registration.RegistrationViewModel
import com.dorrilin.commonandroid.commonui.search.PairingScreen
import com.dorrilin.commonandroid.commonui.search.PairingViewModel
import com.dorrilin.commonandroid.commonui.search.SearchScreenV2
import com.dorrilin.commonandroid.commonui.search.SearchViewModel
import com.dorrilin.commonandroid.commonui.start.StartScreen
import com.dorrilin.commonandroid.commonui.start.StartViewModel
import com.dorrilin.commonandroid.commonui.vehiclesettings.VehicleSettingsScreen
import com.dorrilin.commonandroid.commonui.vehiclesettings.VehicleSettingsViewModel
import com.dorrilin.commonandroid.commonui.vehiclesettings.advancedsettings.AdvancedSettingsMenuItem
import com.dorrilin.commonandroid.commonui.vehiclesettings.advancedsettings.AdvancedSettingsScreen
import com.dorrilin.commonandroid.commonui.vehiclesettings.advancedsettings.AdvancedSettingsViewModel
import com.dorrilin.commonandroid.commonui.vehiclesettings.advancedsettings.KeyFobScreen
import com.dorrilin.commonandroid.commonui.vehiclesettings.advancedsettings.KeyFobViewModel
import com.dorrilin.commonandroid.commonui.vehiclesettings.advancedsettings.MotorConfigScreen
import com.dorrilin.commonandroid.commonui.vehiclesettings.advancedsettings.MotorConfigViewModel
import com.dorrilin.commonandroid.commonui.vehiclesettings.advancedsettings.RestartBMSScreen
import com.dorrilin.commonandroid.commonui.vehiclesettings.advancedsettings.RestartBMSViewModel
import com.dorrilin.commonandroid.commonui.vehiclesettings.advancedsettings.VMSModeScreen
import com.dorrilin.commonandroid.commonui.vehiclesettings.advancedsettings.VMSModeViewModel
import com.dorrilin.commonandroid.commonui.vehiclesettings.alerts.AlertsAboutScreen
import com.dorrilin.commonandroid.commonui.vehiclesettings.alerts.AlertsGeneralPageViewModel
import com.dorrilin.commonandroid.commonui.vehiclesettings.alerts.AlertsScreen
import com.dorrilin.commonandroid.commonui.vehiclesettings.alerts.AlertsTroubleshootingScreen
import com.dorrilin.commonandroid.commonui.vehiclesettings.alerts.AlertsViewModel
import com.dorrilin.commonandroid.commonui.vehiclesettings.battery.BatteryScreen
import com.dorrilin.commonandroid.commonui.vehiclesettings.battery.BatteryViewModel
import com.dorrilin.commonandroid.commonui.vehiclesettings.charger.ChargerScreen
import com.dorrilin.commonandroid.commonui.vehiclesettings.charger.ChargerViewModel
import com.dorrilin.commonandroid.commonui.vehiclesettings.firmware.FirmwareListViewModel
import com.dorrilin.commonandroid.commonui.vehiclesettings.firmware.FirmwareScreen
import com.dorrilin.commonandroid.commonui.vehiclesettings.firmware.FirmwareUpdateScreen
import com.dorrilin.commonandroid.commonui.vehiclesettings.firmware.FirmwareUpdateViewModel
import com.dorrilin.commonandroid.commonui.vehiclesettings.learner.LearnerScreen
import com.dorrilin.commonandroid.commonui.vehiclesettings.learner.LearnerViewModel
import com.dorrilin.commonandroid.commonui.vehiclesettings.mode.ModeScreen
import com.dorrilin.commonandroid.commonui.vehiclesettings.mode.ModeViewModel
import com.dorrilin.commonandroid.commonui.vehiclesettings.poweroutput.PowerOutputScreen
import com.dorrilin.commonandroid.commonui.vehiclesettings.poweroutput.PowerOutputViewModel
import com.dorrilin.commonandroid.commonui.vehiclesettings.regenerativebraking.RegenerativeBrakingScreen
import com.dorrilin.commonandroid.commonui.vehiclesettings.regenerativebraking.RegenerativeBrakingViewModel
import com.dorrilin.commonandroid.commonui.vehiclesettings.runtime.RuntimeScreen
import com.dorrilin.commonandroid.commonui.vehiclesettings.runtime.RuntimeViewModel
import com.dorrilin.commonandroid.commonui.vehiclesettings.stealth.StealthScreen
import com.dorrilin.commonandroid.commonui.vehiclesettings.stealth.StealthViewModel
import com.dorrilin.commonandroid.commonui.vmsverification.VMSVerificationScreen
import com.dorrilin.commonandroid.commonui.vmsverification.VMSVerificationViewModel
import com.dorrilin.commonandroid.commonui.welcome.WelcomeScreen
import com.dorrilin.commonandroid.commonui.welcome.WelcomeViewModel
import com.mellaza.gen5.ui.home.HomeScreen
import com.mellaza.gen5.ui.home.HomeViewModel
import kotlinx.coroutines.runBlocking

/**
 * Pops the given route and every entry above it, the route included, but only when a route is
 * supplied; a null route leaves the stack untouched. NavController.popBackStack returns false and
 * changes nothing when the route is not on the stack. The result is ignored here, so a missing
 * Home entry is not an error for the Welcome flow that calls this.
 */
internal fun safePopBackStack(navController: NavController, routeToPop: String?) {
    if (routeToPop != null) navController.popBackStack(routeToPop, inclusive = true)
}

/**
 * startDestination is compared with the PermissionRequests route in the Welcome and
 * PermissionRequests callbacks, which changes how far the stack is cleared on the way to Home.
 * mainViewModel is shared across screens. Home receives it directly, Pairing reports the bonded
 * device to it, Menu logs out through it, MotorConfig and Firmware ask it to check whether the app
 * is out of date, and Garage's connect action is built from it. Destinations can be registered in
 * any order, but homeViewModel has to be declared before the lambdas below that capture it.
 */
@OptIn(ExperimentalAnimationApi::class)
fun NavGraphBuilder.addMainNavGraph(
    navController: NavController,
    startDestination: String,
    mainViewModel: MainViewModel
) {
    /**Animated transition screens start**/
    composable(
        route = NavScreen.Start.route,
        enterTransition = { slideInHorizontally(tween()) },
        exitTransition = { fadeOut() }

        ) {
            // Start is popped inclusively on the way to Welcome, so pressing back from there never
            // returns to Start.
            StartScreen(
                viewModel = hiltViewModel(),
                onNavigateToHomeScreen = { idToken -> navController.safeSlideNavigate(NavScreen.WelcomeScreen, NavOptions.Builder()
                    .setPopUpTo(NavScreen.Start.route, true).build(), mapOf(NavScreen.WelcomeScreen.argument0 to idToken)) }
            )
    }
    /**Animated transition screens end**/

    /**Permissions screen start**/
    composable(route = NavScreen.PermissionRequests.route) {
        // onPermissionsGranted goes to Home, clearing the sign-in screens below.
        // onRegistrationCompleted keeps Home (inclusive = false) and clears the back stack only
        // when the app started on PermissionRequests.
        PermissionsRequest(
            viewModel = hiltViewModel(),
            onPermissionsGranted = {
                navController.fastNavigate(
                    routeToClear = NavScreen.Home.route,
                    routeToNavigateTo = NavScreen.Home.route,
                    clearBackStack = true
                )
            },
            onRegistrationCompleted = {
                navController.fastNavigate(
                    routeToClear = NavScreen.Home.route,
                    routeToNavigateTo = NavScreen.Home.route,
                    clearBackStack = startDestination == NavScreen.PermissionRequests.route,
                    inclusive = false
                )
            }
        )
    }
    /**Permissions screen end**/

    /**Auth Screen start**/
    composable(route = "Welcome/{idToken}",
        arguments = listOf(navArgument("idToken") {
            // idToken is a required path segment, so this route only matches when Start supplies
            // the token, which it passes under the key NavScreen.WelcomeScreen.argument0.
            type = NavType.StringType
        })) {
        // hiltViewModel scopes the view model to this back stack entry, so it is cleared when
        // Welcome is popped. The entry's arguments, idToken among them, reach the view model
        // through its SavedStateHandle.
        val welcomeViewModel: WelcomeViewModel = hiltViewModel()

        val context = LocalContext.current

        // Any existing Home entry is popped inclusively first, so the navigation below never
        // leaves a second Home underneath a fresh one.
        WelcomeScreen(
            viewModel = welcomeViewModel,
            onGetStartedClick = {
                safePopBackStack(
                    navController = navController,
                    routeToPop = NavScreen.Home.route
                )
                if (startDestination == NavScreen.PermissionRequests.route) {
                    // When the graph starts on PermissionRequests, Get started goes straight to
                    // Home with a plain navigate, pushing Home above whatever is still on the
                    // stack.
                    navController.navigate(NavScreen.Home.route)
                } else {
                    // Otherwise the user passes through PermissionRequests, and its callbacks then
                    // route to Home.
                    navController.fastNavigate(route = NavScreen.PermissionRequests.route)
                }
            }
        )
    }
    /**Auth Screen end**/

    // Shared with the settings screens, which read it when the vehicle disconnects
    lateinit var homeViewModel: HomeViewModel

    /**Home Screen start**/
    composable(
        route = NavScreen.Home.route
    ) {
        // Reassigning on every composition is harmless, because hiltViewModel returns the same
        // instance for the same Home entry. If Home is popped and later recreated, the shared
        // variable is updated to the new entry's view model the next time Home composes.
        homeViewModel = hiltViewModel()
        // Back on Home is handed to navController.exitApp instead of the default pop. This stops
        // the user from backing into Welcome or PermissionRequests entries that may still sit
        // below Home.
        BackHandler { navController.exitApp() }
        // Dash and Garage open with safeNavigate, while Menu uses the sliding variant so that its
        // own fade-in runs with a slide transition.
        HomeScreen(
            mainViewModel = mainViewModel,
            homeViewModel = homeViewModel,
            onDashboardClick = { navController.safeNavigate(NavScreen.Dash) },
            onProfileClick = { navController.safeSlideNavigate(destination = NavScreen.Menu) },
            onNavigateToGarage = { navController.safeNavigate(NavScreen.Garage) })
    }
    /**Home Screen end**/

    /**Search Pages Start**/
    composable(
        route = NavScreen.Search.route,
        enterTransition = {
             fadeIn(tween(400))
        },
        exitTransition = { fadeOut() },
        popEnterTransition = { fadeIn(tween(400)) },
        popExitTransition = { fadeOut() }
    ) { backStackEntry ->
        val searchViewModel: SearchViewModel = hiltViewModel()

        // NavScreen.Pairing.createRoute must produce a string matching "Pairing/{deviceData}".
        // Tips receives its value under the key "tip", matching the placeholder in "Tips/{tip}".
        // Closing pops one entry, back to wherever Search was opened from.
        SearchScreenV2(
            viewModel = searchViewModel,
            onCloseButtonClick = { navController.safePopBackStack() },
            onNavigateToPairing = { vehicle ->
                              navController.navigate(NavScreen.Pairing.createRoute(vehicle))
                      },
            onNavigateToTips = { navController.safeNavigate(destination = NavScreen.Tips, args = mapOf(Pair("tip", it))) }
        )
    }
    /**Search Pages end**/


    /**Pairing Pages Start**/
    composable(
        route = "Pairing/{deviceData}",
        arguments = listOf(navArgument("deviceData") { type = NavType.StringType }),
        enterTransition    = { fadeIn(tween(400)) },
        exitTransition    = { fadeOut() },
        popEnterTransition = { fadeIn(tween()) },
        popExitTransition  = { fadeOut(tween()) }
    ) { backStackEntry ->
        PairingScreen(
            viewModel = hiltViewModel(),
            onBonded = { device -> mainViewModel.setTargetDevice(device) },
            onNavigateToHomeScreen = { navController.safeNavigate(destination = NavScreen.Home) },
            onNavigateToRegistrationScreen = {
                navController.navigate(NavScreen.RegistrationScreen.createRoute(it)) { popUpToGarageOrHome(navController) }
            },
            onNavigateToVMSVerificationScreen = {
                navController.navigate(NavScreen.VMSVerificationScreen.route + "/" + it) { popUpToGarageOrHome(navController) }
            },
            onNavigateToTips = { navController.safeNavigate(destination = NavScreen.Tips, args = mapOf(Pair("tip", it))) },
            onCloseButtonClick = PopBackStackAction(navController, backStackEntry),
            onBleResetDialogClick = { navController.fastNavigate(
                routeToClear = NavScreen.Home.route,
                routeToNavigateTo = NavScreen.Search.route,
                clearBackStack = true)
            }
        )
    }
    /**Pairing Pages end**/

    /**Menu Screen start**/
    composable(
        route = NavScreen.Menu.route,
        enterTransition = { fadeIn(tween()) },
        exitTransition = { fadeOut() }
    ) { backStackEntry ->
        val context = LocalContext.current
        // The pair button opens Search, cut back to an existing Garage or to Home, so repeated
        // menu use does not pile entries on the stack.
        MenuScreen(
            viewModel = hiltViewModel(),
            onPairButtonClick = {
                navController.navigate(NavScreen.Search.route) {
                    // Trims the stack to Garage, or to Home when no Garage entry exists, and then
                    // pushes Search. For example, [Home, Menu] becomes [Home, Search], and [Home,
                    // Garage, Menu] becomes [Home, Garage, Search].
                    popUpToGarageOrHome(navController)
                }
            },
            onLogoutButtonClick = {
                runBlocking { mainViewModel.logout(context) }
            },
            onCloseButtonClick = PopBackStackAction(navController, backStackEntry)
        )
    }
    /**Menu Screen end**/

    /**VMS Triple Screens**/
    // ---------- Tips Screen
    composable(
        route = "Tips/{tip}",
        arguments = listOf(navArgument("tip") { type = NavType.StringType }),
        enterTransition = { slideInHorizontally(tween()) },
        exitTransition = { fadeOut() },
        popEnterTransition = { slideInHorizontally(tween()) },
        popExitTransition = { fadeOut() }
    ) {
        // Closing pops this single entry, returning to the Search or Pairing screen that pushed
        // it. The tip argument is read by the view model rather than passed in here.
        TipsScreen(
            viewModel = hiltViewModel(),
            onClose = { navController.safePopBackStack() }
        )
    }

    // ---------- VMS Verification Screen
    composable(
        route = "VMSVerification/{vmsReference}",
        arguments = listOf(navArgument("vmsReference") { type = NavType.StringType }),
        enterTransition =  { slideInHorizontally(tween()) },
        exitTransition = { fadeOut(tween()) },
        popEnterTransition = { slideInHorizontally(tween()) },
        popExitTransition = { fadeOut(tween()) }
    ) { backStackEntry ->
        VMSVerificationScreen(
            viewModel = hiltViewModel(),
            onNavigateToRegistrationScreen = {
                navController.navigate(NavScreen.RegistrationScreen.createRoute(it)) { popUpToGarageOrHome(navController) }
            },
            onNavigateToHomeScreen = { navController.safeNavigate(NavScreen.Home) },
            onSkipClick = PopBackStackAction(navController, backStackEntry)
        )
    }

    // ---------- VMS Registration Screen
    composable(
        route = "Registration/{riderAPIId}",
        arguments = listOf(navArgument("riderAPIId") { type = NavType.StringType }),
        enterTransition =  { slideInHorizontally(tween()) },
        exitTransition = { fadeOut(tween()) },
        popEnterTransition = { slideInHorizontally(tween()) },
        popExitTransition = { fadeOut(tween()) }
    ) { backStackEntry ->
        RegistrationScreen(
            viewModel = hiltViewModel(),
            onNavigateToHome = { navController.safeNavigate(NavScreen.Home) },
            onSkip = PopBackStackAction(navController, backStackEntry)
        )
    }
    /**VMS Triple Screens**/

    /**Vehicle Settings**/
    composable(
        route = NavScreen.VehicleSettings.route,
        enterTransition = { slideInHorizontally(tween(250)) },
        exitTransition =  {
            settingsExitTransition(this, false)
        },
        popEnterTransition = { fadeIn(tween(200)) },
        popExitTransition = { settingsExitTransition(this, true) }
    ) { backStackEntry ->
        VehicleSettingsScreen(
            viewModel = hiltViewModel(),
            onNavigateToHomeScreen = PopBackStackAction(navController, backStackEntry),
            onNavigateToAlertsScreen = NavigateToAlerts(navController),
            onNavigateToBatteryScreen = NavigateToBattery(navController),
            onNavigateToLearnerScreen = NavigateToLearner(navController),
            onNavigateToModeScreen = NavigateToMode(navController),
            onNavigateToPowerOutputScreen = NavigateToPowerOutput(navController),
            onNavigateToRuntimeScreen = NavigateToRuntime(navController),
            onNavigateToRegenerativeBrakingScreen = NavigateToRegenerativeBraking(navController),
            onNavigateToStealthScreen = NavigateToStealth(navController),
            onNavigateToChargerScreen = NavigateToCharger(navController),
            onNavigateFirmwareScreen = NavigateToFirmware(navController),
            onNavigateToAdvancedSettingsScreen = NavigateToAdvancedSettings(navController),
            onDisconnect = { onDisconnect(navController, homeViewModel) }
        )
    }
    /**Vehicle Settings end**/

/**
    * Settings Pages Start
**/
    composableSettings(
        route = "AdvancedSettings/{bikeGeneration}",
        arguments = listOf(navArgument("bikeGeneration") { type = NavType.IntType })
    ) { backStackEntry ->
        AdvancedSettingsScreen(
            viewModel = hiltViewModel(),
            onNavigateBack = PopBackStackAction(navController, backStackEntry),
            onDisconnect = { onDisconnect(navController, homeViewModel) },
            navMenuItems = listOf(
                AdvancedSettingsMenuItem(2131820876, NavScreen.KeyFob.route, 4),
                AdvancedSettingsMenuItem(2131821084, NavScreen.RestartBMS.route, 5),
                AdvancedSettingsMenuItem(2131821210, NavScreen.VMSMode.route, 5),
                AdvancedSettingsMenuItem(2131820934, NavScreen.MotorConfig.route, 4)
            ),
            onNavMenuItemSelected = { route -> navController.navigate(route) }
        )
    }
    // Each settings page from here on is registered through composableSettings, so it shares the
    // 250 ms slide-in, the 200 ms fade on return, and settingsExitTransition. Back pops only its
    // own entry through PopBackStackAction, and disconnect jumps straight to Home through
    // onDisconnect.
    composableSettings(NavScreen.KeyFob.route) { backStackEntry ->
        KeyFobScreen(
            viewModel = hiltViewModel(),
            onNavigateBack = PopBackStackAction(navController, backStackEntry),
            onDisconnect = { onDisconnect(navController, homeViewModel) }
        )
    }
    // Besides the usual back and disconnect actions, MotorConfig can ask mainViewModel to check
    // whether the app is out of date, as Firmware does.
    composableSettings(NavScreen.MotorConfig.route) { backStackEntry ->
        MotorConfigScreen(
            viewModel = hiltViewModel(),
            onNavigateBack = PopBackStackAction(navController, backStackEntry),
            onDisconnect = { onDisconnect(navController, homeViewModel) },
            onAppOutOfDate = { mainViewModel.checkIfAppOutOfDate() }
        )
    }
    // Reached from the AdvancedSettings menu list by a plain navigate, so back returns to
    // AdvancedSettings.
    composableSettings(NavScreen.RestartBMS.route) { backStackEntry ->
        RestartBMSScreen(
            viewModel = hiltViewModel(),
            onNavigateBack = PopBackStackAction(navController, backStackEntry),
            onDisconnect = { onDisconnect(navController, homeViewModel) }
        )
    }
    // Also opened from the AdvancedSettings menu list, with the same back and disconnect behaviour
    // as its neighbours.
    composableSettings(NavScreen.VMSMode.route) { backStackEntry ->
        VMSModeScreen(
            viewModel = hiltViewModel(),
            onNavigateBack = PopBackStackAction(navController, backStackEntry),
            onDisconnect = { onDisconnect(navController, homeViewModel) }
        )
    }
    // About and Troubleshooting are pushed with a plain navigate above Alerts, so their back
    // actions land on Alerts rather than VehicleSettings.
    composableSettings(NavScreen.Alerts.route) { backStackEntry ->
        AlertsScreen(
            viewModel = hiltViewModel(),
            onNavigateBack = PopBackStackAction(navController, backStackEntry),
            onDisconnect = { onDisconnect(navController, homeViewModel) },
            onNavigateToAlertsAboutScreen = { navController.navigate(NavScreen.AlertsAbout.route) },
            onNavigateToAlertsTroubleshootingScreen = { navController.navigate(NavScreen.AlertsTroubleshooting.route) }
        )
    }
    // Child of Alerts; a disconnect here pops past Alerts and VehicleSettings to Home in one step.
    composableSettings(NavScreen.AlertsAbout.route) { backStackEntry ->
        AlertsAboutScreen(
            viewModel = hiltViewModel(),
            onNavigateBack = PopBackStackAction(navController, backStackEntry),
            onDisconnect = { onDisconnect(navController, homeViewModel) }
        )
    }
    composableSettings(NavScreen.AlertsTroubleshooting.route) { backStackEntry ->
        AlertsTroubleshootingScreen(
            viewModel = hiltViewModel(),
            onNavigateBack = PopBackStackAction(navController, backStackEntry),
            onDisconnect = { onDisconnect(navController, homeViewModel) }
        )
    }
    // Battery and Charger are opened from VehicleSettings through the NavigateTo actions passed to
    // that screen.
    composableSettings(NavScreen.Battery.route) { backStackEntry ->
        BatteryScreen(
            viewModel = hiltViewModel(),
            onNavigateBack = PopBackStackAction(navController, backStackEntry),
            onDisconnect = { onDisconnect(navController, homeViewModel) }
        )
    }
    composableSettings(NavScreen.Charger.route) { backStackEntry ->
        ChargerScreen(
            viewModel = hiltViewModel(),
            onNavigateBack = PopBackStackAction(navController, backStackEntry),
            onDisconnect = { onDisconnect(navController, homeViewModel) }
        )
    }

    // Firmware uses a plain composable rather than composableSettings. Its exits are therefore
    // plain fades and never the downward slide that settingsExitTransition gives when leaving for
    // Home.
    composable(
        route = NavScreen.Firmware.route,
        enterTransition =  { slideInHorizontally(tween()) },
        exitTransition = { fadeOut(tween()) },
        popEnterTransition = { slideInHorizontally(tween()) },
        popExitTransition = { fadeOut(tween()) }
    ) { backStackEntry ->
        FirmwareScreen(
            viewModel = hiltViewModel(),
            onDisconnect = { onDisconnect(navController, homeViewModel) },
            onNavigateBack = PopBackStackAction(navController, backStackEntry),
            onAppOutOfDate = { mainViewModel.checkIfAppOutOfDate() },
            onNavigateToFirmwareUpdate = { encodedUri, componentType, version ->
                    // setPopUpTo(Firmware, false) keeps Firmware on the stack beneath the update
                    // screen, so finishing or going back lands on Firmware.
                    navController.fastNavigate(
                        NavScreen.FirmwareUpdate.route,
                        args = mapOf(
                            Pair("encodedUri", encodedUri),
                            Pair("version", version),
                            Pair("componentType", componentType)
                        ),
                        nav = { opt -> opt.apply { setPopUpTo(NavScreen.Firmware.route, false) } }
                        )
            }
        )
    }

    // The argument order in this route is encodedUri, then componentType, then version.
    // componentType is the ComponentType's name.
    composable(
        route = "FirmwareUpdate/{encodedUri}/{componentType}/{version}",
        arguments = listOf(
            navArgument("encodedUri") { type = NavType.StringType },
            navArgument("componentType") { type = NavType.StringType },
            navArgument("version") { type = NavType.StringType }
        ),
        enterTransition =  { slideInHorizontally(tween()) },
        exitTransition = { fadeOut(tween()) },
        popEnterTransition = { slideInHorizontally(tween()) },
        popExitTransition = { fadeOut(tween()) }
    ) { backStackEntry ->
        FirmwareUpdateScreen(
            viewModel = hiltViewModel(),
            onDisconnect = { onDisconnect(navController, homeViewModel) },
            onNavigateBack = { navController.safePopBackStack() },
            onNavigateHome = { navController.safeNavigate(NavScreen.Home) }
        )
    }


    // Learner, Mode, PowerOutput, RegenerativeBraking, Runtime and Stealth are the targets of the
    // matching NavigateTo actions on VehicleSettings. Each is pushed above it, so back returns
    // there, while disconnect skips straight to Home.
    composableSettings(NavScreen.Learner.route) { backStackEntry ->
        LearnerScreen(
            viewModel = hiltViewModel(),
            onNavigateBack = PopBackStackAction(navController, backStackEntry),
            onDisconnect = { onDisconnect(navController, homeViewModel) }
        )
    }
    composableSettings(NavScreen.Mode.route) { backStackEntry ->
        ModeScreen(
            viewModel = hiltViewModel(),
            onNavigateBack = PopBackStackAction(navController, backStackEntry),
            onDisconnect = { onDisconnect(navController, homeViewModel) }
        )
    }
    composableSettings(NavScreen.PowerOutput.route) { backStackEntry ->
        PowerOutputScreen(
            viewModel = hiltViewModel(),
            onNavigateBack = PopBackStackAction(navController, backStackEntry),
            onDisconnect = { onDisconnect(navController, homeViewModel) }
        )
    }
    composableSettings(NavScreen.RegenerativeBraking.route) { backStackEntry ->
        RegenerativeBrakingScreen(
            viewModel = hiltViewModel(),
            onNavigateBack = PopBackStackAction(navController, backStackEntry),
            onDisconnect = { onDisconnect(navController, homeViewModel) }
        )
    }
    composableSettings(NavScreen.Runtime.route) { backStackEntry ->
        RuntimeScreen(
            viewModel = hiltViewModel(),
            onNavigateBack = PopBackStackAction(navController, backStackEntry),
            onDisconnect = { onDisconnect(navController, homeViewModel) }
        )
    }
    composableSettings(NavScreen.Stealth.route) { backStackEntry ->
        StealthScreen(
            viewModel = hiltViewModel(),
            onNavigateBack = PopBackStackAction(navController, backStackEntry),
            onDisconnect = { onDisconnect(navController, homeViewModel) }
        )
    }

    /**
     * Settings Pages end
     **/


    /**Garage Screen start**/
    composable(
        route = NavScreen.Garage.route,
        enterTransition = { fadeIn(tween(400)) },
        exitTransition = { fadeOut(tween()) },
        popEnterTransition = { fadeIn(tween(400)) },
        popExitTransition = { fadeOut(tween()) }
    ) { backStackEntry ->
        GarageScreen(
            viewModel = hiltViewModel(),
            onConnectToVehicle = MainNavGraph79Connect(mainViewModel),
            onNavigateToVMSVerification = MainNavGraph79VmsReference(navController),
            onNavigateToRegistration = MainNavGraph79RiderRegistration(navController),
            onNavigateToVehicleSettings = MainNavGraph79Settings(navController),
            onPairAnUBCOClick = MainNavGraph79Search(navController),
            onNavigateToTips = MainNavGraph79Tip(navController),
            onNavigateBack = PopBackStackAction(navController, backStackEntry)
        )
    }
    /**Garage Screen end**/

    /**Dash Screen start**/
    composable(
        route = NavScreen.Dash.route,
        enterTransition = { fadeIn(tween(400)) },
        exitTransition = { fadeOut(tween()) }
        ) { backStackEntry ->
            DashScreen(viewModel = hiltViewModel(),
                onNavigateBack = PopBackStackAction(navController, backStackEntry)
            )
    }
    /**Dash Screen end**/
}

/**
 * Registers a settings route with one fixed set of transitions. Pushing the page slides it in
 * horizontally over 250 ms, and a page coming back into view on pop fades in over 200 ms. Both
 * exits are delegated to settingsExitTransition with isPop set to match. Arguments and deep links
 * default to empty lists, so only a route that passes them, such as AdvancedSettings with its
 * IntType bikeGeneration, declares any.
 */
@OptIn(ExperimentalAnimationApi::class)
private fun NavGraphBuilder.composableSettings(
    route: String,
    arguments: List<NamedNavArgument> = emptyList(),
    deepLinks: List<NavDeepLink> = emptyList(),
    content: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit
) {
    // The accompanist composable accepts the content lambda with an AnimatedVisibilityScope
    // receiver, so each settings screen can take part in the enter and exit animations.
    composable(
        route = route,
        arguments = arguments,
        deepLinks = deepLinks,
        enterTransition = {
            slideInHorizontally(tween(250))
        },
        exitTransition = {
            settingsExitTransition(this, false)
        },
        popEnterTransition = { fadeIn(tween(200)) },
        popExitTransition = {
            settingsExitTransition(this, true)
        },
        content = content
    )
}

/**
 * Applied inside a navigate builder so that verification, registration and search flows return to
 * Garage when the user came from it, and otherwise to Home. Both targets are kept, because popUpTo
 * here is not inclusive.
 */
internal fun NavOptionsBuilder.popUpToGarageOrHome(navController: NavController) {
    // Scans the whole current back stack, not just the entry below the top, and matches the route
    // string exactly. The Garage route carries no arguments, so an open Garage is found wherever
    // it sits.
    val hasGarageInStack = navController.currentBackStack.value.any { it.destination.route == NavScreen.Garage.route }
    when {
        // Everything above Garage is popped before the push. For example, [Home, Garage, Search,
        // Pairing] navigating to Registration becomes [Home, Garage, Registration].
        hasGarageInStack -> popUpTo(NavScreen.Garage.route)
        else             -> popUpTo(NavScreen.Home.route)
    }
    // Single top prevents a second copy of the destination when it is already the top entry after
    // the pop.
    launchSingleTop = true
}

/**
 * Navigates to Home and removes every entry above startDestination. The start destination itself
 * is kept below Home, so the resulting stack is [startDestination, Home].
 */
fun NavController.navigateToHomeAndSetAsRoot(startDestination: String) {
    navigate(NavScreen.Home.route) {
        popUpTo(startDestination) {
            // A non-inclusive pop keeps the start destination on the stack beneath Home.
            inclusive =     false
            // The state of the popped entries is saved, so a later navigate with restoreState can
            // bring them back.
            saveState    =  true
        }
    }
}

/**
 * Chooses how a settings page leaves the screen. Pushing another page fades the current one out
 * over 250 ms. Popping slides it out over 250 ms, downward when the screen being revealed is Home
 * and to the right otherwise. For example, popping Battery back to VehicleSettings slides right,
 * while onDisconnect popping KeyFob straight to Home slides down.
 */
fun settingsExitTransition(
    animatedContentScope: AnimatedContentTransitionScope<NavBackStackEntry>,
    isPop: Boolean
): ExitTransition {
    return when {
        (isPop) -> {
            // targetState is the entry that becomes visible after the pop, so its route decides
            // the slide direction.
            animatedContentScope.slideOutOfContainer(
                towards = when (animatedContentScope.targetState.destination.route == NavScreen.Home.route) {
                    true -> AnimatedContentTransitionScope.SlideDirection.Down
                    else -> AnimatedContentTransitionScope.SlideDirection.Right
                },
                animationSpec = tween(250)
            )
        }
        else    -> fadeOut(tween(250))
    }
}

fun onDisconnect(
    navController: NavController,
    homeViewModel: HomeViewModel) {
    // Removes every entry above Home and keeps Home itself. If Home is not on the stack,
    // popBackStack returns false and nothing is popped, but the view model below is still
    // notified.
    navController.popBackStack(
        NavScreen.Home.route,
        inclusive = false
    )
    // Runs after the pop, using the HomeViewModel stored when Home last composed; Home must have
    // composed before this is reached.
    homeViewModel.checkForDisconnectFromSettings()
}
