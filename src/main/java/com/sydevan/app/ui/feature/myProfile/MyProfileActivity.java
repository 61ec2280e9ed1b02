package com.sydevan.app.ui.feature.myProfile;

import android.app.Activity;

/** Stand-in: the profile screen's content is not in this code. */
public class MyProfileActivity extends Activity {
}
