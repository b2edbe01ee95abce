/*
 * Accepts every modal bottom sheet value except HalfExpanded; for example, Hidden and Expanded
 * both return true.
 */
package com.dorrilin.commonandroid.commonui.registration

import androidx.compose.material.ModalBottomSheetValue

internal object SheetNotHalfExpandedPredicate : (ModalBottomSheetValue) -> Boolean {
    override fun invoke(value: ModalBottomSheetValue): Boolean = value != ModalBottomSheetValue.HalfExpanded
}
