/*
 * Holds two file-private constants, an interval count and a delay.
 */
package com.dorrilin.bleandroid.repository

private const val FAST_ACK_INTERVAL: Int = 128
private const val APP_BACKGROUND_DISCONNECT_DELAY = 180000L
