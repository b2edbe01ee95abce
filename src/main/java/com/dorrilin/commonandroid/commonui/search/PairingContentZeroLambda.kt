/*
 * A function object that ignores its integer argument and always returns zero.
 */
package com.dorrilin.commonandroid.commonui.search

private object PairingContentZeroLambda : (Int) -> Int {
    override fun invoke(it: Int):Int = 0
}
