/*
 * Renders a full-width, rounded, white help card with a centered heading and centered body text
 * above a button that opens a fixed help web page. Both texts arrive as UiText, and the button
 * label comes from a string resource. A preview function shows the card with sample string
 * resources.
 */
package com.dorrilin.commonandroid.commonui.cards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.buttons.UBCOButton
import com.dorrilin.commonandroid.commonui.text.BodyRegular
import com.dorrilin.commonandroid.commonui.text.ContentHeading
import com.dorrilin.commonandroid.commonui.text.UiText
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme

/**
 * Card widget to display help information.
 *
 * @param titleText The title from [UiText] to be displayed.
 * @param bodyText The body from [UiText] to be displayed.
 */
@Composable
fun HelpCard(titleText: UiText, bodyText: UiText) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        backgroundColor = UBCOTheme.colors.white
    ) {
        // The handler is read here, in composable scope, because the button's click lambda is not
        // composable and cannot read LocalUriHandler itself; the lambda captures this value
        // instead.
        val uriHandler = LocalUriHandler.current

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            ContentHeading(text = titleText)

            // requiredHeight keeps the gap at exactly 6dp even if the parent's constraints would
            // shrink or stretch it.
            Spacer(modifier = Modifier.requiredHeight(6.dp))

            BodyRegular(text = bodyText, textAlign = TextAlign.Center)

            Spacer(modifier = Modifier.requiredHeight(16.dp))

            // The label resource is resolved to text during composition and passed to the button
            // as its text argument.
            UBCOButton(
                modifier = Modifier.fillMaxWidth(),
                text = UiText.StringResource(R.string.open_help_center).asString(),
                backgroundColor = UBCOTheme.colors.secondaryButtonColor,
                textColor = UBCOTheme.colors.primary
            ) {
                // This runs on click, outside composition, and hands the fixed address to the
                // platform URI handler captured above.
                uriHandler.openUri("https://support.example/knowledge")
            }
        }
    }
}

@Composable
@Preview
fun HelpCardPreview() {
    // Previews the card with sample string resources for the title and body.
    HelpCard(
        titleText = UiText.StringResource(R.string.need_more_help),
        bodyText = UiText.StringResource(R.string.learn_more_alert_codes)
    )
}
