/*
 * A rounded Compose button that stacks caller-supplied content above a small one-line label and
 * forwards clicks to the caller, plus a sample call with an empty body and a fixed label.
 */
package com.dorrilin.commonandroid.commonui.buttons

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.dorrilin.commonandroid.commonui.text.TinyLabel
import com.dorrilin.commonandroid.commonui.text.UiText
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme

@Composable
fun SettingsButton(
    modifier: Modifier = Modifier,
    mainContent: @Composable () -> Unit,
    paramText: UiText,
    onClick: () -> Unit
) {
    Button(
        onClick = { onClick() },
        modifier = modifier,
        shape = RoundedCornerShape(16.dp),
        colors = ButtonDefaults.textButtonColors(
            UBCOTheme.colors.white,
            contentColor = UBCOTheme.colors.white,
        )
    ) {
        // Centers the main content and the label horizontally within the button.
        Column(
            modifier = Modifier,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            mainContent()
            Spacer(modifier = Modifier.height(4.dp))
            // Since softWrap is off and overflow is Visible, a long label stays on one line and
            // draws past the button's edge rather than being cut or ellipsized.
            TinyLabel(text = paramText, overflow = TextOverflow.Visible, softWrap = false)
        }
    }
}

@Composable
fun SettingsButtonPreview() {
    // With empty main content, only the "Mode" label and the 4dp spacer are drawn.
    SettingsButton(
        modifier = Modifier,
        mainContent = {
        },
        paramText = UiText.DynamicString("Mode"),
        onClick = {}
    )
}
