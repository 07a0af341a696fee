/*
 * Builds CancellationException instances whose cause is attached with initCause, taking the
 * message either as given or from the cause's toString; markCoroutineApi does nothing.
 */
package unnamed

import java.util.concurrent.CancellationException

import kotlin.SinceKotlin

@SinceKotlin("1.4")
private inline fun newCancellationException(cause: Throwable?): CancellationException =
    CancellationException(cause?.toString()).apply { initCause(cause) }

@SinceKotlin("1.4")
private inline fun newCancellationException(message: String?, cause: Throwable?): CancellationException =
    CancellationException(message).apply { initCause(cause) }

@SinceKotlin("1.4")
fun markCoroutineApi() {
}
