/*
 * Renders a verification form that feeds typed text to a view model and reacts to the view model's
 * state and one-off events. The screen collects the view model's UI state and listens on its event
 * channel, which drives navigation and a network-unavailable dialog. It then hands the state and
 * view-model callbacks to a stateless content composable. The content lays out a 17-character text
 * input, an error message block, an image and Confirm and Skip buttons whose states come from the
 * UI state. The input holds its own text and reports every accepted change upward. Three previews
 * render the content with fixed states.
 */
package com.dorrilin.commonandroid.commonui.vmsverification

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Surface
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.buttons.ButtonState
import com.dorrilin.commonandroid.commonui.buttons.UBCOButton
import com.dorrilin.commonandroid.commonui.dialogs.UBCODialog
import com.dorrilin.commonandroid.commonui.messageblocks.MessageBlock
import com.dorrilin.commonandroid.commonui.text.BodyRegular
import com.dorrilin.commonandroid.commonui.text.DisplayLarge
import com.dorrilin.commonandroid.commonui.text.UiText
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme
import java.util.UUID

@Composable
internal fun VMSVerificationScreen(
    viewModel: VMSVerificationViewModel,
    onNavigateToRegistrationScreen: (UUID) -> Unit,
    onNavigateToHomeScreen: () -> Unit,
    onSkipClick: () -> Unit,
) {
    // Lifecycle-aware collection stops reading the state flow while the lifecycle is below its
    // minimum active state, which defaults to STARTED, so no recompositions happen in the
    // background.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // The flag is kept with remember rather than rememberSaveable, so it survives recomposition
    // but resets to false if the composition is recreated, for example on a configuration change.
    var showNetworkUnavailableDialog = remember { mutableStateOf(false) }
    if (showNetworkUnavailableDialog.value) {
        // The dialog stays up while the flag is true. Dismissing it clears the flag, so a later
        // NetworkUnavailable event can show it again.
        UBCODialog(
            title = UiText.StringResource(R.string.dialog_no_internet_title),
            content = `lambda-1`,
            buttonText = UiText.StringResource(R.string.ok),
            icon = R.drawable.wifi,
            onDismiss = { showNetworkUnavailableDialog.value = false },
        )
    }

    // The constant key launches this collector once when the screen enters composition and does
    // not restart it on recomposition. It is cancelled when the screen leaves composition.
    LaunchedEffect("ViewModel events") {
        viewModel.vmsVerificationViewModelEventChannel.collect { event ->
            when (event) {
                is VMSVerificationViewModel.VMSVerificationViewModelEvents.NavigateToRegistrationScreen -> {
                    // The UUID carried by the event goes straight to the navigation callback.
                    onNavigateToRegistrationScreen(event.riderAPIId)
                }
                VMSVerificationViewModel.VMSVerificationViewModelEvents.NetworkUnavailable -> {
                    showNetworkUnavailableDialog.value = true
                }
                VMSVerificationViewModel.VMSVerificationViewModelEvents.NavigateToHomeScreen -> {
                    onNavigateToHomeScreen()
                }
            }
        }
    }
    // Method references bind the view model's handlers, so the content composable stays free of
    // any view-model dependency and can be previewed.
    VMSVerificationScreenContent(uiState, viewModel::onTextChanged, viewModel::verifyVIN, onSkipClick)
}

/**
 * Stateless content driven entirely by its parameters. A null uiState is treated as no state yet:
 * Confirm is disabled and no error is shown.
 */
