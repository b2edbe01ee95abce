/*
 * Describes one advanced-settings menu entry; the default generation bounds leave its range open.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.advancedsettings

data class AdvancedSettingsMenuItem(
    val stringResId: Int,
    val routeStr: String,
    val minBikeGeneration: Int = Int.MIN_VALUE,
    val maxBikeGeneration: Int = Int.MAX_VALUE,
)
