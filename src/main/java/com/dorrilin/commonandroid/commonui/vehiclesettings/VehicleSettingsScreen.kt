/*
 * Builds the vehicle settings screen in Jetpack Compose. VehicleSettingsScreen connects a
 * VehicleSettingsViewModel to the stateless VehicleSettingsContent. It collects the view model's
 * event channel to drive navigation, keeps two status flows collected while the lifecycle is
 * active, and passes the current UIState and the view model's method references down.
 * VehicleSettingsContent lays out a lazy grid of tile buttons and CardSection cards, each card
 * wrapping a SegmentedControlContent whose segment index maps to an enum ordinal. Taps travel up
 * through the callbacks to the view model, and each new UIState it publishes flows back down to
 * recompose the grid.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.dorrilin.bleandroid.models.PowerOutput
import com.dorrilin.bleandroid.models.RegenerativeBraking
import com.dorrilin.bleandroid.models.SpeedControl
import com.dorrilin.bleandroid.repository.BleComms
import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.buttons.SegmentText
import com.dorrilin.commonandroid.commonui.buttons.SegmentedControl
import com.dorrilin.commonandroid.commonui.buttons.SettingsButton
import com.dorrilin.commonandroid.commonui.buttons.UBCOButton
import com.dorrilin.commonandroid.commonui.indicators.ChargingIndicator
import com.dorrilin.commonandroid.commonui.layouts.ScrollableLayoutWithHeader
import com.dorrilin.commonandroid.commonui.text.BodyMedium
import com.dorrilin.commonandroid.commonui.text.CaptionRegular
import com.dorrilin.commonandroid.commonui.text.DisplayLarge
import com.dorrilin.commonandroid.commonui.text.UiText
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme

/**
 * Binds the view model to the UI and holds no state of its own. All screen state comes from the
 * view model's flows, and every user action goes back to a view model method.
 */
@Composable
fun VehicleSettingsScreen(
    viewModel: VehicleSettingsViewModel,
    onNavigateToHomeScreen: () -> Unit,
    onDisconnect: () -> Unit,
    onNavigateToModeScreen: () -> Unit,
    onNavigateFirmwareScreen: () -> Unit,
    onNavigateToAlertsScreen: () -> Unit,
    onNavigateToBatteryScreen: () -> Unit,
    onNavigateToChargerScreen: () -> Unit,
    onNavigateToRuntimeScreen: () -> Unit,
    onNavigateToPowerOutputScreen: () -> Unit,
    onNavigateToRegenerativeBrakingScreen: () -> Unit,
    onNavigateToLearnerScreen: () -> Unit,
    onNavigateToStealthScreen: () -> Unit,
    onNavigateToAdvancedSettingsScreen: (Int) -> Unit,
) {
    // The constant key starts this collector once, when the screen enters composition, and cancels
    // it when the screen leaves. Recompositions never restart it, so the collector keeps the
    // navigation callbacks it was built with at first launch. onNavigateToAdvancedSettingsScreen
    // is the only callback that takes an Int, and it is reached only through this collector,
    // because the advanced settings tile's click carries no value.
    LaunchedEffect("ViewModel events") {
        viewModel.vehicleSettingsViewModelEventChannel.collect(
            VehicleSettingsScreenEvents(
            viewModel,
            onNavigateToAdvancedSettingsScreen, // Pass down the callback
            onNavigateToAlertsScreen,
            onNavigateToBatteryScreen,
            onNavigateToChargerScreen,
            onNavigateFirmwareScreen,
            onNavigateToHomeScreen,
            onNavigateToLearnerScreen,
            onNavigateToModeScreen,
            onNavigateToPowerOutputScreen,
            onNavigateToRegenerativeBrakingScreen,
            onNavigateToRuntimeScreen,
            onNavigateToStealthScreen,
            onDisconnect)
            )
    }

    // Neither collected State is read here. Collecting keeps these flows subscribed only while the
    // lifecycle is at least started, so their upstream work pauses when the screen is stopped. The
    // initial value is what the State holds before the first emission.
    viewModel.disconnectMonitor.collectAsStateWithLifecycle(
        lifecycle = LocalLifecycleOwner.current.lifecycle,
        initialValue = BleComms.ConnectionState.Connected
    )
    // The battery and run status flow gets the same lifecycle-bound collection, and its initial
    // value is a default UIState.
    viewModel.getBatteryAndRunStatus.collectAsStateWithLifecycle(
        lifecycle = LocalLifecycleOwner.current.lifecycle,
        initialValue = VehicleSettingsViewModel.UIState()
    )
    // Reading .value here makes this function recompose whenever the view model publishes a new
    // UIState, and that state is the only data input of VehicleSettingsContent. The method
    // references tie each callback to this same view model instance.
    VehicleSettingsContent(
        uiState = viewModel.uiState.collectAsStateWithLifecycle().value,
        onSetPowerOutput = viewModel::setPowerOutput,
        onSetRegenerativeBraking = viewModel::setRegenBraking,
        onSetSpeedControl = viewModel::setSpeedControl,
        onSetStealthMode = viewModel::setStealthMode,
        onCloseClick = viewModel::onCloseClick,
        onModeClick = viewModel::onModeClick,
        onFirmwareClick = viewModel::onFirmwareClick,
        onAlertsClick = viewModel::onAlertsClick,
        onBatteryClick =viewModel::onBatteryClick,
        onChargerClick = viewModel::onChargerClick,
        onRuntimeClick = viewModel::onRuntimeClick,


        onPowerOutputQuestionClick = viewModel::onPowerOutputQuestionClick,
        onRegenerativeBreakingQuestionClick = viewModel::onRegenerativeBreakingQuestionClick,
        onLearnerQuestionClick = viewModel::onLearnerQuestionClick,
        onStealthQuestionClick = viewModel::onStealthQuestionClick,
        onAdvancedSettingsClick = viewModel::onAdvancedSettingsClick,
    )


}



