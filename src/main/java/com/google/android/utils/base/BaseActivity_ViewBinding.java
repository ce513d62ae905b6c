package com.google.android.utils.base;

import android.view.View;

import butterknife.Unbinder;

/** Binding of {@link BaseActivity}: it binds nothing; subclasses bind their own fields. */
public class BaseActivity_ViewBinding implements Unbinder {

    public BaseActivity_ViewBinding(BaseActivity target, View source) {
    }

    @Override
    public void unbind() {
    }
}
