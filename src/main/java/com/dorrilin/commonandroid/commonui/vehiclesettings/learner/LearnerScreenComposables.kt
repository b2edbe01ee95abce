/*
 * Holds reusable composable lambdas, each typed as a LazyGridItemScope extension so it can be
 * passed directly as a lazy grid item's content. Most are full-width spacers of fixed height. The
 * others draw the explainer text and a blue informational message block, taking strings and
 * drawables from app resources and colors from UBCOTheme.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.learner

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.messageblocks.MessageBlock
import com.dorrilin.commonandroid.commonui.text.BodyRegular
import com.dorrilin.commonandroid.commonui.text.UiText
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme

// Grid item contents shown by the learner screen.
object LearnerScreenComposables {
    /**
     * requiredHeight forces exactly 24 dp even if the grid offers a different height constraint,
     * which keeps vertical gaps fixed.
     */
    internal val spacer24: @Composable LazyGridItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier.fillMaxWidth().requiredHeight(24.dp)
        )
    }

    internal val spacer4: @Composable LazyGridItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier.fillMaxWidth().requiredHeight(4.dp)
        )
    }

    internal val spacer16: @Composable LazyGridItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier.fillMaxWidth().requiredHeight(16.dp)
        )
    }

    /**
     * This has the same 16 dp height as spacer16; the separate name lets the gap above the message
     * block change on its own.
     */
    internal val spacer16BeforeMessageBlock: @Composable LazyGridItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier.fillMaxWidth().requiredHeight(16.dp)
        )
    }

    internal val bodyRegular: @Composable LazyGridItemScope.() -> Unit = {
        BodyRegular(
            text = UiText.StringResource(R.string.learner_explainer),
            color = UBCOTheme.colors.primary
        )
    }

    /**
     * At 80 dp this is the tallest of these spacers, and like the others it fills the grid cell's
     * width.
     */
    internal val spacer80: @Composable LazyGridItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier.fillMaxWidth().requiredHeight(80.dp)
        )
    }

    /**
     * The exclamation icon is turned by 180 degrees, as on the other settings pages.
     */
    internal val messageBlock: @Composable LazyGridItemScope.() -> Unit = {
        MessageBlock(
            modifier = Modifier.fillMaxWidth(),
            backgroundColor = UBCOTheme.colors.blueMessageBlock,
            icon = R.drawable.exclaimation,
            iconColor = UBCOTheme.colors.blue,
            iconRotation = 180f,
            text = UiText.StringResource(R.string.speed_control_message_block_message)
        )
    }
}
