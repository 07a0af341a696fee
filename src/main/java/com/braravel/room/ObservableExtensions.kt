/*
 * Routes an Observable through SchedulerTransformer, so work runs on io and results arrive on
 * main.
 */
package com.braravel.room

import io.reactivex.Observable

fun <T> Observable<T>.applySchedulers(): Observable<T> {
    return this.compose(SchedulerTransformer.of<T>())
}