/**
 * Stateless layout of the screen: everything shown comes from uiState, and every interaction is
 * reported through a callback. That is what lets the preview below render it with empty lambdas.
 */
@Composable
fun VehicleSettingsContent(
    uiState: VehicleSettingsViewModel.UIState,
    onSetPowerOutput: (PowerOutput) -> Unit,
    onSetRegenerativeBraking: (RegenerativeBraking) -> Unit,
    onSetSpeedControl: (SpeedControl) -> Unit,
    onSetStealthMode: (Boolean) -> Unit,
    onCloseClick: () -> Unit,

    onModeClick: () -> Unit,
    onFirmwareClick: () -> Unit,
    onAlertsClick: () -> Unit,
    onBatteryClick: () -> Unit,
    onChargerClick: () -> Unit,
    onRuntimeClick: () -> Unit,
    onPowerOutputQuestionClick: () -> Unit,
    onRegenerativeBreakingQuestionClick: () -> Unit,
    onLearnerQuestionClick: () -> Unit,
    onStealthQuestionClick: () -> Unit,
    onAdvancedSettingsClick: () -> Unit,
) {
    // The header layout supplies the scroll state and the header's height. The grid uses both, so
    // its scroll position is the one the layout tracks and its first row starts headerHeight down.
    ScrollableLayoutWithHeader(
        title = UiText.StringResource(R.string.bike_settings),
        onCloseClick = onCloseClick,
    ) { scrollState, headerHeight ->

        val columns = if (uiState.isGen5()) 3 else 2
        // Three columns give square tiles. Two columns give tiles 1.59 times as wide as they are
        // tall, so a cell 159dp wide is 100dp high.
        val ratio = if (columns == 3) 1.0f else 1.59f

        // The grid's item list is rebuilt only when one of these keys changes. Because uiState is
        // a key, every new state rebuilds it. Any new value read inside the block must be added
        // here too, or the remembered lambda keeps using its old capture.
        val content: LazyGridScope.() -> Unit = remember(
            columns,
            headerHeight,
            uiState,
            ratio,
            onModeClick,
            onFirmwareClick,
            onAlertsClick,
            onBatteryClick,
            onChargerClick,
            onRuntimeClick,
            onPowerOutputQuestionClick,
            onSetPowerOutput,
            onRegenerativeBreakingQuestionClick,
            onSetRegenerativeBraking,
            onLearnerQuestionClick,
            onSetSpeedControl,
            onStealthQuestionClick,
            onSetStealthMode,
            onAdvancedSettingsClick
        ) {
            {
                // A full-row spacer as the first item pushes the tiles down by headerHeight. Since
                // it is an item, it scrolls away with the rest of the grid.
                item(span = { GridItemSpan(maxLineSpan) }) {
                    Spacer(modifier = Modifier.requiredHeight(headerHeight))
                }
                // Shown while the controls are disabled, that is while the bike is not in neutral.
                item(span = GridCellSpan(columns)) {
                    // The item is always in the grid; only its content enters and leaves,
                    // animating each time controlsEnabled flips.
                    AnimatedVisibility(visible = uiState.controlsEnabled.not(), content = ComposableSingletonsVehicleSettingsScreen.`lambda-1`)
                }
                // The mode, firmware, alerts and battery tiles, plus either charger or runtime
                // below, make five single-cell tiles in either layout.
                item {
                    ModeButton(
                        aspectRatio = ratio,
                        // The mode tile shows N in neutral (controls enabled) and D otherwise.
                        text = stringResource(if (uiState.controlsEnabled) R.string.neutral_abbreviation else R.string.drive_abbreviation),
                        onClick = ModeClickHandler(onModeClick)
                    )
                }
                item {
                    FirmwareButton(
                        aspectRatio = ratio,
                        onClick = FirmwareButtonClick(onFirmwareClick)
                    )
                }
                item {
                    AlertsButton(
                        aspectRatio = ratio,
                        onClick = AlertsButtonClick(onAlertsClick)
                    )
                }
                // The battery tile takes onBatteryClick directly, and the percentage it gets may
                // be null.
                item {
                    BatteryButton(
                        aspectRatio = ratio,
                        onClick = onBatteryClick,
                        batteryPercentage = uiState.batteryPercentage
                    )
                }
                // Gen5 vehicles get the charger tile with its charging state; other vehicles get
                // the runtime tile in the same slot.
                if (uiState.isGen5()) {
                    item {
                        ChargerButton(
                            aspectRatio = ratio,
                            onClick = ChargerButtonClick(onChargerClick),
                            charging = uiState.charging
                        )
                    }
                } else {
                    item {
                        RuntimeButton(
                            aspectRatio = ratio,
                            onClick = onRuntimeClick
                        )
                    }
                }
                // Segment index equals enum ordinal because the labels follow values() order.
                // Reordering the enum reorders the labels and keeps the mapping. Power output also
                // needs isGen5Locked to be false, and its first BoostModeIndex
                // segments are blocked. Only vehicles with power controls show it.
                if (uiState.powerControlsAvailable) item(span = GridCellSpanSecond(columns)) {
                    // Example of the mapping: tapping segment 2 sends PowerOutput.values()[2], and
                    // when the view model reports that value back, its ordinal 2 selects the same
                    // segment. The 16dp bottom padding applies only while controls are disabled,
                    // and the same rule repeats on the other three controls.
                    CardSection(
                        title = UiText.StringResource(R.string.power_output),
                        onQuestionClick = onPowerOutputQuestionClick,
                        mainContent = {
                            SegmentedControlContent(
                                segments = PowerOutput.values().map { it.uiText.asString() },
                                selectedIndex = uiState.powerOutput.ordinal,
                                enabled = uiState.controlsEnabled && uiState.isGen5Locked.not(),
                                disableBottomN = BoostModeIndex(uiState),
                                modifier = Modifier
                                    .padding(bottom = if(uiState.controlsEnabled.not()) 16.dp else 0.dp),
                                onSegmentSelected = { index ->
                                    onSetPowerOutput(PowerOutput.values()[index])
                                }
                            )
                        }
                    )
                }
                // Unlike power output, this card is always shown. Its span comes from
                // RegenerativeBrakingItemSpan for the current column count.
                item(span = RegenerativeBrakingItemSpan(columns)) {
                    // Regenerative braking also needs learnerModeEnabled to be false, on top of
                    // controlsEnabled.
                    CardSection(
                        title = UiText.StringResource(R.string.regenerative_braking),
                        onQuestionClick = RegenerativeBrakingQuestionClick(onRegenerativeBreakingQuestionClick),
                        mainContent = {
                            // Without regen control the vehicle only has Off and On, and On is Min.
                            SegmentedControlContent(
                                segments = if (uiState.regenControlsAvailable) {
                                    // With regen control, every constant gets a label. Otherwise
                                    // only two labels exist, so segment 1 sends values()[1], and
                                    // the stored ordinal must be 0 or 1 for the segment lookup to
                                    // succeed.
                                    RegenerativeBraking.values().map { it.uiText.asString() }
                                } else listOf(stringResource(R.string.off), stringResource(R.string.on)),
                                selectedIndex = uiState.regenerativeBraking.ordinal,
                                enabled = uiState.controlsEnabled && uiState.learnerModeEnabled.not(),
                                modifier = Modifier
                                    .padding(bottom = if(uiState.controlsEnabled.not()) 16.dp else 0.dp),
                                onSegmentSelected = { index ->
                                    onSetRegenerativeBraking(RegenerativeBraking.values()[index])
                                }
                            )
                        }
                    )
                }
                // Only the first three or the first two constants of SpeedControl.values() become
                // segments, depending on boostAvailable. The selected ordinal has to fall inside
                // that range, or the lookup in SegmentedControlContent throws
                // IndexOutOfBoundsException.
                item(span = SpeedControlItemSpan(columns)) {
                    CardSection(
                        title = UiText.StringResource(R.string.speed_control),
                        onQuestionClick = onLearnerQuestionClick,
                        mainContent = {
                            SegmentedControlContent(
                                // Boost is offered only where the vehicle has it.
                                segments = SpeedControl.values().take(if (uiState.boostAvailable) 3 else 2).map { it.uiText.asString() },
                                selectedIndex = uiState.speedControl.ordinal,
                                enabled = uiState.controlsEnabled,
                                modifier = Modifier.padding(bottom = if(uiState.controlsEnabled.not()) 16.dp else 0.dp),
                                onSegmentSelected = { index ->
                                    onSetSpeedControl(SpeedControl.values()[index])
                                }
                            )
                        }
                    )
                }
                // Stealth is a boolean, so segment 1 means true and segment 0 means false in both
                // directions. The labels are fixed text rather than string resources.
                item(span = GridCellSpanThird(columns)) {
                    CardSection(
                        title = UiText.StringResource(R.string.stealth_mode),
                        onQuestionClick = onStealthQuestionClick,
                        mainContent = {
                            SegmentedControlContent(
                                segments = listOf("OFF", "ON"),
                                selectedIndex = if(uiState.stealthMode) 1 else 0,
                                enabled = uiState.controlsEnabled,
                                modifier = Modifier.padding(bottom = if(uiState.controlsEnabled.not()) 16.dp else 0.dp),
                                onSegmentSelected = { index ->
                                    onSetStealthMode(index == 1)
                                }
                            )
                        }
                    )
                }
                // The spacer and the button share one grid cell, so the 16dp is added inside the
                // cell on top of the grid's spacing. The button stays usable out of neutral, where
                // the key fob and motor config pages do their work.
                item(span = GridCellSpanThird(columns)) {
                    Spacer(Modifier.requiredHeight(16.dp))
                    UBCOButton(
                        modifier = Modifier.fillMaxWidth(),
                        onClick = AdvancedSettingsClickHandler(onAdvancedSettingsClick),
                        text = stringResource(R.string.advanced_settings)
                    )
                }
            }
        }

        // The grid uses fixed columns with 16dp gaps between both rows and columns. Its side
        // padding comes from the theme's dimensions, and it shares scrollState with the header
        // layout.
        LazyVerticalGrid(
            columns = GridCells.Fixed(columns),
            modifier = Modifier
                .fillMaxWidth()
                .padding(UBCOTheme.dimens.defaultStartEndPadding),
            state = scrollState,
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            content = content
        )
    }
}