@Composable
internal fun VMSVerificationScreenContent(
    uiState: VMSVerificationViewModel.UIState?,
    onTextChange: (String) -> Unit,
    onConfirmClick: () -> Unit,
    onSkipClick: () -> Unit,
) {
    Surface(modifier = Modifier
        .fillMaxSize(),
        ) {
        Column(
            modifier =
                Modifier
                    .padding(UBCOTheme.dimens.defaultStartEndPadding)
                    .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(modifier = Modifier.height(96.dp))

            DisplayLarge(
                text = UiText.StringResource(R.string.vin_verification),
            )

            BodyRegular(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .wrapContentSize(Alignment.Center)
                        .padding(vertical = 16.dp),
                text = UiText.StringResource(R.string.vin_verification_explainer),
                textAlign = TextAlign.Center,
            )
            // Only the Error subtype counts as an error. Loading, Success, FormValid and null all
            // give false.
            var isError = uiState is VMSVerificationViewModel.UIState.Error

            // Only the error flag and the change callback reach the input. Its text lives inside
            // TextInput, so a state change here never clears or replaces what was typed.
            TextInput(
                modifier =
                    Modifier
                        .fillMaxWidth(),
                isError,
                onTextChange,
            )
            Spacer(modifier = Modifier.requiredHeight(12.dp))
            if (uiState != null) {
                // AnimatedVisibility animates the message block and its trailing spacer in and out
                // as isError flips.
                AnimatedVisibility(visible = isError) {
                    // This type check lets the compiler smart-cast uiState so that its code can be
                    // read below.
                    if (uiState is VMSVerificationViewModel.UIState.Error) {
                        MessageBlock(
                            modifier = Modifier.fillMaxWidth(),
                            icon = R.drawable.exclaimation,
                            text =
                                when (uiState.code) {
                                    // Only code 404 selects the unrecognised message. Any other
                                    // code, for example 500 or 0, falls through to the generic
                                    // network error text.
                                    404 -> UiText.StringResource(R.string.vin_unrecognised_error)
                                    else -> UiText.StringResource(R.string.network_error_500_message)
                                },
                        )
                        Spacer(modifier = Modifier.height(16.dp))
                    }
                }
            }

            Image(
                painter = painterResource(id = R.drawable.ubco_adv_gen5),
                modifier = Modifier.requiredHeight(225.dp),
                contentScale = ContentScale.FillWidth,
                contentDescription = null,
            )

            Spacer(modifier = Modifier.height(16.dp))

            UBCOButton(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .requiredHeight(UBCOTheme.dimens.blackRoundedButtonHeight),
                text = UiText.StringResource(R.string.confirm).asString(),
                buttonState =
                    when {
                        // The branches are checked in order, so Loading and Success win before the
                        // error test. Examples: null gives DISABLED, Error(404, "") gives
                        // DISABLED, and FormValid gives DEFAULT.
                        uiState == VMSVerificationViewModel.UIState.Loading -> ButtonState.LOADING
                        uiState == VMSVerificationViewModel.UIState.Success -> ButtonState.SUCCESS
                        isError || uiState == null -> ButtonState.DISABLED
                        else -> ButtonState.DEFAULT
                    },
                onClick = onConfirmClick,
            )

            Spacer(modifier = Modifier.height(16.dp))

            UBCOButton(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .requiredHeight(UBCOTheme.dimens.blackRoundedButtonHeight),
                text = UiText.StringResource(R.string.skip).asString(),
                buttonState =
                    when {
                        // Skip is disabled only while Loading or after Success. In Error or null
                        // states it stays DEFAULT, so the user can still leave the screen.
                        uiState == VMSVerificationViewModel.UIState.Loading -> ButtonState.DISABLED
                        uiState == VMSVerificationViewModel.UIState.Success -> ButtonState.DISABLED
                        else -> ButtonState.DEFAULT
                    },
                onClick = onSkipClick,
                backgroundColor = UBCOTheme.colors.clearButtonColor,
            )
            Spacer(modifier = Modifier.height(40.dp))
        }
    }
}

/**
 * A single-line field with a character counter. It tints the text red for an error only while
 * unfocused and reports each accepted edit through onTextChange.
 */
