/*
 * Shows the battery's per-cell voltages as one full-width card in a lazy grid item. The card has
 * one numbered row for each entry of uiState.cellVoltages.cells, with dividers between the rows.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.battery

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.dorrilin.commonandroid.commonui.text.UiText
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme

@Composable
fun LazyGridItemScope.CellVoltagesCard(uiState: BatteryViewModel.UIState) {
    // The background and the border use the same 8 dp rounded shape, so the fill and the outline
    // have matching corners.
    Column(
        modifier = Modifier.fillMaxWidth().background(
            color = UBCOTheme.colors.white,
            shape = RoundedCornerShape(8.dp)
        ).border(1.dp, UBCOTheme.colors.gray700, RoundedCornerShape(8.dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val voltages = uiState.cellVoltages.cells
        // An empty list gives a card with no rows. n cells give n rows and n - 1 dividers.
        voltages.forEachIndexed { index, voltage ->
            val voltageInt = voltage.toInt()
            // Every row is exactly 40 dp tall. Index 0 gets the label 01 and index 11 gets 12, but
            // padStart only pads to two characters, so a hundredth cell shows 100. The value is
            // converted to Int, multiplied by 0.001 and printed with three decimals, so 3712 shows
            // as 3.712 V.
            DataRow(
                modifier = Modifier.fillMaxWidth().requiredHeight(40.dp).padding(horizontal = 17.dp),
                title = UiText.DynamicString(index.plus(1).toString().padStart(2, '0')), // Start numbering from 1
                value = UiText.DynamicString(String.format("%,.3f", voltageInt * 0.001f) + " V")
            )
            // Add a divider except after the last item
            if (index < voltages.lastIndex) {
                Divider(
                    color = UBCOTheme.colors.gray700
                )
            }
        }
    }
}
