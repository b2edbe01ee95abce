/*
 * Shows a HelpCard as one grid item. It passes two string-resource UiText values in order:
 * need_help first, then learn_more_troubleshooting.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.alerts

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.cards.HelpCard
import com.dorrilin.commonandroid.commonui.text.UiText

@Composable
internal fun LazyGridItemScope.AlertsTroubleshootingHelpCard() {
    HelpCard(
        UiText.StringResource(R.string.need_help),
        UiText.StringResource(R.string.learn_more_troubleshooting)
    )
}
