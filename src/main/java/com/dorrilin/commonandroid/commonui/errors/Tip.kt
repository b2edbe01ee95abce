/*
 * Enumerates the tips; TipsViewModel restores one from its constant name.
 */
package com.dorrilin.commonandroid.commonui.errors

enum class Tip {
    UnableToConnect,
    Unavailable,
    NoVehicles,
    UnableToPair,
    Generic
}
