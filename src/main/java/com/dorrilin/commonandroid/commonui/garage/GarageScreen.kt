/*
 * Builds the garage screen: a grid of vehicle cards under a header, a pair button pinned over it,
 * and a modal bottom sheet of per-vehicle options. GarageScreen connects a GarageViewModel to the
 * stateless GarageScreenContent. It turns the view model's flows into state and routes one-shot
 * channel events to navigation callbacks. GarageScreenContent remembers three pieces of state: the
 * chosen vehicle, which sheet layout to show, and an unrecoverable-error flag. The grid helper and
 * the sheet's buttons all receive this state. Changes to the registration cancellation state drive
 * the sheet: success hides it after a delay, and an error shows it again.
 */
package com.dorrilin.commonandroid.commonui.garage

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.buttons.ButtonSize
import com.dorrilin.commonandroid.commonui.buttons.UBCOButton
import com.dorrilin.commonandroid.commonui.cards.CardState
import com.dorrilin.commonandroid.commonui.cards.VehicleStateCard
import com.dorrilin.commonandroid.commonui.errors.Tip
import com.dorrilin.commonandroid.commonui.layouts.ScrollableLayoutWithHeader
import com.dorrilin.commonandroid.commonui.permissions.CheckPermissions
import com.dorrilin.commonandroid.commonui.sheets.BottomSheet
import com.dorrilin.commonandroid.commonui.text.UiText
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme
import com.dorrilin.commonandroid.persistence.Vehicle
import java.util.UUID
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Stateful entry point that owns the view model wiring, while the visual decisions live in
 * GarageScreenContent, which can therefore be previewed without a view model.
 */
@Composable
fun GarageScreen(
    viewModel: GarageViewModel,
    onConnectToVehicle: (String) -> Unit,
    onNavigateToVMSVerification: (String) -> Unit,
    onNavigateToRegistration: (UUID) -> Unit,
    onNavigateToVehicleSettings: () -> Unit,
    onPairAnUBCOClick: () -> Unit,
    onNavigateToTips: (troubleshootingId: Tip) -> Unit,
    onNavigateBack: () -> Unit
) {
    // The flag given to setPermissions is the inverse of the outcome: false when permissions are
    // granted, true when they are denied.
    CheckPermissions(
        onGranted = {
            viewModel.setPermissions(false)
        },
        onDenied = {
            viewModel.setPermissions(true)
        }
    )

    // The constant key means the effect starts once when GarageScreen enters composition and is
    // not restarted on recomposition; leaving composition cancels it and ends the collection.
    LaunchedEffect("ViewModel events") {
        // Each element sent on a channel is delivered to one receiver, so every view model event
        // reaches this collector once and is not replayed after recomposition.
        viewModel.garageViewModelEventChannel.collect(
            GarageScreenEventCollector(
                onNavigateBack,
                onConnectToVehicle,
                onNavigateToTips,
                onNavigateToVMSVerification,
                onNavigateToRegistration,
                onNavigateToVehicleSettings
            )
        )
    }

    val sensorData by viewModel.getBatteryAndRunStatus.collectAsStateWithLifecycle(
        initialValue = null,
        lifecycle = LocalLifecycleOwner.current.lifecycle
    )
    val vehicleCards by viewModel.state.collectAsStateWithLifecycle(
        initialValue = null,
        lifecycle = LocalLifecycleOwner.current.lifecycle
    )
    // These two use the overload without an initial value, which exists only for StateFlow, so
    // both view model properties must already hold a current value.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val registrationInProgress by viewModel.registrationCancellationUiState.collectAsStateWithLifecycle()

    // Clicks from the content are forwarded to view model methods, except onPairAnUBCOClick, which
    // goes straight to the caller's navigation callback.
    GarageScreenContent(
        uiState = uiState,
        registrationCancellationUiState = registrationInProgress,
        onRegistrationClick = {
            viewModel.onRegistrationClick(it)
        },
        onVMSVerificationClick = {
            viewModel.onVMSVerificationClick(it)
        },
        onPairAnUBCOClick = onPairAnUBCOClick,
        onCancelRegistration = {
            viewModel.onCancelRegistration(it)
        },
        onRemoveFromGarage = {
            viewModel.onRemoveFromGarageClick(it)
        },
        onCloseClick = {
            viewModel.onCloseClick()
        }
    )
}

/**
 * Takes only plain values and callbacks and keeps the rest as remembered UI state, so it renders
 * the same for the same inputs.
 */
