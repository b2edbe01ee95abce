/*
 * Draws a white card with 16 dp rounded corners that calls onClick when tapped, with an icon on
 * the left and a one-line label after it. The caller's modifier sizes the card. Inside, a centered
 * box holds a row that is 95% of the card's width, with 16 dp padding. Two previews render the
 * card at 160 and 120 dp wide to show how the label fits.
 */
package com.dorrilin.commonandroid.commonui.buttons

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.text.BodyLargeRegular
import com.dorrilin.commonandroid.commonui.text.UiText
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme

@Composable
fun CardButton(
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int,
    label: UiText,
    onClick: () -> Unit,
) {
    // The interaction source is remembered so it survives recomposition. Because indication is
    // null, taps give no ripple or other visual feedback.
    val interactionSource = remember { MutableInteractionSource() }
    Card(
        modifier = modifier
            .clickable(
                interactionSource = interactionSource,
                indication = null
            ) {
                onClick()
            },
        shape = RoundedCornerShape(16.dp),
        backgroundColor = UBCOTheme.colors.white
    ) {
        // The box fills the card so that the narrower row sits centered both ways.
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Row(
                Modifier
                    .fillMaxWidth(0.95f)
                    .padding(16.dp),
                Arrangement.Start,
                Alignment.CenterVertically
            ) {
                // The image has no content description, so accessibility services treat it as
                // decorative and rely on the label.
                Image(
                    painter = painterResource(icon),
                    contentDescription = null
                )
                // The spacer takes 5% of the width left after the icon but is capped at 8 dp, so a
                // wide card does not push the label far from the icon.
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth(0.05f)
                        .widthIn(max = 8.dp)
                )
                // Weight gives the label all the leftover width, right-aligned on one line. With
                // softWrap false and Visible overflow, a long label draws past its bounds instead
                // of wrapping or being cut.
                BodyLargeRegular(
                    Modifier
                        .wrapContentSize(Alignment.Center)
                        .weight(1f),
                    text = label,
                    textAlign = TextAlign.Right,
                    overflow = TextOverflow.Visible,
                    softWrap = false
                )
            }
        }
    }
}

@Preview
@Composable
fun CardButtonPreview() {
    CardButton(
        modifier = Modifier.size(160.dp, 64.dp),
        icon = R.drawable.garage,
        label = UiText.StringResource(R.string.garage)
    ) { }
}

/**
 * At 120 dp the row has less room, which shows how the unwrapped label behaves when space is
 * tight.
 */
@Preview
@Composable
fun CardButtonPreviewTiny() {
    CardButton(
        modifier = Modifier.size(120.dp, 64.dp),
        icon = R.drawable.garage,
        label = UiText.StringResource(R.string.garage)
    ) { }
}
