/*
 * Wraps the supplied callback; each invocation calls onSkip directly.
 */
package com.dorrilin.commonandroid.commonui.registration

internal class SkipAction(
    private val onSkip: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onSkip()
    }
}
