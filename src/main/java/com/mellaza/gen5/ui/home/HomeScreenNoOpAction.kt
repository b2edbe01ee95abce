/*
 * A single shared function object that returns Unit and does nothing when called.
 */
package com.mellaza.gen5.ui.home

internal object HomeScreenNoOpAction : () -> Unit {
    override fun invoke() = Unit
}
