/*
 * Maps one motor's install percentage to overall progress across all motors being updated and
 * stores it in the view model's UI state.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.advancedsettings

import com.dorrilin.bleandroid.core.ComponentType

import kotlinx.coroutines.flow.update

/** Updates the vehicle settings installer progress when invoked */
internal class InstallProgressHandler(
    private val mcIdx: Int,
    private val motorsToUpdate: List<ComponentType>,
    private val viewModel: MotorConfigViewModel
) : Function1<Int, Unit> {
    override fun invoke(percentage: Int) {
        // Example: mcIdx 1 of 2 motors at 50% gives (1 + 0.5) / 2 = 0.75, stored as 75.
        val overallProgress = (mcIdx + (percentage / 100.0f)).div(motorsToUpdate.size)
        viewModel._uiState.update { state ->
            state.copy(progress = (overallProgress * 100).toInt())
        }
    }
}
