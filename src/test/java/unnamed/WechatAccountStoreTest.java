/*
 * Tests WechatAccountStore's login and logout against preferences and the service found through
 * RouterProviders. Also tests how RequestParams resolves the host from NetSettings and from
 * FileStoreCache. Utils is initialised with the application first so that code reaching the app
 * through it finds it. Logout after each test undoes any saved login.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.blankj.utilcode.util.Utils;
import com.obraren.tool.network.RequestParams;
import com.obraren.tool.router.RouterProviders;
import com.obraren.tool.utils.PrefsUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/** The account saved, read back, handed to the request parameters, and logged out; stored hosts read back. */
@RunWith(RobolectricTestRunner.class)
public class WechatAccountStoreTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Utils.init(app);
    }

    @After
    public void tearDown() throws Exception {
        WechatAccountStore.logout();
    }

    /** FileStoreCache reads its storage switch once per class load; the test sets it, returning the old one. */
    private static boolean storageEnabled(boolean enabled) throws Exception {
        // The field is static, so it is read and written with a null target; a rename in
        // FileStoreCache surfaces only when the test runs.
        Field field = FileStoreCache.class.getDeclaredField("enabled");
        field.setAccessible(true);
        boolean old = field.getBoolean(null);
        field.setBoolean(null, enabled);
        return old;
    }

    @Test
    public void loginSaved_readBack_thenLoggedOut() {
        // The arguments are token, nickname, a URL that is not read back here, openid, uid and
        // user id, as the reads below show.
        WechatAccountStore.saveLoginFull("tok-1", "Ann", "http://a/p.png", "open-1", "uid-1", "user-1");

        assertTrue(WechatAccountStore.isLoggedIn());
        assertEquals("Ann", WechatAccountStore.getNickname());
        assertEquals("open-1", WechatAccountStore.getOpenid());
        assertEquals("uid-1", WechatAccountStore.getUid());
        assertEquals("tok-1", PrefsUtils.getString(WechatAccountStore.KEY_WECHAT_TOKEN));
        // Saving also pushes the token and the last argument, the user id, to the service found
        // through RouterProviders.
        assertEquals("tok-1", RouterProviders.getInstance().getMmService().getUserToken());
        assertEquals("user-1", RouterProviders.getInstance().getMmService().getUserId());

        WechatAccountStore.logout();

        assertFalse(WechatAccountStore.isLoggedIn());
        // After logout the values read back as empty strings, not null, both in preferences and in
        // the service.
        assertEquals("", WechatAccountStore.getToken());
        assertEquals("", PrefsUtils.getString(WechatAccountStore.KEY_USER_ID));
        assertEquals("", RouterProviders.getInstance().getMmService().getUserToken());
    }

    @Test
    public void hosts_fromSettings_andStoredValue_readBackByRequestParams() throws Exception {
        boolean wasEnabled = storageEnabled(true);
        try {
            NetSettings.setHostUrl("http://127.0.0.1:7001");
            assertEquals("http://127.0.0.1:7001/api/x", RequestParams.buildApiUrl("/api/x"));
            // With nothing stored, getHostUrl(true) falls back to the NetSettings host.
            assertEquals("http://127.0.0.1:7001", RequestParams.getHostUrl(true));

            FileStoreCache.setHostUrl(app, "http://127.0.0.1:7002");
            // Once a value is stored, true prefers it, while false keeps the NetSettings host.
            assertEquals("http://127.0.0.1:7002", RequestParams.getHostUrl(true));
            assertEquals("http://127.0.0.1:7001", RequestParams.getHostUrl(false));
        } finally {
            // Clearing the host and restoring the switch in finally means a failed assertion
            // doesn't leave the stored host or the enabled flag set for later tests.
            FileStoreCache.setHostUrl(app, "");
            storageEnabled(wasEnabled);
        }
    }
}
