package com.sydevan.app.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import org.junit.Test;

public class HomeActivityTest extends AppTest {

    @Test
    public void launcherShowsLoggedOutMineScreenAndUnbindsWithItsView() throws Exception {
        MineFragment mine = launch();
        assertEquals("立即登录，享受品质", mine.tvLoginText.getText().toString());
        assertEquals("点击登录", mine.tvLoginBt.getText().toString());
        assertEquals(View.INVISIBLE, mine.cv_exit.getVisibility());
        assertEquals(View.VISIBLE, mine.rl_video.getVisibility());
        // MineFragment inverts the base class's dark font: a light one.
        assertEquals(0, home.getWindow().getDecorView().getSystemUiVisibility()
                & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        home.getSupportFragmentManager().beginTransaction().remove(mine).commitNow();
        assertNull(mine.tvLoginText);
        assertNull(mine.cv_exit);
    }
}
