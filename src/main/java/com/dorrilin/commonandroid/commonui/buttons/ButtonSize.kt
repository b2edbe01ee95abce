/*
 * Lists three button sizes, declared from largest to smallest.
 */
package com.dorrilin.commonandroid.commonui.buttons

enum class ButtonSize {
    LARGE, MEDIUM, SMALL
}
