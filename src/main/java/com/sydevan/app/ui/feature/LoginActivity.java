package com.sydevan.app.ui.feature;

import android.app.Activity;
import android.content.Intent;

/** Stand-in: the login screen's content is not in this code. */
public class LoginActivity extends Activity {

    public static void start(Activity activity, int type) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }
}
