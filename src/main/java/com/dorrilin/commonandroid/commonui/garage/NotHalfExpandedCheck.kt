/*
 * Predicate that is true for every ModalBottomSheetValue except HalfExpanded.
 */
package com.dorrilin.commonandroid.commonui.garage

import androidx.compose.material.ModalBottomSheetValue

internal object NotHalfExpandedCheck : (ModalBottomSheetValue) -> Boolean {
    override operator fun invoke(it: ModalBottomSheetValue): Boolean =
        it != ModalBottomSheetValue.HalfExpanded
}
