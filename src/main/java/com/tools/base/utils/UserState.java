/*
 * Answers skin and feature questions by reading one string setting and checking it for a token,
 * and keeps four account flags in static volatile fields. Every skin query calls has, which reads
 * the setting afresh each time, so a change to KEY_SKIN shows at the next query with no cache to
 * clear. Aliases such as isPlanetTheme and isPlanetMode delegate to a base query and so can never
 * disagree with it. isReleaseBuild is separate: it depends only on whether the app is debuggable.
 */
package com.tools.base.utils;

import com.blankj.utilcode.util.AppUtils;
import com.obraren.tool.utils.PrefsUtils;

import java.util.Arrays;

/**
 * The user's skin and account state.
 * <p>
 * Skin and feature flags come from one setting, {@link #KEY_SKIN}: a comma-separated list of tokens
 * (e.g. "planet" or "playhouse,ip_icon"). Each spelling the screens use for one skin reads the same token.
 * VIP, unlock and permission state is not a setting: nothing in the app turns it on (only a test may).
 */
public class UserState {
    public static final String KEY_SKIN = "user_state_skin";

    public static final String SKIN_PAPAW = "papaw";
    public static final String SKIN_TABLETOP = "tabletop";
    public static final String SKIN_GRASS = "grass";
    public static final String SKIN_PLANET = "planet";
    public static final String SKIN_PLAYHOUSE = "playhouse";
    public static final String SKIN_PLAYHOUSE_STYLE = "playhouse_style";
    public static final String SKIN_AWESOME = "awesome";
    public static final String SKIN_ENDLESS = "endless";
    public static final String SKIN_EVERCHANGING = "everchanging";
    public static final String SKIN_ALL_TABS = "all_tabs";
    public static final String SKIN_ALL_TABS_VARIANT = "all_tabs_variant";
    public static final String SKIN_ALL_TABS_FLAVOR = "all_tabs_flavor";
    public static final String SKIN_ALL_TABS_EDITION = "all_tabs_edition";
    public static final String SKIN_STYLE_A = "style_a";
    public static final String SKIN_STYLE_B = "style_b";
    public static final String SKIN_STYLE_C = "style_c";
    public static final String SKIN_ALT = "alt";
    public static final String SKIN_THEME_TWO = "theme_two";
    public static final String FEATURE_IP_ICON = "ip_icon";
    public static final String FEATURE_TEXT_OVERRIDE = "text_override";
    public static final String FEATURE_GUEST = "guest";

    /**
     * These fields start false. volatile makes a write from one thread visible at once to reads on
     * the others.
     */
    private static volatile boolean vip;
    private static volatile boolean newVip;
    private static volatile boolean permission;
    private static volatile boolean unlocked;

    /**
     * The setting is split on commas and one piece must equal the token exactly. With
     * "playhouse,ip_icon", isPlayhouse and isIpIconEnabled are true but isPlayhouseStyle is false,
     * since no substring match is done. Spaces are kept, so "planet, grass" does not match
     * "grass". When the setting is absent, the default is used and none of the named tokens match
     * it.
     */
    private static boolean has(String token) {
        String value = PrefsUtils.getString(KEY_SKIN, "");
        // A null value from the settings makes every query false.
        return value != null && Arrays.asList(value.split(",")).contains(token);
    }

    public static boolean isPapaw() {
        return has(SKIN_PAPAW);
    }

    /**
     * Alias of isPapaw; SKIN_PAPAW decides both.
     */
    public static boolean isPapawTheme() {
        return isPapaw();
    }

    public static boolean isTabletop() {
        return has(SKIN_TABLETOP);
    }

    /**
     * Alias of isTabletop; SKIN_TABLETOP decides both.
     */
    public static boolean isTabletopTheme() {
        return isTabletop();
    }

    public static boolean isGrass() {
        return has(SKIN_GRASS);
    }

    public static boolean isGrassTheme() {
        return isGrass();
    }

    public static boolean isPlanet() {
        return has(SKIN_PLANET);
    }

    public static boolean isPlanetTheme() {
        return isPlanet();
    }

    /**
     * Third name for the planet check; all three read SKIN_PLANET.
     */
    public static boolean isPlanetMode() {
        return isPlanet();
    }

    public static boolean isPlayhouse() {
        return has(SKIN_PLAYHOUSE);
    }

    public static boolean isPlayhouseTheme() {
        return isPlayhouse();
    }

    public static boolean isPlayhouseMode() {
        return isPlayhouse();
    }

    /**
     * A token separate from SKIN_PLAYHOUSE; each must be listed on its own to turn its check on.
     */
    public static boolean isPlayhouseStyle() {
        return has(SKIN_PLAYHOUSE_STYLE);
    }

    public static boolean isAwesome() {
        return has(SKIN_AWESOME);
    }

    public static boolean isAwesomeTheme() {
        return isAwesome();
    }

    /**
     * Third name for the awesome check; all three read SKIN_AWESOME.
     */
    public static boolean isAwesomeVariant() {
        return isAwesome();
    }

    public static boolean isEndless() {
        return has(SKIN_ENDLESS);
    }

    public static boolean isEndlessTheme() {
        return isEndless();
    }

    public static boolean isEverchangingTheme() {
        return has(SKIN_EVERCHANGING);
    }

    public static boolean isAllTabsTheme() {
        return has(SKIN_ALL_TABS);
    }

    public static boolean isAllTabsVariant() {
        return has(SKIN_ALL_TABS_VARIANT);
    }

    public static boolean isAllTabsFlavor() {
        return has(SKIN_ALL_TABS_FLAVOR);
    }

    public static boolean isAllTabsEdition() {
        return has(SKIN_ALL_TABS_EDITION);
    }

    public static boolean isStyleA() {
        return has(SKIN_STYLE_A);
    }

    public static boolean isStyleB() {
        return has(SKIN_STYLE_B);
    }

    public static boolean isStyleC() {
        return has(SKIN_STYLE_C);
    }

    public static boolean isAltTheme() {
        return has(SKIN_ALT);
    }

    public static boolean isThemeTwo() {
        return has(SKIN_THEME_TWO);
    }

    public static boolean isIconAlwaysShown() {
        return has(FEATURE_IP_ICON);
    }

    /**
     * Same as isIconAlwaysShown; both read FEATURE_IP_ICON.
     */
    public static boolean isIpIconEnabled() {
        return isIconAlwaysShown();
    }

    public static boolean isTextOverrideEnabled() {
        return has(FEATURE_TEXT_OVERRIDE);
    }

    public static boolean isGuestMode() {
        return has(FEATURE_GUEST);
    }

    /**
     * True when AppUtils reports that the app is not debuggable, whatever the skin setting holds.
     */
    public static boolean isReleaseBuild() {
        return !AppUtils.isAppDebug();
    }

    public static boolean isVip() {
        return vip;
    }

    public static boolean isNewVip() {
        return newVip;
    }

    public static boolean hasPermission() {
        return permission;
    }

    public static boolean isUnlocked() {
        return unlocked;
    }
}
