package com.dorrilin.commonandroid.commonui.garage

// No-op action for the garage screen preview.
private object GarageScreenContentPreview6 : () -> Unit {
    /**
     * Returns Unit without side effects; the object is a single shared instance.
     */
    override fun invoke() {}
}
