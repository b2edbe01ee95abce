/*
 * Builds the user settings menu screen in Compose. MenuScreen is the stateful entry point: it
 * collects one-off events from MenuViewModel, turns them into navigation or a no-internet dialog
 * flag, and passes the view model's UI state down to MenuScreenContent. MenuScreenContent wraps
 * the scrollable body in a confirmation modal for account deletion and draws the network dialog
 * when the flag is set. The body is a single-column lazy grid whose rows come from
 * MenuScreenContentInnerGrid. ToggleSection, HorizontalRule and AccountDetailsSection are the
 * reusable pieces used to build those rows.
 */
package com.dorrilin.commonandroid.commonui.menu

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.collectLatest
import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.dialogs.UBCODialog
import com.dorrilin.commonandroid.commonui.layouts.ScrollableLayoutWithHeader
import com.dorrilin.commonandroid.commonui.text.BodyMedium
import com.dorrilin.commonandroid.commonui.text.BodyRegular
import com.dorrilin.commonandroid.commonui.text.CaptionRegular
import com.dorrilin.commonandroid.commonui.text.UiText
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme
import com.dorrilin.commonandroid.commonui.vehiclesettings.SegmentedControlContent
import com.dorrilin.commonandroid.commonui.vehiclesettings.common.ActionResult
import com.dorrilin.commonandroid.commonui.vehiclesettings.common.ModalForLongAction
import com.dorrilin.commonandroid.core.Constants

/**
 * Stateful wrapper that connects MenuViewModel to the stateless MenuScreenContent. The only state
 * it owns is whether the network-unavailable dialog is showing.
 */
@Composable
fun MenuScreen(
    viewModel: MenuViewModel,
    onPairButtonClick: () -> Unit,
    onLogoutButtonClick: () -> Unit,
    onCloseButtonClick: () -> Unit,
) {
    // Kept here rather than in the view model so that event handling can raise the dialog and the
    // dismiss callback can clear it.
    val showNetworkUnavailableDialog = remember { mutableStateOf(false) }

    // The key is a constant string, so the collector starts once when the screen enters
    // composition and is not restarted on recomposition. It is cancelled when the screen leaves
    // composition.
    LaunchedEffect("MenuViewModel Events") {
        // collectLatest cancels a handler that is still running when a newer event arrives. A
        // fresh MenuScreenEventHandler is built for each event, holding the pair callback and the
        // dialog state it may change.
        viewModel.menuViewModelEvent.collectLatest() {
            MenuScreenEventHandler(onPairButtonClick, showNetworkUnavailableDialog).handle(it)
        }
    }

    // collectAsStateWithLifecycle stops collecting uiState while the lifecycle is below its active
    // state, so the content shows the latest state only while visible.
    MenuScreenContent(
        uiState = viewModel.uiState.collectAsStateWithLifecycle().value,
        showNetworkUnavailableDialog = showNetworkUnavailableDialog.value,
        onNetworkDialogDismissClick = { showNetworkUnavailableDialog.value = false },
        onCheckedChanged = viewModel::onAutoConnectCheckChanged,
        onAppUnitsChanged = viewModel::onAppUnitsChanged,
        onCloseButtonClick = onCloseButtonClick,
        onLogoutClick = onLogoutButtonClick,
        onDeleteAccountClick = {
            viewModel.onDeleteAccountClick(
                UiText.StringResource(R.string.unable_to_complete_request),
                UiText.StringResource(R.string.unable_to_complete_request_unrecoverable)
            )
        }
    )
}

/**
 * Titled segmented control for choosing one value of type T. Each option pairs a value with its
 * segment label, and the callback receives a value rather than an index.
 */
@Composable
internal fun <T> ToggleSection(
    title: UiText,
    options: List<Pair<T, String>>,
    subtitle: UiText,
    enabled: Boolean = true,
    selected: T,
    onSelected: (T) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(modifier = Modifier.requiredHeight(16.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,

            ) {
            BodyMedium(text = title, color = UBCOTheme.colors.primary)
        }

        // The subtitle caption and its top spacer appear only when the resolved subtitle text is
        // non-empty.
        if (subtitle.asString().isNotEmpty()) {
            Spacer(modifier = Modifier.requiredHeight(8.dp))
            CaptionRegular(
                modifier = Modifier.fillMaxWidth(),
                text = subtitle,
                color = UBCOTheme.colors.black300,
            )
        }
        // Keeps the gap above the control consistent: 12dp when there is no subtitle, and 16dp
        // after the caption otherwise.
        Spacer(modifier = Modifier.requiredHeight(if (subtitle.asString().isEmpty()) 12.dp else 16.dp))
        // Example: with options [(A,"a"),(B,"b")] and selected = B, selectedIndex is 1, and
        // tapping segment 0 calls onSelected(A). indexOfFirst yields -1 when no option's value
        // equals selected.
        SegmentedControlContent(
            segments = options.map { it.second },
            enabled = enabled,
            selectedIndex = options.indexOfFirst { it.first == selected },
            onSegmentSelected = { selectedOption ->
                onSelected(options[selectedOption].first)
            }
        )
    }
}


/**
 * One-pixel-tall full-width divider in gray700; callers can add spacing through the passed
 * modifier.
 */
@Composable
internal fun HorizontalRule(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .requiredHeight(1.dp)
            .background(color = UBCOTheme.colors.gray700)
    )
}

/**
 * Read-only account block: a heading with the fleet list and an admin icon, then a labelled card
 * for each of first name, last name and email.
 */
