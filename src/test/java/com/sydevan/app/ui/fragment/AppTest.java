package com.sydevan.app.ui.fragment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.sydevan.app.dataRespone.http.dto.LoginDTO;
import com.sydevan.app.helper.LoginHelper;

import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Starts the app as its launcher does, with MockWebServer as the backend that api.host names. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    static final String ANSWER = "{\"data\":{\"nick_name\":\"小明\",\"header\":\"a.png\",\"coupon_count\":3}}";

    final MockWebServer server = new MockWebServer();
    FragmentActivity home;

    @Before
    public void startServer() throws Exception {
        server.start(18080);
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    MineFragment launch() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.sydevan.app");
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        home = (FragmentActivity) Robolectric.buildActivity(launcher, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return (MineFragment) home.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    static void login() {
        LoginHelper.setLoginData(new Gson().fromJson("{\"data\":{\"uid\":\"7\",\"token\":\"tk\"}}", LoginDTO.class));
    }

    /** Logged in, the started app with the header from ANSWER. */
    MineFragment launchLoggedIn() throws Exception {
        login();
        server.enqueue(new MockResponse().setBody(ANSWER));
        MineFragment mine = launch();
        await(() -> mine.tvCount.getText().toString().equals("3"));
        return mine;
    }

    /** Runs the main looper until done, for at most five seconds. */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    static void click(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String toastText() {
        View view = ShadowToast.getLatestToast().getView();
        return ((TextView) view.findViewById(android.R.id.message)).getText().toString();
    }
}
