/*
 * Adapts the regenerative braking question-click callback into a function object that forwards
 * each call.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings

class RegenerativeBrakingQuestionClick(private val onRegenerativeBreakingQuestionClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onRegenerativeBreakingQuestionClick()
    }
}
