/* Stand-in for Mosby MVP (com.hannesdorfmann.mosby3, not served here): a presenter that a view is
   attached to and detached from. */
package com.hannesdorfmann.mosby3.mvp;

public interface MvpPresenter<V extends MvpView> {
    void attachView(V view);

    void detachView();
}
