/*
 * Supplies a fixed sequence of CardState values so Compose tooling can render one preview of the
 * vehicle state card for each entry. Every state that takes a vehicle reuses the single sample
 * vehicle built once in the class, and states that take a trailing lambda get an empty one.
 */
package com.dorrilin.commonandroid.commonui.cards

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.dorrilin.commonandroid.commonui.cards.CardState.BluetoothDisabled
import com.dorrilin.commonandroid.commonui.cards.CardState.Connected
import com.dorrilin.commonandroid.commonui.cards.CardState.Connecting
import com.dorrilin.commonandroid.commonui.cards.CardState.NoVehiclePaired
import com.dorrilin.commonandroid.commonui.cards.CardState.PermissionRequired
import com.dorrilin.commonandroid.commonui.cards.CardState.Scanning
import com.dorrilin.commonandroid.commonui.cards.CardState.VehicleNotConnected
import com.dorrilin.commonandroid.commonui.cards.CardState.VehicleUnavailable
import com.dorrilin.commonandroid.persistence.Vehicle

class VehicleStateCardContentProvider : PreviewParameterProvider<CardState> {
    /**
     * Only the first two constructor arguments carry text. The third is an empty string and every
     * later argument is null.
     */
    private val vehicle = Vehicle(
        "UB-1234", "My UBCO", "", null, null, null,
        null, null, null, null, null, null
    )

    /**
     * Order here is the order previews appear. The Connected entries step their integer through 0,
     * 5, 25, 50, 75 and 100 with the flag false, then end with 0 and the flag true.
     */
    override val values: Sequence<CardState> = sequenceOf(
        PermissionRequired() {},
        BluetoothDisabled() {},
        NoVehiclePaired() {},
        VehicleNotConnected(vehicle) {},
        VehicleUnavailable(vehicle) {},
        Scanning(vehicle),
        Scanning(vehicle),
        Connecting(vehicle),
        Connected(vehicle, 0, false) {},
        Connected(vehicle, 5, false) {},
        Connected(vehicle, 25, false) {},
        Connected(vehicle, 50, false) {},
        Connected(vehicle, 75, false) {},
        Connected(vehicle, 100, false) {},
        Connected(vehicle, 0, true) {}
    )
}