@Composable
internal fun TextInput(
    modifier: Modifier = Modifier,
    isError: Boolean = false,
    onTextChange: (String) -> Unit,
) {
    val focusManager = LocalFocusManager.current
    // The typed text is owned here and never set from outside, so the parent can read it only
    // through onTextChange.
    var text = remember {
        mutableStateOf("")
    }
    val black300 = UBCOTheme.colors.black300
    val red = UBCOTheme.colors.red

    // Kept as state so the focus listener can change the colour without a new isError value.
    var textColor =
        remember {
            mutableStateOf(black300)
        }
    // This runs on every recomposition, so any colour the focus listener or the Done action set
    // lasts only until the next recomposition. At that point the colour again follows isError
    // alone.
    textColor.value = if (isError) red else black300
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start,
    ) {
        OutlinedTextField(
            value = text.value,
            onValueChange = {
                // Input is capped at 17 characters
                if (it.length <= 17) {
                    // An edit longer than 17 characters is dropped whole rather than truncated.
                    // Pasting 20 characters into an empty field leaves it empty, and the callback
                    // is not invoked.
                    text.value = it
                    onTextChange(it)
                }
            },
            modifier =
                Modifier
                    .fillMaxWidth()
                    .onFocusChanged { focusState ->
                        textColor.value =
                            if (!focusState.isFocused && !focusState.hasFocus) {
                                // The error red is applied only when the field has lost focus.
                                // While focused, the text is always black300, even when isError is
                                // true.
                                if (isError) red else black300
                            } else {
                                black300
                            }
                    },
            placeholder = `lambda-2`,
            textStyle = UBCOTheme.typography.h6,
            isError = isError,
            shape = RoundedCornerShape(8.dp),
            colors =
                TextFieldDefaults.outlinedTextFieldColors(
                    backgroundColor = if (isError) UBCOTheme.colors.textFieldErrorBackground else UBCOTheme.colors.white,
                    focusedBorderColor = UBCOTheme.colors.primary,
                    unfocusedBorderColor = UBCOTheme.colors.gray600,
                    unfocusedLabelColor = textColor.value,
                    textColor = textColor.value,
                    cursorColor = textColor.value,
                    errorCursorColor = textColor.value,
                ),
            keyboardOptions =
                KeyboardOptions(
                    capitalization = KeyboardCapitalization.Characters,
                    imeAction = ImeAction.Done,
                ),
            keyboardActions =
                KeyboardActions(
                    onDone = {
                        focusManager.clearFocus()

                        onTextChange(text.value)
                        textColor.value = black300
                    },
                ),
            singleLine = true,
        )
        // The counter shows the current length against the cap. Typing "ABC" displays "3/17".
        BodyRegular(
            modifier =
                Modifier
                    .align(Alignment.End),
            text = UiText.DynamicString("${text.value.length}/17"),
            color = UBCOTheme.colors.black300,
        )
    }
}

/**
 * A null state previews the initial look, with Confirm disabled, Skip enabled and no error block.
 */
@Preview(showSystemUi = false, showBackground = true)
@Composable
internal fun VMSVerificationScreenContentPreviewConfirmDisabled() {
    VMSVerificationScreenContent(
        uiState = null,
        onTextChange = {
        },
        onConfirmClick = {
        },
        onSkipClick = {},
    )
}

/**
 * FormValid reaches the else branch of the Confirm state, so this preview shows Confirm enabled as
 * DEFAULT.
 */
@Preview(showSystemUi = false, showBackground = true)
@Composable
internal fun VMSVerificationScreenContentPreviewConfirmEnabled() {
    VMSVerificationScreenContent(
        uiState = VMSVerificationViewModel.UIState.FormValid,
        onTextChange = {
        },
        onConfirmClick = {
        },
        onSkipClick = {},
    )
}

/**
 * Error with code 404 previews the unrecognised-input message, a disabled Confirm button and the
 * error styling on the field.
 */
@Preview(showSystemUi = false, showBackground = true)
@Composable
internal fun VMSVerificationScreenContentPreviewError() {
    VMSVerificationScreenContent(
        uiState = VMSVerificationViewModel.UIState.Error(404, ""),
        onTextChange = {
        },
        onConfirmClick = {
        },
        onSkipClick = {},
    )
}