@Composable
fun GarageScreenContent(
    uiState: GarageViewModel.UIState,
    registrationCancellationUiState: GarageViewModel.RegistrationCancellationUiState?,
    onRegistrationClick: (Vehicle?) -> Unit,
    onVMSVerificationClick: (Vehicle?) -> Unit,
    onPairAnUBCOClick: () -> Unit,
    onCancelRegistration: (Vehicle) -> Unit,
    onRemoveFromGarage: (Vehicle) -> Unit,
    onCloseClick: () -> Unit
) {
    // skipHalfExpanded makes show() go straight to fully expanded, and NotHalfExpandedCheck refuses
    // the half-expanded state to swipes as well.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = NotHalfExpandedCheck,
        skipHalfExpanded = true
    )
    // Tied to the composition rather than to an effect, so jobs it starts, such as the delayed
    // hide below, are not cancelled when the LaunchedEffect restarts.
    val scope = rememberCoroutineScope()

    // Enabled only while the sheet is visible, so back first closes the sheet; when the sheet is
    // hidden the press falls through to other handlers, such as navigation.
    BackHandler(sheetState.isVisible) {
        scope.launch {
            sheetState.hide()
        }
    }

    // Keyed on the cancellation state, so it reruns for each new value; a null value matches no
    // branch and leaves the sheet as it is.
    LaunchedEffect(registrationCancellationUiState) {
        if (registrationCancellationUiState == GarageViewModel.RegistrationCancellationUiState.Success) {
            // Launched in scope instead of run inside the effect, so a state change that restarts
            // this effect does not cancel the pending hide.
            scope.launch { hideSheetAfterDelay(sheetState) }
        } else if (registrationCancellationUiState is GarageViewModel.RegistrationCancellationUiState.Error) {
            // An error reopens the sheet so the error message is visible; show() suspends until
            // the expand animation finishes.
            sheetState.show()
        } else if (registrationCancellationUiState == GarageViewModel.RegistrationCancellationUiState.Loading) {

        }
    }

    // Handed only to the helpers that also receive bottomSheetContent, alongside the sheet state.
    val bottomSheetSwitchDelay = 100L
    // Set to true when a cancellation fails with code 403, and shared with the cancel-registration
    // and secondary cancel buttons so both see the unrecoverable case.
    val unrecoverableError = remember { mutableStateOf(false) }
    // Selects which of the six sheet layouts the when below renders; it starts at the
    // VIN-verification options and is handed to the grid helper and to the sheet helpers that
    // switch layouts.
    val bottomSheetContent = remember { mutableStateOf<GarageViewModel.BottomSheetState>(GarageViewModel.BottomSheetState.VehicleOptionsVinVerificationRequired) }
    // The vehicle whose card menu was opened; it is null until a card is chosen, which is why the
    // registration and verification callbacks accept Vehicle?.
    val currentVehicle = remember { mutableStateOf<Vehicle?>(null) }

    // The sheet body is chosen at composition time from bottomSheetContent, so writing that state
    // swaps the layout without touching sheetState.
    ModalBottomSheetLayout(
        modifier = Modifier
            .fillMaxSize()
            .background(color = UBCOTheme.colors.gray400),
        sheetState = sheetState,
        sheetContent = {
            when (bottomSheetContent.value) {
                is GarageViewModel.BottomSheetState.VehicleOptionsVinVerificationRequired -> {
                    // VerifyVinButton returns a composable lambda that is invoked at once here;
                    // CancelRegistrationContent below is used the same way.
                    BottomSheet(
                        title = UiText.StringResource(R.string.bike_options),
                        explainer = null,
                        button = { VerifyVinButton(scope, sheetState, onVMSVerificationClick, currentVehicle)() },
                        content = { RemoveFromGarageButton(scope, sheetState, bottomSheetSwitchDelay, bottomSheetContent) }
                    )
                }
                is GarageViewModel.BottomSheetState.VehicleOptionsRegistration -> {
                    BottomSheet(
                        title = UiText.StringResource(R.string.bike_options),
                        explainer = null,
                        button = { RegisterButton(scope, sheetState, onRegistrationClick, currentVehicle) },
                        content = { RemoveFromGarageButton(scope, sheetState, bottomSheetSwitchDelay, bottomSheetContent) }
                    )
                }
                is GarageViewModel.BottomSheetState.VehicleOptionsCancelRegistration -> {
                    BottomSheet(
                        title = UiText.StringResource(R.string.bike_options),
                        explainer = null,
                        button = { CancelRegistrationContent(scope, sheetState, bottomSheetSwitchDelay, bottomSheetContent)() },
                        content = { RemoveFromGarageButton(scope, sheetState, bottomSheetSwitchDelay, bottomSheetContent) }
                    )
                }
                is GarageViewModel.BottomSheetState.VehicleOptionsRemoveFromGarage -> {
                    // Here removal is the main button and cancel fills the secondary slot, whereas
                    // the three option layouts above offer removal as their secondary content.
                    BottomSheet(
                        title = UiText.StringResource(R.string.bike_options),
                        explainer = null,
                        button = { RemoveFromGarageButton(scope, sheetState, bottomSheetSwitchDelay, bottomSheetContent) },
                        content = { CancelButton(scope, sheetState, unrecoverableError) }
                    )
                }
                is GarageViewModel.BottomSheetState.ActionCancelRegistration -> {
                    // Only code 403 counts as unrecoverable: it hides the retry button. A null error
                    // makes error?.code null, so it gets the retryable message, as do all other codes.
                    BottomSheet(
                        title = UiText.StringResource(R.string.cancel_registration),
                        explainer = UiText.StringResource(R.string.cancel_registration_explainer),
                        errorMessage = if (registrationCancellationUiState is GarageViewModel.RegistrationCancellationUiState.Error) {
                            if (registrationCancellationUiState.error?.code == 403) {
                                unrecoverableError.value = true
                                UiText.StringResource(R.string.unable_to_complete_request_unrecoverable)
                            } else {
                                UiText.StringResource(R.string.unable_to_complete_request)
                            }
                        } else {
                            // Without an Error state, as during Loading, after Success or when
                            // null, the sheet shows no message.
                            null
                        },
                        button = { CancelRegistrationButton(registrationCancellationUiState, currentVehicle, onCancelRegistration, unrecoverableError) },
                        content = { SecondaryCancelButton(registrationCancellationUiState, scope, sheetState, unrecoverableError) }
                    )
                }
                is GarageViewModel.BottomSheetState.ActionRemoveFromGarage -> {
                    // Only this layout uses the overload that takes currentVehicle and
                    // onRemoveFromGarage, so it is the one wired to the removal callback; the
                    // other RemoveFromGarageButton calls receive bottomSheetContent instead.
                    BottomSheet(
                        title = UiText.StringResource(R.string.remove_from_garage),
                        explainer = UiText.StringResource(R.string.once_removed_explainer),
                        button = { RemoveFromGarageButton(scope, currentVehicle, onRemoveFromGarage, sheetState) },
                        content = { CancelButton(scope, sheetState, unrecoverableError) }
                    )
                }
            }
        },
        sheetShape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
        sheetBackgroundColor = UBCOTheme.colors.gray300,
        scrimColor = UBCOTheme.colors.primary.copy(alpha = 0.5f)
    ) {

        // GarageGridContent returns a function of the scroll state and first item height, which is
        // applied here to the values the header layout supplies.
        ScrollableLayoutWithHeader(
            title = UiText.StringResource(R.string.garage),
            onCloseClick = onCloseClick
        ) { scrollState, firstItemHeight ->
            GarageGridContent(uiState, scope, sheetState, currentVehicle, bottomSheetContent)(scrollState, firstItemHeight)
        }

        // Composed after the grid in the same content, so this box is drawn over it and pins the
        // pair button to the bottom. The button is inset by the system bars, by the default
        // padding on every side and by 20 dp more at the bottom.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .systemBarsPadding()
                .padding(UBCOTheme.dimens.defaultStartEndPadding)
                .padding(bottom = 20.dp),
            contentAlignment = Alignment.BottomCenter
        ) {
            // The label is resolved to a String with asString() before being passed, and the click
            // goes directly to the navigation callback.
            UBCOButton(
                modifier = Modifier
                    .fillMaxWidth(),
                text = UiText.StringResource(R.string.pair_your_ubco).asString(),
                shape = RoundedCornerShape(size = 36.dp),
                size = ButtonSize.LARGE,
                onClick = onPairAnUBCOClick
            )
        }
    }
}

