/*
 * Builds the scrollable home screen body from the view model's UI state, inside the scaffold's
 * padding. It puts the card items in a pager, with an app-update card added at the front when the
 * state flags one. Below the pager, a row holds the garage and dashboard buttons, which pass
 * clicks straight to the caller's callbacks.
 */
package com.mellaza.gen5.ui.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.buttons.CardButton
import com.dorrilin.commonandroid.commonui.pagers.CardPager
import com.dorrilin.commonandroid.commonui.pagers.HomePagerItem
import com.dorrilin.commonandroid.commonui.text.UiText
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme
import com.mellaza.gen5.R as AppR

/**
 * The home screen's body, run with the scaffold's padding: the card pager and the garage and
 * dashboard buttons.
 */
@Composable
fun HomeScreenContentBody(
    paddingValues: PaddingValues,
    uiState: HomeViewModel.UIState,
    onGarageClick: () -> Unit,
    onDashboardClick: () -> Unit
) {
        // An update card is shown in front of the regular cards when a newer version exists.
        val items = if (uiState.updateAvailable) {
            // The update card is put first, so it becomes the pager's first page, and its texts
            // are resolved again on each recomposition.
            listOf(
                HomePagerItem(
                    R.drawable.content_update_available,
                    UiText.StringResource(R.string.app_update_available).asString(),
                    UiText.StringResource(R.string.app_update_play_store).asString(),
                    "https://play.google.com/store/apps/details?id=com.mellaza.gen5"
                )
            ) + uiState.cardItems
        } else {
            uiState.cardItems
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .verticalScroll(rememberScrollState()),
        ) {
            // Fixed 24dp gap above the pager.
            Spacer(Modifier.requiredHeight(24.dp))
            // The pager's click handler is the shared HomeScreenNoOpAction, not one of this
            // function's callbacks.
            CardPager(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(UBCOTheme.dimens.defaultStartEndPadding),
                items = items,
                onClick = HomeScreenNoOpAction
            )
            // An empty Spacer takes its minimum height, so this keeps exactly 16dp between the
            // pager and the buttons.
            Spacer(Modifier.heightIn(min = 16.dp))
            Spacer(Modifier.weight(1f))
            // The row is fixed at 64dp tall, and the padding is applied inside that height.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .requiredHeight(64.dp)
                    .padding(UBCOTheme.dimens.defaultStartEndPadding),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Wrapping the callback in remember keyed on onGarageClick keeps the same lambda
                // instance across recompositions until onGarageClick changes.
                CardButton(modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                    icon = R.drawable.garage,
                    label = UiText.StringResource(AppR.string.garage),
                    onClick = remember(onGarageClick) { { onGarageClick() } })
                // With weights 1, 0.1 and 1, the two buttons get equal shares of the row width,
                // and the gap takes a small share between them.
                Spacer(modifier = Modifier
                    .requiredWidth(16.dp)
                    .weight(0.1f))
                // The dashboard callback is passed as it is, unlike the garage one.
                CardButton(modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                    icon = AppR.drawable.ubco_dashboard,
                    label = UiText.StringResource(R.string.dash),
                    onClick = onDashboardClick)
            }
            // Leaves 150dp of scrollable space below the button row.
            Spacer(Modifier.requiredHeight(150.dp))
        }
}
