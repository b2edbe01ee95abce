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
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.accompanist.insets.systemBarsPadding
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
 * Connects the view model to GarageScreenContent. It handles one-off navigation events and passes
 * user actions back to the view model.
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
    // The permission result is pushed to the view model whichever way it goes, granted or denied.
    CheckPermissions(
        onGranted = {
            viewModel.setPermissions(true)
        },
        onDenied = {
            viewModel.setPermissions(false)
        }
    )

    // The key is a constant, so collection starts once and is not restarted on recomposition. It
    // stops when the screen leaves composition.
    LaunchedEffect("ViewModel events") {
        // Each event is mapped to exactly one navigation callback. The screen keeps no navigation
        // state of its own.
        viewModel.garageViewModelEventChannel.collect { event ->
            when (event) {
                is GarageViewModel.GarageViewModelEvents.NavigateBack -> {
                    onNavigateBack.invoke()
                }
                is GarageViewModel.GarageViewModelEvents.OpenBikeDetails -> {
                    onConnectToVehicle.invoke(event.deviceAddress)
                }
                is GarageViewModel.GarageViewModelEvents.OpenVehicleSettings -> {
                    onNavigateToVehicleSettings.invoke()
                }
                is GarageViewModel.GarageViewModelEvents.NavigateToTipsAndTroubleShoot -> {
                    onNavigateToTips.invoke(event.id)
                }
                is GarageViewModel.GarageViewModelEvents.NavigateToVinQrScanner -> {
                    onNavigateToVMSVerification.invoke(event.deviceAddress)
                }
                is GarageViewModel.GarageViewModelEvents.NavigateToRegistration -> {
                    onNavigateToRegistration.invoke(event.vmId)
                }
            }
        }
    }

    // Collection pauses while the lifecycle is below STARTED and starts from null until the first
    // emission.
    val sensorData by viewModel.getBatteryAndRunStatus.collectAsStateWithLifecycle(
        initialValue = null,
        lifecycle = LocalLifecycleOwner.current.lifecycle
    )
    // Also lifecycle-aware and null until the first emission.
    val vehicleCards by viewModel.state.collectAsStateWithLifecycle(
        initialValue = null,
        lifecycle = LocalLifecycleOwner.current.lifecycle
    )
    // uiState.state supplies the card list rendered by Cards.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Null means no cancellation has been attempted, which leaves the sheet untouched by the
    // effect below.
    val registrationInProgress by viewModel.registrationCancellationUiState.collectAsStateWithLifecycle()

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
 * Holds only sheet and selection state. Every action on a vehicle leaves through the callbacks,
 * using the vehicle last tapped.
 */
