/*
 * Builds a scrolling page that explains the power output modes. It is a single-column lazy grid
 * whose items are, in order: a leading spacer of caller-chosen height, a summary paragraph, an
 * informational message block, and three sections (eco, normal and max), each made of a heading
 * and an explainer. Every visible item is a top-level composable lambda that receives the
 * LazyGridItemScope, and lambda18 calls them in numeric order, passing `this`. The grid's vertical
 * spacing is 0.dp, so the gaps between items come only from the spacer lambdas. The caller owns
 * the LazyGridState, so scroll position is held and read outside this page.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.poweroutput

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.messageblocks.MessageBlock
import com.dorrilin.commonandroid.commonui.text.BodyRegular
import com.dorrilin.commonandroid.commonui.text.ContentHeading
import com.dorrilin.commonandroid.commonui.text.UiText
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme

/**
 * Places a 16.dp gap between the leading spacer and the summary text. requiredHeight forces
 * exactly this height even if the grid's constraints differ.
 */
val lambda1: @Composable (LazyGridItemScope) -> Unit = {
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .requiredHeight(16.dp)
    )
}

/**
 * Draws the summary paragraph, resolved from a string resource through UiText and tinted with the
 * theme's primary colour.
 */
val lambda2: @Composable (LazyGridItemScope) -> Unit = {
    BodyRegular(
        text = UiText.StringResource(
            R.string.power_output_summary
        ),
        color = UBCOTheme.colors.primary,
    )
}

/**
 * Places a 16.dp gap between the summary and the message block, the same height as lambda1.
 */
val lambda3: @Composable (LazyGridItemScope) -> Unit = {
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .requiredHeight(
                height = 16.dp
            )
    )
}

/**
 * Draws a full-width informational block on the theme's blueMessageBlock background, with its icon
 * tinted blue and drawn rotated by 180 degrees.
 */
val lambda4: @Composable (LazyGridItemScope) -> Unit = {
    MessageBlock(
        backgroundColor = UBCOTheme.colors.blueMessageBlock,
        icon = R.drawable.exclaimation,
        iconColor = UBCOTheme.colors.blue,
        iconRotation = 180f,
        text = UiText.StringResource(
            R.string.power_output_message_box_message
        ),
        modifier = Modifier.fillMaxWidth(),
    )
}

/**
 * Places a 24.dp gap that closes the intro before the first mode section. It is wider than the
 * 16.dp gaps inside the intro.
 */
val lambda5: @Composable (LazyGridItemScope) -> Unit = {
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .requiredHeight(24.dp)
    )
}

/**
 * Draws the eco section heading. Each mode section follows the same pattern: heading, 4.dp spacer,
 * explainer, then a 32.dp spacer, except the last section.
 */
val lambda6: @Composable (LazyGridItemScope) -> Unit = {
    ContentHeading(
        text = UiText.StringResource(R.string.power_output_eco),
        color = UBCOTheme.colors.primary
    )
}

/**
 * Places a 4.dp gap that keeps the eco heading close to its explainer.
 */
val lambda7: @Composable (LazyGridItemScope) -> Unit = {
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .requiredHeight(
                height = 4.dp
            )
    )
}

/**
 * Draws the explainer paragraph for the eco mode.
 */
val lambda8: @Composable (LazyGridItemScope) -> Unit = {
    BodyRegular(
        text = UiText.StringResource(
            R.string.power_output_eco_explainer
        ),
        color = UBCOTheme.colors.primary,
    )
}

/**
 * Places a 32.dp gap that separates the eco section from the normal heading.
 */
val lambda9: @Composable (LazyGridItemScope) -> Unit = {
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .requiredHeight(
                height = 32.dp
            )
    )
}

/**
 * Draws the normal section heading.
 */
val lambda10: @Composable (LazyGridItemScope) -> Unit = {
    ContentHeading(
        text = UiText.StringResource(R.string.power_output_normal),
        color = UBCOTheme.colors.primary
    )
}

/**
 * Places a 4.dp gap between the normal heading and its explainer.
 */
