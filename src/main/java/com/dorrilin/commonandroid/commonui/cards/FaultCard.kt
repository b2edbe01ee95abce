/*
 * Renders a white rounded card that reports one fault: a tinted alert icon with the fault code and
 * an hh:mm:ss runtime on the top row, and the description below. FaultCard takes raw strings,
 * wraps them as UiText.DynamicString and hands them to FaultCardContent. FaultCardContent picks
 * the icon tint from the severity flag and formats the runtime through makeRuntimeString.
 */
package com.dorrilin.commonandroid.commonui.cards

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.text.BodyLargeMedium
import com.dorrilin.commonandroid.commonui.text.BodyRegular
import com.dorrilin.commonandroid.commonui.text.UiText
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme

/**
 * Public entry point for callers holding plain strings, so they never build UiText themselves.
 */
@Composable
fun FaultCard(
    modifier: Modifier,
    faultCode: String,
    faultDesc: String,
    faultTime: Int,
    isFaultSevere: Boolean = false
) {
    FaultCardContent(
        modifier = modifier,
        faultCode = UiText.DynamicString(faultCode),
        faultText = UiText.DynamicString(faultDesc),
        runtimeSecs = faultTime,
        isSevere = isFaultSevere
    )
}

/** Formats seconds as hh:mm:ss, or an empty string for negative values. */
private fun makeRuntimeString(runtimeSecs: Int): String {
    // Hours are not wrapped at 24, so 12345 gives 3, 205 % 60 = 25 and 45, shown as "03:25:45";
    // 360000 gives "100:00:00", because %02d sets only a minimum width.
    return if (runtimeSecs < 0)
        ""
    else
        String.format(
            "%02d:%02d:%02d",
            runtimeSecs / 3600,
            runtimeSecs / 60 % 60,
            runtimeSecs % 60)
}

@Composable
fun FaultCardContent(
    modifier: Modifier,
    faultCode: UiText,
    faultText: UiText,
    runtimeSecs: Int,
    isSevere: Boolean
) {
    // Severity changes only the icon's tint; the text colours stay the same either way.
    val tintColor = if (isSevere) UBCOTheme.colors.red else UBCOTheme.colors.orange
    // A negative runtime becomes empty text, so the right side of the top row shows nothing.
    val runtimeText = UiText.DynamicString(makeRuntimeString(runtimeSecs))

    // The caller's modifier is applied only here, and fillMaxWidth is always added to it.
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        backgroundColor = UBCOTheme.colors.white
    ) {
        Column(
            modifier = Modifier.padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // SpaceBetween pushes the runtime to the right edge, while the icon and code stay
            // grouped on the left.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A null content description makes accessibility services skip the icon;
                    // FillBounds stretches the drawable to the Image's bounds.
                    Image(
                        painter = painterResource(R.drawable.alert_medium),
                        contentDescription = null,
                        contentScale = ContentScale.FillBounds,
                        colorFilter = ColorFilter.tint(tintColor)
                    )
                    BodyLargeMedium(
                        modifier = Modifier,
                        text = faultCode,
                        color = UBCOTheme.colors.primary
                    )
                }
                BodyRegular(
                    modifier = Modifier,
                    text = runtimeText
                )
            }
            // The description sits outside the top row, so a long text wraps across the full card
            // width.
            BodyRegular(
                modifier = Modifier,
                text = faultText,
                color = UBCOTheme.colors.primary
            )
        }
    }
}

@Preview("FaultCard_Dark")
@Preview("FaultCard_Light")
@Preview(device = "spec:width=1080px,height=1080px,dpi=440,orientation=landscape", name = "FaultCard_Phone")
@Composable
fun FaultCardContentPreview() {
    // With the sample values, the card shows "03:25:45" and a red icon.
    FaultCard(
        modifier = Modifier,
        faultCode = "F-0000",
        faultDesc = "Fault: Front Motor - Controller Supply Voltage Low (Intermittent)",
        faultTime = 12345,
        isFaultSevere = true
    )
}
