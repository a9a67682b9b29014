/*
 * Turns a GetProducts HTTP response into a GetProductsResponse. A non-success status goes to
 * throwGetProductsError, which always throws; otherwise the body bytes, if any, fill a builder
 * through deserializeGetProductsOperationBody.
 */
package aws.sdk.kotlin.services.pricing.transform

import aws.sdk.kotlin.services.pricing.model.GetProductsResponse
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse

public class GetProductsOperationDeserializer : HttpDeserialize<GetProductsResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): GetProductsResponse {
        if (!response.status.isSuccess()) {
            throwGetProductsError(context, response)
        }
        val builder = GetProductsResponse.Builder()
        // A null body leaves every field at the builder's default rather than failing.
        response.body.readAll()?.let { deserializeGetProductsOperationBody(builder, it) }
        return builder.build()
    }
}