val lambda11: @Composable (LazyGridItemScope) -> Unit = {
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .requiredHeight(
                height = 4.dp
            )
    )
}

/**
 * Draws the explainer paragraph for the normal mode.
 */
val lambda12: @Composable (LazyGridItemScope) -> Unit = {
    BodyRegular(
        text = UiText.StringResource(
            R.string.power_output_normal_explainer
        ),
        color = UBCOTheme.colors.primary,
    )
}

/**
 * Places a 32.dp gap that separates the normal section from the max heading.
 */
val lambda13: @Composable (LazyGridItemScope) -> Unit = {
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .requiredHeight(
                height = 32.dp
            )
    )
}

/**
 * Draws the max section heading.
 */
val lambda14: @Composable (LazyGridItemScope) -> Unit = {
    ContentHeading(
        text = UiText.StringResource(R.string.power_output_max),
        color = UBCOTheme.colors.primary
    )
}

/**
 * Places a 4.dp gap between the max heading and its explainer.
 */
val lambda15: @Composable (LazyGridItemScope) -> Unit = {
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .requiredHeight(
                height = 4.dp
            )
    )
}

/**
 * Draws the explainer paragraph for the max mode, the last text on the page.
 */
val lambda16: @Composable (LazyGridItemScope) -> Unit = {
    BodyRegular(
        text = UiText.StringResource(
            R.string.power_output_max_explainer
        ),
        color = UBCOTheme.colors.primary,
    )
}

/**
 * Adds 80.dp of trailing scrollable space after the max explainer, so the list ends with blank
 * room below its last text.
 */
val lambda17: @Composable (LazyGridItemScope) -> Unit = {
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .requiredHeight(
                height = 80.dp
            )
    )
}

/**
 * Lays out the whole page inside the theme's start and end padding. firstItemHeight sizes the
 * first item; passing 56.dp, for example, puts the summary 56 + 16 = 72.dp below the grid's padded
 * top. With GridCells.Fixed(1) there is a single column, so the 16.dp horizontal spacing has no
 * neighbouring cell to separate. The order of the item calls is the display order. Each item is
 * unkeyed, so inserting or removing one shifts the indices that the caller's LazyGridState
 * reports.
 */
val lambda18:
        @Composable (
            scrollState: LazyGridState,
            firstItemHeight: Dp
        ) -> Unit = { scrollState, firstItemHeight ->
    LazyVerticalGrid(
        modifier = Modifier
            .fillMaxWidth()
            .padding(UBCOTheme.dimens.defaultStartEndPadding),
        state = scrollState,
        columns = GridCells.Fixed(
            count = 1
        ),
        verticalArrangement = Arrangement.spacedBy(
            space = 0.dp
        ),
        horizontalArrangement = Arrangement.spacedBy(
            space = 16.dp
        ),
        content = {

            // Leading space of the given height above the page content
            item(
                content = {
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .requiredHeight(firstItemHeight)
                    )
                }
            )

            // Power output summary
            item(
                content = {
                    lambda1(this)
                }
            )

            item(
                content = {
                    lambda2(this)
                }
            )

            item(
                content = {
                    lambda3(this)
                }
            )

            item(
                content = {
                    lambda4(this)
                })

            item(
                content = {
                    lambda5(this)
                }
            )

            // Eco

            item(
                content = {
                    lambda6(this)
                }
            )

            item(
                content = {
                    lambda7(this)
                }
            )

            item(
                content = {
                    lambda8(this)
                }
            )

            item(
                content = {
                    lambda9(this)
                }
            )

            // Normal

            item(
                content = {
                    lambda10(this)
                }
            )

            item(
                content = {
                    lambda11(this)
                }
            )

            item(
                content = {
                    lambda12(this)
                }
            )

            item(
                content = {
                    lambda13(this)
                }
            )

            // Max

            item(
                content = {
                    lambda14(this)
                }
            )

            item(
                content = {
                    lambda15(this)
                }
            )

            item(
                content = {
                    lambda16(this)
                }
            )

            item(
                content = {
                    lambda17(this)
                }
            )
        }
    )
}
