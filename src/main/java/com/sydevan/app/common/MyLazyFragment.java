/*
 * Base fragment that inflates the layout id a subclass gives. In onViewCreated it binds the
 * ButterKnife views, registers the fragment on the default EventBus, optionally sets the status
 * bar font, and then calls initView before initData. onDestroyView undoes the registration and the
 * binding, so bound fields and event delivery exist only while the view does.
 */
package com.sydevan.app.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the app's tab fragments: binds the layout's views and registers on EventBus while the
 * view exists.
 */
public abstract class MyLazyFragment<A extends FragmentActivity> extends Fragment {

    /**
     * Set in onViewCreated and used in onDestroyView to set the bound view fields back to null.
     */
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // EventBus rejects a subscriber class with no @Subscribe method, so each subclass needs at
        // least one.
        EventBus.getDefault().register(this);
        if (isStatusBarEnabled()) {
            // A dark font is a light status bar.
            requireActivity().getWindow().getDecorView().setSystemUiVisibility(
                    statusBarDarkFont() ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : View.SYSTEM_UI_FLAG_VISIBLE);
        }
        // Runs after bind, so initView sees the bound fields, and initData comes after it so it
        // can fill them.
        initView();
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    /**
     * False by default, so the status bar flags are left alone unless a subclass overrides it.
     */
    public boolean isStatusBarEnabled() {
        return false;
    }

    protected boolean statusBarDarkFont() {
        return true;
    }

    public void startActivity(Class<? extends Activity> clazz) {
        startActivity(new Intent(getActivity(), clazz));
    }
}
