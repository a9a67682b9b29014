// Runtime stand-in: execution context, only passed along.
package aws.smithy.kotlin.runtime.client

public class ExecutionContext
