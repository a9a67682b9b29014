// Runtime stand-in: HTTP types.
package aws.smithy.kotlin.runtime.http

import java.util.TreeMap

/**
 * Only POST here, unlike smithy-kotlin, which also has GET.
 */
public enum class HttpMethod { POST }

public data class HttpStatusCode(val value: Int)

public fun HttpStatusCode.isSuccess(): Boolean = value in 200..299

public open class HttpBody(internal val bytes: ByteArray? = null) {
    public object Empty : HttpBody()
}

public suspend fun HttpBody.readAll(): ByteArray? = bytes

public class Headers : TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER) {
    public fun setMissing(name: String, value: String) { putIfAbsent(name, value) }
}
