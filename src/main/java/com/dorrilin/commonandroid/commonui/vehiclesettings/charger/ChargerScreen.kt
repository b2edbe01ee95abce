/*
 * Shows the charging guide for the vehicle settings. ChargerScreen connects a ChargerViewModel to
 * the stateless ChargerScreenContent, which lays out a header and a one-column scrolling grid that
 * holds the guide. ChargerScreen listens to the view model's settings event channel and passes
 * disconnect and back-navigation events to the caller's callbacks, while a tap on the header's
 * close button goes to the view model's onCloseClick. The guide text is made of fixed strings
 * whose headings are marked with ** pairs and run through parseBold. The numbered steps go through
 * ItemisedList, which builds a single annotated string with a hanging indent for each item.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.charger

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.dorrilin.bleandroid.repository.BleComms
import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.layouts.ScrollableLayoutWithHeader
import com.dorrilin.commonandroid.commonui.text.UiText
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme
import com.dorrilin.commonandroid.commonui.vehiclesettings.SettingsBaseViewModel
import com.dorrilin.commonandroid.utils.parseBold

@Composable
fun ChargerScreen(
    viewModel: ChargerViewModel,
    onDisconnect: () -> Unit,
    onNavigateBack: () -> Unit,
) {
    // The constant key makes this effect start once when the screen enters composition and keep
    // collecting until it leaves, so recomposition does not restart the collection.
    LaunchedEffect("SettingsBaseViewModel Events") {
        viewModel.settingsBaseViewModelEventsChannel.collect {
            // Only OnDisconnect and OnNavigateBack reach the caller, and any other event is
            // ignored.
            when (it) {
                SettingsBaseViewModel.SettingsBaseViewModelEvents.OnDisconnect -> {
                    onDisconnect.invoke()
                }

                SettingsBaseViewModel.SettingsBaseViewModelEvents.OnNavigateBack -> {
                    onNavigateBack.invoke()
                }

                else -> {
                    //do nothing
                }
            }
        }
    }

    // Keeps disconnectMonitor collected only while this screen's lifecycle is at least STARTED,
    // with Connected as the value until the flow first emits.
    viewModel.disconnectMonitor.collectAsStateWithLifecycle(
        initialValue = BleComms.ConnectionState.Connected,
        lifecycle = LocalLifecycleOwner.current.lifecycle
    )



    // The content gets only the close action, so it can be previewed without a view model.
    ChargerScreenContent(
        onCloseClick = viewModel::onCloseClick,
    )
}


@Composable
fun ChargerScreenContent(
    onCloseClick: () -> Unit,
) {
    ScrollableLayoutWithHeader(
        title = UiText.StringResource(R.string.charger),
        headerCloseButtonIcon = painterResource(R.drawable.carat_left),
        onCloseClick = onCloseClick
    ) { gridState, headerHeight ->
        LazyVerticalGrid(
            columns = GridCells.Fixed(1),
            modifier = Modifier
                .fillMaxWidth()
                .padding(UBCOTheme.dimens.defaultStartEndPadding),
            state = gridState,
        ) {
            // Reserves headerHeight at the top of the scrolling content, so the guide starts below
            // the header and scrolls with the grid state that the layout supplies.
            item { Spacer(Modifier.requiredHeight(headerHeight)) }
            item { ChargerGuide() }
        }
    }
}

// The guide's paragraphs and lists, one under the other
@Composable
private fun ChargerGuide() {
    Column {
        // Each heading is wrapped in ** pairs for parseBold, and each block ends with blank lines
        // to space it from what follows; s4 comes last, so it has none.
        val s1 = "**Before Charging**\n\nBefore each charge set Eco Mode to Standard Mode, this ensures your battery doesn't degrade while charging and maintains your range for future rides!\n\n"
        val s2 = "**Store your ebike indoors**\n\nBringing your ebike inside over night is recommended, as it allows the ebike to reach a more stable temperature and maintains battery health.\n\n"
        val s3 = "**Charging Safely**\n\nInside use is encouraged to prevent battery performance loss, however if outside charging is necessary it's recommended you avoid the line of excesive moisture and follow the proctols listed below.\n\n"

        val s4 = "**Storing your ebike for extended periods of time**\n\nIf you need to leave your ebike in storage for an extended period of time it is recommended you store your ebike with a 75% charge in a cool, dry area."


        Text(
            text = s1.parseBold(),
            color = UBCOTheme.colors.primary,
            style = UBCOTheme.typography.body1
        )

        ItemisedList(items = arrayOf(
            "Set eco mode on",
            "Clean and dry the plug",
            "Plug the charger into the wall",
            "Plug the charger into the bike and the wall",
        ), ordered = true)

        Text(
            text = s2.parseBold(),
            color = UBCOTheme.colors.primary,
            style = UBCOTheme.typography.body1
        )

        Text(
            text = s3.parseBold(),
            color = UBCOTheme.colors.primary,
            style = UBCOTheme.typography.body1
        )

        // The outdoor steps repeat the first list and add a final step giving the order for
        // removing the charger.
        ItemisedList(items = arrayOf(
            "Set eco mode on",
            "Clean and dry the plug",
            "Plug the charger into the wall",
            "Plug the charger into the bike and the wall",
            "Remove the charger in this order: unplug from your ebike, unplug from the wall and finally fit the waterproof cap onto the charging port.",
        ), ordered = true)

        Text(
            text = s4.parseBold(),
            color = UBCOTheme.colors.primary,
            style = UBCOTheme.typography.body1
        )

    }
}

@Composable
fun ItemisedList(items: Array<String>, ordered: Boolean = false, prefix: String = "") {
    // Ordered items need room for an "N." number, so their wrapped lines are indented 60 pixels,
    // against 42 for a prefix.
    var prevSymbolIndent = if(ordered) {60} else {42}


    //TODO: use proper way to convert pixels to sp
    val listRestIndent = (prevSymbolIndent / LocalContext.current.resources.displayMetrics.density).sp

    // restLine indents every line after the first, so wrapped text lines up under the item text
    // and not under the number; for example, at density 3.0 an ordered list gets 60 / 3 = 20.sp.
    val paragraphStyle = ParagraphStyle(textIndent = TextIndent(restLine = listRestIndent))
    var index = 0;

    val text = buildAnnotatedString {
        for (item in items) {
            // Each item gets its own paragraph, so the hanging indent applies to each item
            // separately; index goes up before it is appended, so numbering starts at 1.
            index++
            withStyle(paragraphStyle) {
                if (ordered) {
                    append("$index.")
                } else {
                    // Unordered lists show the prefix before each item, and with the default empty
                    // prefix only the tabs remain.
                    append(prefix)
                }
                //add two tabs
                append("\t\t")
            append(item.parseBold())
            }
        }
    }

    // All items render as one Text with a small start padding, in the same colour and body style
    // as the guide paragraphs.
    Text(
        text = text,
        modifier = Modifier.padding(start = 4.dp),
        color = UBCOTheme.colors.primary,
        textAlign = TextAlign.Left,
        style = UBCOTheme.typography.body1
    )
}

@Composable
@PreviewLightDark
fun ChargerScreenContentPreview() {
    // Renders the stateless content with a close action that does nothing, in both light and dark
    // themes.
    ChargerScreenContent(
        onCloseClick = {}
    )
}
