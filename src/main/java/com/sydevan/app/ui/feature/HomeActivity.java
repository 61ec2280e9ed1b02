package com.sydevan.app.ui.feature;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.sydevan.app.ui.fragment.MineFragment;

/** The launcher. Of its tabs only "Mine" is in this code. */
public class HomeActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, MineFragment.newInstance()).commit();
        }
    }
}
