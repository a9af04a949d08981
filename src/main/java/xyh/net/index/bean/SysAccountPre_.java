/*
 * Gives typed access to the SharedPreferences file "SysAccountPre", which holds the account's
 * token, profile text, score and two apply-status integers. Each reader method returns a field
 * bound to one key and its default. edit() returns an editor whose methods give chainable setters
 * for the same keys, and nothing is stored until the editor's apply() runs. Reader and editor must
 * use identical key strings, or a written value is never read back.
 */
package xyh.net.index.bean;

import android.content.Context;
import android.content.SharedPreferences;

import org.androidannotations.api.sharedpreferences.EditorHelper;
import org.androidannotations.api.sharedpreferences.FloatPrefEditorField;
import org.androidannotations.api.sharedpreferences.FloatPrefField;
import org.androidannotations.api.sharedpreferences.IntPrefEditorField;
import org.androidannotations.api.sharedpreferences.IntPrefField;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefEditorField;
import org.androidannotations.api.sharedpreferences.StringPrefField;

public final class SysAccountPre_
        extends SharedPreferencesHelper {

    public SysAccountPre_(Context context) {
        // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
        super(context.getSharedPreferences("SysAccountPre", 0));
    }

    public IntPrefField companyApplyStatus() {
        // Reads 0 when the key has never been written; the other int field and score behave the
        // same way.
        return intField("companyApplyStatus", 0);
    }

    public IntPrefField driverApplyStatus() {
        return intField("driverApplyStatus", 0);
    }

    public StringPrefField mobilePhone() {
        // Text fields read as an empty string when unset.
        return stringField("mobilePhone", "");
    }

    public StringPrefField headPhoto() {
        return stringField("headPhoto", "");
    }

    public StringPrefField nickName() {
        return stringField("nickName", "");
    }

    public StringPrefField realName() {
        return stringField("realName", "");
    }

    public StringPrefField accessToken() {
        return stringField("accessToken", "");
    }

    public FloatPrefField score() {
        return floatField("score", 0F);
    }

    public SysAccountPreEditor_ edit() {
        return new SysAccountPreEditor_(getSharedPreferences());
    }

    public StringPrefField gender() {
        // Only gender defaults to the text "0" instead of an empty string, so an unset gender
        // reads as "0".
        return stringField("gender", "0");
    }

    /**
     * Wraps one SharedPreferences editor. Each setter returns this editor, so calls chain as
     * edit().accessToken().put(token).apply().
     */
    public static final class SysAccountPreEditor_
            extends EditorHelper<SysAccountPreEditor_> {

        /**
         * The constructor is package-private, so outside this package an editor comes only from
         * edit().
         */
        SysAccountPreEditor_(SharedPreferences sharedPreferences) {
            super(sharedPreferences);
        }

        public IntPrefEditorField<SysAccountPreEditor_> companyApplyStatus() {
            return intField("companyApplyStatus");
        }

        public IntPrefEditorField<SysAccountPreEditor_> driverApplyStatus() {
            return intField("driverApplyStatus");
        }

        public StringPrefEditorField<SysAccountPreEditor_> mobilePhone() {
            return stringField("mobilePhone");
        }

        public StringPrefEditorField<SysAccountPreEditor_> headPhoto() {
            return stringField("headPhoto");
        }

        public StringPrefEditorField<SysAccountPreEditor_> nickName() {
            return stringField("nickName");
        }

        public StringPrefEditorField<SysAccountPreEditor_> realName() {
            return stringField("realName");
        }

        public StringPrefEditorField<SysAccountPreEditor_> accessToken() {
            return stringField("accessToken");
        }

        public FloatPrefEditorField<SysAccountPreEditor_> score() {
            return floatField("score");
        }

        public StringPrefEditorField<SysAccountPreEditor_> gender() {
            return stringField("gender");
        }
    }

}
