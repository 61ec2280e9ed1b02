package com.sydevan.app.ui.feature.myAddress;

import android.app.Activity;

/** Stand-in: the address list's content is not in this code. */
public class AddressListActivity extends Activity {
}
