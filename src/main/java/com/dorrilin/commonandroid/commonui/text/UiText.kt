package com.dorrilin.commonandroid.commonui.text

import android.content.Context
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

sealed class UiText {
    data class DynamicString(val value: String): UiText()

    /**
     * Not a data class, so two instances with the same id and args are not equal; args is an
     * array and is compared by reference.
     */
    class StringResource(
        @StringRes val id: Int,
        vararg val args: Any
    ): UiText()

    /**
     * Only callable during composition; use asString(context) outside Compose.
     */
    @Composable
    fun asString(): String {
        return when(this) {
            is DynamicString -> value
            is StringResource -> stringResource(id, *args)
        }
    }

    fun asString(context: Context): String {
        return when (this) {
            is DynamicString -> value
            is StringResource -> context.getString(id, *args)
        }
    }
}
