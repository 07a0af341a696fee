/*
 * Collects path strings of the form "/group/page" that name launch, wallpaper, fake, widget and
 * theme screens; as interface fields they are implicitly public static final compile-time
 * constants.
 */
package unnamed;

public interface RouteConstants {

    String MAIN_ACTIVITY = "/launch/mainActivity";
    String FAKE_CHOSEN_FRAGMENT = "/fake/chosenFragment";
    String WALLPAPER_LIMIT_FREE = "/wallpaper/limitFree";
    String WALLPAPER_PAPAW_FRAGMENT = "/wallpaper/papawFragment";
    String WALLPAPER_LAZY_4D_FRAGMENT = "/wallpaper/Lazy4DFrg";

    String LAUNCH_ACTIVITY = "/launch/LaunchActivity";
    String WALLPAPER_MINE_FRAGMENT = "/wallpaper/MineFrg";
    String WALLPAPER_HOUSEHOLD_ACTIVITY = "/wallpaper/householdActivity";
    String LAUNCH_AD_ACTIVITY = "/launch/LaunchAdActivity";
    String WALLPAPER_HOME_FRAGMENT = "/wallpaper/homeFragment";
    /**
     * Several "/fake" paths reuse a "/wallpaper" page name, such as "/fake/homeFragment" and
     * "/wallpaper/homeFragment", so only the group segment tells them apart.
     */
    String FAKE_MINE_FRAGMENT = "/fake/FakeMineFrg";
    String WALLPAPER_LOCAL_SET = "/wallpaper/localSet";
    String FAKE_STATIC_FRAGMENT = "/fake/staticFragment";
    String FAKE_LAZY_4D_FRAGMENT = "/fake/FakeLazy4DFrg";
    String WALLPAPER_ALBUM = "/wallpaper/album";
    String FAKE_HOME_FRAGMENT = "/fake/homeFragment";
    String FAKE_LOCAL_WALLPAPER = "/fake/localWP";
    String WIDGET_FRAGMENT = "/widget/WidgetFragment";
    String THEME_HOME_FRAGMENT = "/theme/homeFragment";

}
