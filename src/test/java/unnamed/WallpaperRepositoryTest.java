/*
 * Runs WallpaperRepository and NetworkFacade against a ContentServer started for each test, with
 * NetSettings pointed at it, and checks parsed posters, failure reporting and URL building.
 * Callbacks come back on the main thread, so await idles the main looper in a loop while the HTTP
 * exchange proceeds. Routes are replaced per test to make the server fail or to observe which path
 * was asked.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.obraren.tool.network.NetworkFacade;
import com.obraren.tool.network.RequestParams;
import com.obraren.tool.network.response.IResponse;
import com.quavafen.wallpaper.bean.HomePosterBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import stubs.server.ContentServer;

/** Posters fetched from the running content server stand-in, pages and errors. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperRepositoryTest {

    private ContentServer server;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port; url() then gives the address to hand to
        // NetSettings.
        server = ContentServer.start(0);
        NetSettings.setHostUrl(server.url());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Polls up to 500 times with a 10 ms sleep, about five seconds in all, idling the main looper
     * each time so posted callbacks run. It fails with "no callback" if the reference is still
     * null.
     */
    static void await(AtomicReference<?> result) throws InterruptedException {
        for (int i = 0; i < 500 && result.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull("no callback", result.get());
    }

    @Test
    public void fetchHomePosters_returnsBeansParsedFromTheServer() throws Exception {
        AtomicReference<List<HomePosterBean>> posters = new AtomicReference<>();
        AtomicReference<String> failure = new AtomicReference<>();
        new WallpaperRepository().fetchHomePosters(1, list -> {
            posters.set(new ArrayList<>(list));
            return Unit.INSTANCE;
        }, message -> {
            failure.set(message);
            return Unit.INSTANCE;
        });
        await(posters);
        assertNull(failure.get());
        // The default route serves five posters; the first one's title and relative image path
        // come back unchanged.
        assertEquals(5, posters.get().size());
        assertEquals("Morning lake", posters.get().get(0).getTitle());
        assertEquals("/img/poster/1.jpg", posters.get().get(0).getImageUrl());
    }

    @Test
    public void serverError_reachesTheFailCallback() throws Exception {
        // Any exception from a route handler is expected to become an HTTP 500 answer.
        server.route(ContentServer.HOME_POSTERS, params -> {
            throw new IllegalStateException("down");
        });
        AtomicReference<String> failure = new AtomicReference<>();
        AtomicReference<String> code = new AtomicReference<>();
        new WallpaperRepository().fetchHomePosters(1, list -> Unit.INSTANCE, message -> {
            failure.set(message);
            return Unit.INSTANCE;
        });
        // A second, direct request to the same URL exposes the error code NetworkFacade reports,
        // which the repository's fail callback does not carry, since it receives only a message.
        NetworkFacade.createRequest(RequestParams.buildApiUrl(ContentUrlBuilder.INSTANCE.homePosterUrl()))
                .execute(new IResponse<List<HomePosterBean>>() {
                    @Override
                    public void onSuccess(List<HomePosterBean> data) {
                    }

                    @Override
                    public void onFailure(String errorCode, String message) {
                        code.set(errorCode);
                    }
                });
        await(failure);
        await(code);
        assertEquals("500", code.get());
    }

    @Test
    public void fetchCollections_gluesPageAndSizeOntoThePath_thenFailsAtTheHiddenListKey() throws Exception {
        // the query's separators are hidden "": size 3 and page 1 follow the path as "31"; the opened answer's
        // list key is a hidden "" too, which it lacks, so the failure callback is told
        AtomicReference<String> asked = new AtomicReference<>();
        // The handler answers Base64-encoded JSON and marks asked, so the test proves the glued
        // path was requested even though parsing then fails.
        server.route(ContentServer.COLLECTIONS + "31", params -> {
            asked.set("asked");
            return java.util.Base64.getEncoder().encodeToString("{\"records\":[]}".getBytes("UTF-8"));
        });
        AtomicReference<String> failure = new AtomicReference<>();
        new WallpaperRepository().fetchCollections(1, 3, list -> Unit.INSTANCE, message -> {
            failure.set(message);
            return Unit.INSTANCE;
        });
        await(failure);
        assertEquals("asked", asked.get());
    }

    @Test
    public void altApiUrl_goesToTheAltHost() {
        // commit writes synchronously, so buildAltApiUrl sees the host at once; the path is
        // appended directly after it.
        RuntimeEnvironment.getApplication().getSharedPreferences(NetSettings.PREFS_NAME, 0).edit()
                .putString(NetSettings.KEY_ALT_HOST_URL, "http://127.0.0.1:9/alt").commit();
        assertEquals("http://127.0.0.1:9/alt/x", RequestParams.buildAltApiUrl("/x"));
    }
}
