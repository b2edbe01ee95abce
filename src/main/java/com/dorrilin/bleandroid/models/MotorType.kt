/*
 * Lists the motor types; only NOTRUN and ERR set isError to true.
 */
package com.dorrilin.bleandroid.models

enum class MotorType constructor(val isError: Boolean = false) {
    BAC800,
    BAC855,
    BAC4000,
    BAC8000,
    NONE,
    NOTRUN(true),
    ERR(true);
}
