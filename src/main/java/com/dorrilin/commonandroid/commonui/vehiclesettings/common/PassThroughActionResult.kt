/*
 * Combine function that returns the ActionResult unchanged and ignores its Unit argument.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.common

private class PassThroughActionResult : suspend (ActionResult, Unit) -> ActionResult {

    override suspend fun invoke(p1: ActionResult, p2: Unit): ActionResult = p1
}
