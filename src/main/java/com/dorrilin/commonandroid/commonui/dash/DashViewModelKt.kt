/*
 * Declares a private runtime update interval constant of 5.
 */
package com.dorrilin.commonandroid.commonui.dash

private const val RUNTIME_UPDATE_INTERVAL = 5
