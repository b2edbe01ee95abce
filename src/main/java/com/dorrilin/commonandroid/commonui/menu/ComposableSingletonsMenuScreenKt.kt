/*
 * Holds fixed composable content as object-level lambdas, so each one is created once and the same
 * instance can be shared by every caller. The first two take no receiver and show body text from
 * the delete-modal and no-internet string resources. The rest extend LazyGridItemScope, so they
 * can only be used as grid item content, and most of them add fixed vertical gaps.
 */
package com.dorrilin.commonandroid.commonui.menu

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.text.BodyRegular
import com.dorrilin.commonandroid.commonui.text.CaptionRegular
import com.dorrilin.commonandroid.commonui.text.UiText
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme

/**
 * The grid-item lambdas never use their LazyGridItemScope receiver; it only limits where they can
 * be passed.
 */
@Suppress("UnusedReceiverParameter")
object ComposableSingletonsMenuScreen {
    internal val lambda_1: @Composable () -> Unit = { Column {
        BodyRegular(
            text = UiText.StringResource(R.string.user_settings_delete_modal_desc),
            color = UBCOTheme.colors.primary
        )
        // Each string resource id in this list becomes one bullet row, so adding an id adds
        // another point.
        listOf(
            R.string.user_settings_delete_modal_point1,
            R.string.user_settings_delete_modal_point2,
        ).forEach { point: Int ->
            Row {
                BodyRegular(
                    text = UiText.StringResource(R.string.bullet),
                    color = UBCOTheme.colors.primary,
                )
                BodyRegular(
                    text = UiText.StringResource(point),
                    color = UBCOTheme.colors.primary,
                )
            }
        }
    }
    }

    internal val lambda_2: @Composable () -> Unit = { BodyRegular(text = UiText.StringResource(R.string.dialog_no_internet_body)) }

    /**
     * The spacers use requiredHeight, which ignores the grid cell's constraints, so each gap keeps
     * its exact size: 8, 16, 24, 32 or 64 dp.
     */
    internal val lambda_3: @Composable LazyGridItemScope.() -> Unit = { Spacer(modifier = Modifier.requiredHeight(16.dp)) }

    internal val lambda_4: @Composable LazyGridItemScope.() -> Unit = { HorizontalRule() }

    internal val lambda_5: @Composable LazyGridItemScope.() -> Unit = { Spacer(modifier = Modifier.requiredHeight(32.dp)) }

    internal val lambda_6: @Composable LazyGridItemScope.() -> Unit = { Spacer(modifier = Modifier.requiredHeight(8.dp)) }

    internal val lambda_7: @Composable LazyGridItemScope.() -> Unit = { CaptionRegular(
        text = UiText.StringResource(R.string.user_settings_how_to_reset_password),
        color = UBCOTheme.colors.black300,
    )
    }

    internal val lambda_8: @Composable LazyGridItemScope.() -> Unit = { Spacer(modifier = Modifier.requiredHeight(24.dp)) }

    internal val lambda_9: @Composable LazyGridItemScope.() -> Unit = { Spacer(modifier = Modifier.requiredHeight(64.dp)) }
}
