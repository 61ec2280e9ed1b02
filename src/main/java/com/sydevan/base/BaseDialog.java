package com.sydevan.base;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context);
    }

    /** Window animations. */
    public interface AnimStyle {
        /** Slides in from the bottom and out to it. */
        int BOTTOM = android.R.style.Animation_InputMethod;
    }

    public interface OnClickListener {
        void onClick(BaseDialog dialog, View view);
    }
}
