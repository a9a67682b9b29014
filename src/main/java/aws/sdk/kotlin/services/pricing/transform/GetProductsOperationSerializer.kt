/*
 * Builds the HTTP request for GetProducts: a POST to the root path whose body is the whole request
 * object written as JSON by Gson, tagged with the JSON 1.1 content type.
 */
package aws.sdk.kotlin.services.pricing.transform

import aws.sdk.kotlin.services.pricing.model.GetProductsRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder

public class GetProductsOperationSerializer : HttpSerialize<GetProductsRequest> {
    override suspend fun serialize(context: ExecutionContext, input: GetProductsRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            path = "/"
        }
        builder.body = ByteArrayContent(serializeGetProductsOperationBody(context, input))
        if (builder.body !is HttpBody.Empty) {
            // setMissing leaves any Content-Type already present on the builder untouched.
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}

/**
 * Gson forms each JSON key by upper-casing the first letter of the property name, so a property
 * called maxResults would be written as "MaxResults".
 */
internal fun serializeGetProductsOperationBody(context: ExecutionContext, input: GetProductsRequest): ByteArray =
    GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).create().toJson(input).encodeToByteArray()
