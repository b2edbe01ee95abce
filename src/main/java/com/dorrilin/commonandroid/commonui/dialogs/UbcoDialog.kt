/*
 * Builds a reusable alert dialog in Compose: a white rounded card with a circular icon badge, a
 * heading, a caller-supplied body slot and one full-width button, plus a ready-made body for the
 * Bluetooth reset instructions. UBCODialog owns a remembered visibility flag and wraps
 * DialogContent in a platform Dialog. Both the button and outside dismissal clear that flag before
 * calling onDismiss. BleResetDialogContent is meant to be passed as the body. It lays out a
 * numbered list in two blocks with a video button between them. The two preview functions render
 * DialogContent alone, without the Dialog wrapper.
 */
package com.dorrilin.commonandroid.commonui.dialogs

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.buttons.UBCOButton
import com.dorrilin.commonandroid.commonui.text.ContentHeading
import com.dorrilin.commonandroid.commonui.text.UiText
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme
import com.dorrilin.commonandroid.utils.parseBold

@Composable
fun UBCODialog(
    title: UiText,
    content: @Composable () -> Unit = {},
    buttonText: UiText,
    @DrawableRes icon: Int,
    iconTint: Color = UBCOTheme.colors.white,
    iconColor: Color = UBCOTheme.colors.black200,
    onDismiss: () -> Unit,
) {
    // The flag is remembered at this call site, so once any dismissal sets it to false the dialog
    // stays hidden even if the caller keeps invoking UBCODialog. Showing it again needs a fresh
    // composition of this call.
    var dialogState by remember { mutableStateOf(true) }

    if (dialogState) {
        // Dismissal by back press or outside tap is treated like the button. The dialog hides and
        // onDismiss still runs, so the caller gets one callback for either way of
        // closing.
        Dialog(
            onDismissRequest = {
                dialogState = false
                onDismiss()
            },
        ) {
            // Trailing lambda is DialogContent's onDialogButtonClick. The button path repeats the
            // dismiss path exactly, hiding first and then notifying.
            DialogContent(title, content, buttonText, icon, iconTint, iconColor) {
                dialogState = false
                onDismiss()
            }
        }
    }
}

@Composable
fun DialogContent(
    title: UiText,
    body: @Composable () -> Unit = {},
    buttonText: UiText,
    @DrawableRes icon: Int,
    iconTint: Color = UBCOTheme.colors.white,
    iconColor: Color = UBCOTheme.colors.black200,
    onDialogButtonClick: () -> Unit,
) {
    // Shared horizontal inset for the whole column, so the icon row, the body and the button all
    // line up on the same 24dp edges.
    val paddingSides = 24.dp

    Card(
        modifier =
            Modifier
                .wrapContentSize(),

        shape = RoundedCornerShape(16.dp),
        backgroundColor = UBCOTheme.colors.white,
    ) {
        androidx.compose.foundation.layout.Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = paddingSides, vertical = 0.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            androidx.compose.foundation.layout.Spacer(Modifier.height(32.dp))
            androidx.compose.foundation.layout.Row(
                modifier =
                    Modifier
                        .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Fixed 26dp circle filled with iconColor. requiredSize keeps it from shrinking if
                // the row is tight.
                androidx.compose.foundation.layout.Box(
                    modifier =
                        Modifier
                            .requiredSize(26.dp)
                            .background(iconColor, CircleShape),
                    contentAlignment = Alignment.Center,
                ) {
                    // Image fills 70% of the badge, about 18.2dp of the 26dp circle, and is
                    // recoloured with iconTint so any single-colour drawable works. It is
                    // decorative, so it has no content description.
                    androidx.compose.foundation.Image(
                        painter = painterResource(id = icon),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(0.7f),
                        colorFilter = ColorFilter.tint(iconTint),
                    )
                }

                // 13dp start padding separates the heading from the badge. The row's vertical
                // centering keeps a multi-line title centred against the circle.
                ContentHeading(
                    Modifier
                        .padding(start = 13.dp)
                        .wrapContentHeight(),
                    text = title,
                )
            }
            androidx.compose.foundation.layout.Spacer(Modifier.height(12.dp))

            // Caller content sits between the 12dp gap under the heading and the 24dp gap above
            // the button. It inherits the column's start alignment and side padding.
            body()

            androidx.compose.foundation.layout.Spacer(Modifier.height(24.dp))

            UBCOButton(
                modifier = Modifier.fillMaxWidth(),
                text = buttonText.asString(),
                backgroundColor = UBCOTheme.colors.secondaryButtonColor,
                textColor = UBCOTheme.colors.primary,
            ) {
                // Fires on every tap. Hiding the dialog is left to the caller, which UBCODialog
                // does through its flag.
                onDialogButtonClick()
            }

            androidx.compose.foundation.layout.Spacer(Modifier.height(32.dp))
        }
    }
}

