package com.mellaza.gen5.ui

import android.app.Activity
import androidx.navigation.NavController
import androidx.navigation.NavOptions

/**
 * Navigates to [destination] unless it is already the current screen; a screen without arguments
 * that is further down the stack is returned to instead of opened again. [args] fill the {key}
 * placeholders of the destination's route.
 */
fun NavController.safeSlideNavigate(destination: NavScreen, navOptions: NavOptions? = null, args: Map<String, Any>? = null) {
    if (currentDestination?.route?.substringBefore("/") == destination.route) return
    if (args == null && popBackStack(destination.route, inclusive = false)) return
    navigate(routeWithArgs(destination.route, args), navOptions)
}

fun NavController.safeNavigate(destination: NavScreen, args: Map<String, Any>? = null) =
    safeSlideNavigate(destination, null, args)

/**
 * Navigates to [routeToNavigateTo]. With [clearBackStack], the stack is first popped up to
 * [routeToClear] ([inclusive] removes that entry too), or emptied when [routeToClear] is not on it;
 * single top keeps the target from stacking.
 */
fun NavController.fastNavigate(
    routeToClear: String,
    routeToNavigateTo: String,
    clearBackStack: Boolean = false,
    inclusive: Boolean = false
) {
    val onStack = currentBackStack.value.any { it.destination.route == routeToClear }
    navigate(routeToNavigateTo) {
        if (clearBackStack && onStack) popUpTo(routeToClear) { this.inclusive = inclusive }
        else if (clearBackStack) popUpTo(graph.id) { this.inclusive = true }
        launchSingleTop = true
    }
}

/**
 * Navigates to [route], whose {key} placeholders [args] fill; [nav] sets the options.
 */
fun NavController.fastNavigate(
    route: String,
    args: Map<String, Any>? = null,
    nav: (NavOptions.Builder) -> NavOptions.Builder = { it }
) {
    navigate(routeWithArgs(route, args), nav(NavOptions.Builder().setLaunchSingleTop(true)).build())
}

/** Pops the top screen, never the last one, which would leave the host empty. */
fun NavController.safePopBackStack() {
    if (previousBackStackEntry != null) popBackStack()
}

/** Back from the root screen: closes the app. */
fun NavController.exitApp() {
    (context as? Activity)?.finish()
}

/**
 * The graph's route for [route] with each {key} replaced by its value in [args]; [route] itself
 * when it takes none.
 */
private fun NavController.routeWithArgs(route: String, args: Map<String, Any>?): String {
    if (args.isNullOrEmpty()) return route
    val template = graph.firstOrNull { it.route?.startsWith("$route/") == true }?.route ?: return route
    return args.entries.fold(template) { filled, (key, value) ->
        filled.replace("{$key}", value.toString())
    }
}
