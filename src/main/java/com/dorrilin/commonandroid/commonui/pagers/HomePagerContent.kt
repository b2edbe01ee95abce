/*
 * Renders one home pager card from a HomePagerItem as a column holding a full-width rounded image,
 * a header row ending in an orange-tinted arrow, and a caption paragraph. The whole card is a
 * single click target that passes the item's webLink to the platform URI handler, with no press
 * indication drawn.
 */
package com.dorrilin.commonandroid.commonui.pagers

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.text.CaptionRegular
import com.dorrilin.commonandroid.commonui.text.DisplayMedium
import com.dorrilin.commonandroid.commonui.text.UiText
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme

@Composable
fun HomePagerContent(modifier: Modifier, homePagerItem: HomePagerItem) {

    val uriHandler = LocalUriHandler.current
    // Remembered so the same source survives recomposition; because indication is null, pressing
    // the card shows no visual feedback.
    val interactionSource = remember {
        MutableInteractionSource()
    }

    // The caller's modifier comes first, so its constraints apply before the width fill and click
    // handling. A tap anywhere on the card opens the item's webLink.
    val itemModifier = modifier
        .fillMaxWidth()
        .clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = {
                uriHandler.openUri(homePagerItem.webLink)
            }
        )
        .heightIn(min = 288.dp)

    // heightIn keeps the card at least 288dp tall even when the image and text together are
    // shorter, and lets it grow past that.
    Column(modifier = itemModifier) {

        // Item image
        val imageModifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(6.dp))
        // FillWidth scales the image to the column width and lets its height follow the drawable's
        // aspect ratio, so a wider drawable yields a shorter image.
        Image(
            painter = painterResource(homePagerItem.drawableRes),
            contentDescription = "",
            modifier = imageModifier,
            contentScale = ContentScale.FillWidth
        )

        Spacer(Modifier.requiredHeight(12.dp))

        // Header text and arrow are centered vertically against each other; the arrow is tinted
        // with the theme's orange.
        Row(verticalAlignment = Alignment.CenterVertically) {
            DisplayMedium(text = UiText.DynamicString(homePagerItem.header))
            Spacer(Modifier.requiredWidth(8.dp))

            Image(
                painter = painterResource(R.drawable.arrow),
                contentDescription = null,
                colorFilter = ColorFilter.tint(
                    UBCOTheme.colors.orange
                )
            )
        }

        // Fixed gaps separate the sections: 12dp below the image and 8dp below the header row.
        Spacer(Modifier.requiredHeight(8.dp))

        // Item description
        CaptionRegular(text = UiText.DynamicString(homePagerItem.paragraph))
    }
}
