/*
 * Wraps the app's default SharedPreferences to read and write one string, the AppConfig JSON,
 * under the key appConfigJsonStr. Reads go through appConfigJsonStr(), which returns an
 * empty-string default when nothing is stored. Writes go through edit().appConfigJsonStr(), whose
 * editor is built over the same preferences instance, so both sides see one store.
 */
package xyh.net.application.bean;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.androidannotations.api.sharedpreferences.EditorHelper;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefEditorField;
import org.androidannotations.api.sharedpreferences.StringPrefField;

public final class AppConfigPref_
    extends SharedPreferencesHelper
{


    public AppConfigPref_(Context context) {
        super(PreferenceManager.getDefaultSharedPreferences(context));
    }

    public StringPrefField appConfigJsonStr() {
        // This key literal must match the one in the editor's appConfigJsonStr below. If they
        // differ, writes and reads target different entries.
        return stringField("appConfigJsonStr", "");
    }

    public AppConfigPrefEditor_ edit() {
        return new AppConfigPrefEditor_(getSharedPreferences());
    }

    public static final class AppConfigPrefEditor_
        extends EditorHelper<AppConfigPrefEditor_>
    {


        AppConfigPrefEditor_(SharedPreferences sharedPreferences) {
            super(sharedPreferences);
        }

        public StringPrefEditorField<AppConfigPrefEditor_> appConfigJsonStr() {
            return stringField("appConfigJsonStr");
        }

    }

}