/**
 * A fixed-height white card with a title row, an optional subtitle and a slot for its control.
 */
@Composable
fun CardSection(
    title: UiText,
    subtitle: UiText = UiText.DynamicString(""),
    enabled: Boolean = true,
    onQuestionClick: () -> Unit,
    mainContent: @Composable () -> Unit,
) {
    // Card height is fixed: 116dp without a subtitle and 168dp with one. Without a subtitle, the
    // 16dp top spacer, a title row at least 24dp tall for the question circle, and the 12dp spacer
    // take at least 52dp, which leaves mainContent at most 64dp. A subtitle whose text is empty
    // counts as no subtitle.
    val cardHeight = if (subtitle.asString().isEmpty()) 116.dp else 168.dp
    // requiredHeight ignores incoming constraints, so the card keeps its height even when the grid
    // cell offers more or less room.
    Card(
        shape = RoundedCornerShape(16.dp),
        backgroundColor = UBCOTheme.colors.white,
        modifier = Modifier.fillMaxWidth().requiredHeight(
            cardHeight
        )
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
        ) {
            Spacer(modifier = Modifier.requiredHeight(16.dp))
            // SpaceBetween pushes the title to the left and the question mark to the right, and
            // both are centered vertically.
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                BodyMedium(text = title, color = UBCOTheme.colors.primary)
                Question(
                    onQuestionClick = CardSectionQuestionClick(onQuestionClick)
                )

            }
            if (subtitle.asString().isNotEmpty()) {
                Spacer(modifier = Modifier.requiredHeight(8.dp))
                CaptionRegular(text = subtitle, modifier = Modifier.fillMaxWidth())
            }
            // The gap above mainContent is 12dp without a subtitle and 16dp with one. Together
            // with the card heights, this decides how much room the control has.
            Spacer(modifier = Modifier.requiredHeight(if(subtitle.asString().isEmpty()) 12.dp else 16.dp))

            mainContent()
        }

    }
}

