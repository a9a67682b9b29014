// Runtime stand-in: JSON names and deserializer, on Gson's JsonReader.
package aws.smithy.kotlin.runtime.serde.json

import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken

public data class JsonSerialName(val name: String)

public class JsonDeserializer(payload: ByteArray) : JsonReader(payload.decodeToString().reader()) {
    internal var fields = listOf<SdkFieldDescriptor>()

    public fun findNextFieldIndex(): Int? {
        if (!hasNext()) return null
        val name = JsonSerialName(nextName())
        return fields.find { name in it.traits }?.index ?: -1
    }

    public fun hasNextElement(): Boolean = hasNext()

    public fun nextHasValue(): Boolean = peek() != JsonToken.NULL

    public fun deserializeString(): String = nextString()

    public fun deserializeNull(): Unit = nextNull()
}
