package com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces

import com.dorrilin.bleandroid.commands.v1.ModelColour
import com.dorrilin.bleandroid.commands.v1.SetModelColourResponse

import kotlinx.coroutines.flow.Flow

interface IModelColour {
    /**
     * The model and colour last read from or written to the vehicle, beside the flows that read and
     * write them; all may be null.
     */
    var lastModelColour: ModelColour?
    val modelColour: Flow<ModelColour?>
    fun setModelColour(modelColour: ModelColour): Flow<SetModelColourResponse?>
}
