/*
 * Draws the app's themed pill button. UBCOButton picks a height from the size and picks the
 * content from the state: a tick image for SUCCESS, a spinner for LOADING, otherwise the text
 * styled by size. It passes that content to ThemedButton. ThemedButton turns the state, the press
 * state and the colour into one fill colour, and it enables clicks only in DEFAULT. The preview
 * functions render some state and colour combinations.
 */
package com.dorrilin.commonandroid.commonui.buttons

import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.spinners.SpinnerWithOptionalIcon
import com.dorrilin.commonandroid.commonui.text.BodyLargeMedium
import com.dorrilin.commonandroid.commonui.text.BodyMedium
import com.dorrilin.commonandroid.commonui.text.BodyRegular
import com.dorrilin.commonandroid.commonui.text.CaptionMedium
import com.dorrilin.commonandroid.commonui.text.UiText
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme

@Composable
fun UBCOButton(
    modifier: Modifier,
    text: String,
    shape: Shape = UBCOTheme.shapes.large,
    buttonState: ButtonState = ButtonState.DEFAULT,
    backgroundColor: Color = UBCOTheme.colors.primaryButtonColor,
    textColor: Color = UBCOTheme.colors.white,
    spinnerTint: Color = UBCOTheme.colors.white,
    size: ButtonSize = ButtonSize.MEDIUM,
    onClick: () -> Unit
) {
    // Any state other than DEFAULT dims the text to half opacity, but only the text branch reads
    // this value, which in practice means DISABLED.
    val textAlpha = if (buttonState == ButtonState.DEFAULT) 1f else .5f

    // Sizes map to heights as follows: LARGE is 68.dp, MEDIUM is the theme's rounded-button height
    // and SMALL is 40.dp.
    val targetButtonHeight =
        when {
            size == ButtonSize.LARGE -> 68.dp
            size == ButtonSize.MEDIUM -> UBCOTheme.dimens.blackRoundedButtonHeight
            else -> 40.dp
        }

    // The height is chained after the caller's modifier, so it overrides any earlier height the
    // caller set.
    ThemedButton(
        modifier = modifier.height(targetButtonHeight),
        shape = shape,
        buttonState = buttonState, buttonColor = backgroundColor, textComposable = {
            when (buttonState) {
                // SUCCESS and LOADING replace the label entirely, so `text` is not shown in those
                // states.
                ButtonState.SUCCESS -> Image(
                    painter = painterResource(R.drawable.tick),
                    contentDescription = null,
                    modifier = Modifier
                        .requiredSize(20.dp),
                    colorFilter = ColorFilter.tint(UBCOTheme.colors.white)
                )

                ButtonState.LOADING -> {
                    SpinnerWithOptionalIcon(
                        Modifier.requiredSize(20.dp),
                        spinnerTint,
                        scanning = true
                    ) { }
                }

                else -> {
                    when (size) {
                        ButtonSize.LARGE ->
                            BodyLargeMedium(
                                modifier = Modifier.alpha(textAlpha),
                                text = UiText.DynamicString(text),
                                color = textColor
                            )

                        ButtonSize.MEDIUM -> {
                            // A clear background gets regular-weight text in a theme grey and
                            // ignores `textColor`. The grey is black300 in DEFAULT and black150
                            // otherwise, and textAlpha still applies on top of it.
                            if (backgroundColor == UBCOTheme.colors.clearButtonColor) {
                                BodyRegular(
                                    modifier = Modifier.alpha(textAlpha),
                                    text = UiText.DynamicString(text),
                                    color = if (buttonState == ButtonState.DEFAULT) UBCOTheme.colors.black300 else UBCOTheme.colors.black150
                                )
                            } else {
                                BodyMedium(
                                    modifier = Modifier.alpha(textAlpha),
                                    text = UiText.DynamicString(text),
                                    color = textColor
                                )
                            }
                        }

                        ButtonSize.SMALL ->
                            CaptionMedium(
                                modifier = Modifier.alpha(textAlpha),
                                color = textColor,
                                text = UiText.DynamicString(text)
                            )
                    }

                }
            }
        }, onClick = onClick
    )
}

/**
 * Renders an OutlinedButton with no border. Its whole look comes from one computed colour, and it
 * draws whatever content composable the caller passes in.
 */
