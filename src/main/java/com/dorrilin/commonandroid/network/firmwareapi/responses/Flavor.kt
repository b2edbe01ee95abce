/*
 * Lists the accepted flavour values; JSON values must match a name exactly.
 */
package com.dorrilin.commonandroid.network.firmwareapi.responses

enum class Flavor {
    ANZ, Europe, US, Canada, Super, Developer
}
