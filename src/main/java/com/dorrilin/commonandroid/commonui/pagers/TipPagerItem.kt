/*
 * Holds one indexed tip with its title, body text and URL.
 */
package com.dorrilin.commonandroid.commonui.pagers

data class TipPagerItem(
    val index: Int,
    val title: String,
    val body: String,
    val url: String,
)
