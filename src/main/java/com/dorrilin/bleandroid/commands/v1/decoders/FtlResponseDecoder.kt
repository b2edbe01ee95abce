/*
 * Builds an Ftl from a hex reply by removing trailing whitespace, reading the whole text as one
 * number and turning it into a bit set for Features, then keeping the text alongside.
 */
package com.dorrilin.bleandroid.commands.v1.decoders

import com.dorrilin.bleandroid.models.Features
import com.dorrilin.bleandroid.models.Ftl
import com.dorrilin.bleandroid.utils.longFromHexSubstring
import com.dorrilin.bleandroid.utils.toBitSet

object FtlResponseDecoder {
    fun fromHexString(hexString: String):Ftl {
        val ftlStr = hexString.trimEnd()
        val ftlBits = ftlStr.longFromHexSubstring(0, ftlStr.length).toBitSet()
        val features = Features(ftlBits)
        return Ftl(features, ftlStr)
    }
}
