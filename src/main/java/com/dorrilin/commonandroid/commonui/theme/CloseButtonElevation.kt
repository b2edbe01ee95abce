/*
 * Holds a close button's elevation for each of five interaction states.
 */
package com.dorrilin.commonandroid.commonui.theme

import androidx.compose.ui.unit.Dp

public class CloseButtonElevation(
    val defaultElevation: Dp,
    val pressedElevation: Dp,
    val disabledElevation: Dp,
    val hoveredElevation: Dp,
    val focusedElevation: Dp
)
