/*
 * Wraps Material Text in named composables, each pairing a text style with default color and
 * alignment, so screens choose a text role instead of styling by hand. Every wrapper resolves its
 * UiText with asString() inside composition, then passes modifier, color and layout options
 * straight to Text. Most take their style from UBCOTheme.typography, while BodyMedium,
 * BodyLargeMedium, BodyLargeRegular and TinyLabel build a TextStyle inline with the default font
 * family, so theme typography changes don't reach them. Only BodyRegular also runs the string
 * through parseBold.
 */
package com.dorrilin.commonandroid.commonui.text

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp

import com.dorrilin.commonandroid.commonui.theme.UBCOTheme
import com.dorrilin.commonandroid.utils.parseBold

/**
 * Largest display role, using h1. The default TextAlign.Left is absolute, so the text stays on the
 * left in right-to-left layouts, unlike TextAlign.Start. Here color comes before text, while
 * DisplayLarge takes text first, so callers passing arguments by position must follow each
 * function's own order.
 */
@Composable
fun DisplayXLarge(
    modifier: Modifier = Modifier,
    color: Color = UBCOTheme.colors.primary,
    text: UiText,
    textAlign: TextAlign = TextAlign.Left,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true
) {
    // Defaults that read from UBCOTheme are evaluated at each call site, so the theme in scope
    // where the wrapper is called decides the color unless one is passed.
    Text(
        modifier = modifier,
        text = text.asString(),
        textAlign = textAlign,
        overflow = overflow,
        softWrap = softWrap,
        color = color,
        style = UBCOTheme.typography.h1,
    )
}

/**
 * The h2 counterpart of DisplayXLarge with the same options, taking modifier, text and then color
 * by position.
 */
@Composable
fun DisplayLarge(
    modifier: Modifier = Modifier,
    text: UiText,
    color: Color = UBCOTheme.colors.primary,
    textAlign: TextAlign = TextAlign.Left,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true
) {
    Text(
        modifier = modifier,
        text = text.asString(),
        textAlign = textAlign,
        overflow = overflow,
        softWrap = softWrap,
        color = color,
        style = UBCOTheme.typography.h2,
    )
}

/**
 * The h3 step of the display roles, with the same options and defaults as DisplayLarge.
 */
@Composable
fun DisplayMedium(
    modifier: Modifier = Modifier,
    text: UiText,
    color: Color = UBCOTheme.colors.primary,
    textAlign: TextAlign = TextAlign.Left,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true
) {
    Text(
        modifier = modifier,
        text = text.asString(),
        textAlign = textAlign,
        overflow = overflow,
        softWrap = softWrap,
        color = color,
        style = UBCOTheme.typography.h3,
    )
}

/**
 * Color is fixed to the theme primary, and no alignment, overflow or wrap options are exposed, so
 * Text's own defaults apply for those.
 */
@Composable
fun PageHeading(
    modifier: Modifier = Modifier,
    text: UiText
) {
    Text(
        modifier = modifier,
        text = text.asString(),
        color = UBCOTheme.colors.primary,
        style = UBCOTheme.typography.h5,
    )
}

/**
 * An h6 heading with a color the caller can override. Like PageHeading, it leaves alignment and
 * wrapping to Text's defaults.
 */
@Composable
fun ContentHeading(
    modifier: Modifier = Modifier,
    color: Color = UBCOTheme.colors.primary,
    text: UiText
) {
    Text(
        modifier = modifier,
        text = text.asString(),
        color = color,
        style = UBCOTheme.typography.h6,
    )
}

@Composable
fun CaptionMedium(
    modifier: Modifier = Modifier,
    color: Color = UBCOTheme.colors.primary,
    text: UiText
) {
    // The explicit fontWeight argument takes precedence over the weight inside body2. The result
    // is body2 at Medium weight, while CaptionRegular keeps body2's own weight.
    Text(
        modifier = modifier,
        text = text.asString(),
        color = color,
        style = UBCOTheme.typography.body2,
        fontWeight = FontWeight.Medium
    )
}

