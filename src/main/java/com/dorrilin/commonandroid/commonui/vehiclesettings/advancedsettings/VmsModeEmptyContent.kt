/*
 * A composable callable inside a Column that emits no UI at all.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.advancedsettings

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

@Composable
fun ColumnScope.VmsModeEmptyContent() {
}