@Composable
fun BleResetDialogContent() {
    val context = LocalContext.current
    val uriHandler = LocalUriHandler.current
    val instructions = stringArrayResource(R.array.ble_reset_required_instructions)
    // Converts 60 pixels into a density-scaled number that is then used as sp for the hanging
    // indent. For example, density 3.0 gives 20f, so wrapped lines start 20.sp in while the
    // numbered first line starts at the margin.
    val indentSize = (60 / context.resources.displayMetrics.density) // Convert px to dp

    val paragraphStyle =
        ParagraphStyle(
            textIndent =
                TextIndent(
                    firstLine = 0.sp,
                    restLine = indentSize.sp,
                ),
        )

    Text(
        modifier = Modifier.padding(start = 4.dp),
        text =
            buildAnnotatedString {
                // Add first two instructions as usual
                instructions.take(2).forEachIndexed { index, instruction ->
                    withStyle(paragraphStyle) {
                        append("${index + 1}.")
                        // Two tabs separate the number from the instruction text. The restLine
                        // indent makes continuation lines sit roughly under that text rather than
                        // under the number.
                        append("\t\t")
                        append(instruction.parseBold())
                    }
                }
            },
        style = UBCOTheme.typography.body1,
        color = UBCOTheme.colors.primary,
        textAlign = TextAlign.Left,
    )

    // Sits between the two instruction blocks and opens a fixed video address through the platform
    // URI handler.
    UBCOButton(
        modifier = Modifier.padding(horizontal = 0.dp, vertical = 8.dp),
        text = "Watch How To Video",
        backgroundColor = UBCOTheme.colors.secondaryButtonColor,
        textColor = UBCOTheme.colors.primary,
    ) {
        uriHandler.openUri("https://www.youtube.com/watch?v=qitRPneSmLY")
    }

    Text(
        modifier = Modifier.padding(start = 4.dp),
        text =
            buildAnnotatedString {
                // Add remaining instructions
                instructions.takeLast(2).forEachIndexed { index, instruction ->
                    withStyle(paragraphStyle) {
                        // Numbering is offset by 3 to continue from the first block, so the labels
                        // read 3 and 4 whatever the array length.
                        append("${index + 3}.")
                        append("\t\t")
                        append(instruction.parseBold())
                    }
                }
            },
        style = UBCOTheme.typography.body1,
        color = UBCOTheme.colors.primary,
        textAlign = TextAlign.Left,
    )
}

@Preview
@Composable
fun DialogContentPreview() {
    // Previews the bare card with an empty body. The click handler is a no-op because there is no
    // dialog state to clear.
    DialogContent(
        title = UiText.StringResource(R.string.dialog_no_internet_title),
        body = {},
        buttonText = UiText.StringResource(R.string.ok),
        icon = R.drawable.wifi,
    ) {
    }
}

@Preview
@Composable
fun BleDialogContentPreview() {
    // Same card with the Bluetooth instructions plugged into the body slot, showing how
    // BleResetDialogContent is meant to be used.
    DialogContent(
        title = UiText.StringResource(R.string.ble_reset_required),
        body = { BleResetDialogContent() },
        buttonText = UiText.StringResource(R.string.ok),
        icon = R.drawable.bluetooth,
    ) {
    }
}
