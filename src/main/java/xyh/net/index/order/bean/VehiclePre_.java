/*
 * Reads and writes the single int preference "PNumber" in the app's default SharedPreferences. The
 * default is 0 when the key is absent. Reading goes through PNumber(), which returns a field bound
 * to that key. Writing goes through edit(), whose editor exposes the same key for chained updates.
 */
package xyh.net.index.order.bean;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.androidannotations.api.sharedpreferences.EditorHelper;
import org.androidannotations.api.sharedpreferences.IntPrefEditorField;
import org.androidannotations.api.sharedpreferences.IntPrefField;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;

public final class VehiclePre_ extends SharedPreferencesHelper {

    /**
     * Uses the default preferences file for the given context, so "PNumber" sits alongside any
     * other keys stored there.
     */
    public VehiclePre_(Context context) {
        super(PreferenceManager.getDefaultSharedPreferences(context));
    }

    /**
     * Returns an accessor for key "PNumber" that yields 0 when no value has been stored.
     */
    public IntPrefField PNumber() {
        return intField("PNumber",0);
    }

    /**
     * Each call creates a new editor over the same SharedPreferences. Changes made through it are
     * collected until the editor is applied.
     */
    public VehiclePre_.VehiclePreEditor_ edit() {
        return new VehiclePre_.VehiclePreEditor_(getSharedPreferences());
    }

    /**
     * Typed on itself, so PNumber() on the editor returns a field whose setters hand the editor
     * back for chaining.
     */
    public static final class VehiclePreEditor_ extends EditorHelper<VehiclePre_.VehiclePreEditor_> {

        VehiclePreEditor_(SharedPreferences sharedPreferences) {
            super(sharedPreferences);
        }

        /**
         * Same key as the reader's PNumber(), so a value written here is what PNumber() later
         * reads.
         */
        public IntPrefEditorField<VehiclePre_.VehiclePreEditor_> PNumber() {
            return intField("PNumber");
        }
    }
}
