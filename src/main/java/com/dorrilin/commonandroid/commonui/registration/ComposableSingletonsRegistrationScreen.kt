package com.dorrilin.commonandroid.commonui.registration

import androidx.compose.runtime.Composable
import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.text.BodyRegular
import com.dorrilin.commonandroid.commonui.text.UiText

// Body text of the no-internet dialog shown on the registration screen
internal val lambda1: @Composable () -> Unit = {
    BodyRegular(text = UiText.StringResource(R.string.dialog_no_internet_body))
}
