/*
 * MessageBus subscribers of that key receive the code as text, so posting 3 delivers "3".
 */
package com.obraren.tool.core.bus

/** App-wide events: an event code posted under a key on [MessageBus] (subscribers get it as text). */
object AppEventBus {
    @JvmStatic
    fun postEvent(key: String, code: Int) {
        MessageBus.post(key, code)
    }
}
