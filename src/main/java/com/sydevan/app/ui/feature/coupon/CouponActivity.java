package com.sydevan.app.ui.feature.coupon;

import android.app.Activity;
import android.content.Intent;

/** Stand-in: the coupon list's content is not in this code. */
public class CouponActivity extends Activity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, CouponActivity.class));
    }
}
