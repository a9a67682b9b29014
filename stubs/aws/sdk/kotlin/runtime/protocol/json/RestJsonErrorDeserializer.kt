// Runtime stand-in: JSON error reader.
package aws.sdk.kotlin.runtime.protocol.json

import aws.sdk.kotlin.runtime.http.ErrorDetails
import aws.smithy.kotlin.runtime.http.Headers
import com.google.gson.JsonParser

public object RestJsonErrorDeserializer {
    public fun deserialize(headers: Headers, payload: ByteArray?): ErrorDetails {
        val body = payload?.let { JsonParser.parseString(it.decodeToString()).asJsonObject }
        fun member(vararg names: String) = names.firstNotNullOfOrNull { body?.get(it)?.asString }
        val code = headers["X-Amzn-ErrorType"] ?: member("__type", "code")
        return ErrorDetails(code?.substringAfter('#')?.substringBefore(':'), member("message", "Message"), headers["X-Amzn-RequestId"])
    }
}
