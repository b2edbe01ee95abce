/*
 * Defines the navigation destinations as singleton subclasses, and each one carries a base route
 * string. Destinations that take arguments also declare argument key constants and a route
 * template that puts those keys in braces after the base route. Pairing and RegistrationScreen
 * also provide createRoute, which fills their single slot with a concrete value.
 */
package com.mellaza.gen5.ui

import com.dorrilin.bleandroid.models.DiscoveredDeviceData
import java.util.UUID

sealed class NavScreen(
    val route: String
) {
    object Start : NavScreen("Start")
    object Pairing : NavScreen("Pairing") {
        const val deviceData = "deviceData"
        const val routeWithArgument = "Pairing/{$deviceData}"
        /**
         * Builds a concrete path that matches routeWithArgument by adding the device data's
         * serialised form after the base route, for example "Pairing/" followed by that text.
         */
        fun createRoute(vehicle: DiscoveredDeviceData) = "$route/${vehicle.serialise()}"
    }
    object PermissionRequests : NavScreen("PermissionRequests") {
    }
    object Home : NavScreen("Home") {
    }
    object Dash : NavScreen("Dash") {
    }
    object Menu : NavScreen("Menu") {
    }
    object Charger : NavScreen("Charger") {
    }
    object PowerOutput : NavScreen("PowerOutput") {
    }
    object Battery : NavScreen("Battery") {
    }
    object Search : NavScreen("Search") {
    }
    object Garage : NavScreen("Garage") {
    }
    object VehicleSettings : NavScreen("VehicleSettings") {
    }
    object Mode : NavScreen("Mode") {
    }
    /**
     * Tips and the other destinations that declare a template but no builder leave callers to put
     * together the concrete path themselves.
     */
    object Tips : NavScreen("Tips") {
        const val argument0 = "tip"
        const val routeWithArgument = "Tips/{$argument0}"
    }
    object KeyFob : NavScreen("KeyFob") {
    }
    object RestartBMS : NavScreen("RestartBMS") {
    }
    object RegenerativeBraking : NavScreen("RegenerativeBraking") {
    }
    object AdvancedSettings : NavScreen("AdvancedSettings") {
        const val bikeGeneration = "bikeGeneration"
        const val routeWithArgument = "AdvancedSettings/{$bikeGeneration}"

    }
    object MotorConfig : NavScreen("MotorConfig") {
    }
    object VMSMode : NavScreen("VMSMode") {
    }
    object Learner : NavScreen("Learner") {
    }
    object Runtime : NavScreen("Runtime") {
    }
    object Firmware : NavScreen("Firmware") {
    }
    object Stealth : NavScreen("Stealth") {
    }
    object Alerts : NavScreen("Alerts") {
    }
    object AlertsTroubleshooting : NavScreen("AlertsTroubleshooting") {
    }
    object AlertsAbout : NavScreen("AlertsAbout") {
    }
    /**
     * The base route is "Registration", not the object's name, so every route built here starts
     * with that string.
     */
    object RegistrationScreen : NavScreen("Registration") {
        const val argument0 = "riderAPIId"
        const val routeWithArguments = "Registration/{$argument0}"
        /**
         * The UUID's string form fills the riderAPIId slot, for example
         * Registration/123e4567-e89b-12d3-a456-426614174000.
         */
        fun createRoute(riderAPIId: UUID) = "$route/$riderAPIId"
    }
    object WelcomeScreen : NavScreen("Welcome") {
        const val argument0 = "idToken"
        const val routeWithArgument = "Welcome/{$argument0}"
    }
    object FirmwareUpdate : NavScreen("FirmwareUpdate") {
        const val encodedUri = "encodedUri"
        const val componentType = "componentType"
        const val version = "version"
        /**
         * This template has three path segments in a fixed order, so a concrete path must supply
         * its values in that same order.
         */
        const val routeWithArgument = "FirmwareUpdate/{$encodedUri}/{$componentType}/{$version}"
    }
    object VMSVerificationScreen : NavScreen("VMSVerification") {
        const val argument0 = "vmsReference"
        const val routeWithArgument = "VMSVerification/{$argument0}"
    }
}
