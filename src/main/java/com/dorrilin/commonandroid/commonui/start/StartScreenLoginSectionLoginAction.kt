/*
 * A no-argument action that calls onPerformLogin with "login".
 */
package com.dorrilin.commonandroid.commonui.start

class StartScreenLoginSectionLoginAction(private val onPerformLogin: (String) -> Unit) :
    () -> Unit {
    override fun invoke() {
        onPerformLogin("login")
    }
}
