package com.mellaza.gen5.ui.home

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.UriHandler

private class HomeScreenTopBarContent(
    private val onMenuClick: () -> Unit,
    private val uriHandler: UriHandler
) {
    @Composable
    operator fun invoke() {
        TopBar(
            Modifier,
            onMenuClick,
            {
                // The top bar's third callback opens the shop page through the platform URI
                // handler.
                uriHandler.openUri("https://store.example/collections/shop-products")
            }
        )
    }
}
