/*
 * Wraps a question-click callback as a function object that forwards each call.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings

class CardSectionQuestionClick(private val onQuestionClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onQuestionClick()
    }
}
