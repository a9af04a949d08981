/*
 * Stores the driver profile as string entries in an Android SharedPreferences file whose name
 * depends on the class of the Context that built it. Each reader method returns a field bound to
 * one key with an empty default. edit() returns DriverPreferencesEditor_, whose methods return
 * chainable editor fields over the same file and the same keys.
 */
package xyh.net.index.mine.myself.bean;

import android.content.Context;
import android.content.SharedPreferences;

import org.androidannotations.api.sharedpreferences.EditorHelper;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefEditorField;
import org.androidannotations.api.sharedpreferences.StringPrefField;

public final class DriverPreferences_ extends SharedPreferencesHelper {
    public DriverPreferences_(Context context) {
        // Mode 0 is Context.MODE_PRIVATE. For a context class ui.HomeActivity inside package
        // org.demo, the file is named ui.HomeActivity_DriverPreferences, so each Context class
        // gets its own file.
        super(context.getSharedPreferences(DriverPreferences_.getLocalClassName(context) + "_DriverPreferences", 0));
    }

    /**
     * Strips the package name and the following dot from the context's class name. With package
     * org.demo, class org.demo.ui.HomeActivity gives ui.HomeActivity, while org.demox.Foo or a
     * class outside the package keeps its full name.
     */
    private static String getLocalClassName(Context context) {
        String packageName = context.getPackageName();
        String className = context.getClass().getName();
        int packageLen = packageName.length();
        // The dot check stops a prefix match on a longer segment: for org.demox.Foo, the character
        // at index 8 is 'x', so the full name is returned. A class name no longer than the package
        // name is also returned whole.
        if (!className.startsWith(packageName) || className.length() <= packageLen
                || className.charAt(packageLen) != '.') {
            return className;
        }
        return className.substring(packageLen + 1);
    }

    /**
     * The key strings here must match the reader methods below exactly. Renaming a key on one side
     * only would leave the reader and the editor working on different entries.
     */
    public static final class DriverPreferencesEditor_ extends EditorHelper<DriverPreferencesEditor_> {
        DriverPreferencesEditor_(SharedPreferences sharedPreferences) {
            super(sharedPreferences);
        }

        public StringPrefEditorField<DriverPreferencesEditor_> uuid() {
            return stringField("uuid");
        }

        public StringPrefEditorField<DriverPreferencesEditor_> userPhone() {
            return stringField("userPhone");
        }

        public StringPrefEditorField<DriverPreferencesEditor_> idCardZm() {
            return stringField("idCardZm");
        }

        public StringPrefEditorField<DriverPreferencesEditor_> idCardFm() {
            return stringField("idCardFm");
        }

        public StringPrefEditorField<DriverPreferencesEditor_> handIdCard() {
            return stringField("handIdCard");
        }

        public StringPrefEditorField<DriverPreferencesEditor_> homeAddress() {
            return stringField("homeAddress");
        }

        public StringPrefEditorField<DriverPreferencesEditor_> name() {
            return stringField("name");
        }

        public StringPrefEditorField<DriverPreferencesEditor_> provinceCityArea() {
            return stringField("provinceCityArea");
        }

        public StringPrefEditorField<DriverPreferencesEditor_> provinceCode() {
            return stringField("provinceCode");
        }

        public StringPrefEditorField<DriverPreferencesEditor_> cityCode() {
            return stringField("cityCode");
        }

        public StringPrefEditorField<DriverPreferencesEditor_> areaCode() {
            return stringField("areaCode");
        }

        public StringPrefEditorField<DriverPreferencesEditor_> idCard() {
            return stringField("idCard");
        }

        public StringPrefEditorField<DriverPreferencesEditor_> driverLicense() {
            return stringField("driverLicense");
        }

        public StringPrefEditorField<DriverPreferencesEditor_> businessType() {
            return stringField("businessType");
        }

        public StringPrefEditorField<DriverPreferencesEditor_> bankCardName() {
            return stringField("bankCardName");
        }

        public StringPrefEditorField<DriverPreferencesEditor_> bankCardNumber() {
            return stringField("bankCardNumber");
        }

        public StringPrefEditorField<DriverPreferencesEditor_> bankAddress() {
            return stringField("bankAddress");
        }

        public StringPrefEditorField<DriverPreferencesEditor_> companyName() {
            return stringField("companyName");
        }

        public StringPrefEditorField<DriverPreferencesEditor_> companyUuid() {
            return stringField("companyUuid");
        }
    }

    /**
     * Reads the uuid entry; an absent key yields the empty default rather than null.
     */
    public StringPrefField uuid() {
        return stringField("uuid", "");
    }

    public StringPrefField userPhone() {
        return stringField("userPhone", "");
    }

    public StringPrefField idCardZm() {
        return stringField("idCardZm", "");
    }

    public StringPrefField idCardFm() {
        return stringField("idCardFm", "");
    }

    public StringPrefField handIdCard() {
        return stringField("handIdCard", "");
    }

    public StringPrefField homeAddress() {
        return stringField("homeAddress", "");
    }

    public StringPrefField name() {
        return stringField("name", "");
    }

    public StringPrefField provinceCityArea() {
        return stringField("provinceCityArea", "");
    }

    public StringPrefField provinceCode() {
        return stringField("provinceCode", "");
    }

    public StringPrefField cityCode() {
        return stringField("cityCode", "");
    }

    public StringPrefField areaCode() {
        return stringField("areaCode", "");
    }

    public StringPrefField idCard() {
        return stringField("idCard", "");
    }

    public StringPrefField driverLicense() {
        return stringField("driverLicense", "");
    }

    public StringPrefField businessType() {
        return stringField("businessType", "");
    }

    public StringPrefField bankCardName() {
        return stringField("bankCardName", "");
    }

    public StringPrefField bankCardNumber() {
        return stringField("bankCardNumber", "");
    }

    public StringPrefField bankAddress() {
        return stringField("bankAddress", "");
    }

    public StringPrefField companyName() {
        return stringField("companyName", "");
    }

    public StringPrefField companyUuid() {
        return stringField("companyUuid", "");
    }

    /**
     * Each call returns a new editor over the same SharedPreferences file this helper was built
     * with.
     */
    public DriverPreferencesEditor_ edit() {
        return new DriverPreferencesEditor_(getSharedPreferences());
    }
}
