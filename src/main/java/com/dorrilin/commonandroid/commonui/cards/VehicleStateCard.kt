/*
 * Turns a CardState into everything a vehicle status card shows: whether the bike image appears,
 * which image, a header, two lines of text, whether the card can be tapped and what a tap does.
 * VehicleStateCard works these out with `when` expressions and hands the results to
 * VehicleStateCardContent, which only lays them out inside a Card. The first line is passed as a
 * composable lambda so the Connected state can show BatteryIndicator in place of text. The
 * trailing icon slot keeps its own boolean state, set by vehicleStateCardMenuDelay inside a
 * LaunchedEffect, and animates between its two values.
 */
package com.dorrilin.commonandroid.commonui.cards

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.indicators.ChargingIndicator
import com.dorrilin.commonandroid.commonui.indicators.HorizontalBatteryIndicator
import com.dorrilin.commonandroid.commonui.text.Body14
import com.dorrilin.commonandroid.commonui.text.CaptionRegular
import com.dorrilin.commonandroid.commonui.text.ContentHeading
import com.dorrilin.commonandroid.commonui.text.UiText
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme
import com.dorrilin.commonandroid.utils.getVehicleImage
import com.dorrilin.commonandroid.utils.VehicleAngle

/**
 * The header, line2 and onClick `when` expressions have no else branch, so a new CardState subtype
 * must be handled in each of them before the code compiles. bikeImageVisible, clickable and
 * bikeImageResource do have else branches, so a new state silently gets their defaults there.
 */
