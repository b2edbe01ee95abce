/*
 * Helpers for hashing and encoding bytes: an MD5 digest, lowercase hex text for bytes and numbers,
 * and a table-driven reflected CRC with no final inversion over a prefix of a byte array.
 */
package com.dorrilin.commonandroid.utils

import java.security.MessageDigest

fun md5(inputs: ByteArray): ByteArray {
    return MessageDigest
        .getInstance("MD5")
        .digest(inputs)
}

fun ByteArray.toHex(): String {
    // Pads each byte to two digits, so 10 becomes "0a" and -1 becomes "ff".
    return joinToString("") { "%02x".format(it) }
}

/**
 * No padding is added, and a negative Int or Long keeps its minus sign, for example -255 gives
 * "-ff".
 */
fun UShort.toHex() = toString(radix = 16)
fun Long.toHex() = toString(radix = 16)
fun Int.toHex() = toString(radix = 16)

fun _initCrc(): List<UInt> {
    var c: UInt = 0u
    val crcPoly: UInt = 0xedb88320u
    val crcTable = MutableList(256) { 0u }

    for (n in 0 until 256) {
        c = n.toUInt()

        for (k in 8 downTo 1) {
            c = if ((c and 1u) == 1u) {
                crcPoly xor (c shr 1)
            } else {
                c shr 1
            }
            // This runs after every shift, but only the value from the eighth step stays in the
            // table.
            crcTable[n] = c
        }
    }
    return crcTable
}

/**
 * The table is rebuilt on each call. fileLength must not exceed data.size, or indexing throws.
 */
fun computeCrc(data: ByteArray, fileLength: Int): Int {
    val crcTable = _initCrc()
    var crc = 0
    var value = 0
    var index = 0

    for (i in 0 until fileLength) {
        value = data[i].toInt()
        // toInt sign-extends the byte, and the 0xFF mask keeps only its low eight bits for the
        // table index.
        index = (crc xor value) and 0xFF
        crc = (crc ushr 8) xor crcTable[index].toInt()
    }
    return crc
}
