/*
 * Tests the chain of LaunchHandler objects. Each handler records its name in asked when it is
 * consulted, so each case checks both what doLaunch answers and which handlers were reached, in
 * order.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchHandlerChainTest {

    private final List<String> asked = new ArrayList<>();

    /**
     * Builds a handler that accepts any action starting with the given prefix and logs every
     * canLaunch call to the shared asked list, which is cleared between cases.
     */
    private LaunchHandler handler(String name, String accepts) {
        return new AbstractLaunchHandler() {
            @Override
            public boolean canLaunch(Context context, String action) {
                asked.add(name);
                return action.startsWith(accepts);
            }
        };
    }

    /** A chain of two handlers: the first that can launch wins, the next is asked only when it can't. */
    @Test
    public void firstHandlerThatCanLaunchWins() {
        Context context = RuntimeEnvironment.getApplication();
        LaunchHandler web = handler("web", "http");
        LaunchHandler page = handler("page", "/");
        web.setNextLaunchHandle(page);
        assertSame(page, web.getNextLaunchHandle());

        assertTrue(web.doLaunch(context, "https://example.org"));
        assertEquals(List.of("web"), asked);

        asked.clear();
        assertTrue(web.doLaunch(context, RouteConstants.MAIN_ACTIVITY));
        assertEquals(List.of("web", "page"), asked);

        asked.clear();
        // No handler accepts a market link, so both are asked and doLaunch answers false.
        assertFalse(web.doLaunch(context, "market://details"));
        assertEquals(List.of("web", "page"), asked);
    }
}
