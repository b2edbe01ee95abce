/*
 * Wraps the single string response returned for a firmware update.
 */
package com.dorrilin.bleandroid.models

data class FirmwareUpdate(val updateResponse: String)
