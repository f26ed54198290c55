/*
 * Observer for ResultResponse streams. Each reply goes to exactly one of onSuccess or onFail, and
 * a stream error also ends in onFail, so subclasses implement only these two.
 */
package com.demo.hdks.rx;

import com.demo.hdks.utils.CommonUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Unwraps the reply envelope: onSuccess gets the data of an accepted reply, onFail the message of
 * a refused reply or of a call that failed.
 */
public abstract class ObserverCallBack<T> implements Observer<ResultResponse<T>> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(ResultResponse<T> response) {
        if (response.isSuccess()) {
            onSuccess(response.getData());
        } else {
            onFail(response.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        // An exception without a message still gives onFail a non-empty text, through the fixed
        // fallback.
        onFail(CommonUtil.isEmpty(e.getMessage()) ? "网络请求失败" : e.getMessage());
    }

    @Override
    public void onComplete() {
    }

    protected abstract void onSuccess(T result);

    protected abstract void onFail(String msg);
}
