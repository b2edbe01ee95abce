/*
 * Names four button states: default, loading, success and disabled.
 */
package com.dorrilin.commonandroid.commonui.buttons

enum class ButtonState {
    DEFAULT, LOADING,SUCCESS, DISABLED
}
