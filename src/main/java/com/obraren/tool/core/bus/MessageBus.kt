/*
 * Blocks are registered per key and tied to a lifecycle owner, and each owner's ON_DESTROY removes
 * its own entries. post moves to the main thread, copies the key's list and calls each live block
 * with the value's toString. The shared map is guarded by locking on it.
 */
package com.obraren.tool.core.bus

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Text messages by key: a subscriber receives, on the main thread, each value posted under its key
 * (as text) while its owner is not destroyed.
 */
object MessageBus {
    private class Subscriber(val owner: LifecycleOwner, val block: (String) -> Unit)

    private val subscribers = HashMap<String, MutableList<Subscriber>>()
    private val mainHandler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun subscribe(key: String, owner: LifecycleOwner, block: (String) -> Unit) {
        /**
         * A destroyed owner receives no later ON_DESTROY, so an entry added now would never be
         * removed.
         */
        if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) return
        val subscriber = Subscriber(owner, block)
        synchronized(subscribers) {
            // Subscriptions are not merged: subscribing the same block twice calls it twice per
            // post.
            subscribers.getOrPut(key) { ArrayList() }.add(subscriber)
        }
        owner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    // Removes only this subscription; the key stays in the map, possibly with an
                    // empty list.
                    synchronized(subscribers) { subscribers[key]?.remove(subscriber) }
                }
            }
        })
    }

    @JvmStatic
    fun post(key: String, value: Any) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // A call made off the main thread is re-posted, so blocks always run on the main
            // thread, in the order posts arrive.
            mainHandler.post { post(key, value) }
            return
        }
        // Copying under the lock lets blocks subscribe, or be removed, while this loop runs,
        // without changing the list being iterated.
        val targets = synchronized(subscribers) { subscribers[key]?.toList() } ?: return
        for (subscriber in targets) {
            if (subscriber.owner.lifecycle.currentState != Lifecycle.State.DESTROYED) {
                subscriber.block(value.toString())
            }
        }
    }
}
