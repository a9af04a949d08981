package dialogcore;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListAdapter;

import androidx.appcompat.app.AlertDialog;

import app.dialog2.DialogBuilder;
import dialogadapter.ItemAdapter;

/**
 * 按 DialogBuilder 中的设置生成 AlertDialog，结果放入 builder 的 alertDialog
 */
public abstract class BaseDialogBuilder {

    protected void createDialog(final DialogBuilder bean) {
        AlertDialog.Builder builder = bean.themeResId != 0
                ? new AlertDialog.Builder(bean.context, bean.themeResId)
                : new AlertDialog.Builder(bean.context);
        if (bean.showTitle) {
            builder.setTitle(styled(bean.title != null ? bean.title : bean.defaultTitle, bean.titleColor, bean.titleSize));
        }
        if (bean.customView != null) {
            builder.setView(bean.customView);
        } else if (bean.itemAdapter != null || bean.items != null) {
            final ListAdapter adapter = bean.itemAdapter != null ? bean.itemAdapter
                    : new ItemAdapter(bean.context, bean.items, bean.itemTextColor != 0 ? bean.itemTextColor : bean.messageColor);
            builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    bean.selectedIndex = which;
                    if (bean.pickItemListener != null) {
                        bean.pickItemListener.onItemPicked(bean.items.get(which).getLabel(), which);
                    }
                }
            });
        } else if (bean.itemLabels != null && bean.checkedItems != null) {
            // 多选：勾选状态直接记入 checkedItems
            builder.setMultiChoiceItems(bean.itemLabels, bean.checkedItems, new DialogInterface.OnMultiChoiceClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                    bean.checkedItems[which] = isChecked;
                }
            });
        } else if (bean.itemLabels != null) {
            builder.setItems(bean.itemLabels, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    bean.selectedIndex = which;
                    if (bean.pickItemListener != null) {
                        bean.pickItemListener.onItemPicked(bean.itemLabels[which], which);
                    }
                }
            });
        } else if (bean.message != null) {
            builder.setMessage(styled(bean.message, bean.messageColor, bean.messageSize));
        }
        builder.setPositiveButton(bean.positiveText != null ? bean.positiveText : bean.defaultPositive, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (bean.callback != null) {
                    bean.callback.onPositive();
                }
            }
        });
        builder.setNegativeButton(bean.negativeText != null ? bean.negativeText : bean.defaultNegative, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (bean.callback != null) {
                    bean.callback.onNegative();
                }
            }
        });
        if (bean.neutralText != null) {
            builder.setNeutralButton(bean.neutralText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (bean.callback != null) {
                        bean.callback.onNeutral();
                    }
                }
            });
        }

        final AlertDialog alertDialog = builder.create();
        alertDialog.setCancelable(bean.cancelOnBackPress);
        alertDialog.setCanceledOnTouchOutside(bean.cancelOnTouchOutside);
        Window window = alertDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(bean.backgroundColor));
            window.setGravity(bean.gravity);
            if (bean.dialogWidth > 0) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = bean.dialogWidth;
                window.setAttributes(params);
            }
        }
        // 按钮在显示后才存在，颜色和字号在显示时设置
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                styleButton(alertDialog.getButton(DialogInterface.BUTTON_POSITIVE), bean.positiveColor, bean.positiveSize);
                styleButton(alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE), bean.negativeColor, bean.negativeSize);
                styleButton(alertDialog.getButton(DialogInterface.BUTTON_NEUTRAL), bean.neutralColor, 0);
            }
        });
        bean.alertDialog = alertDialog;
    }

    private static CharSequence styled(CharSequence text, int color, int sizeSp) {
        SpannableString span = new SpannableString(text);
        span.setSpan(new ForegroundColorSpan(color), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (sizeSp > 0) {
            span.setSpan(new AbsoluteSizeSpan(sizeSp, true), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    private static void styleButton(Button button, int color, int sizeSp) {
        if (button == null) {
            return;
        }
        button.setTextColor(color);
        if (sizeSp > 0) {
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        }
    }
}
