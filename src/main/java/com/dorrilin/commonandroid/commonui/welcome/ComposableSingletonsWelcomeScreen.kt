/*
 * Holds a composable content lambda that renders the terms-and-conditions body text at full width.
 */
package com.dorrilin.commonandroid.commonui.welcome

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.text.BodyRegular
import com.dorrilin.commonandroid.commonui.text.UiText

/**
 * Typed as a ColumnScope extension so it can be passed as a column's content slot.
 */
internal val lambda1: @Composable ColumnScope.() -> Unit = {
    BodyRegular(Modifier.fillMaxWidth(), UiText.StringResource(R.string.terms_conditions_body))
}
