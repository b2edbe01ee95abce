/*
 * A single shared index supplier that returns 0 on every call.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings

object ZeroSelectedIndex : () -> Int {
    override fun invoke(): Int =0
    
}
