/*
 * Retrofit declaration of a single DELETE Users call with no parameters.
 */
package com.dorrilin.commonandroid.network.riderapi

import com.skydoves.sandwich.ApiResponse
import retrofit2.http.DELETE

interface UserAPIService {
    @DELETE("Users")
    suspend fun deleteUser(): ApiResponse<Void>
}
