/*
 * Another empty no-argument callback; invoking it changes no state.
 */
package com.dorrilin.commonandroid.commonui.garage

internal data object NoOpStateAction4 : () -> Unit {
    override fun invoke() { }
}
