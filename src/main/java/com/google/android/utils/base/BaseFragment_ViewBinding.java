package com.google.android.utils.base;

import android.view.View;

import butterknife.Unbinder;

/** Binding of {@link BaseFragment}: it binds nothing; subclasses bind their own fields. */
public class BaseFragment_ViewBinding implements Unbinder {

    public BaseFragment_ViewBinding(BaseFragment target, View source) {
    }

    @Override
    public void unbind() {
    }
}
