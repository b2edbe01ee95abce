/*
 * Draws a page header as a surface that fills 19% of the height it is offered, with one row pinned
 * to its bottom. The row holds a close button that animates in and out, then a title slot that can
 * also show a Bluetooth icon at its top end. Three flags drive the changes: shadowEnabled sets the
 * elevation, showCloseButton sets the button and the title's start gap, and the two Bluetooth
 * flags set the icon and its spinner. The elevation and the title gap each animate over 250 ms
 * when their flag changes, instead of jumping.
 */
package com.dorrilin.commonandroid.commonui.buttons

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeightIn
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.spinners.CircleBTLogo
import com.dorrilin.commonandroid.commonui.spinners.SpinnerWithOptionalIcon
import com.dorrilin.commonandroid.commonui.text.PageHeading
import com.dorrilin.commonandroid.commonui.text.UiText
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme

/**
 * Large header component with configurable elements.
 *
 * @param colour Background surface colour.
 * @param showCloseButton Whether the close button is rendered or not.
 * @param closeButtonColour Tint colour of the icon/image rendered.
 * @param closeButtonIcon Icon/image to render for the button.
 * @param onCloseButtonClick Called when the close button is clicked.
 * @param pageTitle Large text title.
 * @param bluetoothIconVisible Whether the Bluetooth icon is rendered or not.
 * @param bluetoothSpinnerVisible Whether the Bluetooth icon background spinner is rendered or not.
 * @param shadowEnabled Whether the surface appears to float above its background.
 */
@Composable
fun PageHeader(
    modifier: Modifier,
    colour: Color = MaterialTheme.colors.surface,
    showCloseButton: Boolean,
    closeButtonColour: Color = UBCOTheme.colors.white,
    closeButtonIcon: Painter = painterResource(id = R.drawable.x_large),
    onCloseButtonClick: () -> Unit,
    pageTitle: UiText,
    bluetoothIconVisible: Boolean = false,
    bluetoothSpinnerVisible: Boolean = false,
    shadowEnabled: Boolean = false
) {
    // The elevation moves between 0 dp and 20 dp over 250 ms, so turning shadowEnabled on or off
    // fades the shadow rather than snapping it.
    val shadowElevation by animateDpAsState(
        targetValue = if (shadowEnabled) 20.dp else 0.dp,
        animationSpec = tween(250)
    )

    // The 0.19 fraction comes after the caller's modifier, so it works inside whatever constraints
    // that modifier leaves.
    Surface(
        color = colour,
        modifier = modifier.fillMaxHeight(0.19f),
        elevation = shadowElevation
    ) {
        // BottomCenter places the row at the bottom of the surface, so any extra height shows
        // above the title, not below it.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.BottomCenter
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 32.dp)
                    .padding(bottom = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The horizontal expand and shrink change the button's width from or to zero, so
                // the title next to it shifts over instead of jumping. The fade and scale run
                // together with the width change.
                AnimatedVisibility(
                    visible = showCloseButton,
                    enter = fadeIn() + scaleIn() + expandHorizontally(),
                    exit = fadeOut() + scaleOut() + shrinkHorizontally()
                ) {
                    // requiredSize keeps the button slot at closeButtonSize even when the row
                    // offers it a different size.
                    Box(
                        modifier = Modifier.requiredSize(UBCOTheme.dimens.closeButtonSize),
                        contentAlignment = Alignment.TopStart
                    ) {
                        CloseButton(
                            modifier = Modifier,
                            colour = closeButtonColour,
                            icon = closeButtonIcon,
                            onClick = { onCloseButtonClick() }
                        )
                    }
                }

                // The 16 dp gap is there only while the close button is shown. For example, hiding
                // the button animates the title's start padding from 16 dp to 0 dp over 250 ms.
                val animatedStartPadding by animateDpAsState(
                    targetValue = if (showCloseButton) 16.dp else 0.dp,
                    animationSpec = tween(250)
                )

                // The 48 dp minimum holds even with no title. It gives room for the 34 dp
                // Bluetooth icon, which is pushed 8 dp down so its bottom sits at 42 dp.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .requiredHeightIn(min = 48.dp)
                        .padding(start = animatedStartPadding),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The UiText is resolved to a string first, and an empty result leaves out the
                    // heading entirely. The 32 dp end padding keeps space free at the end of the
                    // title slot.
                    if (pageTitle.asString().isNotEmpty()) {
                        PageHeading(
                            modifier = Modifier
                                .align(alignment = Alignment.CenterStart)
                                .padding(end = 32.dp),
                            text = pageTitle,
                        )
                    }

                    // The icon sits in the same box as the title and is aligned to its top end, so
                    // the two share that space. The logo is tinted grey while scanning and
                    // bluetoothBlue when idle.
                    if (bluetoothIconVisible) {
                        SpinnerWithOptionalIcon(
                            modifier = Modifier
                                .requiredSize(34.dp)
                                .offset(y = 8.dp)
                                .align(alignment = Alignment.TopEnd),
                            tint = UBCOTheme.colors.black200,
                            scanning = bluetoothSpinnerVisible,
                            icon = {
                                CircleBTLogo(
                                    modifier = Modifier.padding(2.dp),
                                    tint = if (bluetoothSpinnerVisible) UBCOTheme.colors.black200
                                        else UBCOTheme.colors.bluetoothBlue
                                )
                            }
                        )
                    }
                }
            }

        }
    }
}

/**
 * Shows the close button and an idle Bluetooth icon, with no spinner and no shadow.
 */
@Preview("PageHeader")
@Composable
fun PageHeaderPreview() {
    PageHeader(
        modifier = Modifier,
        showCloseButton = true,
        onCloseButtonClick = {},
        pageTitle = UiText.StringResource(R.string.state_line2_vehicle_nc_scan),
        bluetoothIconVisible = true
    )
}
