package com.dorrilin.commonandroid.commonui.pagers

import androidx.annotation.DrawableRes

/**
 * The webLink is passed unchanged to openUri when the card is tapped.
 */
data class HomePagerItem(
    @DrawableRes val drawableRes: Int,
    val header: String,
    val paragraph: String,
    val webLink: String
)
