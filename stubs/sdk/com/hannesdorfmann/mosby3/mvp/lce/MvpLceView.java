/* Stand-in for Mosby MVP (com.hannesdorfmann.mosby3, not served here): a view with the
   loading / content / error states, showing data of type M. */
package com.hannesdorfmann.mosby3.mvp.lce;

import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface MvpLceView<M> extends MvpView {
    /** pullToRefresh: the loading comes from a pull-to-refresh, which shows its own indicator. */
    void showLoading(boolean pullToRefresh);

    void showContent();

    void showError(Throwable e, boolean pullToRefresh);

    void setData(M data);

    void loadData(boolean pullToRefresh);
}
