package com.dorrilin.commonandroid.network.firmwareapi.responses

/**
 * Marks a firmware record Active or Deleted; JSON values must match exactly.
 */
enum class Status {
    Active, Deleted
}
