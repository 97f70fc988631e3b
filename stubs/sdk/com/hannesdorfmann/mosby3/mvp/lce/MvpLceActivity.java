/* Stand-in for Mosby MVP (com.hannesdorfmann.mosby3, not served here): an AppCompatActivity with
   the loading / content / error pattern. It creates its presenter with createPresenter() and
   attaches itself as the view in onCreate, detaches it in onDestroy. Its content must have views
   with the ids loadingView, contentView and errorView (looked up by name whenever the content
   changes; showing a state without them throws); one of them is visible at a time, and a click on
   the error view loads again. */
package com.hannesdorfmann.mosby3.mvp.lce;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

public abstract class MvpLceActivity<CV extends View, M, V extends MvpLceView<M>, P extends MvpPresenter<V>>
        extends AppCompatActivity implements MvpLceView<M> {

    protected P presenter;
    protected View loadingView;
    protected CV contentView;
    protected View errorView;

    /** Makes the presenter; called once, from onCreate. */
    @NonNull
    public abstract P createPresenter();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        presenter.attachView(getMvpView());
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    /** This activity as the presenter's view; subclasses implement V. */
    @SuppressWarnings("unchecked")
    protected V getMvpView() {
        return (V) this;
    }

    /** Looks the three views up in the new content; any of them may still be missing here. */
    @Override
    @SuppressWarnings("unchecked")
    public void onContentChanged() {
        super.onContentChanged();
        loadingView = findViewByName("loadingView");
        contentView = (CV) findViewByName("contentView");
        errorView = findViewByName("errorView");
        if (errorView != null) {
            errorView.setOnClickListener(v -> loadData(false));
        }
    }

    private View findViewByName(String idName) {
        int id = getResources().getIdentifier(idName, "id", getPackageName());
        return id == 0 ? null : findViewById(id);
    }

    private void requireViews() {
        if (loadingView == null || contentView == null || errorView == null) {
            throw new IllegalStateException("The content of " + getClass().getName()
                    + " needs views with the ids loadingView, contentView and errorView");
        }
    }

    /** Shows the loading view, unless a pull-to-refresh shows its own indicator over the content. */
    @Override
    public void showLoading(boolean pullToRefresh) {
        requireViews();
        if (!pullToRefresh) {
            animateLoadingViewIn();
        }
    }

    /** Brings the loading view in place of the others; subclasses may animate it. */
    protected void animateLoadingViewIn() {
        loadingView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void showContent() {
        requireViews();
        animateContentViewIn();
    }

    /** Brings the content view in place of the others; subclasses may animate it. */
    protected void animateContentViewIn() {
        contentView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
    }

    /**
     * After a pull-to-refresh the content stays and the message is shown as a toast; otherwise the
     * error view shows the message (as its text, if it is a TextView) in place of the others.
     */
    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        requireViews();
        String message = getErrorMessage(e, pullToRefresh);
        if (pullToRefresh) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        } else {
            if (errorView instanceof TextView) {
                ((TextView) errorView).setText(message);
            }
            errorView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
            contentView.setVisibility(View.GONE);
        }
    }

    /** The message for e: its localized message, or its class name when it has none. */
    protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
        String message = e == null ? null : e.getLocalizedMessage();
        if (message != null) {
            return message;
        }
        return e == null ? "Unknown error" : e.getClass().getSimpleName();
    }
}
