/*
 * Holds separate integer versions for the front and rear motors.
 */
package com.dorrilin.bleandroid.models

data class MotorVersions(val versionFront: Int, val versionRear: Int)
