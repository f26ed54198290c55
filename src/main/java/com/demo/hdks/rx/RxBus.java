/*
 * Process-wide bus built on one PublishSubject. post emits into it, and toObservable hands out
 * that same subject for subscribing.
 */
package com.demo.hdks.rx;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * The bus behind post and dealRxbus: every subscriber gets each notice posted after it
 * subscribed, on the poster's thread.
 */
public class RxBus {

    /**
     * toSerialized lets several threads post at once without overlapping onNext calls to
     * subscribers.
     */
    private static final Subject<Notice> BUS = PublishSubject.<Notice>create().toSerialized();

    public static void post(Notice notice) {
        BUS.onNext(notice);
    }

    public static Observable<Notice> toObservable() {
        return BUS;
    }
}
