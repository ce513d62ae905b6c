package com.google.android.utils.language;

import com.google.android.utils.base.BaseActivity;

/** Base of the app's activities. */
public abstract class LBaseSupportActivity extends BaseActivity {
}
