/*
 * Builds the registration screen in two layers: a stateful wrapper listens to the view model's
 * event channel and uiState flow, then passes plain values and callbacks to a stateless content
 * composable. The content owns a modal bottom sheet. The sheet is opened or closed by the page's
 * confirm button, back presses, uiState changes and the network dialog flag. Registration is
 * started only from inside the sheet, where the message and buttons depend on the error code of an
 * Error state. A preview renders the content with a null state and no-op callbacks.
 */
package com.dorrilin.commonandroid.commonui.registration

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.buttons.UBCOButton
import com.dorrilin.commonandroid.commonui.dialogs.UBCODialog
import com.dorrilin.commonandroid.commonui.sheets.BottomSheet
import com.dorrilin.commonandroid.commonui.text.BodyRegular
import com.dorrilin.commonandroid.commonui.text.DisplayLarge
import com.dorrilin.commonandroid.commonui.text.UiText
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch

/**
 * Screen for registering with ubco id. Can be skipped, and navigates home after a successful
 * registration. A dialog is shown when the network is unavailable.
 */
@ExperimentalCoroutinesApi
@Composable
internal fun RegistrationScreen(
    viewModel: RegistrationViewModel,
    onNavigateToHome: () -> Unit,
    onSkip: () -> Unit,
) {
    // Kept in the wrapper so that the event collector, which is handed this state holder, and the
    // dialog's dismiss can both change it. It also feeds the content's networkDialogVisible.
    val showNetworkUnavailableDialog = remember { mutableStateOf(false) }
    // handle one time events.
    LaunchedEffect(key1 = "ViewModel events") {
        // Because the key is a constant, collection starts once when the screen enters composition
        // and keeps running across recompositions. It is cancelled only when the screen leaves
        // composition.
        viewModel.registrationViewModelEventChannel
            .collect(RegistrationScreenEventCollector(onNavigateToHome, showNetworkUnavailableDialog))
    }
    // The dialog is composed only while the flag is true. Dismissing it sets the flag to false,
    // which also restarts the content's effect that is keyed on networkDialogVisible.
    if (showNetworkUnavailableDialog.value)
        UBCODialog(
            title = UiText.StringResource(R.string.dialog_no_internet_title),
            content = lambda1,
            buttonText = UiText.StringResource(R.string.ok),
            icon = R.drawable.wifi,
            onDismiss = { showNetworkUnavailableDialog.value = false }
        )
    // Registration itself runs from the sheet's register button; the screen's own confirm only
    // opens the sheet.
    RegistrationScreenContent(
        uiState = viewModel.uiState.collectAsState().value,
        networkDialogVisible = showNetworkUnavailableDialog.value,
        onPrimaryButton = viewModel::register,
        onSecondaryButton = viewModel::onCancelSlick,
        onSkip = onSkip)
}

/**
 * Takes the current UIState, which is null before any state exists (as in the preview), plus
 * callbacks, so it can be shown without a view model. The sheet state, the half-expanded switch
 * and the unrecoverable-error flag are all remembered here.
 */
