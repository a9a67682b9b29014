/*
 * Carries one page of product results as strings; the nested Builder takes fields one at a time
 * and build() passes them, in order, to the constructor.
 */
package aws.sdk.kotlin.services.pricing.model

public data class GetProductsResponse(
    public val formatVersion: String? = null,
    public val nextToken: String? = null,
    public val priceList: List<String>? = null,
) {
    public class Builder {
        public var formatVersion: String? = null
        public var nextToken: String? = null
        public var priceList: List<String>? = null

        public fun build(): GetProductsResponse = GetProductsResponse(formatVersion, nextToken, priceList)
    }
}
