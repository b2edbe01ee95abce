/*
 * Rewrites successful 204 and 205 responses as 200, so later response handling sees an OK status.
 * When the body reports a non-negative content length, only the code changes and the body is kept.
 * Otherwise an empty text/plain body replaces it.
 */
package com.skydoves.sandwich.interceptors

import com.skydoves.sandwich.StatusCode
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

/** The interceptor class that injects empty body to the response. */
internal object EmptyBodyInterceptor : Interceptor {

  override fun intercept(chain: Interceptor.Chain): Response {
    var response: Response = chain.proceed(chain.request())
    val isSuccessful: Boolean = response.isSuccessful
    val isEmptyCode =
      (
          response.code == StatusCode.NoContent.code ||
              response.code == StatusCode.ResetContent.code
          )

    if (isSuccessful && isEmptyCode) {
      var body: ResponseBody? = response.body
      // OkHttp reports an unknown length as -1, which takeIf turns into null; a missing body also
      // gives null.
      val contentLength = body?.contentLength()?.takeIf { it >= 0 }

      if (contentLength != null) {
        return response.newBuilder()
          .code(StatusCode.OK.code)
          .build()
      }

      body = "".toResponseBody("text/plain".toMediaType())
      response = response.newBuilder()
        .code(StatusCode.OK.code) // Report 204/205 responses as 200 with an empty body
        .body(body)
        .build()
    }
    return response
  }
}
