/*
 * Lays out the Restart BMS page text as a full-width heading followed by full-width body copy,
 * both from string resources. As a ColumnScope extension, it must be called inside a Column, which
 * stacks the two vertically.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.advancedsettings

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.text.BodyRegular
import com.dorrilin.commonandroid.commonui.text.ContentHeading
import com.dorrilin.commonandroid.commonui.text.UiText

@Composable
fun ColumnScope.RestartBmsPageContent() {
    ContentHeading(Modifier.fillMaxWidth(), text = UiText.StringResource(R.string.restart_bms_page_title))
    BodyRegular(
        modifier = Modifier.fillMaxWidth(),
        text = UiText.StringResource(R.string.restart_bms_page_body)
    )
}