/**
 * A 24dp gray circle showing a question mark, which reports taps.
 */
@Composable
fun Question(
    onQuestionClick: () -> Unit
) {
    // clip comes before background and clickable, so the gray fill and the touch ripple are both
    // cut to the circle. Moving clip after them would draw a square.
    Box(
        modifier = Modifier
            .requiredSize(24.dp)
            .clip(CircleShape)
            .background(UBCOTheme.colors.gray600)
            .clickable { onQuestionClick() }, contentAlignment = Alignment.Center
    ) {
        BodyMedium(text = UiText.DynamicString("?"), color = UBCOTheme.colors.primary)
    }
}

/**
 * Wraps SegmentedControl with index-based input and output. It tracks the selection by label,
 * highlights a tap at once and blocks every index below disableBottomN(). Labels must be distinct,
 * because the highlight compares labels and the enabled check uses indexOf, which finds only the
 * first match.
 */
@Composable
fun SegmentedControlContent(
    modifier: Modifier = Modifier,
    segments: List<String>,
    enabled: Boolean = true,
    selectedIndex: Int = 0,
    disableBottomN: () -> Int = { 0 },
    onSegmentSelected: (Int) -> Unit,
) {
    // remember compares keys by equality, so a new list with the same labels keeps the first
    // instance, and SegmentedControl keeps receiving the same object.
    val segmentsRemember = remember(segments) { segments }

    // This local selection is recreated whenever the labels change. selectedIndex must be between
    // 0 and segments.size - 1, or the lookup throws IndexOutOfBoundsException.
    var selectedSegment: String by remember(segments) {
        mutableStateOf(segments[selectedIndex])
    }

    // Brings the local selection back to selectedIndex after the caller's value changes, for
    // example when the view model publishes a new setting. If the caller keeps the same
    // selectedIndex after a tap, the keys do not change and the tapped segment stays highlighted.
    LaunchedEffect(segments, selectedIndex) {
        selectedSegment = segments[selectedIndex]
    }

    // Each cell is drawn enabled only if the whole control is enabled and its index is not below
    // disableBottomN(), so blocked segments also look disabled.
    SegmentedControl(
        segments = segmentsRemember,
        selectedSegment = selectedSegment,
        onSegmentSelected = {
            if (it >= disableBottomN()) {
                // A tap highlights its segment right away, before the caller's state comes back.
                // Taps on blocked indices change nothing and are not reported. Example: with
                // disableBottomN() returning 1, index 0 is ignored and index 2 goes through.
                selectedSegment = segments[it]
                onSegmentSelected(it)
            }
        },
        modifier = modifier,
        enabled = enabled,
        cellContent = { segment ->
            val enabled = enabled && segments.indexOf(segment) >= disableBottomN()
            SegmentText(segment, selected = segment == selectedSegment, enabled)
        }
    )
}

