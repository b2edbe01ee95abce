/*
 * Lays out a full-width bottom-sheet column with a title, an optional body, an animated error
 * block, an optional primary button and caller content, using fixed spacing between them. The
 * first overload turns a nullable text explainer into a body lambda and passes everything to the
 * second overload, which does the layout. Whether a body is present decides the gap above the
 * buttons. The previews render each variant in light and dark mode, with and without an error.
 */
package com.dorrilin.commonandroid.commonui.sheets

import android.content.res.Configuration.UI_MODE_NIGHT_NO
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.google.accompanist.insets.systemBarsPadding
import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.messageblocks.MessageBlock
import com.dorrilin.commonandroid.commonui.text.BodyRegular
import com.dorrilin.commonandroid.commonui.text.DisplayMedium
import com.dorrilin.commonandroid.commonui.text.UiText
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme

/**
 * Convenience overload that shows [explainer] as regular body text; a null explainer shows no body.
 */
@Composable
fun BottomSheet(
    title: UiText,
    explainer: UiText?,
    errorMessage: UiText? = null,
    button: @Composable () -> Unit,
    primaryButtonVisible: Boolean = true,
    content: @Composable () -> Unit
) {
    // explainer?.let gives a null body when explainer is null, so the other overload then skips
    // the body and its 16dp gap and uses the 24dp gap.
    BottomSheet(
        title = title,
        body = explainer?.let { explainerText ->
            { BodyRegular(text = explainerText) }
        },
        errorMessage = errorMessage,
        button = button,
        primaryButtonVisible = primaryButtonVisible,
        content = content
    )
}

/**
 * Children are stacked top to bottom and aligned to the start. With a body and no error, the title
 * is followed by 16dp, the body, 40dp, the buttons and content, then 40dp at the bottom.
 */
@OptIn(ExperimentalAnimationApi::class)
@Composable
fun BottomSheet(
    title: UiText,
    body: (@Composable () -> Unit)? = null,
    errorMessage: UiText? = null,
    button: @Composable () -> Unit,
    primaryButtonVisible: Boolean = true,
    content: @Composable () -> Unit,
) {
    // systemBarsPadding keeps the sheet clear of the system bars before the theme padding is
    // added, and wrapContentHeight sizes the column to its children.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .systemBarsPadding()
            .padding(UBCOTheme.dimens.defaultStartEndPadding)
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        DisplayMedium(text = title)

        if (body != null) {
            Spacer(modifier = Modifier.height(16.dp))
            body()
        }

        // The error block animates in and out as errorMessage changes between null and non-null.
        AnimatedVisibility(visible = errorMessage != null) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(Modifier.height(40.dp))

                // The null check is still needed because this lambda also runs during the exit
                // animation, when errorMessage is already null; only the spacer then remains while
                // the block shrinks.
                errorMessage?.let { error ->
                    MessageBlock(
                        modifier = Modifier.fillMaxWidth(),
                        icon = R.drawable.exclaimation,
                        text = error
                    )
                }
            }
        }

        // Sheets without a body use a tighter gap above the buttons
        if (body != null) {
            Spacer(modifier = Modifier.height(40.dp))
        } else {
            Spacer(modifier = Modifier.height(24.dp))
        }

        // Hiding the button also drops its trailing 16dp gap, so content follows the 40dp or 24dp
        // gap directly.
        if (primaryButtonVisible) {
            button()

            Spacer(modifier = Modifier.height(16.dp))
        }

        content()

        // The bottom margin is added in every case, even when content is empty.
        Spacer(modifier = Modifier.height(40.dp))

    }
}

/**
 * The paired Preview annotations render the same sample once in light mode and once in dark mode.
 */
@Preview(
    name = "Light Mode",
    showBackground = true,
    uiMode = UI_MODE_NIGHT_NO,
    showSystemUi = true
)
@Preview(
    name = "Dark Mode",
    showBackground = true,
    uiMode = UI_MODE_NIGHT_YES,
    showSystemUi = true
)
@Composable
fun BottomSheetPreview() {
    // The positional null fills errorMessage, so this shows only the title and explainer, with no
    // error, no button and empty content.
    BottomSheet(
        title = UiText.DynamicString("Register your Rivora"),
        explainer = UiText.DynamicString("This Rivora will be added to your Garage and others will not be able to register it."),
        null,
        button = {},
        primaryButtonVisible = false,
        content = {}
    )
}

@Preview(
    name = "Light Mode",
    showBackground = true,
    uiMode = UI_MODE_NIGHT_NO,
    showSystemUi = true
)
@Preview(
    name = "Dark Mode",
    showBackground = true,
    uiMode = UI_MODE_NIGHT_YES,
    showSystemUi = true
)
@Composable
fun BottomSheetPreviewError() {
    // A non-null errorMessage adds the message block under a 40dp gap, showing how a long error
    // fits below the explainer.
    BottomSheet(
        title = UiText.DynamicString("Register your Rivora"),
        explainer = UiText.DynamicString("This Rivora will be added to your Garage and others will not be able to register it."),
        errorMessage = UiText.DynamicString("a large error messgae"),
        button = {},
        primaryButtonVisible = false,
        content = {}
    )
}
