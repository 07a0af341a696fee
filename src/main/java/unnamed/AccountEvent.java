/*
 * Event carrying an EventPayload, built through BaseEvent with an optional type and payload; NONE
 * is type 0.
 */
package unnamed;

import com.xm.ark.base.common.BaseEvent;

public class AccountEvent extends BaseEvent<EventPayload> {

    public static final int NONE = 0;

    public AccountEvent() {
        super();
    }

    public AccountEvent(int type) {
        super(type);
    }

    public AccountEvent(int type, EventPayload data) {
        super(type, data);
    }

}
