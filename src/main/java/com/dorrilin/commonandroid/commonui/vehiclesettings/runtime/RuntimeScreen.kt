package com.dorrilin.commonandroid.commonui.vehiclesettings.runtime

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.text.BodyRegular
import com.dorrilin.commonandroid.commonui.text.ContentHeading
import com.dorrilin.commonandroid.commonui.text.UiText
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme

/**
 * requiredHeight keeps each gap at its exact height even when the grid cell's constraints are
 * tighter or looser. The LazyGridItemScope receiver means these spacers can only be called from
 * grid item content.
 */
@Composable
private fun LazyGridItemScope.ListSpacer16() {
    Spacer(modifier = Modifier.fillMaxWidth().requiredHeight(16.dp))
}

@Composable
private fun LazyGridItemScope.ListSpacer24() {
    Spacer(modifier = Modifier.fillMaxWidth().requiredHeight(24.dp))
}

@Composable
private fun LazyGridItemScope.ListSpacer4() {
    Spacer(modifier = Modifier.fillMaxWidth().requiredHeight(4.dp))
}

@Composable
private fun LazyGridItemScope.BottomSpacer() {
    Spacer(modifier = Modifier.fillMaxWidth().requiredHeight(80.dp))
}

@Composable
private fun LazyGridItemScope.RuntimeTooltip() {
    // stringResource reads the summary during composition and wraps the resulting text, while the
    // headers below pass the resource id itself.
    BodyRegular(
        text = UiText.DynamicString(stringResource(R.string.runtime_summary)),
        color = UBCOTheme.colors.primary
    )
}

@Composable
private fun LazyGridItemScope.ServiceElapsedHeader() {
    ContentHeading(
        color = UBCOTheme.colors.primary,
        text = UiText.StringResource(R.string.runtime_10_hour_service)
    )
}

@Composable
private fun LazyGridItemScope.ServiceElapsedSubHeader() {
    BodyRegular(
        text = UiText.StringResource(R.string.runtime_10_hour_service_explainer),
        color = UBCOTheme.colors.primary
    )
}
