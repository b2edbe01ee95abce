/*
 * Shows the charger_image drawable across the full width of one lazy grid cell. Its height follows
 * from a fixed width-to-height ratio, not from the drawable's own size.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.charger

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.dorrilin.commonandroid.R

@OptIn(ExperimentalFoundationApi::class)
internal object ChargerScreenItem26 {
    /**
     * aspectRatio(1.570f) sets the height to width / 1.570, so a cell 314 dp wide gives an image
     * 200 dp tall. fillMaxHeight only acts when the parent bounds the height. The null
     * contentDescription means accessibility services do not announce the image.
     */
    val content: @Composable LazyGridItemScope.() -> Unit = {
        val imageScaleFactor = 1.570f
        Image(
            painter = painterResource(id = R.drawable.charger_image),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth()
                .fillMaxHeight()
                .aspectRatio(imageScaleFactor),
        )
    }
}
