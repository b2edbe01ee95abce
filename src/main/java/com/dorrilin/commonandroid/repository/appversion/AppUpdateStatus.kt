/*
 * The three outcomes of checking the installed app version against its update thresholds.
 */
package com.dorrilin.commonandroid.repository.appversion

enum class AppUpdateStatus {
    NoUpdateNeeded,
    UpdateAvailable,
    UpdateRequired
}
