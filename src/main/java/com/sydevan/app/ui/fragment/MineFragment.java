/*
 * Drives the account tab: it reflects login state, fetches the user-center profile from the server
 * and routes taps on its rows to other screens. Login state is read from LoginHelper each time it
 * is needed. loginChangedData sets the header texts and exit card, and when logged in starts the
 * fetch. It runs on first data load and on every LoginStatusChangedEvent. A TabChangedEvent at
 * position 2 and a RESULT_OK return from the profile screen also refetch. A successful fetch fills
 * name, avatar and coupon count, saves the whole response under "sp_user_center" and copies
 * nickname and header into the stored login data.
 */
package com.sydevan.app.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.sydevan.app.R;
import com.sydevan.app.common.MyLazyFragment;
import com.sydevan.app.dataRespone.http.Api;
import com.sydevan.app.dataRespone.http.ApiUrl;
import com.sydevan.app.dataRespone.http.MyCallback;
import com.sydevan.app.dataRespone.http.dto.LoginDTO;
import com.sydevan.app.dataRespone.http.dto.UserCenterDTO;
import com.sydevan.app.event.LoginStatusChangedEvent;
import com.sydevan.app.event.TabChangedEvent;
import com.sydevan.app.helper.DialogHelper;
import com.sydevan.app.helper.LoginHelper;
import com.sydevan.app.helper.SharedResponseHelper;
import com.sydevan.app.ui.activity.SettingActivity;
import com.sydevan.app.ui.feature.HomeActivity;
import com.sydevan.app.ui.feature.LoginActivity;
import com.sydevan.app.ui.feature.WebActivity;
import com.sydevan.app.ui.feature.WebLearnActivity;
import com.sydevan.app.ui.feature.coupon.CouponActivity;
import com.sydevan.app.ui.feature.myAddress.AddressListActivity;
import com.sydevan.app.ui.feature.myProfile.MyProfileActivity;
import com.sydevan.app.ui.feature.photoview.BigPhotoActivity;
import com.sydevan.base.BaseDialog;
import com.sydevan.base.BaseDialogFragment;
import com.sydevan.image.ImageLoader;
import com.lzy.okgo.model.HttpParams;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 我的
 */
public final class MineFragment extends MyLazyFragment<HomeActivity> {

