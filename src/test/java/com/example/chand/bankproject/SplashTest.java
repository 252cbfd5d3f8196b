/*
 * Robolectric tests of the splash screen, using the server, preference and navigation helpers of
 * BankAppTest. On a first start the splash asks the server for the bank, shows the name, stores
 * the name and logo in preferences, then moves on to LoginActivity. On a later start it must show
 * the stored name and still move on while the server is stopped.
 */
package com.example.chand.bankproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import com.example.chand.bankproject.Activitys.Login.LoginActivity;
import com.example.chand.bankproject.Activitys.SplashActivity;
import com.example.chand.bankproject.Constant.constant;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SplashTest extends BankAppTest {

    @Test
    public void firstStartFetchesCachesAndShowsTheBankThenOpensLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView name = splash.findViewById(R.id.bank_name_txt);
        // The name becomes visible only after the server's answer is handled, so the test waits
        // for it instead of asserting right after setup.
        waitFor(() -> name.getVisibility() == View.VISIBLE);
        assertEquals("Example Co-operative Bank", name.getText().toString());
        assertEquals("Example Co-operative Bank", pref(constant.BankName));
        assertNotNull(pref(constant.BankLogo));
        next(splash, LoginActivity.class);
    }

    @Test
    public void laterStartReadsTheCacheWithoutTheServer() {
        // A name and a logo are stored beforehand, so the activity finds both values already
        // cached.
        setPref(constant.BankName, "Cached Bank");
        setPref(constant.BankLogo, "iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAYAAAAf8/9hAAAAGUlEQVR42mPQqzX6TwlmGDVg1IBRA4aLAQAIqtwQhHCntAAAAABJRU5ErkJggg==");
        // With the server stopped, any request would fail, so passing shows that this start reads
        // only the cache.
        server.stop();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals("Cached Bank", ((TextView) splash.findViewById(R.id.bank_name_txt)).getText().toString());
        next(splash, LoginActivity.class);
    }
}
