package com.google.android.utils.language;

import android.app.Application;

/** Base of the app's application class. */
public class LBaseApplication extends Application {
}