@Composable
fun ModeButton(
    text: String,
    aspectRatio: Float = 1.0f,
    onClick: () -> Unit,
) {

    // The unnamed second argument is SettingsButton's content slot, and every tile below uses the
    // same call shape.
    SettingsButton(
        modifier = Modifier.aspectRatio(aspectRatio),
        {
            // AnimatedContent makes a change of label, such as switching between the two mode
            // letters, animate instead of jumping.
            AnimatedContent(targetState = text) {
                BodyMedium(text = UiText.DynamicString(text))
            }
        },
        paramText = UiText.StringResource(R.string.mode),
        onClick = { onClick() }
    )
}

@Composable
fun FirmwareButton(
    aspectRatio: Float = 1.0f,
    onClick: () -> Unit,
) {
    SettingsButton(
        modifier = Modifier.aspectRatio(aspectRatio),
        {
            // The firmware icon is 42dp, smaller than the 48dp used by the alerts and runtime
            // icons.
            Icon(
                modifier = Modifier.requiredSize(42.dp),
                painter = painterResource(R.drawable.firmware),
                contentDescription = stringResource(R.string.firmware),
                tint = UBCOTheme.colors.primary
            )
        },
        paramText = UiText.StringResource(R.string.firmware),
        onClick = { onClick() }
    )
}

