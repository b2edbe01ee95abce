/*
 * Builds a Material Typography value with custom sizes, weights and line heights for nine text
 * styles. h1, h2, h3 and h5 use a condensed font family built from a single bundled font resource.
 * h4 sets no font family, so it takes the Typography's default family. Styles not passed here,
 * such as subtitle1, caption and overline, keep Material's own defaults.
 */
package com.dorrilin.commonandroid.commonui.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.dorrilin.commonandroid.R

/**
 * Only a Normal-weight font is registered. Styles asking this family for SemiBold get the closest
 * available face, possibly with a synthesized bolder weight.
 */
private val fontFamilyRobotoCondensed =
    FontFamily(
        Font(R.font.roboto_conenced_regular, FontWeight.Normal),
    )

/**
 * Each line height is about 1.2 to 1.5 times its font size. For example, h1 is 40sp text on 48sp
 * lines (ratio 1.2), and h6 is 20sp text on 30sp lines (ratio 1.5). h4 and button set no line
 * height, so the font's own metrics decide it.
 */
val defaultUBCOTypography =
    Typography(
        h1 =
            TextStyle(
                fontWeight = FontWeight.SemiBold,
                fontSize = 40.sp,
                fontFamily = fontFamilyRobotoCondensed,
                lineHeight = 48.sp,
            ),
        h2 =
            TextStyle(
                fontWeight = FontWeight.SemiBold,
                fontSize = 32.sp,
                fontFamily = fontFamilyRobotoCondensed,
                lineHeight = 40.sp,
            ),
        h3 =
            TextStyle(
                fontWeight = FontWeight.SemiBold,
                fontSize = 24.sp,
                fontFamily = fontFamilyRobotoCondensed,
                lineHeight = 32.sp,
            ),
        h4 =
            TextStyle(
                fontWeight = FontWeight.Bold,
                fontSize = 30.sp,
                letterSpacing = 0.25.sp,
            ),
        h5 =
            TextStyle(
                fontWeight = FontWeight.SemiBold,
                fontSize = 24.sp,
                fontFamily = fontFamilyRobotoCondensed,
                lineHeight = 28.sp,
            ),
        h6 =
            TextStyle(
                fontWeight = FontWeight.Medium,
                fontSize = 20.sp,
                fontFamily = FontFamily.Default,
                lineHeight = 30.sp,
            ),
        body1 =
            TextStyle(
                fontWeight = FontWeight.Normal,
                fontSize = 16.sp,
                fontFamily = FontFamily.Default,
                lineHeight = 24.sp,
            ),
        body2 =
            TextStyle(
                fontWeight = FontWeight.Normal,
                fontSize = 14.sp,
                fontFamily = FontFamily.Default,
                lineHeight = 20.sp,
            ),
        button =
            TextStyle(
                fontWeight = FontWeight.Medium,
                fontSize = 16.sp,
                fontFamily = FontFamily.Default,
            ),
    )
