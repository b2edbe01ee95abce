/*
 * Pairs an optional integer code with an optional parsed ErrorResponse; both default to null.
 */
package com.dorrilin.commonandroid.network.riderapi.responses

data class RiderAPIErrorResponse(
    val code: Int? = null,
    val errorResponse: ErrorResponse? = null
)
