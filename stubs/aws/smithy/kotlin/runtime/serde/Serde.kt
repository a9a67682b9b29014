// Runtime stand-in: serde descriptors and readers.
package aws.smithy.kotlin.runtime.serde

import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer

public enum class SerialKind { String, List }

/**
 * The kind argument is dropped here; smithy-kotlin's descriptor keeps it as a property.
 */
public class SdkFieldDescriptor(kind: SerialKind, public vararg val traits: Any) {
    public var index: Int = 0
}

public class SdkObjectDescriptor {
    internal val fields = mutableListOf<SdkFieldDescriptor>()

    public fun field(descriptor: SdkFieldDescriptor) {
        descriptor.index = fields.size
        fields += descriptor
    }

    public companion object {
        public fun build(block: SdkObjectDescriptor.() -> Unit): SdkObjectDescriptor = SdkObjectDescriptor().apply(block)
    }
}

public fun <T> JsonDeserializer.deserializeStruct(descriptor: SdkObjectDescriptor, block: JsonDeserializer.() -> T): T {
    beginObject()
    fields = descriptor.fields
    return block().also { endObject() }
}

public fun <T> JsonDeserializer.deserializeList(descriptor: SdkFieldDescriptor, block: JsonDeserializer.() -> T): T {
    beginArray()
    return block().also { endArray() }
}
