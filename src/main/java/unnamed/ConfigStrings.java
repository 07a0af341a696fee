/*
 * Holds 38 string keys, each the result of a StringCipher.encrypt call that runs when the
 * interface is first initialized, for use elsewhere as configuration names.
 */
package unnamed;

import com.quavafen.template.StringCipher;

public interface ConfigStrings {
    /**
     * Because encrypt runs at runtime, none of these fields is a compile-time constant: the first
     * access initializes all 38, each use reads the field, and they cannot serve as case labels in
     * a switch. A class that implements the interface can use the names without qualifying them.
     */
    String KEY_CONFIG_01 = StringCipher.encrypt("");
    String KEY_CONFIG_02 = StringCipher.encrypt("");
    String KEY_CONFIG_03 = StringCipher.encrypt("");
    String KEY_CONFIG_04 = StringCipher.encrypt("");
    String KEY_CONFIG_05 = StringCipher.encrypt("");
    String KEY_CONFIG_06 = StringCipher.encrypt("");
    String KEY_CONFIG_07 = StringCipher.encrypt("");
    String KEY_CONFIG_08 = StringCipher.encrypt("");
    String KEY_CONFIG_09 = StringCipher.encrypt("");
    String KEY_CONFIG_10 = StringCipher.encrypt("");
    String KEY_CONFIG_11 = StringCipher.encrypt("");
    String KEY_CONFIG_12 = StringCipher.encrypt("");
    String KEY_CONFIG_13 = StringCipher.encrypt("");
    String KEY_CONFIG_14 = StringCipher.encrypt("");
    String KEY_CONFIG_15 = StringCipher.encrypt("");
    String KEY_CONFIG_16 = StringCipher.encrypt("");
    String KEY_CONFIG_17 = StringCipher.encrypt("");
    String KEY_CONFIG_18 = StringCipher.encrypt("");
    String KEY_CONFIG_19 = StringCipher.encrypt("");
    String KEY_CONFIG_20 = StringCipher.encrypt("");
    String KEY_CONFIG_21 = StringCipher.encrypt("");
    String KEY_CONFIG_22 = StringCipher.encrypt("");
    String KEY_CONFIG_23 = StringCipher.encrypt("");
    String KEY_CONFIG_24 = StringCipher.encrypt("");
    String KEY_CONFIG_25 = StringCipher.encrypt("");
    String KEY_CONFIG_26 = StringCipher.encrypt("");
    String KEY_CONFIG_27 = StringCipher.encrypt("");
    String KEY_CONFIG_28 = StringCipher.encrypt("");
    String KEY_CONFIG_29 = StringCipher.encrypt("");
    String KEY_CONFIG_30 = StringCipher.encrypt("");
    String KEY_CONFIG_31 = StringCipher.encrypt("");
    String KEY_CONFIG_32 = StringCipher.encrypt("");
    String KEY_CONFIG_33 = StringCipher.encrypt("");
    String KEY_CONFIG_34 = StringCipher.encrypt("");
    String KEY_CONFIG_35 = StringCipher.encrypt("");
    String KEY_CONFIG_36 = StringCipher.encrypt("");
    String KEY_CONFIG_37 = StringCipher.encrypt("");
    String KEY_CONFIG_38 = StringCipher.encrypt("");
}
