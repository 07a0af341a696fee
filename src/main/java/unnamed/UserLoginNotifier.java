package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Tells the registered listeners that the SDK user has logged in (UserBindManager calls it on each login). */
public class UserLoginNotifier {
    private static final UserLoginNotifier INSTANCE = new UserLoginNotifier();
    private final List<Runnable> listeners = new CopyOnWriteArrayList<>();

    private UserLoginNotifier() {
    }

    public static UserLoginNotifier getInstance() {
        return INSTANCE;
    }

    public void addListener(Runnable listener) {
        listeners.add(listener);
    }

    public void removeListener(Runnable listener) {
        listeners.remove(listener);
    }

    public void onLoginSuccess() {
        for (Runnable listener : listeners) {
            listener.run();
        }
    }
}
