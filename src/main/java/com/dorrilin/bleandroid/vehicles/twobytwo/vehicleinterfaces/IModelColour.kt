package com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces

import com.dorrilin.bleandroid.commands.v1.ModelColour
import com.dorrilin.bleandroid.commands.v1.SetModelColourResponse

import kotlinx.coroutines.flow.Flow

interface IModelColour {
    /**
     * A nullable property alongside non-null get and set flows, so callers handle null.
     */
    var modelColour: ModelColour?
    fun getModelColour(): Flow<ModelColour>
    fun setModelColour(modelColour: ModelColour): Flow<SetModelColourResponse>
}
