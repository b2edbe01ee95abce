package com.mellaza.gen5.ui

/** No-op action for the permission-required card. */
internal object PermissionRequiredAction : () -> Unit {
    /**
     * Runs when the card is tapped; one shared instance serves every such card.
     */
    override fun invoke() {}
}
