package com.dorrilin.commonandroid.commonui.garage

import com.dorrilin.commonandroid.persistence.Vehicle

// No-op vehicle callback for the garage screen preview.
private object GarageScreenContentPreview5 : (Vehicle) -> Unit {
    /**
     * The vehicle is ignored, and every use passes the same object reference.
     */
    override fun invoke(vehicle: Vehicle) {}
}
