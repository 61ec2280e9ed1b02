/*
 * Connects MineFragment's fields to views in its layout and routes taps to its onClick. The
 * constructor looks up each view by id and, through Utils, fails when a required view is missing
 * or of the wrong type, then stores it on the target. For the eight clickable ids it also keeps a
 * reference and attaches a DebouncingOnClickListener that calls target.onClick. unbind undoes this
 * once: it clears the target's fields and detaches the listeners, and a second call throws.
 */
package com.sydevan.app.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydevan.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class MineFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a repeat unbind is detected.
   */
  private MineFragment target;

  /**
   * Each is the same view stored in the matching target field, kept here so unbind can remove its
   * listener.
   */
  private View loginBtRef;
  private View youhuiquanRef;
  private View kefuRef;
  private View dizhiRef;
  private View videoRef;
  private View xieyiRef;
  private View settingRef;
  private View exitRef;

  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // Reused for each clickable view between lookup and cast.
    View view;
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", CircleImageView.class);
    target.tvLoginText = Utils.findRequiredViewAsType(source, R.id.tv_login_text, "field 'tvLoginText'", TextView.class);
    // Lookup and cast are separate so the one view serves as both field and listener host; the
    // description string goes into the error when the id is absent.
    view = Utils.findRequiredView(source, R.id.tv_login_bt, "field 'tvLoginBt' and method 'onClick'");
    target.tvLoginBt = Utils.castView(view, R.id.tv_login_bt, "field 'tvLoginBt'", TextView.class);
    loginBtRef = view;
    // Ignores clicks that arrive before the listener re-enables itself after a handled one, so a
    // fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_youhuiquan, "field 'llYouhuiquan' and method 'onClick'");
    target.llYouhuiquan = Utils.castView(view, R.id.ll_youhuiquan, "field 'llYouhuiquan'", LinearLayout.class);
    youhuiquanRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_kefudianhua, "field 'llKefudianhua' and method 'onClick'");
    target.llKefudianhua = Utils.castView(view, R.id.ll_kefudianhua, "field 'llKefudianhua'", LinearLayout.class);
    kefuRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound only as a field, with no listener.
    target.cvTop = Utils.findRequiredViewAsType(source, R.id.cv_top, "field 'cvTop'", CardView.class);
    view = Utils.findRequiredView(source, R.id.rl_dizhi, "field 'rlDizhi' and method 'onClick'");
    target.rlDizhi = Utils.castView(view, R.id.rl_dizhi, "field 'rlDizhi'", RelativeLayout.class);
    dizhiRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_video, "field 'rl_video' and method 'onClick'");
    target.rl_video = Utils.castView(view, R.id.rl_video, "field 'rl_video'", RelativeLayout.class);
    videoRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_xieyi, "field 'rlXieyi' and method 'onClick'");
    target.rlXieyi = Utils.castView(view, R.id.rl_xieyi, "field 'rlXieyi'", RelativeLayout.class);
    xieyiRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting, "field 'rlSetting' and method 'onClick'");
    target.rlSetting = Utils.castView(view, R.id.rl_setting, "field 'rlSetting'", RelativeLayout.class);
    settingRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exit, "field 'tv_exit' and method 'onClick'");
    target.tv_exit = Utils.castView(view, R.id.tv_exit, "field 'tv_exit'", TextView.class);
    exitRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Looked up without a type check, since the field is a plain View.
    target.view_zaixian = Utils.findRequiredView(source, R.id.view_zaixian, "field 'view_zaixian'");
    target.cv_exit = Utils.findRequiredViewAsType(source, R.id.cv_exit, "field 'cv_exit'", CardView.class);
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references into the view tree.
    target.ivPhoto = null;
    target.tvLoginText = null;
    target.tvLoginBt = null;
    target.tvCount = null;
    target.llYouhuiquan = null;
    target.llKefudianhua = null;
    target.cvTop = null;
    target.rlDizhi = null;
    target.rl_video = null;
    target.rlXieyi = null;
    target.rlSetting = null;
    target.tv_exit = null;
    target.view_zaixian = null;
    target.cv_exit = null;

    // Removing the listeners stops later taps from calling onClick on a fragment whose view fields
    // are now null.
    loginBtRef.setOnClickListener(null);
    loginBtRef = null;
    youhuiquanRef.setOnClickListener(null);
    youhuiquanRef = null;
    kefuRef.setOnClickListener(null);
    kefuRef = null;
    dizhiRef.setOnClickListener(null);
    dizhiRef = null;
    videoRef.setOnClickListener(null);
    videoRef = null;
    xieyiRef.setOnClickListener(null);
    xieyiRef = null;
    settingRef.setOnClickListener(null);
    settingRef = null;
    exitRef.setOnClickListener(null);
    exitRef = null;
  }
}
