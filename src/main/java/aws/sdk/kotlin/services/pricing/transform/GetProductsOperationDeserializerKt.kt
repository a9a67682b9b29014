/*
 * Decodes GetProducts payloads for the deserializer class. Error responses go through
 * throwGetProductsError, which parses the error code and message and maps the code to a typed
 * PricingException subclass. Success bodies are decoded field by field into a
 * GetProductsResponse.Builder. The typed exception deserializers share one base that builds each
 * exception from the parsed message alone.
 */
@file:JvmName("GetProductsOperationDeserializerKt")

package aws.sdk.kotlin.services.pricing.transform

import aws.sdk.kotlin.runtime.http.ErrorDetails
import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.json.RestJsonErrorDeserializer
import aws.sdk.kotlin.services.pricing.model.*
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal suspend fun throwGetProductsError(context: ExecutionContext, response: HttpResponse): Nothing {
    val payload = response.body.readAll()
    // readAll has consumed the body, so the rest of this function passes on a response that
    // carries these bytes, which lets the exception deserializers read the payload a second time.
    val wrappedResponse = response.withPayload(payload)
    val errorDetails: ErrorDetails = try {
        RestJsonErrorDeserializer.deserialize(response.headers, payload)
    } catch (ex: Exception) {
        // When the error body cannot be parsed, the caller still gets a PricingException, with
        // metadata from the response but no error details.
        throw PricingException("Failed to parse response as 'awsJson1_1' error", ex).also {
            it.setAseErrorMetadata(wrappedResponse, null)
        }
    }

    // Unrecognised codes fall back to a plain PricingException with the parsed message, so every
    // branch yields a PricingException.
    val exception = when (errorDetails.code) {
        "NotFoundException" -> NotFoundExceptionDeserializer().deserialize(context, wrappedResponse)
        "InternalErrorException" -> InternalErrorExceptionDeserializer().deserialize(context, wrappedResponse)
        "ExpiredNextTokenException" -> ExpiredNextTokenExceptionDeserializer().deserialize(context, wrappedResponse)
        "InvalidNextTokenException" -> InvalidNextTokenExceptionDeserializer().deserialize(context, wrappedResponse)
        "InvalidParameterException" -> InvalidParameterExceptionDeserializer().deserialize(context, wrappedResponse)
        else -> PricingException(errorDetails.message)
    }

    // Metadata is attached here, after the typed deserializer has run, so every exception from
    // this path carries the response and the parsed details.
    exception.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw exception
}

internal fun deserializeGetProductsOperationBody(builder: GetProductsResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    // The descriptors are rebuilt on every call, and registering them in OBJ_DESCRIPTOR gives the
    // indices that findNextFieldIndex returns below.
    val FORMATVERSION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("FormatVersion"))
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("NextToken"))
    val PRICELIST_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("PriceList"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(FORMATVERSION_DESCRIPTOR)
        field(NEXTTOKEN_DESCRIPTOR)
        field(PRICELIST_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            // A null index marks the end of the object and ends the loop; fields not described
            // above are skipped, so extra keys in the JSON do not fail decoding.
            when (findNextFieldIndex()) {
                FORMATVERSION_DESCRIPTOR.index -> builder.formatVersion = deserializeString()
                NEXTTOKEN_DESCRIPTOR.index -> builder.nextToken = deserializeString()
                // For example, "PriceList": ["a", null, "b"] yields the list ["a", "b"].
                PRICELIST_DESCRIPTOR.index -> builder.priceList =
                    deserializer.deserializeList(PRICELIST_DESCRIPTOR) {
                        val priceList = mutableListOf<String>()
                        while (hasNextElement()) {
                            // null elements are consumed but not added
                            if (nextHasValue()) {
                                priceList.add(deserializeString())
                            } else {
                                deserializeNull()
                            }
                        }
                        priceList
                    }
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}

/**
 * Each typed error deserializer reads the payload again, parses it as a JSON error and passes only
 * its message to create.
 */
internal open class PricingExceptionDeserializer<T : PricingException>(private val create: (String?) -> T) : HttpDeserialize<T> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): T =
        create(RestJsonErrorDeserializer.deserialize(response.headers, response.body.readAll()).message)
}

internal class NotFoundExceptionDeserializer : PricingExceptionDeserializer<NotFoundException>(::NotFoundException)
internal class InternalErrorExceptionDeserializer : PricingExceptionDeserializer<InternalErrorException>(::InternalErrorException)
internal class ExpiredNextTokenExceptionDeserializer : PricingExceptionDeserializer<ExpiredNextTokenException>(::ExpiredNextTokenException)
internal class InvalidNextTokenExceptionDeserializer : PricingExceptionDeserializer<InvalidNextTokenException>(::InvalidNextTokenException)
internal class InvalidParameterExceptionDeserializer : PricingExceptionDeserializer<InvalidParameterException>(::InvalidParameterException)
