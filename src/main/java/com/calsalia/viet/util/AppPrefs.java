/*
 * Wraps one private SharedPreferences file named "SharePref" with typed accessors for language,
 * login, session, cart, shipping, device token and first-time dialog flags. Reads go through the
 * field getters on AppPrefs, each pairing a key with the default returned while that key is
 * absent. Writes go through a PrefsEditor from getEditor(), whose methods repeat the same key
 * strings. Reads and writes meet only because the literals match in both places, so a key renamed
 * on one side alone splits them.
 */
package com.calsalia.viet.util;

import android.content.Context;
import android.content.SharedPreferences;

import org.androidannotations.api.sharedpreferences.BooleanPrefEditorField;
import org.androidannotations.api.sharedpreferences.BooleanPrefField;
import org.androidannotations.api.sharedpreferences.EditorHelper;
import org.androidannotations.api.sharedpreferences.IntPrefEditorField;
import org.androidannotations.api.sharedpreferences.IntPrefField;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefEditorField;
import org.androidannotations.api.sharedpreferences.StringPrefField;

public final class AppPrefs extends SharedPreferencesHelper {

    /**
     * Context.MODE_PRIVATE keeps the file to this app, and every AppPrefs built from any Context
     * of the app opens the same named file and sees the same values.
     */
    public AppPrefs(Context context) {
        super(context.getSharedPreferences("SharePref", Context.MODE_PRIVATE));
    }

    /**
     * Returns a new editor on each call; values set through it are staged and reach the file only
     * when its apply() is called.
     */
    public PrefsEditor getEditor() {
        return new PrefsEditor(getSharedPreferences());
    }

    /**
     * Reads "vi" until a language has been stored through languageKey().
     */
    public StringPrefField getLanguage() {
        return stringField("language", "vi");
    }

    public IntPrefField getLoginType() {
        return intField("loginType", 0);
    }

    /**
     * Unset string keys such as this one read back as the empty string while the key is absent, so
     * callers test for emptiness.
     */
    public StringPrefField getSessionId() {
        return stringField("sessionId", "");
    }

    public StringPrefField getUserId() {
        return stringField("userId", "");
    }

    public StringPrefField getUserPassword() {
        return stringField("userPassword", "");
    }

    public StringPrefField getCartInfo() {
        return stringField("cartInfo", "");
    }

    public StringPrefField getShippingInfo() {
        return stringField("shippingInfo", "");
    }

    public StringPrefField getDeviceToken() {
        return stringField("deviceToken", "");
    }

    /**
     * Reads false until shownDealDialogKey() stores true; the stored key is
     * "shownDialogFirstDeal", not the getter name.
     */
    public BooleanPrefField getShownDealDialog() {
        return booleanField("shownDialogFirstDeal", false);
    }

    public BooleanPrefField getShownAdsDialog() {
        return booleanField("shownDialogFirstAds", false);
    }

    public BooleanPrefField getShownJobDialog() {
        return booleanField("shownDialogFirstJob", false);
    }

    /**
     * Setters for the keys read by AppPrefs; each returns a field whose put(...) gives back this
     * editor, so several keys can be chained before apply().
     */
    public static final class PrefsEditor extends EditorHelper<PrefsEditor> {

        PrefsEditor(SharedPreferences prefs) {
            super(prefs);
        }

        public StringPrefEditorField<PrefsEditor> languageKey() {
            return stringField("language");
        }

        public IntPrefEditorField<PrefsEditor> loginTypeKey() {
            return intField("loginType");
        }

        public StringPrefEditorField<PrefsEditor> sessionIdKey() {
            return stringField("sessionId");
        }

        public StringPrefEditorField<PrefsEditor> userIdKey() {
            return stringField("userId");
        }

        public StringPrefEditorField<PrefsEditor> userPasswordKey() {
            return stringField("userPassword");
        }

        public StringPrefEditorField<PrefsEditor> cartInfoKey() {
            return stringField("cartInfo");
        }

        public StringPrefEditorField<PrefsEditor> shippingInfoKey() {
            return stringField("shippingInfo");
        }

        public StringPrefEditorField<PrefsEditor> deviceTokenKey() {
            return stringField("deviceToken");
        }

        public BooleanPrefEditorField<PrefsEditor> shownDealDialogKey() {
            return booleanField("shownDialogFirstDeal");
        }

        public BooleanPrefEditorField<PrefsEditor> shownAdsDialogKey() {
            return booleanField("shownDialogFirstAds");
        }

        public BooleanPrefEditorField<PrefsEditor> shownJobDialogKey() {
            return booleanField("shownDialogFirstJob");
        }
    }
}
