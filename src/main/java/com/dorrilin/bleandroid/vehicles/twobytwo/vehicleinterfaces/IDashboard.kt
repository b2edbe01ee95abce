/*
 * Exposes dashboard data as flows, one of them paired with BMS data, and a writable holder for the
 * last dashboard.
 */
package com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces

import com.dorrilin.bleandroid.models.Dashboard
import com.dorrilin.bleandroid.models.DashboardAndBms

import kotlinx.coroutines.flow.Flow

interface IDashboard {
    var lastDashboard: Dashboard?
    val dashboard: Flow<Dashboard?>
    val dashboardWithBMSIfAvailable: Flow<DashboardAndBms?>
}
