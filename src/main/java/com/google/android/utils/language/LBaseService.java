package com.google.android.utils.language;

import android.app.Service;

/** Base of the app's services. */
public abstract class LBaseService extends Service {
}
