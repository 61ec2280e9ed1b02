/*
 * Robolectric tests that start the app from its launch intent and let MineFragment make real HTTP
 * requests to a MockWebServer. They check the header it shows, what it stores in SPUtils, and
 * which activity, dialog or toast each control opens. Requests run on background threads, so await
 * sleeps and idles the main looper until a condition holds, and click idles after each click so
 * posted work runs. Activities are built for real through start and destroyed in tearDown.
 */
package com.sydevan.app.ui.fragment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.sydevan.app.R;
import com.sydevan.app.dataRespone.http.ApiUrl;
import com.sydevan.app.dataRespone.http.dto.LoginDTO;
import com.sydevan.app.event.TabChangedEvent;
import com.sydevan.app.helper.LoginHelper;
import com.sydevan.app.ui.activity.SettingActivity;
import com.sydevan.app.ui.feature.LoginActivity;
import com.sydevan.app.ui.feature.WebLearnActivity;
import com.sydevan.app.ui.feature.coupon.CouponActivity;
import com.sydevan.app.ui.feature.myAddress.AddressListActivity;
import com.sydevan.app.ui.feature.myProfile.MyProfileActivity;
import com.sydevan.app.ui.feature.photoview.BigPhotoActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The app as its launcher starts it, with MockWebServer as the backend at api.host. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    /**
     * Listens on the fixed port 18080, which api.host must name because ApiUrl reads it once; each
     * enqueued response answers one request, in order.
     */
    private final MockWebServer server = new MockWebServer();
    /**
     * Every controller made by start, so tearDown can destroy each one.
     */
    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server.start(18080);
        // utilcode keeps the first test's application and preferences.
        Utils.init(RuntimeEnvironment.getApplication());
        // Clearing makes each test start logged out, with no stored phone and no user center
        // answer.
        SPUtils.getInstance().clear();
    }

    @After
    public void tearDown() throws Exception {
        started.forEach(ActivityController::destroy); // takes their fragments off EventBus
        server.shutdown();
    }

    /**
     * Builds the activity named by the intent's component, with that intent, and runs setup, which
     * takes it through create, start and resume; then returns it.
     */
    private Activity start(Intent intent) throws Exception {
        started.add(Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup());
        return started.get(started.size() - 1).get();
    }

    /**
     * The launch intent opens HomeActivity, which places MineFragment in android.R.id.content.
     */
    private MineFragment launch() throws Exception {
        return (MineFragment) ((FragmentActivity) start(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.sydevan.app"))).getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /**
     * Enqueues one user center answer; the nick name goes in unescaped, so it must hold no quote.
     * answer("", 4) gives {"data":{"nick_name":"","header":"a.png","coupon_count":4}}.
     */
    private void answer(String nickName, int couponCount) {
        server.enqueue(new MockResponse().setBody("{\"data\":{\"nick_name\":\"" + nickName
                + "\",\"header\":\"a.png\",\"coupon_count\":" + couponCount + "}}"));
    }

    /**
     * Stores uid 7 and token tk; starting from a logged-out state, this also posts
     * LoginStatusChangedEvent(true).
     */
    private static void login() {
        LoginHelper.setLoginData(new Gson().fromJson("{\"data\":{\"uid\":\"7\",\"token\":\"tk\"}}", LoginDTO.class));
    }

    /**
     * Logs in before launching so the fragment's first request gets the enqueued answer; the
     * coupon count showing 3 marks that the answer has arrived.
     */
    private MineFragment launchLoggedIn() throws Exception {
        login();
        answer("小明", 3);
        MineFragment mine = launch();
        await(() -> text(mine.tvCount).equals("3"));
        return mine;
    }

    /** Runs the main looper until done, for five seconds at most. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of 10 ms: the sleep gives the request or download thread time, and idle
        // runs whatever that thread has posted to the main looper.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        // Fails the test if the condition never held within the rounds.
        assertTrue(done.getAsBoolean());
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static Intent started() {
        // Pops the oldest intent the application saw started, so each start is checked once and in
        // order.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String opened(View view) {
        click(view);
        return started().getComponent().getClassName();
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    /**
     * Reads the message TextView of the newest toast's view.
     */
    private static String toast() {
        return text(ShadowToast.getLatestToast().getView().findViewById(android.R.id.message));
    }

    private View content(Intent intent) throws Exception {
        // The first child of the content frame is the view the activity passed to setContentView,
        // here a WebView or an ImageView.
        return ((ViewGroup) start(intent).findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void launcherShowsLoggedOutMineScreenAndUnbindsWithItsView() throws Exception {
        MineFragment mine = launch();
        assertEquals("立即登录，享受品质", text(mine.tvLoginText));
        assertEquals("点击登录", text(mine.tvLoginBt));
        assertEquals(View.INVISIBLE, mine.cv_exit.getVisibility());
        assertEquals(View.VISIBLE, mine.rl_video.getVisibility());
        // MineFragment inverts the base class's dark font: a light one.
        assertEquals(0, mine.requireActivity().getWindow().getDecorView().getSystemUiVisibility()
                & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Removing the fragment destroys its view, and unbinding sets the bound fields back to
        // null.
        mine.getParentFragmentManager().beginTransaction().remove(mine).commitNow();
        assertNull(mine.tvLoginText);
    }

    @Test
    public void loggedInHeaderComesFromUserCenter() throws Exception {
        MineFragment mine = launchLoggedIn();
        // Params arrive in insertion order, token then user_id.
        assertEquals("token=tk&user_id=7", server.takeRequest().getBody().readUtf8());
        assertEquals("小明", text(mine.tvLoginText));
        assertEquals("个人资料", text(mine.tvLoginBt));
        assertEquals(View.VISIBLE, mine.cv_exit.getVisibility());
        // Both the user center answer and the header copied into the login are stored.
        assertTrue(SPUtils.getInstance().getString("sp_user_center").contains("\"coupon_count\":3"));
        String login = SPUtils.getInstance().getString("sp_login_data");
        assertTrue(login.contains("\"nick_name\":\"小明\"") && login.contains("\"header\":\"a.png\""));
    }

    @Test
    public void failedRequestKeepsHeaderAndSaysWhy() throws Exception {
        login();
        // A 500 answer makes Api throw an IOException with the message HTTP 500, which the toast
        // appends.
        server.enqueue(new MockResponse().setResponseCode(500));
        MineFragment mine = launch();
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("请求失败：HTTP 500", toast());
        // The header text stays empty and nothing is stored; getString returns an empty string for
        // a missing key.
        assertEquals("", text(mine.tvLoginText));
        assertEquals("", SPUtils.getInstance().getString("sp_user_center"));
    }

    @Test
    public void headerIsFetchedAgainOnLoginTabTwoAndProfileSaved() throws Exception {
        MineFragment mine = launch();
        // Enqueued before login because the login event can start the request at once.
        answer("小明", 3);
        login();
        await(() -> text(mine.tvCount).equals("3"));
        answer("", 4);
        // The test expects only position 2 to refetch; the three requests in all come from login,
        // tab 2 and the saved profile.
        EventBus.getDefault().post(new TabChangedEvent(1));
        EventBus.getDefault().post(new TabChangedEvent(2));
        await(() -> text(mine.tvCount).equals("4"));
        // An empty nick name is shown as 未知.
        assertEquals("未知", text(mine.tvLoginText));
        answer("小明", 5);
        ShadowActivity home = shadowOf(mine.requireActivity());
        click(mine.tvLoginBt);
        // A cancelled profile result must not refetch; the OK result below does.
        home.receiveResult(home.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        click(mine.tvLoginBt);
        home.receiveResult(home.getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        await(() -> text(mine.tvCount).equals("5"));
        assertEquals(3, server.getRequestCount());
    }

    @Test
    public void avatarOpensTheHeaderPhotoInTheViewer() throws Exception {
        click(launchLoggedIn().ivPhoto);
        Intent intent = started();
        assertEquals(BigPhotoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Arrays.asList("a.png"), intent.getStringArrayListExtra("photos"));
        assertEquals(0, intent.getIntExtra("index", -1));
        // Serves the bytes of the app's own default photo, so the viewer gets a decodable image
        // from the mock server.
        server.enqueue(new MockResponse().setBody(new Buffer().readFrom(
                RuntimeEnvironment.getApplication().getResources().openRawResource(R.mipmap.default_photo))));
        // Points the started intent at the mock server, since a.png alone is not a full URL.
        intent.putStringArrayListExtra("photos", new ArrayList<>(Arrays.asList(server.url("/a.png").toString())));
        ImageView photo = (ImageView) content(intent);
        // setImageBitmap wraps the bitmap in a BitmapDrawable, so this waits until the download
        // has finished.
        await(() -> photo.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void couponsAddressesAndProfileOpenWhenLoggedInElseLogin() throws Exception {
        MineFragment mine = launchLoggedIn();
        assertEquals(CouponActivity.class.getName(), opened(mine.llYouhuiquan));
        assertEquals(AddressListActivity.class.getName(), opened(mine.rlDizhi));
        assertEquals(MyProfileActivity.class.getName(), opened(mine.tvLoginBt));
        // Logging out posts the status event, and each control then opens LoginActivity instead.
        LoginHelper.loginOut();
        assertEquals(LoginActivity.class.getName(), opened(mine.llYouhuiquan));
        assertEquals(LoginActivity.class.getName(), opened(mine.rlDizhi));
        assertEquals(LoginActivity.class.getName(), opened(mine.tvLoginBt));
    }

    @Test
    public void customerServiceDialsTheStoredNumber() throws Exception {
        MineFragment mine = launch();
        click(mine.llKefudianhua);
        assertEquals("暂无客服电话", toast());
        // sp_service_phone is the key the customer service row reads the number from.
        SPUtils.getInstance().put("sp_service_phone", "4001234567");
        click(mine.llKefudianhua);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("联系客服", shadowOf(dialog).getTitle().toString());
        assertEquals("4001234567", shadowOf(dialog).getMessage().toString());
        // The positive button starts the dialer with a tel: URI holding the number.
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4001234567", dial.getDataString());
    }

    @Test
    public void onlineStudyLoadsTheUsersPageWhenLoggedInElseLogin() throws Exception {
        MineFragment mine = launchLoggedIn();
        click(mine.rl_video);
        Intent intent = started();
        assertEquals(WebLearnActivity.class.getName(), intent.getComponent().getClassName());
        // The study page URL ends with the stored user id, 7.
        assertEquals(ApiUrl.ON_LINE_STUDY + "7", shadowOf((WebView) content(intent)).getLastLoadedUrl());
        LoginHelper.loginOut();
        assertEquals(LoginActivity.class.getName(), opened(mine.rl_video));
    }

    @Test
    public void agreementAndSettingsOpenLoggedOut() throws Exception {
        MineFragment mine = launch();
        click(mine.rlXieyi);
        // The agreement opens in a WebView loading ApiUrl.AGREEMENT without any login.
        assertEquals(ApiUrl.AGREEMENT, shadowOf((WebView) content(started())).getLastLoadedUrl());
        assertEquals(SettingActivity.class.getName(), opened(mine.rlSetting));
    }

    @Test
    public void logoutDialogCancelsOrLogsOut() throws Exception {
        MineFragment mine = launchLoggedIn();
        click(mine.tv_exit);
        // Cancel only closes the dialog.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_menu_cancel));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(LoginHelper.isLogin());
        // Clearing the avatar first proves that logout itself resets it to default_photo.
        mine.ivPhoto.setImageDrawable(null);
        click(mine.tv_exit);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_que_ren));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(LoginHelper.isLogin());
        assertEquals("立即登录，享受品质", text(mine.tvLoginText));
        assertEquals(View.INVISIBLE, mine.cv_exit.getVisibility());
        assertEquals(R.mipmap.default_photo, shadowOf(mine.ivPhoto.getDrawable()).getCreatedFromResId());
    }
}