@Composable
fun CaptionRegular(
    modifier: Modifier = Modifier,
    text: UiText,
    color: Color = UBCOTheme.colors.primary,
    textAlign: TextAlign = TextAlign.Left,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true
) {
    Text(
        modifier = modifier,
        text = text.asString(),
        textAlign = textAlign,
        overflow = overflow,
        softWrap = softWrap,
        color = color,
        style = UBCOTheme.typography.body2,
    )
}

@Composable
fun BodyRegular(
    modifier: Modifier = Modifier,
    text: UiText,
    color: Color = UBCOTheme.colors.black300,
    textAlign: TextAlign = TextAlign.Left,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true
) {
    // The string from asString() goes through parseBold before display. No other wrapper here does
    // this, so text given to the other roles skips that step.
    Text(
        modifier = modifier,
        text = text.asString().parseBold(),
        textAlign = textAlign,
        overflow = overflow,
        softWrap = softWrap,
        color = color,
        style = UBCOTheme.typography.body1,
    )
}

@Composable
fun BodyMedium(
    modifier: Modifier = Modifier,
    text: UiText,
    color: Color = UBCOTheme.colors.black300,
    textAlign: TextAlign = TextAlign.Left,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true
) {
    // The inline style is 16sp text on a 24sp line height at Medium weight. It inherits no theme
    // typography values.
    Text(
        modifier = modifier,
        text = text.asString(),
        textAlign = textAlign,
        overflow = overflow,
        softWrap = softWrap,
        color = color,
        style = TextStyle(
            fontFamily = FontFamily.Default,
            fontWeight = FontWeight.Medium,
            fontSize = 16.sp,
            lineHeight = 24.sp,
        ),
    )
}

@Composable
fun BodyLargeMedium(
    modifier: Modifier = Modifier,
    text: UiText,
    color: Color = UBCOTheme.colors.black300,
    textAlign: TextAlign = TextAlign.Left,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true
) {
    // 18sp text on a 24sp line leaves 6sp of extra leading per line, compared with 8sp for
    // BodyMedium's 16sp on 24sp.
    Text(
        modifier = modifier,
        text = text.asString(),
        textAlign = textAlign,
        overflow = overflow,
        softWrap = softWrap,
        color = color,
        style = TextStyle(
            fontFamily = FontFamily.Default,
            fontWeight = FontWeight.Medium,
            fontSize = 18.sp,
            lineHeight = 24.sp,
        ),
    )
}

@Composable
fun BodyLargeRegular(
    modifier: Modifier = Modifier,
    text: UiText,
    color: Color = UBCOTheme.colors.black300,
    textAlign: TextAlign = TextAlign.Left,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true
) {
    // The style values are written out here rather than shared, so editing one body role's
    // TextStyle leaves the others unchanged.
    Text(
        modifier = modifier,
        text = text.asString(),
        textAlign = textAlign,
        overflow = overflow,
        softWrap = softWrap,
        color = color,
        style = TextStyle(
            fontFamily = FontFamily.Default,
            fontWeight = FontWeight.Medium,
            fontSize = 18.sp,
            lineHeight = 24.sp,
        ),
    )
}

/**
 * Uses body2 like CaptionRegular, but its default color is black300 instead of primary.
 */
@Composable
fun Body14(
    modifier: Modifier = Modifier,
    text: UiText,
    color: Color = UBCOTheme.colors.black300,
    textAlign: TextAlign = TextAlign.Left,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true
) {
    Text(
        modifier = modifier,
        text = text.asString(),
        textAlign = textAlign,
        overflow = overflow,
        softWrap = softWrap,
        color = color,
        style = UBCOTheme.typography.body2,
    )
}

/**
 * The only wrapper whose alignment defaults to TextAlign.Center. It sets 12sp text on a 16sp line
 * at Medium weight.
 */
@Composable
fun TinyLabel(
    modifier: Modifier = Modifier,
    text: UiText,
    color: Color = UBCOTheme.colors.primary,
    textAlign: TextAlign = TextAlign.Center,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true
) {
    Text(
        modifier = modifier,
        text = text.asString(),
        textAlign = textAlign,
        overflow = overflow,
        softWrap = softWrap,
        color = color,
        style = TextStyle(
            fontFamily = FontFamily.Default,
            fontWeight = FontWeight.Medium,
            fontSize = 12.sp,
            lineHeight = 16.sp,
        ),
    )
}