@Composable
fun AlertsButton(
    aspectRatio: Float = 1.0f,
    onClick: () -> Unit,
) {
    SettingsButton(
        modifier = Modifier.aspectRatio(aspectRatio),
        {
            Icon(
                modifier = Modifier.requiredSize(48.dp),
                painter = painterResource(R.drawable.alerts),
                contentDescription = stringResource(R.string.alerts),
                tint = UBCOTheme.colors.primary
            )
        },
        paramText = UiText.StringResource(R.string.alerts),
        onClick = { onClick() }
    )
}

@Composable
fun BatteryButton(
    aspectRatio: Float = 1.0f,
    batteryPercentage: Int?,
    onClick: () -> Unit,
) {

    // Fades the number out while batteryPercentage is null and back in once it has a value, over
    // 250ms. The template still renders a null as "null%", but at alpha 0 that text is invisible.
    val visibility = animateFloatAsState(
        targetValue = if (batteryPercentage == null) 0.0f else 1.0f,
        animationSpec = tween(durationMillis = 250, easing = FastOutSlowInEasing),
    )

    // A null counts as 0, so it turns red too. Example: 19 is red and 20 uses the primary color.
    // Both animations share the same 250ms easing, so the fade and the color change run together.
    val textColor = animateColorAsState(
        targetValue = if ((batteryPercentage ?: 0) < 20) {
            UBCOTheme.colors.red
        } else {
            UBCOTheme.colors.primary
        },
        animationSpec = tween(durationMillis = 250, easing = FastOutSlowInEasing)
    )


    SettingsButton(
        modifier = Modifier.aspectRatio(aspectRatio),
        {

            // Turning off softWrap and letting overflow stay visible keeps a value like 100% on
            // one line, even when it is wider than the tile.
            DisplayLarge(
                overflow = TextOverflow.Visible,
                text = UiText.DynamicString("$batteryPercentage%"),
                color = textColor.value,
                modifier = Modifier.alpha(
                    visibility.value
                ),
                softWrap = false
            )

        },
        paramText = UiText.StringResource(R.string.battery),
        onClick = { onClick() }
    )
}

