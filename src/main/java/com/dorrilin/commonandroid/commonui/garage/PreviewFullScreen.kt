package com.dorrilin.commonandroid.commonui.garage

import androidx.compose.ui.tooling.preview.Preview

/**
 * Multipreview of a whole screen, system bars included.
 */
@Preview(showBackground = true, showSystemUi = true)
annotation class PreviewFullScreen
