package com.dorrilin.commonandroid.commonui.garage

import com.dorrilin.commonandroid.persistence.Vehicle

// No-op vehicle callback for the garage screen preview.
private object GarageScreenContentPreview4 : (Vehicle) -> Unit {
    /**
     * Ignores the vehicle; as an object, one shared instance serves every call.
     */
    override fun invoke(vehicle: Vehicle) {}
}
