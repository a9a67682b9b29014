/*
 * Drives a round trip by hand: args[1] is the service code and args[0] the status; it prints the
 * serialized request, then reads stdin as a response body with that status and prints the
 * deserialized result or the PricingException thrown.
 */
import aws.sdk.kotlin.services.pricing.model.*
import aws.sdk.kotlin.services.pricing.transform.*
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.*
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import kotlinx.coroutines.runBlocking

fun main(args: Array<String>) = runBlocking {
    val context = ExecutionContext()
    val request = GetProductsOperationSerializer().serialize(context, GetProductsRequest(serviceCode = args[1]))
    println("${request.method} ${request.url.path} ${request.headers}\n${request.body.readAll()?.decodeToString()}")
    val response = HttpResponse(HttpStatusCode(args[0].toInt()), Headers(), ByteArrayContent(System.`in`.readBytes()))
    println(try { GetProductsOperationDeserializer().deserialize(context, response) } catch (e: PricingException) { e })
}
