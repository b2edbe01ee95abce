/*
 * Maps a fault code byte to the Android string resource id that describes it, or to null when the
 * code has no entry. DashboardResponseDecoder passes it the byte read from characters 16 and 17 of
 * a dashboard reply and stores both the raw code and this result.
 */
package com.dorrilin.bleandroid.commands.v1.decoders

import com.dorrilin.bleandroid.R

/**
 * Has no state and no members outside the companion, so callers use FaultCodeDecoder.fromShortCode
 * directly without creating an instance.
 */
class FaultCodeDecoder {
    companion object {
        /**
         * Returns an R.string id, not text; the caller turns it into a message through Android
         * Resources, and must handle null because most possible byte values have no entry.
         */
        fun fromShortCode(code: Int): Int? {
            // There are 79 branches: 0x01 to 0x0F and 0x20 to 0x5F, each mapped to its own
            // resource. Everything else, including negative values, falls to the else branch and
            // yields null.
            return when (code) {
                // 0x00 has no branch, so a zero byte returns null in the same way as an unknown
                // code.
                0x01 -> {
                    R.string.fault_code_desc_01
                }
                0x02 -> {
                    R.string.fault_code_desc_02
                }
                0x03 -> {
                    R.string.fault_code_desc_03
                }
                0x04 -> {
                    R.string.fault_code_desc_04
                }
                0x05 -> {
                    R.string.fault_code_desc_05
                }
                0x06 -> {
                    R.string.fault_code_desc_06
                }
                0x07 -> {
                    R.string.fault_code_desc_07
                }
                0x08 -> {
                    R.string.fault_code_desc_08
                }
                0x09 -> {
                    R.string.fault_code_desc_09
                }
                // Resource names spell the code in upper-case hex, so 0x0A maps to
                // fault_code_desc_0A; a new entry has to follow the same spelling to match its
                // resource.
                0x0A -> {
                    R.string.fault_code_desc_0A
                }
                0x0B -> {
                    R.string.fault_code_desc_0B
                }
                0x0C -> {
                    R.string.fault_code_desc_0C
                }
                0x0D -> {
                    R.string.fault_code_desc_0D
                }
                0x0E -> {
                    R.string.fault_code_desc_0E
                }
                0x0F -> {
                    R.string.fault_code_desc_0F
                }
                // The table skips 0x10 through 0x1F; a code of 0x15, for example, matches no
                // branch and returns null.
                0x20 -> {
                    R.string.fault_code_desc_20
                }
                0x21 -> {
                    R.string.fault_code_desc_21
                }
                0x22 -> {
                    R.string.fault_code_desc_22
                }
                0x23 -> {
                    R.string.fault_code_desc_23
                }
                0x24 -> {
                    R.string.fault_code_desc_24
                }
                0x25 -> {
                    R.string.fault_code_desc_25
                }
                0x26 -> {
                    R.string.fault_code_desc_26
                }
                0x27 -> {
                    R.string.fault_code_desc_27
                }
                0x28 -> {
                    R.string.fault_code_desc_28
                }
                0x29 -> {
                    R.string.fault_code_desc_29
                }
                0x2A -> {
                    R.string.fault_code_desc_2A
                }
                0x2B -> {
                    R.string.fault_code_desc_2B
                }
                0x2C -> {
                    R.string.fault_code_desc_2C
                }
                0x2D -> {
                    R.string.fault_code_desc_2D
                }
                0x2E -> {
                    R.string.fault_code_desc_2E
                }
                0x2F -> {
                    R.string.fault_code_desc_2F
                }
                // Branch values are the raw byte as read from hex, so 0x30 here is decimal 48, not
                // the decimal code thirty.
                0x30 -> {
                    R.string.fault_code_desc_30
                }
                0x31 -> {
                    R.string.fault_code_desc_31
                }
                0x32 -> {
                    R.string.fault_code_desc_32
                }
                0x33 -> {
                    R.string.fault_code_desc_33
                }
                0x34 -> {
                    R.string.fault_code_desc_34
                }
                0x35 -> {
                    R.string.fault_code_desc_35
                }
                0x36 -> {
                    R.string.fault_code_desc_36
                }
                0x37 -> {
                    R.string.fault_code_desc_37
                }
                0x38 -> {
                    R.string.fault_code_desc_38
                }
                0x39 -> {
                    R.string.fault_code_desc_39
                }
                0x3A -> {
                    R.string.fault_code_desc_3A
                }
                0x3B -> {
                    R.string.fault_code_desc_3B
                }
                0x3C -> {
                    R.string.fault_code_desc_3C
                }
                0x3D -> {
                    R.string.fault_code_desc_3D
                }
                0x3E -> {
                    R.string.fault_code_desc_3E
                }
                0x3F -> {
                    R.string.fault_code_desc_3F
                }
                // Adding a code needs both a branch here and a string resource of the matching
                // name. Otherwise the R.string reference does not exist and the build fails.
                0x40 -> {
                    R.string.fault_code_desc_40
                }
                0x41 -> {
                    R.string.fault_code_desc_41
                }
                0x42 -> {
                    R.string.fault_code_desc_42
                }
                0x43 -> {
                    R.string.fault_code_desc_43
                }
                0x44 -> {
                    R.string.fault_code_desc_44
                }
                0x45 -> {
                    R.string.fault_code_desc_45
                }
                0x46 -> {
                    R.string.fault_code_desc_46
                }
                0x47 -> {
                    R.string.fault_code_desc_47
                }
                0x48 -> {
                    R.string.fault_code_desc_48
                }
                0x49 -> {
                    R.string.fault_code_desc_49
                }
                0x4A -> {
                    R.string.fault_code_desc_4A
                }
                0x4B -> {
                    R.string.fault_code_desc_4B
                }
                0x4C -> {
                    R.string.fault_code_desc_4C
                }
                0x4D -> {
                    R.string.fault_code_desc_4D
                }
                0x4E -> {
                    R.string.fault_code_desc_4E
                }
                0x4F -> {
                    R.string.fault_code_desc_4F
                }
                // Branches are compared by value, so their order does not change which resource a
                // code gets.
                0x50 -> {
                    R.string.fault_code_desc_50
                }
                0x51 -> {
                    R.string.fault_code_desc_51
                }
                0x52 -> {
                    R.string.fault_code_desc_52
                }
                0x53 -> {
                    R.string.fault_code_desc_53
                }
                0x54 -> {
                    R.string.fault_code_desc_54
                }
                0x55 -> {
                    R.string.fault_code_desc_55
                }
                0x56 -> {
                    R.string.fault_code_desc_56
                }
                0x57 -> {
                    R.string.fault_code_desc_57
                }
                0x58 -> {
                    R.string.fault_code_desc_58
                }
                0x59 -> {
                    R.string.fault_code_desc_59
                }
                0x5A -> {
                    R.string.fault_code_desc_5A
                }
                0x5B -> {
                    R.string.fault_code_desc_5B
                }
                0x5C -> {
                    R.string.fault_code_desc_5C
                }
                0x5D -> {
                    R.string.fault_code_desc_5D
                }
                0x5E -> {
                    R.string.fault_code_desc_5E
                }
                // 0x5F is the highest code with an entry; 0x60 and above return null.
                0x5F -> {
                    R.string.fault_code_desc_5F
                }
                else -> null
            }
        }
    }
}
