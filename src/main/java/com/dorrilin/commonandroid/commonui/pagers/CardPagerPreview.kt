/*
 * Shows CardPager in the Compose design preview with one sample HomePagerItem and an empty
 * trailing lambda.
 */
package com.dorrilin.commonandroid.commonui.pagers

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.dorrilin.commonandroid.R

@Preview
@Composable
fun CardPagerPreview() {
    CardPager(
        items = listOf(
            HomePagerItem(
                R.drawable.content_0,
                "Title",
                "body",
                ""
            )
        )
    ) {}
}
