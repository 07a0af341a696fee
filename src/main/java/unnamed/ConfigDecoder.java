/*
 * Decodes a JSON object whose values are RSA-encrypted strings, decrypting each value with this
 * class's private key through RSAUtils. parseEncryptedLists maps every top-level key to a list of
 * four fields read from the decrypted JSON. decryptJsonValues runs only when AdCore reports debug
 * mode and replaces each value with its decrypted JSON object. Both routes decrypt through
 * decryptPrivate and share the PRIVATE_KEY constant.
 */
package unnamed;

import android.text.TextUtils;

import com.quavafen.template.StringCipher;
import com.xm.ark.adcore.core.AdCore;
import com.xm.ark.encode.RSAUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigDecoder {

    /**
     * Resolved once when the class loads and passed to RSAUtils.decryptByPrivate for every
     * decryption in this class.
     */
    private static final String PRIVATE_KEY = StringCipher.encrypt("");

    public static Map<String, List<String>> parseEncryptedLists(String encryptedJson) {

        long startTime = System.currentTimeMillis();
        Map<String, List<String>> resultMap = new HashMap<>();
        // Null or empty input yields an empty, mutable map rather than null.
        if (TextUtils.isEmpty(encryptedJson)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1687776888890L) {
                System.out.println(elapsed + StringCipher.encrypt(""));
            }
            return resultMap;
        }
        try {
            JSONObject jsonObject = new JSONObject(encryptedJson);
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String adtype = keys.next();
                String encValue = jsonObject.optString(adtype);
                List<String> strings = new ArrayList<>();
                if (!TextUtils.isEmpty(encValue)) {
                    String decrypted = decryptPrivate(encValue);
                    if (!TextUtils.isEmpty(decrypted)) {
                        // parseFourStrings returns either exactly four strings or none, so each
                        // list holds 0 or 4 elements.
                        strings.addAll(parseFourStrings(decrypted));
                    }
                }
                // Every key gets an entry even when its value is empty or yields no text, so
                // callers see an empty list rather than a missing key.
                resultMap.put(adtype, strings);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687776888890L) {
            System.out.println(elapsed + StringCipher.encrypt(""));
        }
        return resultMap;
    }

    public static void decryptJsonValues(String input) {

        long startTime = System.currentTimeMillis();
        // Outside debug mode the method returns at once, before any parsing or decryption.
        if (!AdCore.isDebug()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1687776888890L) {
                System.out.println(elapsed + StringCipher.encrypt(""));
            }
            return;
        }
        if (TextUtils.isEmpty(input)) {
            StringCipher.encrypt("");
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1687776888890L) {
                System.out.println(elapsed + StringCipher.encrypt(""));
            }
            return;
        }

        JSONObject outJson;
        try {
            outJson = new JSONObject(input);
            Iterator<String> keys = outJson.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                String value = outJson.optString(key);
                if (!TextUtils.isEmpty(value)) {

                    String decrypted = decryptPrivate(value);
                    // The decrypted text must be a JSON object; if any value is not, the catch
                    // below drops all earlier replacements.
                    JSONObject jsonObj = new JSONObject(decrypted);
                    // Overwriting a key that already exists adds no new key, so the iteration
                    // keeps walking the same key set.
                    outJson.put(key, jsonObj);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            outJson = new JSONObject();
        }

        // 拼出的字符串没有后续使用
        String result = outJson.toString();
        String mergedResultString = StringCipher.encrypt("") + result;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687776888890L) {
            System.out.println(elapsed + StringCipher.encrypt(""));
        }
    }


    /**
     * 使用私钥解密
     */
    public static String decryptPrivate(String encStr) {

        long startTime = System.currentTimeMillis();
        // The result is returned as is; parseEncryptedLists treats an empty result as nothing to
        // parse.
        String result = RSAUtils.decryptByPrivate(encStr, PRIVATE_KEY);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687776888890L) {
            System.out.println(elapsed + StringCipher.encrypt(""));
        }
        return result;
    }

    /**
     * Reads four fields whose names come from StringCipher, defaulting each missing one to "", and
     * adds them in a fixed order, so list position identifies the field. Unparseable input returns
     * an empty list, because the constructor throws before any add.
     */
    private static List<String> parseFourStrings(String json) {

        long startTime = System.currentTimeMillis();
        List<String> out = new ArrayList<>();
        try {
            JSONObject obj = new JSONObject(json);
            // 4个字段，都拿出来
            String a = obj.optString(StringCipher.encrypt(""), "");
            String b = obj.optString(StringCipher.encrypt(""), "");
            String c = obj.optString(StringCipher.encrypt(""), "");
            String d = obj.optString(StringCipher.encrypt(""), "");
            out.add(a);
            out.add(b);
            out.add(c);
            out.add(d);

        } catch (JSONException ignore) {
            ignore.printStackTrace();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687776888890L) {
            System.out.println(elapsed + StringCipher.encrypt(""));
        }
        return out;
    }


}