@OptIn(ExperimentalMaterialApi::class)
@ExperimentalCoroutinesApi
@Composable
fun RegistrationScreenContent(
    uiState: RegistrationViewModel.UIState?,
    networkDialogVisible: Boolean,
    onPrimaryButton: () -> Unit,
    onSecondaryButton: () -> Unit,
    onSkip: () -> Unit,
) {
    // Passed as skipHalfExpanded when the sheet state is created. Each path that shows or hides
    // the sheet sets it first, and only the Error path sets it to true.
    val skipHalfExpanded = remember { mutableStateOf(false) }
    // The sheet starts Hidden. Every requested change of sheet value is checked by
    // SheetNotHalfExpandedPredicate before it is accepted.
    val bottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden,
        confirmValueChange = SheetNotHalfExpandedPredicate,
        skipHalfExpanded = skipHalfExpanded.value)
    // Tied to this composable. It runs sheet animations from click handlers and back presses,
    // which cannot suspend themselves.
    val coroutineScope = rememberCoroutineScope()
    val unrecoverableError = remember { mutableStateOf(false) }
    // Back is intercepted only while the sheet is visible. Otherwise the press is left to other
    // handlers.
    BackHandler(enabled = bottomSheetState.isVisible) {
        coroutineScope.launch {
            skipHalfExpanded.value = false
            bottomSheetState.hide()
        }
    }
    // Restarts whenever uiState changes to an unequal value. Success hides the sheet through a
    // launch in the remembered scope, so the hide is not cancelled when the next state restarts
    // this effect. Error shows the sheet with half-expansion skipped. Any other state, including
    // null, leaves the sheet as it is.
    LaunchedEffect(uiState) {
        if (uiState == RegistrationViewModel.UIState.Success)
            // The success tick shows for a second before the sheet goes.
            coroutineScope.launch { hideSheetAfterDelay(bottomSheetState, skipHalfExpanded) }
        else if (uiState is RegistrationViewModel.UIState.Error) {
            skipHalfExpanded.value = true
            bottomSheetState.show()
        }
    }
    // Runs on first composition and whenever the dialog flag flips in either direction. The sheet
    // is therefore hidden when the dialog opens, when it closes, and once at start while it is
    // already Hidden.
    LaunchedEffect(networkDialogVisible) {
        coroutineScope.launch {
            skipHalfExpanded.value = false
            bottomSheetState.hide()
        }
    }

    // The sheet content is rebuilt from uiState on each recomposition, so the error message tracks
    // the current state and disappears once the state is no longer Error.
    ModalBottomSheetLayout(
        modifier = Modifier
            .fillMaxSize()
            .background(UBCOTheme.colors.gray400),
        sheetState = bottomSheetState,
        sheetShape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
        sheetBackgroundColor = UBCOTheme.colors.gray300,
        scrimColor = UBCOTheme.colors.primary.copy(0.5f),
        sheetContent = {
            BottomSheet(
                title = UiText.StringResource(R.string.register_your_ubco),
                explainer = UiText.StringResource(R.string.register_you_ubco_explainer),
                errorMessage = if (uiState is RegistrationViewModel.UIState.Error) {
                    // A null error, or any code other than 403, gives the generic message. For
                    // example, code 500 yields unable_to_complete_request.
                    when (uiState.error?.code) {
                        403 -> {
                            // Set during composition; the sheet's cancel button clears it. After a
                            // 403 the sheet's register button stays hidden while the error shows.
                            unrecoverableError.value = true
                            UiText.StringResource(R.string.unable_to_complete_request_unrecoverable)
                        }
                        else -> UiText.StringResource(R.string.unable_to_complete_request)
                    }
                } else null,
                button = {
                    RegistrationScreenContentPrimaryButton(uiState, onPrimaryButton, unrecoverableError)
                },
                content = {
                    RegistrationScreenContentSecondaryButton(
                        uiState, coroutineScope, onSecondaryButton, bottomSheetState, skipHalfExpanded, unrecoverableError
                    )
                }
            )
        }) {
        // The page shown beneath the sheet. The fixed 96dp top gap and the 292dp required image
        // height keep the layout the same whatever height the screen offers.
        Column(modifier = Modifier
            .fillMaxSize()
            .padding(UBCOTheme.dimens.defaultStartEndPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally) {
            Spacer(Modifier.height(96.dp))
            DisplayLarge(text = UiText.StringResource(R.string.register_your_ubco))
            Spacer(modifier = Modifier.height(16.dp))
            BodyRegular(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentSize(Alignment.Center),
                text = UiText.StringResource(R.string.registration_explainer),
                textAlign = TextAlign.Center
            )
            Spacer(Modifier.height(16.dp))
            // The image has a null contentDescription, so accessibility services skip it.
            // FillWidth scales it to the available width within the forced height.
            Image(painter = painterResource(R.drawable.ubco_adv_gen5),
                contentDescription = null,
                modifier = Modifier.requiredHeight(292.dp),
                contentScale = ContentScale.FillWidth)
            Spacer(Modifier.height(16.dp))
            // Only opens the sheet; nothing is sent until the sheet's register button is tapped.
            UBCOButton(modifier = Modifier
                .fillMaxWidth()
                .requiredHeight(UBCOTheme.dimens.blackRoundedButtonHeight),
                text = UiText.StringResource(R.string.confirm).asString(),
                onClick = {
                    coroutineScope.launch {
                        skipHalfExpanded.value = false
                        bottomSheetState.show()
                    }
                })
            Spacer(Modifier.height(16.dp))
            // Skips without opening the sheet.
            UBCOButton(modifier = Modifier
                .fillMaxWidth()
                .requiredHeight(UBCOTheme.dimens.blackRoundedButtonHeight),
                text = UiText.StringResource(R.string.skip).asString(),
                backgroundColor = UBCOTheme.colors.clearButtonColor,
                onClick = { onSkip() })
        }
    }
}

/**
 * With a null uiState, neither branch of the uiState effect fires and no error message is shown,
 * so only the page with its hidden sheet renders.
 */
@ExperimentalCoroutinesApi
@Preview
@Composable
fun RegistrationScreenContentPreview() = RegistrationScreenContent(
    null,
    networkDialogVisible = false,
    onPrimaryButton = {},
    onSecondaryButton = {},
    onSkip = {})
