/*
 * Holds a private lambda that takes no arguments and does nothing.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.common

private val modalForLongActionNoOp1: () -> Unit = {}
