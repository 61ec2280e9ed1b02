package com.sydevan.base;

import android.app.Dialog;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

/** Hosts a BaseDialog, built with its Builder, in the activity's fragments. */
public class BaseDialogFragment extends DialogFragment {

    private BaseDialog dialog;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return dialog;
    }

    public static class Builder<B> {

        private final FragmentActivity activity;
        private final SparseArray<BaseDialog.OnClickListener> listeners = new SparseArray<>();
        private int layoutId;
        private int gravity;
        private int animStyle;

        public Builder(FragmentActivity activity) {
            this.activity = activity;
        }

        public Builder<B> setContentView(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder<B> setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder<B> setAnimStyle(int animStyle) {
            this.animStyle = animStyle;
            return this;
        }

        public Builder<B> setOnClickListener(int viewId, BaseDialog.OnClickListener listener) {
            listeners.put(viewId, listener);
            return this;
        }

        public BaseDialog show() {
            BaseDialog dialog = new BaseDialog(activity);
            dialog.setContentView(layoutId);
            dialog.getWindow().setGravity(gravity);
            dialog.getWindow().setWindowAnimations(animStyle);
            for (int i = 0; i < listeners.size(); i++) {
                BaseDialog.OnClickListener listener = listeners.valueAt(i);
                dialog.findViewById(listeners.keyAt(i)).setOnClickListener(view -> listener.onClick(dialog, view));
            }
            BaseDialogFragment fragment = new BaseDialogFragment();
            fragment.dialog = dialog;
            fragment.show(activity.getSupportFragmentManager(), null);
            return dialog;
        }
    }
}
