/*
 * Shows a welcome page with a greeting and a get-started button over a tinted background image,
 * and slides a terms and conditions page in from the side when the view model's flag turns on.
 * WelcomeScreen reads two state flows from WelcomeViewModel: the name drives the greeting, and a
 * visibility flag drives the terms page. Tapping get started only notifies the view model, and the
 * caller's onGetStartedClick runs only when the terms are accepted. The two preview functions
 * render each part with fixed inputs.
 */
package com.dorrilin.commonandroid.commonui.welcome

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInHorizontally
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.buttons.UBCOButton
import com.dorrilin.commonandroid.commonui.layouts.VerticalSplitLayoutWithHeader
import com.dorrilin.commonandroid.commonui.text.DisplayXLarge
import com.dorrilin.commonandroid.commonui.text.UiText
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme

@Composable
fun WelcomeScreen(
    viewModel: WelcomeViewModel,
    onGetStartedClick: () -> Unit,
) {
    // Collecting as state recomposes this screen whenever the view model emits a new name, and a
    // null name keeps the generic greeting.
    val firstName = viewModel.firstName.collectAsState().value
    // The button goes to the view model rather than to onGetStartedClick, so the caller hears
    // nothing from this tap and is told only once the terms are accepted.
    WelcomeScreenContent(
        firstName = firstName,
        onGetStartedClick = { viewModel.onClickGetStarted() },
    )

    val termsAndConditionsVisible = viewModel.termsAndConditionsVisible.collectAsState().value
    // The lambda returns the full width, so the page starts one whole width to the right and
    // slides in from there. No exit is given, so the default exit animation plays when the flag
    // turns false.
    AnimatedVisibility(
        visible = termsAndConditionsVisible,
        enter = slideInHorizontally { it },
    ) {
        // Accepting is the only place where the caller's onGetStartedClick runs.
        TermsAndConditionsContent(
            onAcceptClick = onGetStartedClick,
        )
    }

}

@Composable
internal fun TermsAndConditionsContent(
    onAcceptClick: () -> Unit,
){
    // The close button is hidden, so accepting is the only action offered here, and onCloseClick
    // is never reached.
    VerticalSplitLayoutWithHeader(
        title = UiText.StringResource(R.string.terms_conditions_title),
        headerCloseButtonVisible = false,
        onCloseClick = {},
        verticalArrangement = Arrangement.spacedBy(24.dp),
        topContent = lambda1,
        bottomContent = {
           UBCOButton(
               modifier = Modifier
                   .fillMaxWidth()
                   .height(UBCOTheme.dimens.blackRoundedButtonHeight),
               text = (UiText.StringResource(R.string.terms_conditions_action).asString()),
               backgroundColor = UBCOTheme.colors.gray600,
               textColor = UBCOTheme.colors.primary,
               onClick = onAcceptClick,
           )
        }

    )
}

@Composable
fun WelcomeScreenContent(
    firstName: String?,
    onGetStartedClick: () -> Unit,
) {
    Surface(
        modifier = Modifier
            .fillMaxSize(),
    ) {
        // Crop scales the image to cover the whole screen and cuts off what overflows instead of
        // leaving empty bars.
        Image(
            modifier = Modifier
                .fillMaxSize(),
            painter = painterResource(R.drawable.welcome_background),
            contentDescription = null,
            contentScale = ContentScale.Crop,
        )

        // This box is declared after the image, so it draws on top as a 20% opaque layer of the
        // primary color that tints the photo.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .alpha(.2f)
                .background(UBCOTheme.colors.primary)
        )

        // The two padding calls add up: 132 dp at the top and 80 dp at the bottom, with the
        // theme's default padding inside that. SpaceBetween pushes the title to the top and the
        // button to the bottom.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 132.dp, bottom = 80.dp)
                .padding(UBCOTheme.dimens.defaultStartEndPadding),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            // A non-null name picks the formatted title with the name filled in, such as "there"
            // in the preview, and null falls back to the generic title.
            val text = firstName?.let { name -> UiText.StringResource(R.string.welcome_title, name) }
                ?: UiText.StringResource(R.string.welcome_title_generic)
            // Aligning to the start edge overrides the column's horizontal centering for the title
            // only.
            DisplayXLarge(
                modifier = Modifier.align(Alignment.Start),
                text = text,
                color = UBCOTheme.colors.white,
            )
            UBCOButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(UBCOTheme.dimens.blackRoundedButtonHeight),
                text = UiText.StringResource(R.string.get_started).asString(),
                onClick = onGetStartedClick,
            )
        }
    }

}

/**
 * Renders the welcome content with the fixed name "there" and a click that does nothing.
 */
@Composable
fun WelcomeScreenContentPreview() {
    WelcomeScreenContent(
        firstName = "there",
        onGetStartedClick = { },
    )
}

/**
 * Renders the terms page on its own with an accept action that does nothing.
 */
@Composable
fun TermsAndConditionsContentPreview() {
    TermsAndConditionsContent(
        onAcceptClick = {  },
    )
}
