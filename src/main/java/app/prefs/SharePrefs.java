/*
 * Typed access to one SharedPreferences file through the AndroidAnnotations helpers. The reader
 * side exposes seven string keys, each defaulting to an empty string, and openEditor returns an
 * editor that writes the same keys. The file name comes from the runtime class of the context
 * passed in, so contexts of different classes open different files.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import org.androidannotations.api.sharedpreferences.EditorHelper;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefEditorField;
import org.androidannotations.api.sharedpreferences.StringPrefField;

public final class SharePrefs extends SharedPreferencesHelper {
    /**
     * Strips the package prefix and its dot from the class name: with package a.b, class
     * a.b.ui.Main gives "ui.Main". The charAt check rejects a class such as a.bc.Main that only
     * shares the text prefix, and any class outside the package keeps its full name.
     */
    private static String getLocalClassName(Context context) {
        String str = "";
        String name = context.getClass().getName();
        Context context2 = context;
        String packageName = context2.getPackageName();
        int length = packageName.length();
        if (name.startsWith(packageName) && name.length() > packageName.length() && name.charAt(length) == '.') {
            str = name.substring(length + 1);
        } else {
            str = name;
        }
        return str;
    }

    public StringPrefField title() {
        return stringField("title", "");
    }

    public StringPrefField text() {
        return stringField("text", "");
    }

    public StringPrefField siteUrl() {
        return stringField("siteUrl", "");
    }

    public StringPrefField site() {
        return stringField("site", "");
    }

    public StringPrefField imageUrl() {
        return stringField("imageUrl", "");
    }

    public StringPrefField url() {
        return stringField("url", "");
    }

    public StringPrefField titleUrl() {
        return stringField("titleUrl", "");
    }

    public SharePrefs(Context context) {
        // Mode 0 is MODE_PRIVATE; the file is named after the context class plus "_Share", for
        // example "ui.Main_Share".
        super(context.getSharedPreferences(getLocalClassName(context) + "_Share", 0));
    }

    public SharePrefsEditor openEditor() {
        // The editor wraps the same SharedPreferences instance, and its key names repeat the
        // reader's literals, so a key renamed on one side must be renamed on the other.
        return new SharePrefsEditor(getSharedPreferences());
    }

    /**
     * Each field accessor is typed with SharePrefsEditor itself, so setting one field returns this
     * editor and calls can be chained.
     */
    public static final class SharePrefsEditor extends EditorHelper<SharePrefsEditor> {
        SharePrefsEditor(SharedPreferences sharedPreferences) {
            super(sharedPreferences);
        }

        public StringPrefEditorField<SharePrefsEditor> title() {
            return this.stringField("title");
        }

        public StringPrefEditorField<SharePrefsEditor> text() {
            return this.stringField("text");
        }

        public StringPrefEditorField<SharePrefsEditor> siteUrl() {
            return this.stringField("siteUrl");
        }

        public StringPrefEditorField<SharePrefsEditor> site() {
            return this.stringField("site");
        }

        public StringPrefEditorField<SharePrefsEditor> imageUrl() {
            return this.stringField("imageUrl");
        }

        public StringPrefEditorField<SharePrefsEditor> url() {
            return this.stringField("url");
        }

        public StringPrefEditorField<SharePrefsEditor> titleUrl() {
            return this.stringField("titleUrl");
        }
    }
}
