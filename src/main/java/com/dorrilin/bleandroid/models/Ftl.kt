/*
 * Pairs the parsed features with the raw hex string they came from.
 */
package com.dorrilin.bleandroid.models

data class Ftl(val features: Features = Features(), val rawHexString: String)
