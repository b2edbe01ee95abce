/*
 * Defines a composable lambda value that wraps a plain title string as dynamic UI text and renders
 * it through TitleText.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.common

import androidx.compose.runtime.Composable
import com.dorrilin.commonandroid.commonui.text.UiText
import com.dorrilin.commonandroid.commonui.vehiclesettings.firmware.TitleText

internal val DataTransferBoxTitle = @Composable { title: String ->
    TitleText(UiText.DynamicString(title))
}
