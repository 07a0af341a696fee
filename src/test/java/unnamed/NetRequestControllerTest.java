/*
 * Sends one request of each kind through UserNetController and NetRequestController to
 * SignInServer. The server records each call's method, URL and body and answers with the body it
 * received. The calls only reach the server once the main looper idles, so the test checks the
 * empty record first and then the order, methods and bodies.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.Request;
import com.xm.ark.coin.controller.UserNetController;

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
public class NetRequestControllerTest {
    private final List<String> answers = new ArrayList<>();

    @Before
    public void setUp() {
        // SignInServer keeps its record behind static calls, so reset clears it before each test.
        SignInServer.reset();
    }

    @Test
    public void eachRequestGoesOutWithItsMethodUrlAndJsonBody() throws Exception {
        UserNetController user = new UserNetController(RuntimeEnvironment.getApplication());
        NetRequestController net = new NetRequestController(RuntimeEnvironment.getApplication());
        user.sendGetRequest(json -> answers.add(json.toString()), null);
        user.sendPostRequest(3, 0, "note", json -> answers.add(json.toString()), null);
        user.sendPutRequest(4, 5, "text", json -> answers.add(json.toString()), null);
        net.postJsonRequest("/report", json -> answers.add(json.toString()), null);
        assertEquals(0, SignInServer.calls().size());   // answered later on the main thread, as Volley does
        shadowOf(Looper.getMainLooper()).idle();

        List<SignInServer.Call> calls = SignInServer.calls();
        // postJsonRequest is expected to go out as GET, as the fourth entry shows.
        int[] methods = {Request.Method.GET, Request.Method.POST, Request.Method.PUT, Request.Method.GET};
        assertEquals(4, calls.size());
        for (int i = 0; i < 4; i++) {
            assertEquals(methods[i], calls.get(i).method);
            // the service answers the body it was sent
            assertEquals(new JSONObject(calls.get(i).body).toString(), answers.get(i));
        }
        // the function names, paths and JSON keys are hidden strings (""): every key is ""
        assertEquals(SignInServer.HOST + "/", calls.get(0).url);
        assertEquals("{}", calls.get(0).body);
        assertEquals("note", new JSONObject(calls.get(1).body).getString(""));
        assertEquals("text", new JSONObject(calls.get(2).body).getString(""));
        // "/report" is appended after the base URL's trailing slash, which gives a doubled slash.
        assertEquals(SignInServer.HOST + "//report", calls.get(3).url);
    }
}
