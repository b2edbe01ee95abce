/*
 * Holds fixed composable blocks that each draw one piece of a connection-tips layout inside a lazy
 * grid item: gaps, a summary line, headings, a bulleted guide read from a string array and a help
 * card. The last block draws the whole tips content with callbacks that do nothing. Nothing here
 * fixes the order in which the blocks appear.
 */
package com.dorrilin.commonandroid.commonui.errors

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.unit.dp
import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.cards.HelpCard
import com.dorrilin.commonandroid.commonui.text.BodyRegular
import com.dorrilin.commonandroid.commonui.text.ContentHeading
import com.dorrilin.commonandroid.commonui.text.UiText
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme

/**
 * As a Kotlin object, each lambda is built once, and every read returns that same instance.
 */
internal object ComposableSingletonsTipsScreen {
  /**
   * requiredHeight keeps the gap at exactly this size even when the parent's constraints would
   * allow a different height.
   */
  val lambda1:@Composable LazyGridItemScope.() -> Unit = {
    Spacer(Modifier.requiredHeight(16.dp))
  }
  val lambda2:@Composable LazyGridItemScope.() -> Unit = {
    BodyRegular(text = UiText.StringResource(R.string.connection_tips_summary), color = UBCOTheme.colors.primary)
  }
  val lambda3:@Composable LazyGridItemScope.() -> Unit = {
    Spacer(Modifier.requiredHeight(24.dp))
  }
  val lambda4:@Composable LazyGridItemScope.() -> Unit = {
    ContentHeading(text = UiText.StringResource(R.string.step_by_step_guide), color = UBCOTheme.colors.primary)
  }
  val lambda5:@Composable LazyGridItemScope.() -> Unit = {
    Spacer(Modifier.requiredHeight(16.dp))
  }
  val lambda6:@Composable LazyGridItemScope.() -> Unit = {
    Column(Modifier.fillMaxWidth()) {
      // Each array entry becomes a BulletPointItem with its zero-based index, followed by a 20dp
      // gap. Three entries give indexes 0, 1 and 2 and three gaps, so the last bullet also gets a
      // trailing gap.
      stringArrayResource(R.array.connection_tips_main_items).forEachIndexed { index, s ->
  BulletPointItem(index = index, text = s)

  Spacer(Modifier.requiredHeight(20.dp))
}
    }
  }
  val lambda7:@Composable LazyGridItemScope.() -> Unit = {
    Spacer(Modifier.requiredHeight(20.dp))
  }
  val lambda8:@Composable LazyGridItemScope.() -> Unit = {
    ContentHeading(text = UiText.StringResource(R.string.common_remedies), color = UBCOTheme.colors.primary)
  }
  val lambda9:@Composable LazyGridItemScope.() -> Unit = {
    Spacer(Modifier.requiredHeight(16.dp))
  }
  val lambda10:@Composable LazyGridItemScope.() -> Unit = {
    Spacer(Modifier.requiredHeight(24.dp))
  }
  /**
   * Both the card's title and its body come from string resources.
   */
  val lambda11:@Composable LazyGridItemScope.() -> Unit = {
    HelpCard(titleText = UiText.StringResource(R.string.need_more_help), bodyText = UiText.StringResource(R.string.learn_more_alert_codes))
  }
  val lambda12:@Composable LazyGridItemScope.() -> Unit = {
    Spacer(Modifier.requiredHeight(40.dp))
  }
  /**
   * Both callbacks are empty, so close and pager-card clicks have no effect when this block is
   * shown.
   */
  val lambda13:@Composable () -> Unit = {
    TipsScreenContent(onCloseClick = {}, onCardPagerItemClick = {})
  }
}
