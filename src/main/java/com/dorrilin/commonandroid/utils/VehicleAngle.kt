/*
 * Fixed set of four values, with ordinals in declaration order starting at Front.
 */
package com.dorrilin.commonandroid.utils

enum class VehicleAngle {
    Front, Left, Right, RightSmall
}
