// Runtime stand-in: byte-array body.
package aws.smithy.kotlin.runtime.http.content

import aws.smithy.kotlin.runtime.http.HttpBody

public class ByteArrayContent(bytes: ByteArray) : HttpBody(bytes)
