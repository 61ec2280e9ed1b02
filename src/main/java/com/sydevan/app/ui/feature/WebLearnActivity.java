/*
 * A WebActivity started from a Context instead of an Activity, with the URL under the same url
 * extra, so onCreate loads it unchanged.
 */
package com.sydevan.app.ui.feature;

import android.content.Context;
import android.content.Intent;

/** The online study page. */
public class WebLearnActivity extends WebActivity {

    public static void start(Context context, String url) {
        context.startActivity(new Intent(context, WebLearnActivity.class).putExtra("url", url));
    }
}
