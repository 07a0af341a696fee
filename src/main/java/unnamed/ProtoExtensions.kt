/*
 * Adds null-returning reads for protobuf-lite message extensions: a single value only when the
 * extension is set, and a repeated element only when the index is below its element count.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite.ExtendableMessage
import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite.GeneratedExtension

fun <M : ExtendableMessage<M>, T> ExtendableMessage<M>.getExtensionOrNull(
    extension: GeneratedExtension<M, T>
): T? {
    return if (this.hasExtension(extension)) this.getExtension(extension) else null
}

fun <M : ExtendableMessage<M>, T> ExtendableMessage<M>.getListExtensionOrNull(
    extension: GeneratedExtension<M, List<T>>,
    index: Int
): T? {
    return if (index < this.getExtensionCount(extension)) this.getExtension(
        extension,
        index
    ) else null
}