@Composable
fun VehicleStateCard(
    modifier: Modifier,
    inGarage: Boolean = false,
    cardState: CardState,
    onMenuClick: () -> Unit = {},
) {
    val context = LocalContext.current
    // Opens this app's system settings page so the user can grant permissions.
    val settingsIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
        // Starting an activity from a Context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK, so the flag keeps startActivity working whatever LocalContext
        // holds.
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // This builds a URI of the form "package:<this app's package name>", which the
        // details-settings action uses to pick the app to show.
        data = Uri.fromParts("package", context.packageName, null)
    }

    // Only PermissionRequired and BluetoothDisabled hide the image. NoVehiclePaired still shows it
    // and gets the fallback drawable from bikeImageResource's else branch.
    val bikeImageVisible = when (cardState) {
        is CardState.PermissionRequired -> false
        is CardState.BluetoothDisabled -> false
        else -> true
    }
    // Scanning and Connecting are the only states that cannot be tapped; their onClick branches
    // below are also empty lambdas.
    val clickable = when (cardState) {
        is CardState.Scanning -> false
        is CardState.Connecting -> false
        else -> true
    }

    // Each state that carries a vehicle gets the right-facing image for that vehicle's model and
    // colour. The else branch covers the three states without a vehicle, but only NoVehiclePaired
    // actually displays it.
    val bikeImageResource = when (cardState) {
        is CardState.VehicleNotConnected -> getVehicleImage(cardState.vehicle.modelName, VehicleAngle.Right, cardState.vehicle.colour)
        is CardState.UnableToConnect -> getVehicleImage(cardState.vehicle.modelName, VehicleAngle.Right, cardState.vehicle.colour)
        is CardState.Connecting -> getVehicleImage(cardState.vehicle.modelName, VehicleAngle.Right, cardState.vehicle.colour)
        is CardState.Connected -> getVehicleImage(cardState.vehicle.modelName, VehicleAngle.Right, cardState.vehicle.colour)
        is CardState.VehicleUnavailable -> getVehicleImage(cardState.vehicle.modelName, VehicleAngle.Right, cardState.vehicle.colour)
        is CardState.Scanning -> getVehicleImage(cardState.vehicle.modelName, VehicleAngle.Right, cardState.vehicle.colour)
        else -> R.drawable.genx5adv_r
    }
    // The three states without a vehicle use fixed string resources. Every other state shows the
    // vehicle's nickname as a dynamic string.
    val header = when (cardState) {
        is CardState.BluetoothDisabled -> UiText.StringResource(R.string.state_header_bluetooth_off)
        is CardState.NoVehiclePaired -> UiText.StringResource(R.string.state_header_no_pair)
        is CardState.PermissionRequired -> UiText.StringResource(R.string.state_header_permission_denied)
        is CardState.VehicleNotConnected -> UiText.DynamicString(cardState.vehicle.nickname)
        is CardState.UnableToConnect -> UiText.DynamicString(cardState.vehicle.nickname)
        is CardState.Connecting -> UiText.DynamicString(cardState.vehicle.nickname)
        is CardState.Connected -> UiText.DynamicString(cardState.vehicle.nickname)
        is CardState.VehicleUnavailable -> UiText.DynamicString(cardState.vehicle.nickname)
        is CardState.Scanning -> UiText.DynamicString(cardState.vehicle.nickname)
    }
    // UnableToConnect and VehicleUnavailable share the same second-line resource, so only line1
    // tells them apart on screen.
    val line2 = when (cardState) {
        is CardState.VehicleNotConnected -> UiText.StringResource(R.string.state_line2_vehicle_nc_tap)
        is CardState.UnableToConnect -> UiText.StringResource(R.string.state_line2_vehicle_nc_unavailable)
        is CardState.Connected -> UiText.StringResource(R.string.state_line2_vehicle_connected)
        is CardState.Connecting -> UiText.StringResource(R.string.state_line2_vehicle_nc_connecting)
        is CardState.BluetoothDisabled -> UiText.StringResource(R.string.state_line2_bluetooth_off)
        is CardState.NoVehiclePaired -> UiText.StringResource(R.string.state_line2_no_pair)
        is CardState.VehicleUnavailable -> UiText.StringResource(R.string.state_line2_vehicle_nc_unavailable)
        is CardState.PermissionRequired -> UiText.StringResource(R.string.state_line2_permission_denied)
        is CardState.Scanning -> UiText.StringResource(R.string.state_line2_vehicle_nc_scan)
    }

    // Each branch is a block whose value is the lambda to run, so `{ {} }` yields an empty lambda
    // and `{cardState.action}` yields the state's own action. BluetoothDisabled starts the system
    // request to turn Bluetooth on, and PermissionRequired opens the settings page built above.
    val onClick: () -> Unit = when (cardState) {
        is CardState.VehicleNotConnected -> cardState.action
        is CardState.Connected -> cardState.action
        is CardState.NoVehiclePaired -> cardState.action
        is CardState.UnableToConnect -> cardState.action
        is CardState.Connecting -> { {} }
        is CardState.BluetoothDisabled -> {{context.startActivity(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))}}
        is CardState.PermissionRequired -> { { context.startActivity(settingsIntent) } }
        is CardState.VehicleUnavailable -> {cardState.action}
        is CardState.Scanning -> {{}}
    }

    // VehicleNotConnected, Scanning and Connecting share the connecting text on line1, and only
    // Connected swaps the text for the battery indicator. The icon's state starts as false on each
    // new composition, so it shows its inactive content until the effect sets the value.
    VehicleStateCardContent(
        modifier = modifier,
        bikeImageVisible = bikeImageVisible,
        bikeImageResource = bikeImageResource,
        header = header,
        inGarage = inGarage,
        line1 = {
            when (cardState) {
                is CardState.BluetoothDisabled -> Line1Text(UiText.StringResource(R.string.state_line1_bluetooth_off))
                is CardState.NoVehiclePaired -> Line1Text(UiText.StringResource(R.string.state_line1_no_pair))
                is CardState.PermissionRequired -> Line1Text(UiText.StringResource(R.string.state_line1_permission_denied))
                is CardState.VehicleNotConnected,
                is CardState.Scanning,
                is CardState.Connecting -> Line1Text(UiText.StringResource(R.string.state_line1_vehicle_nc_connecting))
                is CardState.Connected -> BatteryIndicator(cardState.batteryPercentage, cardState.isCharging)
                is CardState.UnableToConnect -> Line1Text(UiText.StringResource(R.string.state_line1_vehicle_unable_to_connect))
                is CardState.VehicleUnavailable -> Line1Text(UiText.StringResource(R.string.state_line1_vehicle_nc_unavailable))
            }
        },
        line2 = line2,
        bluetoothIcon = {
            val bluetoothEnabled = remember { mutableStateOf(false) }
            LaunchedEffect(cardState) {
                // In the garage the menu button (the vehicle's options) is active for a vehicle
                // that is connected (after 2 s), not connected, unavailable or unreachable. The
                // effect re-runs whenever cardState changes.
                vehicleStateCardMenuDelay(inGarage, cardState, bluetoothEnabled)
            }
            AnimatedContent(
                targetState = bluetoothEnabled.value,
            ) { active ->
                VehicleStateCardAnimatedContent(active, onMenuClick, cardState)
            }
        },
        clickable = clickable,
        onClick = onClick,
    )
}

/**
 * A stateless layout: every value comes from the caller, and clickable decides both whether taps
 * are handled and the colour of line2.
 */
