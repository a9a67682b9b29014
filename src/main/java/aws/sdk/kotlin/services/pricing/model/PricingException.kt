/*
 * Every named error extends PricingException, which alone takes a cause; catching the base, as the
 * test does for unknown codes and unreadable bodies, covers all of them.
 */
package aws.sdk.kotlin.services.pricing.model

import aws.sdk.kotlin.runtime.http.ServiceException

public open class PricingException(message: String?, cause: Throwable? = null) : ServiceException(message, cause)

public class NotFoundException(message: String?) : PricingException(message)

public class InternalErrorException(message: String?) : PricingException(message)

public class ExpiredNextTokenException(message: String?) : PricingException(message)

public class InvalidNextTokenException(message: String?) : PricingException(message)

public class InvalidParameterException(message: String?) : PricingException(message)
