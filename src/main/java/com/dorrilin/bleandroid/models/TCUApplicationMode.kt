/*
 * Three independent boolean mode flags, each false unless set.
 */
package com.dorrilin.bleandroid.models

data class TCUApplicationMode(
    val tcuMode0: Boolean = false,
    val tcuMode1: Boolean = false,
    val tcuMode2: Boolean = false,
)
