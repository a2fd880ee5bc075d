package com.taltaro.lib_common.mvvm.base;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.taltaro.lib_common.base_ui.BaseVMActivity;
import com.taltaro.lib_common.base_ui.BaseVMFragment;
import com.taltaro.lib_common.view.ProgressDialog;

/**
 * Base of the screens' view models. The screen registers it with
 * {@code getLifecycle().addObserver(viewModel)}; the first lifecycle event (ON_CREATE) binds the
 * owner as {@link #bindView} and its hosting activity as {@link #activity} (for a fragment, the
 * activity it is attached to). Subclasses override the lifecycle methods below and call super.
 * On ON_DESTROY the references are released after {@link #onDestroy} has run.
 * <p>
 * showLoading/dismissLoading show the screen's loading dialog (the one of BaseVMActivity /
 * BaseVMFragment, else one of this view model over the activity).
 *
 * @param <V> the activity or fragment this view model belongs to
 */
public class BaseViewModel<V extends LifecycleOwner> implements LifecycleEventObserver {

    /** The activity or fragment that registered this view model. Set from ON_CREATE on. */
    protected V bindView;
    /** The activity itself, or the activity hosting the fragment. Set from ON_CREATE on. */
    protected AppCompatActivity activity;
    /** The fragment, when the view is a fragment; null for an activity. */
    protected Fragment fragment;

    public BaseViewModel() {
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        switch (event) {
            case ON_CREATE:
                attach(source);
                onCreate(source);
                break;
            case ON_START:
                attach(source);
                onStart(source);
                break;
            case ON_RESUME:
                attach(source);
                onResume(source);
                break;
            case ON_PAUSE:
                onPause(source);
                break;
            case ON_STOP:
                onStop(source);
                break;
            case ON_DESTROY:
                onDestroy(source);
                detach();
                break;
            default:
                break;
        }
    }

    @SuppressWarnings("unchecked")
    private void attach(LifecycleOwner owner) {
        if (bindView == null) {
            bindView = (V) owner;
        }
        if (owner instanceof Fragment) {
            fragment = (Fragment) owner;
            Activity host = fragment.getActivity();
            if (host instanceof AppCompatActivity) {
                activity = (AppCompatActivity) host;
            }
        } else if (owner instanceof AppCompatActivity) {
            activity = (AppCompatActivity) owner;
        }
    }

    private void detach() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        bindView = null;
        activity = null;
        fragment = null;
    }

    public void onCreate(@NonNull LifecycleOwner owner) {
    }

    public void onStart(@NonNull LifecycleOwner owner) {
    }

    public void onResume(@NonNull LifecycleOwner owner) {
    }

    public void onPause(@NonNull LifecycleOwner owner) {
    }

    public void onStop(@NonNull LifecycleOwner owner) {
    }

    public void onDestroy(@NonNull LifecycleOwner owner) {
    }

    private ProgressDialog loadingDialog;

    public void showLoading() {
        showLoading("");
    }

    public void showLoading(String text) {
        if (bindView instanceof BaseVMActivity) {
            ((BaseVMActivity<?, ?>) bindView).showLoading(text);
        } else if (bindView instanceof BaseVMFragment) {
            ((BaseVMFragment<?, ?>) bindView).showLoading(text);
        } else if (activity != null && !activity.isFinishing()) {
            if (loadingDialog == null) {
                loadingDialog = new ProgressDialog(activity);
            }
            loadingDialog.show(text);
        }
    }

    public void dismissLoading() {
        if (bindView instanceof BaseVMActivity) {
            ((BaseVMActivity<?, ?>) bindView).dismissLoading();
        } else if (bindView instanceof BaseVMFragment) {
            ((BaseVMFragment<?, ?>) bindView).dismissLoading();
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public V getBindView() {
        return bindView;
    }

    public AppCompatActivity getActivity() {
        return activity;
    }
}
