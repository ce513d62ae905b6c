package com.google.android.utils.language;

import android.content.Context;

import com.google.android.utils.base.BaseActivity;

import unnamed.LanguageSwitcher;

/** Base of the app's activities: each shows itself in the language chosen in the settings. */
public abstract class LBaseSupportActivity extends BaseActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LanguageSwitcher.wrap(newBase));
    }
}
