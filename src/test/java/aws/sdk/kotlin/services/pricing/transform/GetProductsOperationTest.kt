/*
 * Checks the GetProducts transforms against literal JSON: requests must be a JSON 1.1 POST to /,
 * and error bodies must raise the exception their code names with message, request id and status
 * attached.
 */
package aws.sdk.kotlin.services.pricing.transform

import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.services.pricing.model.*
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.*
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import kotlinx.coroutines.runBlocking
import kotlin.test.*

class GetProductsOperationTest {
    // A null body becomes HttpBody.Empty through withPayload, which the 204 case relies on;
    // headers default to empty.
    private fun deserialize(status: Int, body: String?, headers: Headers = Headers()) = runBlocking {
        val response = HttpResponse(HttpStatusCode(status), headers, HttpBody.Empty).withPayload(body?.encodeToByteArray())
        GetProductsOperationDeserializer().deserialize(ExecutionContext(), response)
    }

    @Test
    fun serializesRequestAsJsonPost(): Unit = runBlocking {
        val input = GetProductsRequest("AmazonEC2", listOf(Filter(FilterType.TERM_MATCH, "location", "US East")), maxResults = 5)
        val request = GetProductsOperationSerializer().serialize(ExecutionContext(), input)
        // Exact string match: member order is fixed and the null FormatVersion and NextToken must
        // be absent.
        val json = """{"ServiceCode":"AmazonEC2","Filters":[{"Type":"TERM_MATCH","Field":"location","Value":"US East"}],"MaxResults":5}"""
        val expected = listOf(HttpMethod.POST, "/", "application/x-amz-json-1.1", json)
        assertEquals(expected, listOf(request.method, request.url.path, request.headers["content-type"], request.body.readAll()?.decodeToString()))
    }

    @Test
    fun deserializesProductsSkippingNullsAndUnknownFields() {
        val body = """{"FormatVersion":"aws_v1","Extra":[{}],"PriceList":["a",null,"b"],"NextToken":"t"}"""
        // Unknown Extra is skipped and the null list entry dropped, leaving [a, b].
        assertEquals(GetProductsResponse("aws_v1", "t", listOf("a", "b")), deserialize(200, body))
        assertEquals(GetProductsResponse(), deserialize(204, null))
    }

    @Test
    fun throwsTheExceptionThatTheErrorCodeNames() {
        val headers = Headers().apply { put("X-Amzn-RequestId", "r1") }
        for (type in listOf(NotFoundException::class, InternalErrorException::class, ExpiredNextTokenException::class, InvalidNextTokenException::class, InvalidParameterException::class)) {
            // The error reader cuts the 'pricing#' prefix, so the code equals the simple class
            // name.
            val e = assertFailsWith(type) { deserialize(400, """{"__type":"pricing#${type.simpleName}","message":"m"}""", headers) }
            assertEquals(listOf("m", "r1", HttpStatusCode(400)), listOf(e.message, e.errorDetails?.requestId, e.response?.status))
        }
        // Unknown codes fall back to the base class; the capitalized Message member is still read.
        val other = assertFailsWith<PricingException> { deserialize(500, """{"code":"Throttled","Message":"slow"}""") }
        assertEquals(listOf(PricingException::class, "slow", "Throttled"), listOf(other::class, other.message, other.errorDetails?.code))
        // A non-JSON body still yields PricingException, and it must carry a cause.
        assertNotNull(assertFailsWith<PricingException> { deserialize(500, "<html>") }.cause)
    }
}
