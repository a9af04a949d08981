/*
 * A mutable set of public dialog settings: texts, colors, sizes, cancel flags, list items and
 * listeners. BaseDialogBuilder.createDialog reads these settings to build a dialog. getDialog then
 * shows and returns whichever of dialog or alertDialog is set and not already showing.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import java.util.List;

import dialogadapter.ItemAdapter;
import dialogcore.DialogDefaults;
import dialogcore.BaseDialogBuilder;
import dialogcore.DialogCallback;
import dialogcore.OnPickItemListener;
import dialogutil.DialogUtils;

public class DialogBuilder extends BaseDialogBuilder {
	public Context context;
	public View customView;
	public CharSequence title;
	public CharSequence defaultTitle = DialogDefaults.titleText;
	public CharSequence message;
	public CharSequence positiveText, negativeText, neutralText;
	public CharSequence defaultPositive = DialogDefaults.positiveButtonText;
	public CharSequence defaultNegative = DialogDefaults.negativeButtonText;
	/**
	 * Defaults to false, while both cancelOnBackPress and cancelOnTouchOutside default to true.
	 */
	public boolean cancelable;
	public boolean cancelOnBackPress = true;
	public boolean cancelOnTouchOutside = true;
	public boolean showTitle = true;
	public DialogCallback callback;
	public Dialog dialog;
	public OnPickItemListener pickItemListener;
	public CharSequence[] itemLabels;
	public List<DialogItem> items;
	// 多选状态
	public boolean[] checkedItems;
	public int titleColor, messageColor, buttonColor;
	public int positiveColor, negativeColor, neutralColor;
	public int backgroundColor;
	public int gravity;
	public int titleSize, messageSize, positiveSize, negativeSize;
	public androidx.appcompat.app.AlertDialog alertDialog;
	public int themeResId;
	public int checkedIndex;
	public long duration;
	public int selectedIndex;
	public ItemAdapter itemAdapter;
	public int layoutMode = 4;
	public int dialogWidth;
	public int itemTextColor;

	public DialogBuilder() {
		// One shared default text color for title, message and buttons; button-specific colors are
		// then set separately.
		titleColor = messageColor = buttonColor = DialogDefaults.textColor;
		positiveColor = DialogDefaults.positiveColor;
		negativeColor = DialogDefaults.negativeColor;
		neutralColor = DialogDefaults.neutralColor;
		backgroundColor = DialogDefaults.backgroundColor;
		gravity = Gravity.CENTER;
		// Title, message, positive and negative text all start at size 14; the neutral button has
		// no size field.
		titleSize = messageSize = positiveSize = negativeSize = 14;
	}

	public Dialog getDialog() {
		// Must run first, because it fills in dialog or alertDialog from this builder.
		createDialog(this);
		// dialog is checked first; if it is already showing, the alertDialog branch is tried. The
		// result is null when neither is set or both are showing.
		if (dialog != null && !dialog.isShowing()) {
			DialogUtils.show(dialog);
			return dialog;
		} else if (alertDialog != null && !alertDialog.isShowing()) {
			DialogUtils.show(alertDialog);
			return alertDialog;
		} else
			return null;
	}
}