@Composable
fun ChargerButton(
    aspectRatio: Float = 1.0f,
    charging: Boolean?,
    onClick: () -> Unit,
) {
    SettingsButton(
        modifier = Modifier.aspectRatio(aspectRatio),
        {
            // A null charging value is shown as not charging.
            ChargingIndicator(
                modifier = Modifier.requiredSize(48.dp),
                isCharging = charging ?: false
            )
        },
        paramText = UiText.StringResource(R.string.charger),
        onClick = { onClick() }
    )
}

@Composable
fun RuntimeButton(
    aspectRatio: Float = 1.0f,
    onClick: () -> Unit,
) {
    SettingsButton(
        modifier = Modifier.aspectRatio(aspectRatio),
        {
            Icon(
                modifier = Modifier.requiredSize(48.dp),
                painter = painterResource(R.drawable.runtime),
                contentDescription = stringResource(R.string.runtime),
                tint = UBCOTheme.colors.primary
            )
        },
        paramText = UiText.StringResource(R.string.runtime),
        onClick = { onClick() }
    )
}

/**
 * learnerModeEnabled set to true renders the power output control disabled in this preview.
 */
@Preview(showBackground = true)
@Composable
fun VehicleSettingsPreview() {
    UBCOTheme {
        // Setting learnerModeEnabled to true disables the regenerative braking control here,
        // because that control's enabled flag needs learner mode off. The power output card
        // depends on powerControlsAvailable and isGen5Locked, and this preview leaves both at
        // UIState's defaults, as it does the column count chosen by isGen5().
        VehicleSettingsContent(
            uiState = VehicleSettingsViewModel.UIState(
                controlsEnabled = true,
                batteryPercentage = 69,
                regenerativeBraking = RegenerativeBraking.Mid,
                powerOutput = PowerOutput.Max,
                learnerModeEnabled = true
            ),
            onCloseClick = { },
            onSetPowerOutput = { },
            onSetRegenerativeBraking = { },
            onSetSpeedControl = { },
            onSetStealthMode = { },
            onModeClick = { },
            onFirmwareClick = { },
            onAlertsClick = { },
            onBatteryClick = { },
            onChargerClick = { },
            onRuntimeClick = { },
            onPowerOutputQuestionClick = { },
            onRegenerativeBreakingQuestionClick = { },
            onLearnerQuestionClick = { },
            onStealthQuestionClick = { },
            onAdvancedSettingsClick = {},
        )
    }
}

// Segment labels, in the declaration order of each enum
val PowerOutput.uiText: UiText
    get() = UiText.StringResource(
        when (this) {
            // A when used as an expression over an enum must be exhaustive, so adding a constant
            // stops compilation until it gets a label here. Segment order still follows values(),
            // not the order of these branches.
            PowerOutput.Eco -> R.string.power_eco
            PowerOutput.Normal -> R.string.power_normal
            PowerOutput.Max -> R.string.power_max
        }
    )

/**
 * These regen labels are used only when regenControlsAvailable is true; otherwise the card shows
 * its own two Off and On labels.
 */
val RegenerativeBraking.uiText: UiText
    get() = UiText.StringResource(
        when (this) {
            RegenerativeBraking.Off -> R.string.off
            RegenerativeBraking.Min -> R.string.regen_min
            RegenerativeBraking.Mid -> R.string.regen_med
            RegenerativeBraking.High -> R.string.regen_high
            RegenerativeBraking.Max -> R.string.regen_max
        }
    )

/**
 * Only the labels of constants kept by take in the speed control card are ever shown.
 */
val SpeedControl.uiText: UiText
    get() = UiText.StringResource(
        when (this) {
            SpeedControl.Learner -> R.string.speed_learner
            SpeedControl.Normal -> R.string.speed_normal
            SpeedControl.Boost -> R.string.speed_boost
        }
    )