@Composable
fun VehicleStateCardContent(
    modifier: Modifier,
    bikeImageVisible: Boolean,
    bikeImageResource: Int = R.drawable.genx5adv_r,
    header: UiText,
    inGarage: Boolean,
    line1: @Composable () -> Unit,
    line2: UiText,
    bluetoothIcon: @Composable () -> Unit,
    clickable: Boolean,
    onClick: () -> Unit,
) {
    // The interaction source is remembered so it survives recomposition. Passing it with
    // indication = null means a tap shows no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    // When clickable is false, no click modifier is attached, so onClick is never called. A garage
    // card gets 16 dp corners and 1 dp elevation; any other card gets 28 dp corners and the
    // theme's bottom-bar elevation.
    Card(
        modifier = if (clickable) {
            modifier
                .fillMaxWidth()
                .height(UBCOTheme.dimens.bottomCardHeight)
                .clickable(interactionSource = interactionSource, indication = null, onClick = onClick)
        } else {
            modifier
                .fillMaxWidth()
                .height(UBCOTheme.dimens.bottomCardHeight)
        },
        shape = if (inGarage) RoundedCornerShape(16.dp) else RoundedCornerShape(28.dp),
        backgroundColor = UBCOTheme.colors.white,
        elevation = if (inGarage) 1.dp else UBCOTheme.dimens.bottomBarCardElevation,
    ) {
        // The theme's horizontal padding value is applied on all four sides, since padding() is
        // given a single argument.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(UBCOTheme.dimens.bottomCardContentHorizontalPadding),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            if (bikeImageVisible) {
                // The image fills the row's height and is made square by aspectRatio(1f).
                // scale(1.3f) draws it 30% larger without growing its layout slot, so it can spill
                // past the square, and the offset moves it 4 dp left and 4 dp down.
                Image(
                    painter = painterResource(id = bikeImageResource),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxHeight()
                        .scale(1.3f)
                        .aspectRatio(1f)
                        .offset(x = (-4).dp, y = 4.dp),
                    contentScale = ContentScale.Fit,
                )
            }
            // If the image is hidden, the column gets weight only. If it is shown, the column also
            // gets 4 dp of start padding to separate it from the image. Either way the weight
            // makes the column take the remaining width, which pushes bluetoothIcon to the end of
            // the row.
            Column(
                modifier = if (!bikeImageVisible) Modifier.weight(1f) else Modifier
                    .weight(1f)
                    .padding(start = 4.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start,
            ) {
                ContentHeading(modifier = Modifier, text = header)
                line1()
                // Blue text marks a card that can be tapped; black300 marks Scanning and
                // Connecting.
                CaptionRegular(
                    modifier = Modifier,
                    text = line2,
                    color = if (clickable) UBCOTheme.colors.blue else UBCOTheme.colors.black300,
                )
            }
            // The trailing slot is drawn after the weighted column, so it sits at the right-hand
            // end of the row.
            bluetoothIcon()
        }
    }
}

@Composable
fun Line1Text(
    text: UiText,
) {
    Body14(modifier = Modifier, text = text)
}

/**
 * Both arguments are nullable. A null percentage fades the whole row to alpha 0 over 250 ms, but
 * the row stays laid out, so its space is kept. For example, null gives percent 0, and an
 * invisible "0%" is still measured.
 */
@Composable
fun BatteryIndicator(
    batteryPercentage: Int?,
    charging: Boolean?,
) {
    val alpha by animateFloatAsState(
        targetValue = if(batteryPercentage != null) 1f else 0f,
        animationSpec = tween(durationMillis = 250, easing = FastOutSlowInEasing),
    )
    val percent = batteryPercentage ?: 0
    // A null charging flag is treated as not charging, so no charging icon appears.
    val batteryCharging = charging ?: false
    Row(modifier = Modifier.alpha(alpha), verticalAlignment = Alignment.CenterVertically) {
        Box(
            modifier = Modifier.wrapContentSize(),
            contentAlignment = Alignment.CenterStart,
        ) {
            HorizontalBatteryIndicator(percent.toFloat())
        }
        // While charging, the gap before the text is 4 dp of spacer, the 10 dp wide icon and
        // another 4 dp of spacer. When not charging, the 8 dp spacer below stands in for it.
        AnimatedVisibility(visible = batteryCharging) {
            Spacer(Modifier.width(4.dp))
            ChargingIndicator(
                modifier = Modifier.requiredSize(width = 10.dp, height = 16.dp),
                isCharging = batteryCharging,
                contentScale = ContentScale.FillHeight,
            )
            Spacer(Modifier.width(4.dp))
        }
        if (!batteryCharging) Spacer(Modifier.width(8.dp))
        // For example, a percentage of 73 renders as "73%".
        Body14(modifier = Modifier, text = UiText.DynamicString(value = "${percent}%"))
    }
}

/**
 * The preview renders one full VehicleStateCard for each CardState the provider supplies, with
 * inGarage left false and the default empty menu callback.
 */
@Preview
@Composable
fun VehicleStateCardContentPreview(
    @PreviewParameter(VehicleStateCardContentProvider::class) cardState: CardState
) {
    VehicleStateCard(
        modifier = Modifier,
        cardState = cardState,
    )
}
