/*
 * Holds fixed composable lambdas for the garage screen: two empty slots and two lazy-grid item
 * bodies, one a heading for the bikes section and one a message for when there are no bikes.
 * Keeping them in an object means the same lambda instances are reused on every composition.
 */
package com.dorrilin.commonandroid.commonui.garage

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.messageblocks.MessageBlock
import com.dorrilin.commonandroid.commonui.text.ContentHeading
import com.dorrilin.commonandroid.commonui.text.UiText
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme

object ComposableSingletonsGarageScreen {

    /**
     * Empty content for slots that must be filled but show nothing.
     */
    internal val lambda_1: @Composable () -> Unit = {}

    internal val lambda_2: @Composable () -> Unit = {}

    /**
     * The 8dp spacer puts a gap above the heading inside the same grid item.
     */
    internal val lambda_3: @Composable LazyGridItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier.requiredHeight(8.dp)
        )
        ContentHeading(
            text = UiText.StringResource(R.string.bikes)
        )
    }

    internal val lambda_4: @Composable LazyGridItemScope.() -> Unit = {
        MessageBlock(
            modifier = Modifier.fillMaxWidth(),
            icon = R.drawable.exclaimation,
            iconColor = UBCOTheme.colors.gray600,
            iconRotation = 180f,
            text = UiText.StringResource(R.string.no_bikes_message)
        )
    }
}
