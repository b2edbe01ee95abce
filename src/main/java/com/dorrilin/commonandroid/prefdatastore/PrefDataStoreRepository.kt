package com.dorrilin.commonandroid.prefdatastore

private const val PREFERENCES_DATA = "preferences_data"
