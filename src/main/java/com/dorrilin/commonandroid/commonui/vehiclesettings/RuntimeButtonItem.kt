/*
 * Places a runtime button with the given aspect ratio and click callback as a lazy grid item.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

class RuntimeButtonItem(private val buttonAspectRatio: Float, private val onRuntimeClick: () -> Unit) {
    @Composable
    operator fun LazyGridItemScope.invoke() {
        // Each click goes through a lambda to onRuntimeClick.
        RuntimeButton(buttonAspectRatio, { onRuntimeClick() })
    }

}
