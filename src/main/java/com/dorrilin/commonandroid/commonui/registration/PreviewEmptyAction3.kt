/*
 * A no-op zero-argument action; invoking it does nothing and returns Unit.
 */
package com.dorrilin.commonandroid.commonui.registration

internal object PreviewEmptyAction3 : () -> Unit {
    override fun invoke() {
    }
}
