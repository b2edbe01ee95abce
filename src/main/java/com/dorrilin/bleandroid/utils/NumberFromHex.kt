/*
 * Holds a number as exactly one of an Int or Long variant.
 */
package com.dorrilin.bleandroid.utils

sealed class NumberFromHex {
    data class NumberInt(val value : Int) : NumberFromHex()
    data class NumberLong(val value : Long) : NumberFromHex()
}
