/*
 * Builds the app's Compose theme. UBCOTheme makes the system bars transparent, picks dimension and
 * shape sets from the screen width, then nests the Provide* wrappers so the custom composition
 * locals hold those sets before MaterialTheme draws the content. Any read outside a provider gets
 * the defaults declared below.
 */
package com.dorrilin.commonandroid.commonui.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Shapes
import androidx.compose.material.Typography
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import timber.log.Timber

@Composable
fun ProvideDimens(
    dimensions: UBCODimensions,
    content: @Composable () -> Unit
) {
    // remember has no keys, so it keeps the first dimensions passed in this composition and
    // ignores later different arguments; the other Provide* functions follow the same rule.
    val dimensionSet = remember { dimensions }
    CompositionLocalProvider(LocalUBCODimens provides dimensionSet, content = content)
}

@Composable
fun ProvideColors(
    colors: UBCOColors,
    content: @Composable () -> Unit
) {
    val colorSet = remember { colors }
    CompositionLocalProvider(LocalUBCOColors provides colorSet, content = content)
}

@Composable
fun ProvideShapes(
    shapes: Shapes,
    content: @Composable () -> Unit
) {
    val shapeSet = remember { shapes }
    CompositionLocalProvider(LocalUBCOShapes provides shapeSet, content = content)
}

@Composable
fun ProvideTypography(
    typography: Typography,
    content: @Composable () -> Unit
) {
    val typographySet = remember { typography }
    CompositionLocalProvider(LocalUBCOTypography provides typographySet, content = content)
}

@Composable
fun UBCOTheme(
    content: @Composable () -> Unit
) {
    setSystemBarsColours()

    // screenWidthDp follows the current orientation, so rotating a device can switch sets: a width
    // of 600 keeps the defaults, while 601 selects the sw600 sets.
    val screenWidth = LocalConfiguration.current.screenWidthDp
    Timber.i("Screen width = $screenWidth")
    // Screens wider than 600dp use the sw600 dimension and shape sets
    val dimensions = if (screenWidth <= 600) defaultDimensions else sw600Dimensions
    val shapes = if (screenWidth <= 600) defaultUBCOShapes else sw600UBCOShapes

        ProvideDimens(
            dimensions = dimensions
        ) {
            ProvideColors(
                colors = lightUBCOColors
            ) {
                ProvideShapes(shapes = shapes) {
                    // Material components get the same shapes as LocalUBCOShapes, but their colors
                    // come from LightColorPalette rather than from LocalUBCOColors.
                    MaterialTheme(
                        colors = LightColorPalette,
                        typography = defaultUBCOTypography,
                        shapes = shapes,
                        content = content
                    )
                }

            }
        }
}

/**
 * Only primary, background and surface are mapped; every other Material color keeps its
 * lightColors default.
 */
private val LightColorPalette = lightColors(
    primary = lightUBCOColors.primary,
    background = lightUBCOColors.gray400,
    surface = lightUBCOColors.gray400
)

/**
 * A static local recomposes the whole provided subtree when its value changes, instead of tracking
 * individual readers.
 */
internal val LocalUBCODimens = staticCompositionLocalOf { defaultDimensions }

internal val LocalUBCOColors = staticCompositionLocalOf { lightUBCOColors }

internal val LocalUBCOShapes = staticCompositionLocalOf { defaultUBCOShapes }

internal val LocalUBCOTypography = staticCompositionLocalOf { defaultUBCOTypography }

/**
 * With darkIcons true, dark status and navigation icons are drawn over the transparent bars;
 * UBCOTheme calls this on each of its compositions.
 */
@Composable
fun setSystemBarsColours(darkIcons : Boolean = true){
    val systemUIController = rememberSystemUiController()
    systemUIController.setSystemBarsColor(
        color = Color.Transparent,
        darkIcons = darkIcons

    )
}
