/*
 * A shared graphics-layer block that enlarges drawn content to 1.2 times its size on both axes.
 */
package com.dorrilin.commonandroid.commonui.search

import androidx.compose.ui.graphics.GraphicsLayerScope

internal object PairingImageLayer : (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        graphicsLayer.scaleX = 1.2f
        graphicsLayer.scaleY = 1.2f
    }
}
