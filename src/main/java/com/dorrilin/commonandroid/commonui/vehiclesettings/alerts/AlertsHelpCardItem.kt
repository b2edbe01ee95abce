package com.dorrilin.commonandroid.commonui.vehiclesettings.alerts

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.cards.HelpCard
import com.dorrilin.commonandroid.commonui.text.UiText

/**
 * Grid-item lambda showing a HelpCard with the learn-more title and the alert-codes body text,
 * placed after the five extra items and before the final gap.
 */
internal val AlertsHelpCardItem: @Composable LazyGridItemScope.() -> Unit = {
    HelpCard(
        titleText = UiText.StringResource(R.string.learn_more),
        bodyText = UiText.StringResource(R.string.learn_more_alert_codes),
    )
}
