/*
 * Stores the seven share fields as strings in a private SharedPreferences file. Reads go through
 * the StringPrefField accessors, which default to an empty string. Writes go through edit(), whose
 * editor methods return StringPrefEditorField so setters can be chained before the editor is
 * applied.
 */
package xyh.net.index.index.share;

import android.content.Context;
import android.content.SharedPreferences;

import org.androidannotations.api.sharedpreferences.EditorHelper;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefEditorField;
import org.androidannotations.api.sharedpreferences.StringPrefField;

public final class Share_ extends SharedPreferencesHelper {

	public Share_(Context context) {
		// The file name depends on the Context passed in: with package "xyh.net" and context class
		// "xyh.net.MainActivity" it is "MainActivity_Share", so contexts of different classes use
		// different files.
		super(context.getSharedPreferences(getLocalClassName(context) + "_Share", Context.MODE_PRIVATE));
	}

	public static final class ShareEditor_ extends EditorHelper<ShareEditor_> {

		/**
		 * Package-private, so code outside this package gets editors only through edit().
		 */
		ShareEditor_(SharedPreferences sharedPreferences) {
			super(sharedPreferences);
		}

		public StringPrefEditorField<ShareEditor_> title() {
			return stringField("title");
		}

		public StringPrefEditorField<ShareEditor_> titleUrl() {
			return stringField("titleUrl");
		}

		public StringPrefEditorField<ShareEditor_> text() {
			return stringField("text");
		}

		public StringPrefEditorField<ShareEditor_> imageUrl() {
			return stringField("imageUrl");
		}

		public StringPrefEditorField<ShareEditor_> url() {
			return stringField("url");
		}

		public StringPrefEditorField<ShareEditor_> site() {
			return stringField("site");
		}

		public StringPrefEditorField<ShareEditor_> siteUrl() {
			return stringField("siteUrl");
		}

	}

	public ShareEditor_ edit() {
		return new ShareEditor_(getSharedPreferences());
	}

	private static String getLocalClassName(Context context) {
		String packageName = context.getPackageName();
		String className = context.getClass().getName();
		int packageLen = packageName.length();
		// The prefix is dropped only when the class name starts with the package and the next
		// character is '.'; "xyh.netx.Foo" or a class outside the package keeps its full name.
		if (!className.startsWith(packageName) || className.length() <= packageLen || className.charAt(packageLen) != '.') {
			return className;
		}
		return className.substring(packageLen + 1);
	}

	/**
	 * 分享标题
	 */
	public StringPrefField title() {
		// A key that was never written reads as an empty string.
		return stringField("title", "");
	}

	/**
	 * 标题链接
	 */
	public StringPrefField titleUrl() {
		return stringField("titleUrl", "");
	}

	/**
	 * 分享文字
	 */
	public StringPrefField text() {
		return stringField("text", "");
	}

	/**
	 * 图片URL
	 */
	public StringPrefField imageUrl() {
		return stringField("imageUrl", "");
	}

	/**
	 * 分享URL
	 */
	public StringPrefField url() {
		return stringField("url", "");
	}

	/**
	 * 分享网站名称
	 */
	public StringPrefField site() {
		return stringField("site", "");
	}

	/**
	 * 分享网站地址
	 */
	public StringPrefField siteUrl() {
		return stringField("siteUrl", "");
	}

}
