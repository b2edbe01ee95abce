/*
 * A no-argument action that calls onPerformLogin with "signup".
 */
package com.dorrilin.commonandroid.commonui.start

class StartScreenLoginSectionSignupAction(private val onPerformLogin: (String) -> Unit) :
    () -> Unit {
    override fun invoke() {
        onPerformLogin("signup")
    }
}
