package app.coroutines

import kotlinx.coroutines.CoroutineScope
import request.Request

/**
 * Binds one dispatcher and one request; each invoke re-runs the handler on that request.
 */
class SuspendLambdaInvoker(private val dispatcher: RequestDispatcher, private val request: Request) {
    // The scope is not used; the handler runs in the coroutine that calls this.
    suspend fun invoke(scope: CoroutineScope): Any? {
        // Returns whatever the handler yields, including null, unchanged.
        return dispatcher.handler.handle(request)
    }
}