@Composable
fun ThemedButton(
    modifier: Modifier,
    shape: Shape = UBCOTheme.shapes.large,
    buttonState: ButtonState,
    buttonColor: Color = UBCOTheme.colors.primaryButtonColor,
    textComposable: @Composable () -> Unit,
    onClick: () -> Unit
) {
    // The interaction source is remembered so the same instance survives recomposition. It is also
    // handed to OutlinedButton, which lets collectIsPressedAsState observe that button's presses.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    // This starts as true on every composition, and each non-DEFAULT branch below clears it. It
    // feeds `enabled`.
    var isDefaultState = true

    // Despite its name, this value is used as the button's fill and content colour, not as a
    // border.
    val borderColor = when (buttonState) {
        ButtonState.DEFAULT -> {
            when {
                isPressed -> {
                    // The pressed variant is chosen by exact Color equality with theme colours.
                    // Any other custom colour keeps the same fill while pressed.
                    when (buttonColor) {
                        UBCOTheme.colors.primaryButtonColor -> UBCOTheme.colors.primaryButtonPressed
                        UBCOTheme.colors.secondaryButtonColor -> UBCOTheme.colors.secondaryButtonColorPressed
                        UBCOTheme.colors.redButtonColor -> UBCOTheme.colors.redButtonColorPressed
                        UBCOTheme.colors.greenButtonColor -> UBCOTheme.colors.greenButtonColorPressed
                        UBCOTheme.colors.clearButtonColor -> UBCOTheme.colors.clearButtonColorPressed
                        else -> buttonColor
                    }
                }

                else -> {
                    buttonColor
                }
            }
        }

        ButtonState.LOADING -> {
            isDefaultState = false
            // For example, LOADING with primaryButtonColor gives that same colour at alpha 0.5.
            buttonColor.copy(alpha = 0.5f)
        }

        ButtonState.SUCCESS -> {
            isDefaultState = false
            UBCOTheme.colors.green
        }

        ButtonState.DISABLED -> {
            isDefaultState = false
            // A clear button has no colour to fade, so DISABLED uses a solid gray400 instead of
            // half alpha.
            if (buttonColor == UBCOTheme.colors.clearButtonColor) {
                UBCOTheme.colors.gray400
            } else {
                buttonColor.copy(alpha = 0.5f)
            }
        }
    }

    // The content colour equals the background, so visible text and icon colours must come from
    // the arguments the content composable sets itself.
    val buttonColors = ButtonDefaults.outlinedButtonColors(
        backgroundColor = borderColor,
        contentColor = borderColor,
        disabledContentColor = borderColor,
    )

    // A button is disabled in LOADING, SUCCESS and DISABLED, so clicks are ignored while loading
    // or after success.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        enabled = isDefaultState,
        interactionSource = interactionSource,
        shape = shape,
        border = null,
        colors = buttonColors
    ) {
        textComposable()
    }
}

@Preview
@Composable
fun UBCOButtonPreview() {
    // Shows the defaults: primary colour, MEDIUM size, DEFAULT state.
    UBCOButton(modifier = Modifier, text = "Click me", onClick = { })
}


@Preview
@Composable
fun UBCOButtonPreviewLoading() {
    UBCOButton(modifier = Modifier, text = "Click me", buttonState = ButtonState.LOADING, onClick = {})
}

@Preview
@Composable
fun UBCOButtonPreviewSuccess() {
    // Shows a success state on a green background, which renders a white tick.
    UBCOButton(
        modifier = Modifier,
        text = "Click me",
        buttonState = ButtonState.SUCCESS,
        backgroundColor = UBCOTheme.colors.greenButtonColor, onClick = {})
}

@Preview
@Composable
fun UBCOButtonPreviewError() {
    // Shows a disabled primary button: half-alpha fill with half-opacity text.
    UBCOButton(modifier = Modifier, text = "Click me", buttonState = ButtonState.DISABLED, onClick = {})
}

@Preview
@Composable
fun RedUBCOButtonPreviewDefault() {
    UBCOButton(modifier = Modifier, text = "Click me", backgroundColor = UBCOTheme.colors.redButtonColor, onClick = {})
}

@Preview
@Composable
fun RedUBCOButtonPreviewLoading() {
    // Shows a red button loading: red fill at half alpha with a white spinner.
    UBCOButton(
        modifier = Modifier,
        text = "Click me",
        buttonState = ButtonState.LOADING,
        backgroundColor = UBCOTheme.colors.redButtonColor,
        onClick = {})
}