    /**
     * Avatar; its enlarge-on-click listener is set only after a successful fetch, and confirming
     * exit sets the image back to the default photo.
     */
    @BindView(R.id.iv_photo)
    CircleImageView ivPhoto;
    @BindView(R.id.tv_login_text)
    TextView tvLoginText;
    @BindView(R.id.tv_login_bt)
    TextView tvLoginBt;
    /**
     * Coupon count from the last successful user-center fetch.
     */
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.ll_youhuiquan)
    LinearLayout llYouhuiquan;
    @BindView(R.id.ll_kefudianhua)
    LinearLayout llKefudianhua;
    @BindView(R.id.cv_top)
    CardView cvTop;
    /**
     * Online-study row, shown and hidden together with view_zaixian.
     */
    @BindView(R.id.rl_video)
    RelativeLayout rl_video;
    @BindView(R.id.rl_dizhi)
    RelativeLayout rlDizhi;
    @BindView(R.id.rl_xieyi)
    RelativeLayout rlXieyi;
    @BindView(R.id.rl_setting)
    RelativeLayout rlSetting;

    @BindView(R.id.tv_exit)
    TextView tv_exit;
    @BindView(R.id.view_zaixian)
    View view_zaixian;
    /**
     * Holds the exit button; INVISIBLE when logged out, so it still takes its space in the layout.
     */
    @BindView(R.id.cv_exit)
    CardView cv_exit;

    /**
     * Ties MyProfileActivity's result back to onActivityResult, where only RESULT_OK triggers a
     * refetch.
     */
    private static final int REQUEST_CODE_UPLOAD_MY_PROFILE = 104;

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Sets the first UI state from the current login state, which also starts the server fetch
        // when logged in.
        loginChangedData();
    }

    //检查是否有在线课堂
    private void checkHaveClass(){
        // A missing key reads as 0, so both views stay hidden unless a non-zero value was stored.
        int haveClass = SPUtils.getInstance().getInt("sp_have_class",0);
        if(haveClass == 0){
            view_zaixian.setVisibility(View.GONE);
            rl_video.setVisibility(View.GONE);
        } else{
            view_zaixian.setVisibility(View.VISIBLE);
            rl_video.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Posts token and user_id; when logged out nothing is sent and the header keeps what
     * loginChangedData set.
     */
    private void getServerData() {
        if(LoginHelper.isLogin()){
            HttpParams httpParams = new HttpParams();
            httpParams.put("token", LoginHelper.getToken());
            httpParams.put("user_id", LoginHelper.getUserId());
            Api.post(getContext(), ApiUrl.USER_CENTER, httpParams, new MyCallback<UserCenterDTO>() {
                @Override
                public void onSuccess(UserCenterDTO response) {
                    // A null or empty nick name shows the fixed fallback text instead.
                    if (TextUtils.isEmpty(response.getData().getNick_name())) {
                        tvLoginText.setText("未知");
                    } else {
                        tvLoginText.setText(response.getData().getNick_name());
                    }
                    // The header value is a path appended to a fixed image host; the default photo
                    // shows while loading and on error.
                    String imageUrl = "http://image-cdn.example/" + response.getData().getHeader();
                    ImageLoader.with(getContext()).load(imageUrl)
                            .error(getResources().getDrawable(R.mipmap.default_photo))
                            .placeholder(getResources().getDrawable(R.mipmap.default_photo))
                            .into(ivPhoto);
//放大图片
                    ivPhoto.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The viewer gets a one-item list holding the header value as
                            // returned, opened at index 0.
                            List<String> list = new ArrayList<>();
                            list.add(response.getData().getHeader());
                            BigPhotoActivity.start(getActivity(), list, 0);
                        }
                    });

                    // The count is turned into a String before it is set as text.
                    tvCount.setText(response.getData().getCoupon_count() + "");
                    //数据保存到本地，
                    SharedResponseHelper.setBean("sp_user_center", response);
                    // Copies nickname and header into the stored login data, so later reads
                    // through LoginHelper see them without a new login.
                    LoginDTO loginDTO = LoginHelper.getLoginData();
                    LoginDTO.DataBean userData = loginDTO.getData();
                    userData.setNick_name(response.getData().getNick_name());
                    userData.setHeader(response.getData().getHeader());
                    loginDTO.setData(userData);
                    LoginHelper.setLoginData(loginDTO);
                }

            });
        }
    }

    /**
     * Makes the study row and view_zaixian visible whatever the stored flag says.
     */
    private void getOnLearnData(){
        view_zaixian.setVisibility(View.VISIBLE);
        rl_video.setVisibility(View.VISIBLE);
        if(LoginHelper.isLogin()){

        }


    }

    /**
     * Coupon, study, profile and address rows need a login and otherwise open the login screen;
     * phone, agreement, settings and exit work either way.
     */
    @OnClick({R.id.ll_youhuiquan, R.id.ll_kefudianhua, R.id.rl_xieyi, R.id.rl_setting,
            R.id.tv_login_bt, R.id.rl_video, R.id.rl_dizhi, R.id.tv_exit})
    public void onClick(View view) {
        switch (view.getId()) {
            //跳转-优惠券列表
            case R.id.ll_youhuiquan:
                if (LoginHelper.isLogin()) {
                    CouponActivity.start(getActivity());
                } else {
                    startActivity(LoginActivity.class);
                }


                break;
            //跳转-客服电话
            case R.id.ll_kefudianhua:
                // A missing or empty number shows a toast instead of the call dialog.
                String servicePhone = SPUtils.getInstance().getString("sp_service_phone");
                if (TextUtils.isEmpty(servicePhone)) {
                    ToastUtils.showShort("暂无客服电话");
                } else {
                    //拨打电话
                    DialogHelper.showCallDialog("联系客服", servicePhone);
                }
                break;
            //跳转-在线学习
            case R.id.rl_video:
                if (LoginHelper.isLogin()) {
                    // Reads the uid from the saved login data and appends it straight onto the
                    // study URL.
                    String userId = LoginHelper.getLoginData().getData().getUid();
                    String url = ApiUrl.ON_LINE_STUDY+userId;
                    WebLearnActivity.start(getContext(),url) ;
                } else {
                    startActivity(LoginActivity.class);
                }

                break;
            //跳转-用户协议
            case R.id.rl_xieyi:
                WebActivity.start(getActivity(), ApiUrl.AGREEMENT);
                break;
            case R.id.rl_setting:
                Intent intentSetting = new Intent(getActivity(), SettingActivity.class);
                startActivity(intentSetting);//启动
                break;
            case R.id.tv_login_bt:
                if (LoginHelper.isLogin()) {
                    Intent intentProfile = new Intent(getActivity(), MyProfileActivity.class);
                    // Started for a result so a RESULT_OK return from the profile screen refetches
                    // the header.
                    startActivityForResult(intentProfile, REQUEST_CODE_UPLOAD_MY_PROFILE);//启动

                } else {
                    // Login is opened here through LoginActivity.start with 0, while the coupon
                    // and study rows use startActivity(LoginActivity.class).
                    LoginActivity.start(requireActivity(), 0);
                }
                break;
            //跳转-地址列表
            case R.id.rl_dizhi:
                if (LoginHelper.isLogin()) {
                    startActivity(AddressListActivity.class);
                } else {
                    LoginActivity.start(requireActivity(), 0);
                }
                break;
            case R.id.tv_exit:
                showExitDialog();
                break;
        }
    }

    /**
     * Builds a dialog on the top activity, cast to FragmentActivity, anchored and animated from
     * the bottom.
     */
    private void showExitDialog() {
        new BaseDialogFragment.Builder<>((FragmentActivity) ActivityUtils.getTopActivity())
                .setContentView(R.layout.dialog_custom_exit)
                .setGravity(Gravity.BOTTOM)
                .setAnimStyle(BaseDialog.AnimStyle.BOTTOM)
                .setOnClickListener(R.id.tv_que_ren, new BaseDialog.OnClickListener() {
                    @Override
                    public void onClick(final BaseDialog dialog, View view) {
                        // Header texts and exit card are set only by loginChangedData, which runs
                        // on a LoginStatusChangedEvent.
                        LoginHelper.loginOut();
                        ivPhoto.setImageResource(R.mipmap.default_photo);
                        dialog.dismiss();
                    }
                })
                .setOnClickListener(R.id.tv_dialog_menu_cancel, new BaseDialog.OnClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog, View view) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    public boolean isStatusBarEnabled() {
        return true;
    }

    /**
     * Runs on every login change, in or out; the log prints the event's flag.
     */
    @Subscribe
    public void onLoginChangedEvent(LoginStatusChangedEvent event) {
        LogUtils.d("event = " + event.isLogin());
        loginChangedData();
    }

    @Subscribe
    public void onTabSwitchEvent(TabChangedEvent event) {
        // Only selection position 2 refreshes; other positions are ignored.
        if (event.getSelectPosition() == 2) {
            getServerData();
            getOnLearnData();
        }
    }

    /**
     * Logged out: sets prompt texts and hides the exit card, leaving avatar and coupon count as
     * they were.
     */
    private void loginChangedData() {
        if (LoginHelper.isLogin()) {
            tvLoginBt.setText("个人资料");
            cv_exit.setVisibility(View.VISIBLE);
            getServerData();
            getOnLearnData();
        } else {
            tvLoginBt.setText("点击登录");
            tvLoginText.setText("立即登录，享受品质");
            cv_exit.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected boolean statusBarDarkFont() {
        // Inverts whatever the base class returns for dark status-bar text.
        return !super.statusBarDarkFont();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the profile request code is handled; other codes do nothing after the super call.
        switch (requestCode) {
            case REQUEST_CODE_UPLOAD_MY_PROFILE:
                if (resultCode == Activity.RESULT_OK) {
                    getServerData();
                }
                break;
            default:
                break;
        }
    }
}
