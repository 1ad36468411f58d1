/*
 * Process-wide event bus: one lazily created instance wraps a single PublishSubject, so send()
 * reaches only observers subscribed at that moment and earlier events are never replayed.
 */
package com.fenrevio.shonan.presentation.rx

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

// PublishSubjectを使ってRxBusを初期化
class RxBus private constructor() {
    companion object {
        private var rxBus: RxBus? = null

        //RxBusのインスタンスを返します
        val instance: RxBus
            get() {
                if (rxBus == null) {
                    rxBus = RxBus()
                }
                return rxBus!!
            }
    }

    // イベントを流すPublishSubject
    private val bus = PublishSubject.create<Any>()

    // RxBus.instance.send(event)で呼びます
    fun send(event: Any) {
        bus.onNext(event)
    }

    // RxBus.instance.toObservable()で呼びます
    fun toObservable(): Observable<Any> {
        // Returns the subject typed as Observable, so callers can subscribe but not emit without a
        // cast.
        return bus
    }

    /**
     * バスに通しているObserverがいるかどうか
     */
    fun hasObservers(): Boolean {
        return bus.hasObservers()
    }
}
