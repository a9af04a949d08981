/*
 * Gives typed access to one Android SharedPreferences file of company strings. Each reader method
 * returns a field bound to a fixed key with an empty-string default. edit() returns an editor
 * whose same-named methods write to those keys. The file name comes from the caller's context
 * class, so contexts of different classes read and write separate files.
 */
package xyh.net.index.mine.company.bean;

import android.content.Context;
import android.content.SharedPreferences;

import org.androidannotations.api.sharedpreferences.EditorHelper;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefEditorField;
import org.androidannotations.api.sharedpreferences.StringPrefField;

public final class CompanyPreferences_
        extends SharedPreferencesHelper {

    public CompanyPreferences_(Context context) {
        // Mode 0 is Context.MODE_PRIVATE. Example: a context of class com.app.ui.MainActivity in
        // package com.app uses the file ui.MainActivity_CompanyPreferences.
        super(context.getSharedPreferences(getLocalClassName(context) + "_CompanyPreferences", 0));
    }

    private static String getLocalClassName(Context context) {
        String packageName = context.getPackageName();
        String className = context.getClass().getName();
        int packageLen = packageName.length();
        // 46 is the char '.'. The full class name is kept unless it starts with the package name
        // followed directly by a dot. Example: package a.b with class a.bc.X fails the dot check
        // and stays a.bc.X.
        if ((className.startsWith(packageName)==false)||(className.length()<= packageLen)||(className.charAt(packageLen)!= 46)) {
            return className;
        }
        return className.substring((packageLen + 1));
    }

    public StringPrefField address() {
        // An unset key reads as the empty string, the same as a stored empty value.
        return stringField("address", "");
    }

    public StringPrefField bankAddress() {
        return stringField("bankAddress", "");
    }

    public CompanyPreferencesEditor_ edit() {
        // Each call makes a new editor over the same preferences. Values put through it are
        // written only when apply() is called on that editor.
        return new CompanyPreferencesEditor_(getSharedPreferences());
    }

    public StringPrefField frIdCard() {
        return stringField("frIdCard", "");
    }

    public StringPrefField frName() {
        return stringField("frName", "");
    }

    public StringPrefField fzrIdCard() {
        return stringField("fzrIdCard", "");
    }

    public StringPrefField fzrName() {
        return stringField("fzrName", "");
    }

    public StringPrefField name() {
        return stringField("name", "");
    }

    public StringPrefField publicAccount() {
        return stringField("publicAccount", "");
    }

    public StringPrefField publicAccountNumber() {
        return stringField("publicAccountNumber", "");
    }

    public StringPrefField userPhone() {
        return stringField("userPhone", "");
    }

    public StringPrefField uuid() {
        return stringField("uuid", "");
    }

    /**
     * Writes values by chaining: each method returns a field whose put returns this editor, so
     * several keys can be set before one apply.
     */
    public static final class CompanyPreferencesEditor_
            extends EditorHelper<CompanyPreferencesEditor_> {

        CompanyPreferencesEditor_(SharedPreferences sharedPreferences) {
            super(sharedPreferences);
        }

        public StringPrefEditorField<CompanyPreferencesEditor_> address() {
            // These key strings must match the ones used by the reader methods above, or written
            // values will not be read back.
            return stringField("address");
        }

        public StringPrefEditorField<CompanyPreferencesEditor_> bankAddress() {
            return stringField("bankAddress");
        }

        public StringPrefEditorField<CompanyPreferencesEditor_> frIdCard() {
            return stringField("frIdCard");
        }

        public StringPrefEditorField<CompanyPreferencesEditor_> frName() {
            return stringField("frName");
        }

        public StringPrefEditorField<CompanyPreferencesEditor_> fzrIdCard() {
            return stringField("fzrIdCard");
        }

        public StringPrefEditorField<CompanyPreferencesEditor_> fzrName() {
            return stringField("fzrName");
        }

        public StringPrefEditorField<CompanyPreferencesEditor_> name() {
            return stringField("name");
        }

        public StringPrefEditorField<CompanyPreferencesEditor_> publicAccount() {
            return stringField("publicAccount");
        }

        public StringPrefEditorField<CompanyPreferencesEditor_> publicAccountNumber() {
            return stringField("publicAccountNumber");
        }

        public StringPrefEditorField<CompanyPreferencesEditor_> userPhone() {
            return stringField("userPhone");
        }

        public StringPrefEditorField<CompanyPreferencesEditor_> uuid() {
            return stringField("uuid");
        }
    }

}
