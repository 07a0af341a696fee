/*
 * Transformer that subscribes and disposes on io and emits on the Android main thread. Db's async
 * helpers reach it through applySchedulers. It holds no state, so of() builds a new instance on
 * each call.
 */
package com.braravel.room

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.JvmStatic

class SchedulerTransformer<T> private constructor() : ObservableTransformer<T, T> {

    /**
     * subscribe -> io(), result -> ui
     */
    override fun apply(upstream: Observable<T>): ObservableSource<T> {
        // Because of unsubscribeOn, a dispose issued from the main thread tears down on io.
        return upstream.subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    companion object {
        @JvmStatic
        fun <T> of(): SchedulerTransformer<T> {
            return SchedulerTransformer()
        }
    }
}
