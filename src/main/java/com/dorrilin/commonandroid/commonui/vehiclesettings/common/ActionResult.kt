/*
 * Holds an action's outcome: a success flag, plus optional error text that is null by default.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.common

import com.dorrilin.commonandroid.commonui.text.UiText

data class ActionResult(
    val success: Boolean = true,
    val errorText: UiText? = null
)
