/*
 * Shared UI timing values, all in milliseconds.
 */
package com.mellaza.gen5.core

object Constants {
    // UI
    const val UI_UPDATE_AFTER_NAV_DELAY_MILLIS = 1000L
    const val NAVIGATION_TRANSITION_DURATION_MILLIS = 250

    const val UI_FIRST_SEARCH_DELAY_MILLIS = 3000L
}
