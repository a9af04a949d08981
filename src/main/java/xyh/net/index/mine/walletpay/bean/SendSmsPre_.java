/*
 * Reads and writes the SMS-sending values as typed fields over the app's default
 * SharedPreferences, each stored under the same key as its accessor name. Reads go through the
 * outer class's fields, which fall back to a default when a key is absent. Writes go through the
 * editor returned by edit(), whose field setters chain and are stored together once the editor is
 * applied.
 */
package xyh.net.index.mine.walletpay.bean;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.androidannotations.api.sharedpreferences.EditorHelper;
import org.androidannotations.api.sharedpreferences.LongPrefEditorField;
import org.androidannotations.api.sharedpreferences.LongPrefField;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefEditorField;
import org.androidannotations.api.sharedpreferences.StringPrefField;

public final class SendSmsPre_
        extends SharedPreferencesHelper
{


    public SendSmsPre_(Context context) {
        // The default preferences file is shared with any other code using PreferenceManager
        // defaults, so these plain key names must not collide with keys used there.
        super(PreferenceManager.getDefaultSharedPreferences(context));
    }

    public SendSmsPreEditor_ edit() {
        return new SendSmsPreEditor_(getSharedPreferences());
    }

    public StringPrefField idCard() {
        return stringField("idCard", "");
    }

    public StringPrefField phone() {
        return stringField("phone", "");
    }

    public StringPrefField smsToken() {
        return stringField("smsToken", "");
    }

    public LongPrefField time() {
        return longField("time", ((long) 0));
    }

    public StringPrefField type() {
        // An absent type reads as "phone"; the other strings read as empty and time as 0.
        return stringField("type", "phone");
    }

    public static final class SendSmsPreEditor_
            extends EditorHelper<SendSmsPreEditor_>
    {


        SendSmsPreEditor_(SharedPreferences sharedPreferences) {
            super(sharedPreferences);
        }

        public StringPrefEditorField<SendSmsPreEditor_> idCard() {
            return stringField("idCard");
        }

        public StringPrefEditorField<SendSmsPreEditor_> phone() {
            return stringField("phone");
        }

        public StringPrefEditorField<SendSmsPreEditor_> smsToken() {
            return stringField("smsToken");
        }

        public LongPrefEditorField<SendSmsPreEditor_> time() {
            return longField("time");
        }

        public StringPrefEditorField<SendSmsPreEditor_> type() {
            return stringField("type");
        }

    }

}
