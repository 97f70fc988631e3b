/* Stand-in for Mosby MVP (com.hannesdorfmann.mosby3, not served here): a Fragment that creates its
   presenter with createPresenter() in onCreate, attaches itself as the view in onViewCreated and
   detaches it in onDestroyView. */
package com.hannesdorfmann.mosby3.mvp;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class MvpFragment<V extends MvpView, P extends MvpPresenter<V>> extends Fragment
        implements MvpView {

    protected P presenter;

    /** Makes the presenter; called once per fragment instance, from onCreate. */
    @NonNull
    public abstract P createPresenter();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (presenter == null) {
            presenter = createPresenter();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.attachView(getMvpView());
    }

    @Override
    public void onDestroyView() {
        presenter.detachView();
        super.onDestroyView();
    }

    /** This fragment as the presenter's view; subclasses implement V. */
    @SuppressWarnings("unchecked")
    protected V getMvpView() {
        return (V) this;
    }
}
