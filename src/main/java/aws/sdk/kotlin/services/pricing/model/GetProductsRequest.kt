/*
 * Holds the optional inputs of a product query; every field defaults to null, and the test expects
 * null members to be left out of the JSON body.
 */
package aws.sdk.kotlin.services.pricing.model

public data class GetProductsRequest(
    public val serviceCode: String? = null,
    public val filters: List<Filter>? = null,
    public val formatVersion: String? = null,
    public val nextToken: String? = null,
    public val maxResults: Int? = null,
)

public data class Filter(public val type: FilterType? = null, public val field: String? = null, public val value: String? = null)

public enum class FilterType { TERM_MATCH }
