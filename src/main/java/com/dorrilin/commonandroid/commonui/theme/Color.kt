/*
 * Defines the module-internal light color palette as a single UBCOColors value.
 */
package com.dorrilin.commonandroid.commonui.theme

import androidx.compose.ui.graphics.Color

/**
 * All 31 arguments are positional, so their order must match the UBCOColors constructor
 * parameters; inserting, removing or reordering one shifts every later color into the wrong slot.
 * Some values appear more than once, and one slot is Color.Transparent.
 */
internal val lightUBCOColors = UBCOColors(
    Color(0xFF121212),
    Color(0xFFFFFFFF),
    Color(0xFF0067F4),
    Color(0xFF0F35FF),
    Color(0xFFD71414),
    Color(0xFFFDEAEA),
    Color(0xFFFBD1D1),
    Color(0xFFD5E7FF),
    Color(0xFF656565),
    Color(0xFFFF4D00),
    Color(0xFF5CB057),
    Color(0xFFFFD600),
    Color(0xFFF6F8F9),
    Color(0xFFECF0F3),
    Color(0xFFE3E9ED),
    Color(0xFFD7DFE5),
    Color(0xFFCAD5DD),
    Color(0xFF868686),
    Color(0xFF757575),
    Color(0xFF545454),
    Color(0xFF333333),
    Color(0xFF121212),
    Color(0xFF333333),
    Color(0xFFD7DFE5),
    Color(0xFFCAD5DD),
    Color(0xFFD71414),
    Color(0xFF9F0F0F),
    Color(0xFF5CB057),
    Color(0xFF499445),
    Color.Transparent,
    Color(0xFFE3E9ED)
)
