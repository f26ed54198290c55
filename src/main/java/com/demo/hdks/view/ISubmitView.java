/*
 * Declares two callbacks that each take only a message string, one named for success and one for
 * failure.
 */
package com.demo.hdks.view;

public interface ISubmitView {


    void onSuccess(String msg);

    void onFail(String msg);

}
