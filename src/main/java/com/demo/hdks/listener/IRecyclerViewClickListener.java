/*
 * A single method serves every click source, so the receiver tells sources apart by tag and casts
 * object to match.
 */
package com.demo.hdks.listener;

/**
 * Click callback shared by lists and dialogs: the clicked value and a tag saying what it is.
 */
public interface IRecyclerViewClickListener {

    void onClickListener(Object object, String tag);
}
