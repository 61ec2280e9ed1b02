/*
 * Starts with a URL under the url extra and shows it in a WebView, built in code, that is the
 * whole content; subclasses reuse onCreate and only need to put the same extra.
 */
package com.sydevan.app.ui.feature;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

/** Shows the page at the URL it is started with. */
public class WebActivity extends Activity {

    public static void start(Activity activity, String url) {
        activity.startActivity(new Intent(activity, WebActivity.class).putExtra("url", url));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
