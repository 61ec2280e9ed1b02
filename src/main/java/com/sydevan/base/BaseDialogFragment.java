/*
 * Builds a BaseDialog step by step in a Builder and shows it inside a DialogFragment whose
 * onCreateDialog hands back that same dialog. show returns the dialog so the caller can dismiss
 * it, and click listeners receive it too.
 */
package com.sydevan.base;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

/** Hosts a BaseDialog, built with its Builder, in the activity's fragments. */
public class BaseDialogFragment extends DialogFragment {

    /**
     * Only Builder.show sets it, before the fragment is shown, so onCreateDialog returns the built
     * dialog.
     */
    private BaseDialog dialog;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return dialog;
    }

    /** Builds on the dialog as it goes: the content view comes before its click listeners. */
    public static class Builder<B> {

        private final FragmentActivity activity;
        private final BaseDialog dialog;

        public Builder(FragmentActivity activity) {
            this.activity = activity;
            dialog = new BaseDialog(activity);
        }

        public Builder<B> setContentView(int layoutId) {
            dialog.setContentView(layoutId);
            return this;
        }

        public Builder<B> setGravity(int gravity) {
            dialog.getWindow().setGravity(gravity);
            return this;
        }

        public Builder<B> setAnimStyle(int animStyle) {
            dialog.getWindow().setWindowAnimations(animStyle);
            return this;
        }

        public Builder<B> setOnClickListener(int viewId, BaseDialog.OnClickListener listener) {
            // findViewById searches the content view, so it finds the id only after
            // setContentView; the listener gets the dialog, e.g. to dismiss it.
            dialog.findViewById(viewId).setOnClickListener(view -> listener.onClick(dialog, view));
            return this;
        }

        public BaseDialog show() {
            BaseDialogFragment fragment = new BaseDialogFragment();
            fragment.dialog = dialog;
            fragment.show(activity.getSupportFragmentManager(), null);
            return dialog;
        }
    }
}
