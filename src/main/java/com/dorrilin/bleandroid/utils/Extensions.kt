package com.dorrilin.bleandroid.utils

import java.util.BitSet
import java.util.Locale
import java.util.UUID

/**
 * Bit i of the set is bit i of the value, so a negative value sets bit 63.
 */
fun Long.toBitSet(): BitSet {
    return BitSet.valueOf(longArrayOf(this))
}

/**
 * toLong sign-extends, so a negative Int also sets bits 32 to 63.
 */
fun Int.toBitSet(): BitSet {
    return BitSet.valueOf(longArrayOf(this.toLong()))
}

fun String.toUUID(): UUID {
    return UUID.fromString(this)
}

/**
 * The lambda lets a bad substring range throw inside the try, so an empty, out-of-range, non-hex
 * or overflowing input such as FFFFFFFF yields 0.
 */
fun getIntValueFromHexSubstring(hexSubstring: () -> String): Int {
    return try {
        val hexString = hexSubstring.invoke()
        if (hexString != "\r\n") {
            Integer.parseInt(hexString, 16)
        } else {
            0
        }
    } catch (e: StringIndexOutOfBoundsException) {
        0
    } catch (e: NumberFormatException) {
        0
    }
}

/**
 * Same rules as the Int version, but with the Long range.
 */
fun getLongValueFromHexSubstring(hexSubstring: () -> String): Long {
    return try {
        val hexString = hexSubstring.invoke()
        if (hexString != "\r\n") {
            java.lang.Long.parseLong(hexString, 16)
        } else {
            0L
        }
    } catch (e: StringIndexOutOfBoundsException) {
        0
    } catch (e: NumberFormatException) {
        0
    }
}

fun String.intFromHexSubstring(startIndex: Int, endIndex: Int): Int {
    return getIntValueFromHexSubstring(hexSubstring = { substring(startIndex, endIndex) })
}

fun String.longFromHexSubstring(startIndex: Int, endIndex: Int): Long {
    return getLongValueFromHexSubstring(hexSubstring = { substring(startIndex, endIndex) })
}

fun Long.toHexString(length: Int, withCheckSum: Boolean = false): String {
    // toULong prints negatives as two's complement, and takeLast keeps the low digits, e.g. 0x1234
    // with length 2 gives "34".
    val result = this.toULong().toString(16).padStart(length, '0').takeLast(length).uppercase(Locale.ROOT)
    return if (withCheckSum) {
        // Only the checksum's low byte is kept: "000A" sums to 209 and is appended as "D1".
        result + calculateHexStringChecksum(result).toLong().toHexString(2)
    } else {
        result
    }
}

fun Int.convertIntBitsToFloat() =
    Float.fromBits(this)

/**
 * @param withCheckSum if true, the given hex strings checksum is appended to the result.
 * */
fun Long.to32BitHexString(withCheckSum: Boolean = false): String {
    return this.toHexString(8, withCheckSum)
}

/**
 * @param withCheckSum if true, the given hex strings checksum is appended to the result.
 * */
fun Long.to16BitHexString(withCheckSum: Boolean = false): String {
    return this.toHexString(4, withCheckSum)
}

/**
 * @param lowWord gets concatenated to this higher word.
 * @param withCheckSum if true, the given hex strings checksum is appended to the result.
 * @return the combined 32 bit hexadecimal string of this and lowWord, optionally with checksum.
 * */
fun Long.to32BitHexString(lowWord: Long, withCheckSum: Boolean = false): String {
    // Each word is cut to four digits before joining, and the checksum covers all eight.
    return this.to16BitHexString().plus(lowWord.to16BitHexString()).let { hexString ->
        if (withCheckSum) {
            hexString + calculateHexStringChecksum(hexString).toLong().toHexString(2)
        } else {
            hexString
        }
    }
}

/**
 * @param swapByteOrder if true, the value word comes first and the address word second, as MAP0
 * and MTR writes expect (the settings write sends value, then address 0001).
 * @return the combined 32 bit hexadecimal string of address and value, with its checksum.
 * */
fun to32BitHexString(address: Short, value: Short, swapByteOrder: Boolean): String {
    return if (swapByteOrder) {
        value.toLong().to32BitHexString(address.toLong(), true)
    } else {
        address.toLong().to32BitHexString(value.toLong(), true)
    }
}

/**
 * This method returns the sum of the character codes of all characters.
 * */
fun calculateHexStringChecksum(hexString: String): Int {
    // Not reduced to a byte here; callers keep the low byte through toHexString(2).
    return hexString.sumOf { char ->
        char.code
    }
}
