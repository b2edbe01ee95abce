/*
 * Holds two composable lambdas as top-level values, each rendering one body-text line from a
 * string resource.
 */
package com.dorrilin.commonandroid.commonui.vmsverification

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.text.BodyRegular
import com.dorrilin.commonandroid.commonui.text.UiText

/**
 * Omits modifier, so BodyRegular's own default applies.
 */
internal val `lambda-1`: @Composable () -> Unit =
    {
        BodyRegular(
            text = UiText.StringResource(
                id = R.string.dialog_no_internet_body
            )
        )
    }

/**
 * The bare Modifier companion is the empty modifier, so it adds no layout or behaviour.
 */
internal val `lambda-2`: @Composable () -> Unit =
    {
        BodyRegular(
            modifier = Modifier,
            text = UiText.StringResource(
                id = R.string.vin_verification_text_hint
            )
        )
    }
