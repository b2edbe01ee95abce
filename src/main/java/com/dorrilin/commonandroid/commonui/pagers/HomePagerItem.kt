package com.dorrilin.commonandroid.commonui.pagers

import androidx.annotation.DrawableRes

/**
 * The url is passed unchanged to openUri when the card is tapped.
 */
data class HomePagerItem(
    @DrawableRes val imageResource: Int,
    val title: String,
    val body: String,
    val url: String
)
