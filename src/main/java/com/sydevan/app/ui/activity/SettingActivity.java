package com.sydevan.app.ui.activity;

import android.app.Activity;

/** Stand-in: the settings screen's content is not in this code. */
public class SettingActivity extends Activity {
}
