/*
 * Shows a blue message block as a lazy grid item only while the UI state reports an ECU update as
 * available, animating it in and out as that flag changes.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.firmware

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.messageblocks.MessageBlock
import com.dorrilin.commonandroid.commonui.text.UiText
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme

/**
 * Declared on LazyGridItemScope, so it can only be called inside a lazy grid item, which is what
 * makes animateItem available below.
 */
@Composable
internal fun LazyGridItemScope.EcuUpdateItem(
    uiState: FirmwareListViewModel.UIState
) {
    // Entering fades in while sliding in vertically, and exiting slides out while fading. Once
    // ecuUpdateAvailable turns false, the block leaves the layout after the exit animation ends.
    AnimatedVisibility(
        visible = uiState.ecuUpdateAvailable,
        enter = fadeIn().plus(slideInVertically()),
        exit = slideOutVertically().plus(fadeOut())
    ) {
        // The exclaimation drawable is rotated 180 degrees and tinted blue. animateItem lets the
        // grid animate this item's placement when neighbouring items change.
        MessageBlock(
            modifier = Modifier
                .fillMaxWidth()
                .animateItem(),
            backgroundColor = UBCOTheme.colors.blueMessageBlock,
            icon = R.drawable.exclaimation,
            iconColor = UBCOTheme.colors.blue,
            iconRotation = 180f,
            text = UiText.StringResource(R.string.ecu_available_message_block)
        )
    }
}
