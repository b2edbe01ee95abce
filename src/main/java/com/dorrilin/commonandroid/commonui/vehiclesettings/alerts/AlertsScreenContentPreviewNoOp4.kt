package com.dorrilin.commonandroid.commonui.vehiclesettings.alerts

/**
 * An empty callback, passed wherever a handler must exist but do nothing.
 */
private object AlertsScreenContentPreviewNoOp4 : () -> Unit {
    override fun invoke() {}
}
