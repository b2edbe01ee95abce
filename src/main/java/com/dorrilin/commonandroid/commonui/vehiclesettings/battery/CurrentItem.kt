/*
 * Shows the battery current in amperes as a full-width row with the current label.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.battery

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.text.UiText
import com.dorrilin.commonandroid.commonui.vehiclesettings.battery.BatteryViewModel.UIState

@Composable
internal fun LazyGridItemScope.CurrentItem(uiState: UIState) {
    val current = uiState.current
    // Always shows the sign, 3 digits
    val s = String.format("%+.3f", current)

    DataRow(
        modifier = Modifier.fillMaxWidth(),
        title = UiText.StringResource(R.string.current),
        value = UiText.DynamicString(
            value = "${s} A"
        )
    )
}
