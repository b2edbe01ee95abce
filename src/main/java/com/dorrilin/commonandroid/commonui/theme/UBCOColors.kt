package com.dorrilin.commonandroid.commonui.theme

import androidx.compose.ui.graphics.Color

/**
 * Every color is required and has no default, so a new property must be added at each
 * construction. As a plain class, equality is by reference.
 */
class UBCOColors(
    val Primary: Color,
    val White: Color,
    val Blue: Color,
    val BluetoothBlue: Color,
    val Red: Color,
    val TextFieldErrorBackground: Color,
    val RedMessageBlock: Color,
    val BlueMessageBlock: Color,
    val DashGradient: Color,
    val Orange: Color,
    val Green: Color,
    val Yellow: Color,
    val Gray300: Color,
    val Gray400: Color,
    val Gray500: Color,
    val Gray600: Color,
    val Gray700: Color,
    val Black150: Color,
    val Black200: Color,
    val Black300: Color,
    val Black400: Color,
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
