/*
 * No-op units-change callback that accepts the selected units and ignores them.
 */
package com.dorrilin.commonandroid.commonui.menu

import com.dorrilin.commonandroid.core.Constants

internal object MenuScreenContentPreviewOnAppUnitsChanged : Function1<Constants.AppUnits, Unit> {
    override fun invoke(units: Constants.AppUnits) {}
}
