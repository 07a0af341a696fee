/*
 * Robolectric tests of UserBindManager against the SignInServer stub, which records each request
 * body and is reset before every test. The first test checks that callers waiting together share
 * one login request and its result, and that a later call gets the cached result. It also checks
 * that the result's ctime is kept for a new manager. The second checks that bindWxWithResult
 * refuses a null result, reports the service's refusal, sends the user's openId, nickname and head
 * image, and binds only once. The third checks that the Ali calls fail until a login result
 * exists. Responses are seen only after the main looper is idled.
 */
package com.xm.ark.coin.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.android.volley.VolleyError;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubs.server.SignInServer;

@RunWith(RobolectricTestRunner.class)
public class UserBindManagerTest {
    private Application app;
    /**
     * These lists collect every success and error callback during a test, so the counts asserted
     * are cumulative.
     */
    private final List<WxUserLoginResult> results = new ArrayList<>();
    private final List<VolleyError> errors = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        SignInServer.reset();
    }

    /**
     * Runs everything queued on the main looper. Tests call it before checking server calls or
     * callbacks.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void fetchLoginResultSendsOneRequestForAllWaitingCallersAndKeepsTheResult() {
        UserBindManager manager = new UserBindManager(app);
        manager.fetchLoginResult(results::add, errors::add);
        // The second call is made before idling, while the first request is still outstanding. It
        // must therefore join that request instead of sending its own.
        manager.fetchLoginResult(results::add, errors::add);
        idle();
        assertEquals(1, SignInServer.calls().size());
        assertEquals(2, results.size());
        // assertSame requires one shared result object, not two equal copies.
        assertSame(results.get(0), results.get(1));
        manager.fetchLoginResult(results::add, errors::add);   // cached: answered at once, nothing sent
        assertEquals(3, results.size());
        assertSame(results.get(0), results.get(2));
        assertEquals(1, SignInServer.calls().size());
        assertTrue(errors.isEmpty());

        long ctime = results.get(0).getCtime();
        assertTrue(ctime > 0);
        assertEquals(ctime, manager.getCtime());
        // A fresh manager reads the same ctime, which shows the value outlives the instance that
        // fetched it.
        assertEquals(ctime, new UserBindManager(app).getCtime());   // kept for the next start
    }

    @Test
    public void bindWxWithResultBindsOnceAndReportsARefusal() throws Exception {
        UserBindManager manager = new UserBindManager(app);
        // A null result is refused without a request. The first recorded call is therefore the one
        // for noOpenId, which is why the bind body is later read from calls().get(1).
        manager.bindWxWithResult(null, results::add, errors::add);
        WxLoginResult noOpenId = new WxLoginResult();
        manager.bindWxWithResult(noOpenId, results::add, errors::add);
        idle();
        assertEquals(2, errors.size());                 // no result, then the service refuses
        assertFalse(manager.isBindWeixin());

        WxLoginResult wx = new WxLoginResult();
        wx.setOpenId("open-1");
        wx.setUnionId("union-1");
        WxLoginResult.UserInfo info = new WxLoginResult.UserInfo();
        info.setNickName("Nick");
        info.setIconUrl("http://img/1.png");
        wx.setUserInfo(info);
        manager.bindWxWithResult(wx, results::add, errors::add);
        idle();
        assertEquals(1, results.size());
        assertTrue(results.get(0).isBindWeixinFlag());
        assertTrue(manager.isBindWeixin());
        JSONObject sent = new JSONObject(SignInServer.calls().get(1).body);
        assertEquals("open-1", sent.getString("openId"));
        assertEquals("Nick", sent.getString("nickName"));
        assertEquals("http://img/1.png", sent.getString("headImg"));

        // The openId differs from the bound one, yet the call count stays 2, because once bound
        // the manager sends nothing.
        manager.bindWx("h", "n", "open-2", "u");           // already bound: nothing sent
        idle();
        assertEquals(2, SignInServer.calls().size());
    }

    @Test
    public void alipayCallsNeedTheLoginResult() {
        UserBindManager manager = new UserBindManager(app);
        List<JSONObject> answers = new ArrayList<>();
        // With no login result yet, requestAliBind reports one error and bindAliAccount does
        // nothing, and neither reaches the server.
        manager.requestAliBind("ali-1", answers::add, errors::add);
        manager.bindAliAccount("ali-1");
        assertEquals(1, errors.size());
        assertFalse(manager.isBindAli());
        assertTrue(SignInServer.calls().isEmpty());

        // Null callbacks are passed here only to fill the cached login result that the Ali calls
        // need.
        manager.fetchLoginResult(null, null);
        idle();
        manager.requestAliBind("ali-1", answers::add, errors::add);
        manager.requestAliUserInfo("ali-1", answers::add, errors::add);
        idle();
        // One answer each from requestAliBind and requestAliUserInfo.
        assertEquals(2, answers.size());
        assertEquals("ali-1", answers.get(0).optString(""));   // the parameter's key is a hidden string ("")
        // bindAliAccount marks the manager bound and writes the id into the cached login result.
        manager.bindAliAccount("ali-1");
        assertTrue(manager.isBindAli());
        assertEquals("ali-1", manager.getLoginResult().getAliUserId());
        assertNotNull(manager.getLoginResult());
    }
}
