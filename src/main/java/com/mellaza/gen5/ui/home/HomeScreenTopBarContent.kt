package com.mellaza.gen5.ui.home

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.UriHandler

/**
 * The home screen's top bar: profile icon to the menu, the wordmark, the store icon.
 */
@Composable
fun HomeScreenContentTopBar(
    onMenuClick: () -> Unit,
    uriHandler: UriHandler
) {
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
