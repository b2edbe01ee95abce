/*
 * Holds the palette as a fixed set of read-only named colors, which composables read through
 * UBCOTheme.colors.
 */
package com.dorrilin.commonandroid.commonui.theme

import androidx.compose.ui.graphics.Color

/**
 * Every color must be supplied at construction, and none can change afterwards, so a different
 * palette means a new instance. This is not a data class, so instances compare by reference. Each
 * button color is paired with a pressed variant.
 */
class UBCOColors(
    val primary: Color,
    val white: Color,
    val blue: Color,
    val bluetoothBlue: Color,
    val red: Color,
    val textFieldErrorBackground: Color,
    val redMessageBlock: Color,
    val blueMessageBlock: Color,
    val dashGradient: Color,
    val orange: Color,
    val green: Color,
    val yellow: Color,
    val gray300: Color,
    val gray400: Color,
    val gray500: Color,
    val gray600: Color,
    val gray700: Color,
    val black150: Color,
    val black200: Color,
    val black300: Color,
    val black400: Color,
    val primaryButtonColor: Color,
    val primaryButtonPressed: Color,
    val secondaryButtonColor: Color,
    val secondaryButtonColorPressed: Color,
    val redButtonColor: Color,
    val redButtonColorPressed: Color,
    val greenButtonColor: Color,
    val greenButtonColorPressed: Color,
    val clearButtonColor: Color,
    val clearButtonColorPressed: Color,
)
