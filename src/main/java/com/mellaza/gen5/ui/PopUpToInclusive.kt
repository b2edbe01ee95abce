/*
 * Configures popUpTo so the named destination itself is popped too.
 */
package com.mellaza.gen5.ui

import androidx.navigation.PopUpToBuilder

internal object PopUpToInclusive : (PopUpToBuilder) -> Unit {
    override fun invoke(popUpTo: PopUpToBuilder) {
        popUpTo.inclusive = true
    }
}