@Composable
fun GarageScreenContent(
    uiState: GarageViewModel.UIState,
    registrationCancellationUiState: GarageViewModel.RegistrationCancellationUiState?,
    onRegistrationClick: (Vehicle) -> Unit,
    onVMSVerificationClick: (Vehicle) -> Unit,
    onPairAnUBCOClick: () -> Unit,
    onCancelRegistration: (Vehicle) -> Unit,
    onRemoveFromGarage: (Vehicle) -> Unit,
    onCloseClick: () -> Unit
) {
    // skipHalfExpanded makes show() go straight to fully expanded. confirmStateChange always
    // returns true, so swipes may always dismiss the sheet.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden, confirmStateChange = {
            // nothing to confirm, just proceed
            true
        }, skipHalfExpanded = true
    )
    val scope = rememberCoroutineScope()

    // Enabled only while the sheet is visible, so back first closes the sheet. Once it is hidden,
    // back goes to the outer handler.
    BackHandler(sheetState.isVisible) {
        scope.launch {
            sheetState.hide()
        }
    }

    // Restarts whenever the cancellation state changes. Success hides the sheet, Error shows it
    // again so the error text is visible, and Loading and null leave it as it is.
    LaunchedEffect(registrationCancellationUiState) {
        if (registrationCancellationUiState == GarageViewModel.RegistrationCancellationUiState.Success) {
            // hide() runs in the screen's scope rather than the effect's, so a new state arriving
            // mid-animation does not cancel it.
            scope.launch {
                sheetState.hide()
                delay(100)
            }
        } else if (registrationCancellationUiState is GarageViewModel.RegistrationCancellationUiState.Error) {
            // Called in the effect's own coroutine, so it is cancelled if the state changes again
            // before the sheet finishes showing.
            sheetState.show()
        } else if (registrationCancellationUiState == GarageViewModel.RegistrationCancellationUiState.Loading) {

        }
    }

    // Pause in milliseconds between the sheet finishing hiding and its content being replaced.
    val bottomSheetSwitchDelay = 100L
    var unrecoverableError by remember { mutableStateOf(false) }
    // Initial content only; a card tap overwrites it before the sheet is shown.
    var bottomSheetContent by remember { mutableStateOf<GarageViewModel.BottomSheetState>(GarageViewModel.BottomSheetState.VehicleOptionsVinVerificationRequired) }
    // Null until a card is tapped. Every action in the sheet skips its callback while this is
    // null.
    var currentVehicle by remember { mutableStateOf<Vehicle?>(null) }

    // System bar padding is off here so the background can reach under the bars. The pair button
    // box below turns it back on so the button stays clear of them.
    ModalBottomSheetLayout(
        modifier = Modifier
            .fillMaxSize()
            .background(color = UBCOTheme.colors.gray400)
            .systemBarsPadding(enabled = false),
        sheetState = sheetState,
        sheetContent = {
            when (bottomSheetContent) {
                is GarageViewModel.BottomSheetState.VehicleOptionsVinVerificationRequired -> {
                    BottomSheet(
                        title = UiText.StringResource(R.string.bike_options),
                        explainer = null,
                        button = {
                            UBCOButton(
                                modifier = Modifier.fillMaxWidth(),
                                text = UiText.StringResource(R.string.verify_vehicle).asString(),
                                onClick = {
                                    scope.launch {
                                        // The sheet is fully hidden before navigation starts. If
                                        // no card has been tapped, currentVehicle is null and
                                        // nothing is called.
                                        sheetState.hide()
                                        currentVehicle?.let { onVMSVerificationClick(it) }
                                    }
                                }
                            )
                        },
                        content = {
                            Column(
                                horizontalAlignment = Alignment.CenterHorizontally,
                                verticalArrangement = Arrangement.spacedBy(16.dp)
                            ) {

                                Spacer(modifier = Modifier.size(21.dp))

                                Spacer(modifier = Modifier.size(21.dp))

                                Icon(
                                    tint = UBCOTheme.colors.gray300,
                                    painter = painterResource(id = R.drawable.ic_trashcan),
                                    contentDescription = null
                                )

                                Text(
                                    modifier = Modifier
                                        .padding(start = 8.dp)
                                        .clickable {
                                            // hide() suspends until the sheet animation ends, and
                                            // bottomSheetSwitchDelay (100 ms) then passes. Only
                                            // after that is the content swapped, so the change is
                                            // never seen on a visible sheet.
                                            scope.launch {
                                                sheetState.hide()
                                                delay(bottomSheetSwitchDelay)
                                                bottomSheetContent =
                                                    GarageViewModel.BottomSheetState.ActionRemoveFromGarage
                                            }
                                        },
                                    style = UBCOTheme.typography.fs_18_fw_700_lh_23,
                                    color = UBCOTheme.colors.gray100,
                                    text = "Remove from Garage"
                                )
                            }
                        }
                    )
                }
                is GarageViewModel.BottomSheetState.VehicleOptionsRegistration -> {
                    BottomSheet(
                        title = UiText.StringResource(R.string.bike_options),
                        explainer = null,
                        button = {
                            UBCOButton(
                                modifier = Modifier.fillMaxWidth(),
                                text = UiText.StringResource(R.string.register_this_vehicle).asString(),
                                onClick = {
                                    scope.launch {
                                        // Same order as verification: hide first, then hand the
                                        // vehicle to the callback, or skip it when currentVehicle
                                        // is null.
                                        sheetState.hide()
                                        currentVehicle?.let { onRegistrationClick(it) }
                                    }
                                }
                            )
                        },
                        content = {
                            Column(
                                horizontalAlignment = Alignment.CenterHorizontally,
                                verticalArrangement = Arrangement.spacedBy(16.dp)
                            ) {
                                Spacer(modifier = Modifier.size(24.dp))
                                Icon(
                                    tint = UBCOTheme.colors.gray300,
                                    painter = painterResource(id = R.drawable.ic_trashcan),
                                    contentDescription = null
                                )
                                Text(
                                    modifier = Modifier
                                        .padding(start = 8.dp)
                                        .clickable {
                                            scope.launch {
                                                sheetState.hide()
                                                delay(bottomSheetSwitchDelay)
                                                bottomSheetContent =
                                                    GarageViewModel.BottomSheetState.ActionRemoveFromGarage
                                            }
                                        },
                                    style = UBCOTheme.typography.fs_18_fw_700_lh_23,
                                    color = UBCOTheme.colors.gray100,
                                    text = "Remove from Garage"
                                )
                            }
                        }
                    )
                }
                is GarageViewModel.BottomSheetState.VehicleOptionsCancelRegistration -> {
                    // Reached only when bottomSheetContent is set to this state. The button slot
                    // is empty, so removal is the only action offered.
                    BottomSheet(
                        title = UiText.StringResource(R.string.bike_options),
                        explainer = null,
                        button = {},
                        skipHalfExpanded = false,
                        content = {
                            Column(
                                horizontalAlignment = Alignment.CenterHorizontally,
                                verticalArrangement = Arrangement.spacedBy(16.dp)
                            ) {
                                Spacer(modifier = Modifier.size(24.dp))
                                Icon(
                                    tint = UBCOTheme.colors.gray300,
                                    painter = painterResource(id = R.drawable.ic_trashcan),
                                    contentDescription = null
                                )
                                Text(
                                    modifier = Modifier
                                        .padding(start = 8.dp)
                                        .clickable {
                                            scope.launch {
                                                sheetState.hide()
                                                delay(bottomSheetSwitchDelay)
                                                bottomSheetContent =
                                                    GarageViewModel.BottomSheetState.ActionRemoveFromGarage
                                            }
                                        },
                                    style = UBCOTheme.typography.fs_18_fw_700_lh_23,
                                    color = UBCOTheme.colors.gray100,
                                    text = "Remove from Garage"
                                )
                            }
                        }
                    )
                }
                is GarageViewModel.BottomSheetState.VehicleOptionsRemoveFromGarage -> {
                    BottomSheet(
                        title = UiText.StringResource(R.string.bike_options),
                        explainer = null,
                        button = {},
                        skipHalfExpanded = false,
                        content = {
                            Column(
                                horizontalAlignment = Alignment.CenterHorizontally,
                                verticalArrangement = Arrangement.spacedBy(16.dp)
                            ) {
                                Spacer(modifier = Modifier.size(24.dp))
                                Icon(
                                    tint = UBCOTheme.colors.gray300,
                                    painter = painterResource(id = R.drawable.ic_trashcan),
                                    contentDescription = null
                                )
                                Text(
                                    modifier = Modifier
                                        .padding(start = 8.dp)
                                        .clickable {
                                            scope.launch {
                                                sheetState.hide()
                                                delay(bottomSheetSwitchDelay)
                                                bottomSheetContent =
                                                    GarageViewModel.BottomSheetState.ActionRemoveFromGarage
                                            }
                                        },
                                    style = UBCOTheme.typography.fs_18_fw_700_lh_23,
                                    color = UBCOTheme.colors.gray100,
                                    text = "Remove from Garage"
                                )
                            }
                        }
                    )
                }
                is GarageViewModel.BottomSheetState.ActionCancelRegistration -> {
                    // Shows a spinner while Loading, the cancel button otherwise, and an error
                    // message when the request fails.
                    BottomSheet(
                        title = UiText.StringResource(R.string.cancel_registration),
                        explainer = UiText.StringResource(R.string.cancel_registration_explainer),
                        button = {
                            if (registrationCancellationUiState is GarageViewModel.RegistrationCancellationUiState.Error
                                && registrationCancellationUiState.error?.code == 403) {
                                // A 403 leaves the button slot empty, so cancellation cannot be
                                // retried from this sheet. The flag is held in remember and
                                // nothing here sets it back to false.
                                unrecoverableError = true
                            } else {

                                // While Loading, a spinner replaces the button, so the cancel
                                // request cannot be sent again until a result arrives.
                                if (registrationCancellationUiState == GarageViewModel.RegistrationCancellationUiState.Loading) {
                                    Box(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .height(48.dp)
                                            .background(
                                                color = UBCOTheme.colors.primary,
                                                shape = RoundedCornerShape(size = 36.dp)
                                            ),
                                    ) {
                                        CircularProgressIndicator(
                                            modifier = Modifier
                                                .align(Alignment.Center)
                                        )
                                    }
                                } else {
                                    UBCOButton(
                                        modifier = Modifier.fillMaxWidth(),
                                        text = UiText.StringResource(R.string.cancel_registration).asString(),
                                        onClick = {
                                            currentVehicle?.let { onCancelRegistration(it) }
                                        }
                                    )
                                }
                            }
                        },
                        explainerError = if (registrationCancellationUiState is GarageViewModel.RegistrationCancellationUiState.Error) {
                            // Only code 403 counts as unrecoverable. A null error makes
                            // error?.code null, so it falls to the retryable message, as do all
                            // other codes.
                            if (registrationCancellationUiState.error?.code == 403) {
                                unrecoverableError = true
                                UiText.StringResource(R.string.unable_to_complete_request_unrecoverable)
                            } else {
                                UiText.StringResource(R.string.unable_to_complete_request)
                            }
                        } else {
                            null
                        },
                        content = {
                            Column(
                                horizontalAlignment = Alignment.CenterHorizontally,
                                verticalArrangement = Arrangement.spacedBy(16.dp)
                            ) {
                                // On Error, the "Don't cancel" button gives way to a plain Cancel
                                // link that only hides the sheet.
                                if (registrationCancellationUiState is GarageViewModel.RegistrationCancellationUiState.Error) {
                                    // The session hint appears only after a 403 has set
                                    // unrecoverableError.
                                    if (unrecoverableError) {
                                        Text(
                                            text = "Please try log out and then log back in to refresh your session",
                                            style = UBCOTheme.typography.fs_14_fw_400_lh_18,
                                            color = UBCOTheme.colors.gray100
                                        )
                                    }

                                    // Hides the sheet but keeps the Error state, so the same error
                                    // shows until the state changes.
                                    Text(
                                        modifier = Modifier
                                            .clickable {
                                                scope.launch {
                                                    sheetState.hide()
                                                }
                                            },
                                        text = "Cancel",
                                        style = UBCOTheme.typography.fs_16_fw_400_lh_22,
                                        textDecoration = TextDecoration.Underline,
                                        color = UBCOTheme.colors.gray100
                                    )
                                } else {
                                    // Declines cancellation by hiding the sheet; no callback is
                                    // called.
                                    UBCOButton(
                                        modifier = Modifier.fillMaxWidth(),
                                        bgColor = UBCOTheme.colors.gray300,
                                        textColor = UBCOTheme.colors.gray100,
                                        text = UiText.StringResource(R.string.dont_cancel).asString(),
                                        onClick = {
                                            scope.launch {
                                                sheetState.hide()
                                            }
                                        }
                                    )
                                }
                            }
                        }
                    )
                }
                is GarageViewModel.BottomSheetState.ActionRemoveFromGarage -> {
                    // The destructive action sits in the button slot, and the Cancel link only
                    // hides the sheet.
                    BottomSheet(
                        title = UiText.StringResource(R.string.remove_from_garage),
                        explainer = UiText.StringResource(R.string.once_removed_explainer),
                        content = {
                            Column(
                                horizontalAlignment = Alignment.CenterHorizontally,
                                verticalArrangement = Arrangement.spacedBy(16.dp)
                            ) {


                                Text(
                                    modifier = Modifier
                                        .clickable {
                                            scope.launch {
                                                sheetState.hide()
                                            }
                                        },
                                    text = "Cancel",
                                    style = UBCOTheme.typography.fs_16_fw_400_lh_22,
                                    textDecoration = TextDecoration.Underline,
                                    color = UBCOTheme.colors.gray100
                                )
                            }
                        },
                        button = {
                            UBCOButton(
                                modifier = Modifier.fillMaxWidth(),
                                bgColor = UBCOTheme.colors.error,
                                textColor = UBCOTheme.colors.gray100,
                                text = UiText.StringResource(R.string.remove_from_garage).asString(),
                                onClick = {
                                    scope.launch {
                                        // The removal callback runs before hide() suspends, so it
                                        // runs even if the hide animation is interrupted.
                                        currentVehicle?.let { onRemoveFromGarage(it) }
                                        sheetState.hide()
                                    }
                                }
                            )
                        }
                    )
                }
                else -> {

                }
            }
        },
        sheetShape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
        sheetBackgroundColor = UBCOTheme.colors.gray300,
        scrimColor = UBCOTheme.colors.primary.copy(alpha = 0.5f)
    ) {

        // The close icon goes to onCloseClick, which the view model turns into a NavigateBack
        // event.
        ScrollableLayoutWithHeader(
            title = UiText.StringResource(R.string.garage),
            icon = painterResource(id = R.drawable.x_large),
            onIconClick = onCloseClick,
            content = {
                Column {
                    Text(
                        modifier = Modifier.padding(
                            start = UBCOTheme.dimens.defaultStartEndPadding,
                            top = 40.dp
                        ),
                        text = UiText.StringResource(R.string.digital_copy).asString(),
                        style = UBCOTheme.typography.fs_24_fw_700_lh_30,
                        color = UBCOTheme.colors.gray100,
                    )

                    Spacer(modifier = Modifier.height(UBCOTheme.dimens.defaultVerticalSpacing))

                    // Adaptive fits as many columns of at least 320 dp as the width allows. For
                    // example, a 700 dp width gives 2 columns, and anything under 640 dp gives 1.
                    LazyVerticalGrid(
                        columns = GridCells.Adaptive(minSize = 320.dp),
                        contentPadding = PaddingValues(
                            start = 6.dp,
                            end = 6.dp,
                            bottom = UBCOTheme.dimens.defaultWindowBottomPadding,
                        ),
                        content = {
                            Cards(vehicleCards = uiState.state) { vehicle ->
                                scope.launch {
                                    // show() is only launched here, so currentVehicle and
                                    // bottomSheetContent below are assigned before the sheet
                                    // starts animating in.
                                    sheetState.show()
                                }

                                currentVehicle = vehicle

                                // Every branch is else, so whatever communicationState holds, a
                                // tap always selects the registration options.
                                when (vehicle.communicationState?.value) {
                                    else -> {
                                        // not registered
                                        bottomSheetContent =
                                            GarageViewModel.BottomSheetState.VehicleOptionsRegistration
                                        // Returns from the click lambda only, not from Cards.
                                        return@Cards
                                    }
                                }
                            }
                        }
                    )
                }
            }
        )

        // Drawn after the scrolling layout, so the pair button overlays the bottom of the grid.
        // The 140 dp spacer after the last card keeps it reachable.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .systemBarsPadding(enabled = true)
                .padding(UBCOTheme.dimens.defaultStartEndPadding)
                .padding(bottom = 20.dp),
            contentAlignment = Alignment.BottomCenter
        ) {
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
 * Adds one full-width card per vehicle to the grid, placing vehicles that are not connected last.
 * onItemClick receives the tapped card's vehicle.
 */
@OptIn(ExperimentalFoundationApi::class)
fun LazyGridScope.Cards(
    vehicleCards: SnapshotStateList<GarageViewModel.CardItem>,
    onItemClick: (Vehicle) -> Unit
) {
    // sortedBy on a Boolean puts false before true and is stable, so connected cards keep their
    // relative order and only VehicleNotConnected ones move to the end. It returns a new list, so
    // vehicleCards itself is never reordered.
    val vehicles = vehicleCards.sortedBy {
        // not connected at bottom
        it.cardState is CardState.VehicleNotConnected
    }
    // Keys must be distinct across the grid. Each is built by concatenating fields, e.g.
    // percentage 80, deviceName "X", isVerified true gives "80Xtrue". A change in any of those
    // fields changes the key, so the item counts as new rather than moved.
    itemsIndexed(items = vehicles,
        key = { index, item ->
            when (item.cardState) {
                is CardState.WifiMode -> {
                    "${item.cardState.isVerified}${item.cardState.deviceName}"
                }
                is CardState.ParkedAlarmActive -> {
                    "${item.cardState.shortAddress}${item.cardState.isVerified}${item.cardState.deviceName}"
                }

                is CardState.VehicleNotConnected -> {
                    "${item.cardState.shortAddress}${item.cardState.isVerified}${item.cardState.deviceName}"
                }

                is CardState.Parked -> {
                    "${item.cardState.deviceName}${item.cardState.isVerified}"
                }
                is CardState.HighBattery -> {
                    "${item.cardState.percentage}${item.cardState.deviceName}${item.cardState.isVerified}"
                }
                is CardState.Charging -> {
                    "${item.cardState.percentage}${item.cardState.deviceName}${item.cardState.isVerified}"
                }
                is CardState.MediumBattery -> {
                    "${item.cardState.percentage}${item.cardState.deviceName}${item.cardState.isVerified}"
                }
                is CardState.LowBattery -> {
                    "${item.cardState.percentage}${item.cardState.deviceName}${item.cardState.isVerified}"
                }
                is CardState.CriticalBattery -> {
                    "${item.cardState.percentage}${item.cardState.deviceName}${item.cardState.isVerified}"
                }
                is CardState.ParkedWithReset -> {
                    "${item.cardState.bootCount}${item.cardState.deviceName}${item.cardState.isVerified}"
                }
                CardState.AngleOfReconciliation -> {
                    ""
                }
            }
        },
        itemContent = { index, item ->
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .animateItemPlacement()
            ) {
                // The whole card is clickable and reports its vehicle, not its index, so sorting
                // does not affect which vehicle is chosen.
                VehicleStateCard(
                    modifier = Modifier.fillMaxWidth(),
                    isClickable = true,
                    viewModel = item.cardState,
                    onClick = {
                        onItemClick.invoke(item.vehicle)
                    }
                )
                // vehicles has the same size as vehicleCards, so this picks the last item after
                // sorting. With several adaptive columns, only the cell holding that final item
                // gets the spacer.
                if (index == vehicleCards.size - 1) {
                    Spacer(modifier = Modifier.requiredHeight(140.dp)) // keeps the last card clear of the pair button
                }
            }
        }
    )
}

/**
 * An empty UIState and a null cancellation state render an empty grid with no error branch.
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
