/*
 * Pairs an optional Dashboard with an optional Bms, each null by default.
 */
package com.dorrilin.bleandroid.models

data class DashboardAndBms(
    val dashboard: Dashboard? = null,
    val bms: Bms? = null
)
