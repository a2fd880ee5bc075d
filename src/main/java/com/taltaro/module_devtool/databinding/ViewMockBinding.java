package com.taltaro.module_devtool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltaro.module_devtool.R;

/**
 * Base type for the R.layout.view_mock layout. Instances come only from the static inflate and
 * bind methods.
 */
public abstract class ViewMockBinding extends ViewDataBinding {

    protected ViewMockBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    //static methods
    public static ViewMockBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent to avoid causing too many compilation errors if
     * compilation fails for another reason.
     * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean)
     */
    @Deprecated
    public static ViewMockBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // This cast holds only while R.layout.view_mock maps to a ViewMockBinding subclass.
        // Otherwise it throws ClassCastException.
        return (ViewMockBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_mock, root, attachToRoot, bindingComponent);
    }

    public static ViewMockBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent to avoid causing too many compilation errors if
     * compilation fails for another reason.
     * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean)
     */
    @Deprecated
    public static ViewMockBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // With no parent and attachToRoot false, the root is returned detached. Its own layout_*
        // attributes have no parent to apply them.
        return (ViewMockBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_mock, null, false, bindingComponent);
    }

    public static ViewMockBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent to avoid causing too many compilation errors if
     * compilation fails for another reason.
     * @Deprecated Use DataBindingUtil.bind(view, bindingComponent)
     */
    @Deprecated
    public static ViewMockBinding bind(View view, Object bindingComponent) {
        // The view must be the root of an already inflated view_mock layout.
        return (ViewMockBinding)bind(bindingComponent, view, R.layout.view_mock);
    }

}