@Composable
internal fun AccountDetailsSection(
    firstName: String,
    lastName: String,
    emailAddress: String,
    isAdmin: Boolean,
    fleets: List<String>,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                BodyMedium(text = UiText.StringResource(R.string.user_settings_account_details))
                // Example: fleets ["North","South"] renders the fleet label, a space, then "North,
                // South". An empty list hides this line entirely.
                if (fleets.isNotEmpty()) {
                    BodyRegular(text = UiText.DynamicString(stringResource(R.string.user_settings_fleet) + " " + fleets.joinToString(
                        ", "
                    )))
                }
            }

            // The admin icon has no content description, so screen readers skip it.
            if (isAdmin) {
                Icon(
                    painter = painterResource(id = R.drawable.icon_admin),
                    contentDescription = null,
                    modifier = Modifier.size(48.dp)
                )
            }
        }

        listOf(
            Pair(R.string.user_settings_first_name, firstName),
            Pair(R.string.user_settings_last_name, lastName),
            Pair(R.string.user_settings_email, emailAddress),
        ).forEach {
            // A blank field shows the localized "unknown" text instead of an empty card.
            val text: UiText = if (it.second.isEmpty()) {
                UiText.StringResource(R.string.unknown)
            } else {
                UiText.DynamicString(it.second)
            }

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                BodyRegular(
                    modifier = Modifier.heightIn(min = 24.dp),
                    text = UiText.StringResource(it.first),
                    color = UBCOTheme.colors.primary
                )
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(UBCOTheme.dimens.inputFieldRadius),
                    backgroundColor = UBCOTheme.colors.gray500,
                    border = BorderStroke(1.dp, UBCOTheme.colors.gray700)
                ) {
                    Box(modifier = Modifier.padding(UBCOTheme.dimens.maxContentPadding)) {
                        BodyRegular(text = text)
                    }
                }
            }
        }
    }
}

/**
 * Stateless screen content, so previews and tests can supply any UIState and callbacks.
 */
@Composable
fun MenuScreenContent(
    uiState: MenuViewModel.UIState,
    showNetworkUnavailableDialog: Boolean,
    onNetworkDialogDismissClick: () -> Unit,
    onCheckedChanged: (Boolean) -> Unit,
    onAppUnitsChanged: (Constants.AppUnits) -> Unit,
    onCloseButtonClick: () -> Unit,
    onLogoutClick: () -> Unit,
    onDeleteAccountClick: suspend () -> ActionResult,
) {

    // The delete button does not call onDeleteAccountClick directly. The inner content receives
    // showModal, the modal runs the suspend task when its primary button is confirmed, and
    // onLogoutClick is chained as onSuccessfulCompletion so a successful deletion also logs the
    // user out.
    ModalForLongAction(
        actionTask = onDeleteAccountClick,
        textHeading = UiText.StringResource(R.string.user_settings_delete_modal_title),
        textBody = ComposableSingletonsMenuScreen.lambda_1,
        textPrimaryButton = UiText.StringResource(R.string.user_settings_delete_modal_accept),
        onSuccessfulCompletion = onLogoutClick,
    ) { showModal ->
        MenuScreenContentInner(
            uiState = uiState,
            onCheckedChanged = onCheckedChanged,
            onAppUnitsChanged = onAppUnitsChanged,
            onCloseButtonClick = onCloseButtonClick,
            onLogoutClick = onLogoutClick,
            onDeleteAccountClick = showModal,
        )
    }

    // Drawn from the flag held in MenuScreen; dismissing the dialog calls back up to clear that
    // flag.
    if (showNetworkUnavailableDialog) {
        UBCODialog(
            title = UiText.StringResource(R.string.dialog_no_internet_title),
            content = {
                BodyRegular(text = UiText.StringResource(R.string.dialog_no_internet_body))
            },
            buttonText = UiText.StringResource(R.string.ok),
            onDismiss = onNetworkDialogDismissClick,
            icon = R.drawable.wifi,
        )
    }
}

@Composable
fun MenuScreenContentInner(
    uiState: MenuViewModel.UIState,
    onCheckedChanged: (Boolean) -> Unit,
    onAppUnitsChanged: (Constants.AppUnits) -> Unit,
    onCloseButtonClick: () -> Unit,
    onLogoutClick: () -> Unit,
    onDeleteAccountClick: () -> Unit,
) {
    // The header layout supplies the grid's scroll state and the header height. The header height
    // is forwarded as the first item's height so content starts below the header.
    ScrollableLayoutWithHeader(
        title = UiText.StringResource(R.string.user_settings),
        onCloseClick = onCloseButtonClick,
    ) { scrollState, headerHeight ->
        LazyVerticalGrid(
            columns = GridCells.Fixed(1),
            modifier = Modifier
                .fillMaxWidth()
                .padding(UBCOTheme.dimens.defaultStartEndPadding),
            state = scrollState,
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // MenuScreenContentInnerGrid returns a function that is invoked with this grid scope
            // as its receiver, which adds its items to this grid.
            MenuScreenContentInnerGrid(
                firstItemHeight = headerHeight,
                uiState = uiState,
                onCheckedChanged = onCheckedChanged,
                onAppUnitsChanged = onAppUnitsChanged,
                onLogoutClick = onLogoutClick,
                onDeleteAccountClick = onDeleteAccountClick,
            )(this)
        }
    }
}

/**
 * Preview with a default UIState and no-op callbacks; the delete task returns a default
 * ActionResult without suspending.
 */
@PreviewForAllWithSurface
@Composable
fun MenuScreenContentPreview() {
    MenuScreenContent(
        uiState = MenuViewModel.UIState(),
        showNetworkUnavailableDialog = false,
        onCheckedChanged = {},
        onAppUnitsChanged = {},
        onCloseButtonClick = {},
        onLogoutClick = {},
        onNetworkDialogDismissClick = {},
        onDeleteAccountClick = { ActionResult() },
    )
}
