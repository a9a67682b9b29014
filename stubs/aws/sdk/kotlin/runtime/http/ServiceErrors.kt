// Runtime stand-in: service exceptions and error metadata.
package aws.sdk.kotlin.runtime.http

import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.response.HttpResponse

public data class ErrorDetails(val code: String?, val message: String?, val requestId: String?)

public open class ServiceException(message: String?, cause: Throwable? = null) : RuntimeException(message, cause) {
    public var response: HttpResponse? = null
    public var errorDetails: ErrorDetails? = null
}

public fun ServiceException.setAseErrorMetadata(response: HttpResponse, errorDetails: ErrorDetails?) {
    this.response = response
    this.errorDetails = errorDetails
}

public fun HttpResponse.withPayload(payload: ByteArray?): HttpResponse =
    HttpResponse(status, headers, payload?.let(::ByteArrayContent) ?: HttpBody.Empty)
