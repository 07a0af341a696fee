/*
 * Must be called on the main thread; the block gets any current value at once and then every later
 * value, since nothing here removes the observer.
 */
package com.obraren.tool.base.live

import androidx.lifecycle.LiveData

/** Observes LiveData for the life of the app (no lifecycle owner). */
object Live {
    @JvmStatic
    fun <T> observe(data: LiveData<T>, block: (T) -> Unit) {
        data.observeForever { block(it) }
    }
}

fun <T> LiveData<T>.observeValue(block: (T) -> Unit) = Live.observe(this, block)