/**
 * Emits one grid item per vehicle card, placing disconnected vehicles after connected ones and
 * animating items when their positions change.
 */
@OptIn(ExperimentalFoundationApi::class)
fun LazyGridScope.Cards(
    vehicleCards: SnapshotStateList<GarageViewModel.CardItem>,
    onItemClick: (Vehicle?) -> Unit
) {
    // sortedBy on a Boolean puts false before true and is stable, so connected cards keep their
    // relative order ahead of disconnected ones: [A not connected, B connected, C not connected]
    // becomes [B, A, C].
    val vehicles = vehicleCards.sortedBy {
        // not connected at bottom
        it.cardState is CardState.VehicleNotConnected
    }
    // Keys must be distinct across the grid: each vehicle card is keyed by its VMS reference.
    itemsIndexed(items = vehicles,
        key = CardsVmsReference,
        itemContent = { index, item ->
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .animateItem()
            ) {
                // A tap runs the card state's own action (connect, settings or tips); the menu
                // button reports the card's vehicle, not its index, so sorting does not affect which
                // vehicle is chosen.
                VehicleStateCard(
                    modifier = Modifier.fillMaxWidth(),
                    inGarage = true,
                    cardState = item.cardState,
                    onMenuClick = CardsItemClick(onItemClick, item)
                )
                // Sorting keeps the size, so comparing with vehicleCards.size still marks the last
                // sorted card: with three cards, index 2 gets the spacer, and an empty list emits
                // no items and no spacer.
                if (index == vehicleCards.size - 1) {
                    Spacer(modifier = Modifier.requiredHeight(140.dp)) // keeps the last card clear of the pair button
                }
            }
        }
    )
}

/**
 * Uses a default UIState and a null cancellation state, so the effect matches no branch and the
 * sheet stays hidden, with every callback a no-op.
 */
@PreviewFullScreen
@Composable
fun GarageScreenContentPreview() {
    GarageScreenContent(
        uiState = GarageViewModel.UIState(),
        registrationCancellationUiState = null,
        onRegistrationClick = {

        },
        onVMSVerificationClick = {

        },
        onPairAnUBCOClick = {

        },
        onCancelRegistration = {

        },
        onRemoveFromGarage = {

        },
        onCloseClick = {

        }
    )
}
