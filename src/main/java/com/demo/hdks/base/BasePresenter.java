/*
 * Presenter base that keeps a view reference and one CompositeDisposable. Every request goes
 * through addSubscription, so detachView can cancel all of them at once.
 */
package com.demo.hdks.base;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter基类: requests run off the main thread and answer on it; detachView drops the view
 * and every request still under way.
 */
public class BasePresenter<V> {

    protected V mvpView;
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public BasePresenter(V view) {
        mvpView = view;
    }

    public void detachView() {
        // After this mvpView is null, so callbacks that arrive later must check it. clear disposes
        // the recorded requests but leaves the container usable for new ones.
        mvpView = null;
        compositeDisposable.clear();
    }

    protected <T> void addSubscription(Observable<T> observable, Observer<T> observer) {
        // The request runs on the io scheduler and its results arrive on the main thread, so the
        // observer may touch views.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        compositeDisposable.add(disposable);
                    }
                })
                .subscribe(observer);
    }
}
