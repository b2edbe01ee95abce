package com.dorrilin.commonandroid.network.mapper

import com.skydoves.sandwich.ApiErrorModelMapper
import com.skydoves.sandwich.ApiResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.dorrilin.commonandroid.network.riderapi.responses.ErrorResponse
import com.dorrilin.commonandroid.network.riderapi.responses.RiderAPIErrorResponse

object ErrorResponseMapper : ApiErrorModelMapper<RiderAPIErrorResponse> {
	override fun map(apiErrorResponse: ApiResponse.Failure.Error<*>): RiderAPIErrorResponse {
		val moshi = Moshi.Builder()
			.add(KotlinJsonAdapterFactory())
			.build()
		val adapter: JsonAdapter<ErrorResponse> = moshi.adapter(ErrorResponse::class.java)
		var response: ErrorResponse?

		val code = apiErrorResponse.response.code()
		
		apiErrorResponse.errorBody?.let {
			// OkHttp reports -1 when the length is unknown, so such bodies skip parsing just like
			// empty ones. The body is read at most once, by string().
			response = if (it.contentLength() > 0) {
				try {
					adapter.fromJson(it.string())
				} catch (exception: Exception) {
					ErrorResponse(
						apiErrorResponse.response.message(),
						null,
						null
					)
				}
			} else
				ErrorResponse(
					apiErrorResponse.response.message(),
					null,
					null
				)
		} ?: run {
			response = ErrorResponse(
				apiErrorResponse.response.message(),
				null,
				null
			)
		}
		
		return RiderAPIErrorResponse(code, response)
	}
}
