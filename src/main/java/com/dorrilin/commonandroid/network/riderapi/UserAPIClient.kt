/*
 * Injectable wrapper that forwards user deletion to UserAPIService and returns its ApiResponse
 * unchanged.
 */
package com.dorrilin.commonandroid.network.riderapi

import com.skydoves.sandwich.ApiResponse
import javax.inject.Inject

class UserAPIClient @Inject constructor(
    private val userAPIService: UserAPIService
) {
    suspend fun deleteUser(): ApiResponse<Void> {
        return userAPIService.deleteUser()
    }
}
