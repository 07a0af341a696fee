/*
 * One instance is created when the class loads and getInstance always returns it; onLoginSuccess
 * has an empty body.
 */
package unnamed;

/** Told by UserBindManager on each login of the SDK user; nothing in the app listens for it. */
public class UserLoginNotifier {
    private static final UserLoginNotifier INSTANCE = new UserLoginNotifier();

    private UserLoginNotifier() {
    }

    public static UserLoginNotifier getInstance() {
        return INSTANCE;
    }

    public void onLoginSuccess() {
    }
}
