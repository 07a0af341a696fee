/*
 * Robolectric tests of DeviceActivateOperator, a launch gate that holds a runOperation callback
 * until onActivateResult delivers a DeviceActivateBean. With code 200, a stop notice or a
 * cancelled account makes the callback hear true and starts AppStopOperationActivity or
 * LogoutHintActivity respectively. Any other bean makes it hear false and starts nothing. Once an
 * answer is in, later runOperation calls answer at once. The singleton is cleared through
 * reflection before and after each test, and DeviceActivateHelper's activated flag is reset,
 * because both are static state shared between tests.
 */
package com.xm.ark.deviceActivate.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.xm.ark.adcore.core.AdCore;
import com.xm.ark.adcore.core.AdCoreParams;
import com.xm.ark.adcore.logout.LogoutHintActivity;
import com.xm.ark.deviceActivate.DeviceActivateBean;
import com.xm.ark.deviceActivate.DeviceActivateHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DeviceActivateOperatorTest {
    private Application app;
    private final List<Boolean> results = new ArrayList<>();
    /**
     * Only onResult answers are recorded, in call order. onFallback is deliberately left empty.
     */
    private final OperationCallback callback = new OperationCallback() {
        @Override
        public void onResult(boolean canLaunch) {
            results.add(canLaunch);
        }

        @Override
        public void onFallback() {
        }
    };

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // AdCore is initialised with default params before any operator exists, so getInstance
        // runs against an initialised core.
        AdCore.init(app, new AdCoreParams());
        ReflectionHelpers.setStaticField(DeviceActivateOperator.class, "instance", null);
    }

    @After
    public void tearDown() {
        ReflectionHelpers.setStaticField(DeviceActivateOperator.class, "instance", null);
        DeviceActivateHelper.getInstance().setActivated(false);
    }

    /**
     * The code is the activation response code: 200 in the blocking cases and 500 for a failed
     * activation.
     */
    private DeviceActivateBean bean(int code, boolean notice, boolean cancel) {
        DeviceActivateBean bean = new DeviceActivateBean();
        bean.code = code;
        bean.isShowNotice = notice;
        bean.isCancelAccount = cancel;
        return bean;
    }

    private String startedPage() {
        // Returns the class name of the next Activity started on the application, or null when
        // none is left. Each call consumes one start, so two calls check two separate starts.
        Intent intent = shadowOf(app).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void stopNoticeBlocksTheLaunchAndStartsItsPage() {
        DeviceActivateOperator operator = DeviceActivateOperator.getInstance();
        operator.runOperation(callback);
        // The callback is not answered until the activation result arrives.
        assertTrue(results.isEmpty());   // waits for the activation answer
        operator.onActivateResult(bean(200, true, false));
        assertEquals(List.of(true), results);
        assertEquals(AppStopOperationActivity.class.getName(), startedPage());
        assertTrue(operator.isRestricted());
        // from now on the gate answers at once, and the page starts again
        operator.runOperation(callback);
        assertEquals(List.of(true, true), results);
        assertEquals(AppStopOperationActivity.class.getName(), startedPage());
    }

    @Test
    public void cancelledAccountBlocksTheLaunchAndStartsTheLogoutHint() {
        DeviceActivateOperator operator = DeviceActivateOperator.getInstance();
        operator.runOperation(callback);
        operator.onActivateResult(bean(200, false, true));
        assertEquals(List.of(true), results);
        assertEquals(LogoutHintActivity.class.getName(), startedPage());
        // The cancelled-account path also marks the operator as launched.
        assertTrue(operator.getLaunched());
    }

    @Test
    public void otherwiseTheCallbackHearsFalse() {
        DeviceActivateOperator operator = DeviceActivateOperator.getInstance();
        operator.runOperation(callback);
        operator.onActivateResult(bean(200, false, false));
        // The answer already arrived, so this call answers false at once instead of waiting.
        operator.runOperation(callback);     // answer already in: not waiting again
        operator.setLaunched(false);
        // Clears launched and the singleton, so the next operator starts with no stored answer.
        ReflectionHelpers.setStaticField(DeviceActivateOperator.class, "instance", null);
        DeviceActivateOperator failed = DeviceActivateOperator.getInstance();
        failed.runOperation(callback);
        // Code 500 with both flags set still answers false, because the flags count only on a
        // successful activation.
        failed.onActivateResult(bean(500, true, true));   // a failed activation blocks nothing
        DeviceActivateHelper.getInstance().setActivated(true);
        failed.runOperation(callback);
        // Four answers: two from the first operator and two from the second, all false.
        assertEquals(List.of(false, false, false, false), results);
        // No page was started anywhere in the sequence.
        assertNull(startedPage());
    }
}
