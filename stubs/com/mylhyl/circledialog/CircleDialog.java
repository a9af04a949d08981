// Stand-in for CircleDialog (com.mylhyl:circleDialog, not served by Maven Central): only the members this app calls.
package com.mylhyl.circledialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigText;
import com.mylhyl.circledialog.callback.ConfigTitle;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.TextParams;
import com.mylhyl.circledialog.params.TitleParams;

public final class CircleDialog {

    private CircleDialog() {
    }

    public static class Builder {
        private final FragmentActivity activity;
        private final TitleParams title = new TitleParams();
        private final TextParams text = new TextParams();
        private ButtonParams positive;
        private ButtonParams negative;
        private View.OnClickListener positiveListener;
        private View.OnClickListener negativeListener;
        private boolean canceledOnTouchOutside = true;
        private int radius = 30;
        private float width = 0.9f;

        public Builder(FragmentActivity activity) {
            this.activity = activity;
        }

        public Builder setTitle(String title) {
            this.title.text = title;
            return this;
        }

        public Builder configTitle(ConfigTitle configTitle) {
            configTitle.onConfig(title);
            return this;
        }

        public Builder setText(String text) {
            this.text.text = text;
            return this;
        }

        public Builder setTextColor(int color) {
            text.textColor = color;
            return this;
        }

        public Builder configText(ConfigText configText) {
            configText.onConfig(text);
            return this;
        }

        public Builder setPositive(String text, View.OnClickListener listener) {
            positive().text = text;
            positiveListener = listener;
            return this;
        }

        public Builder configPositive(ConfigButton configButton) {
            configButton.onConfig(positive());
            return this;
        }

        public Builder setNegative(String text, View.OnClickListener listener) {
            negative().text = text;
            negativeListener = listener;
            return this;
        }

        public Builder configNegative(ConfigButton configButton) {
            configButton.onConfig(negative());
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            canceledOnTouchOutside = cancel;
            return this;
        }

        /** Corner radius in px. */
        public Builder setRadius(int radius) {
            this.radius = radius;
            return this;
        }

        /** Width as a fraction of the screen width. */
        public Builder setWidth(float width) {
            this.width = width;
            return this;
        }

        public DialogFragment show() {
            CircleDialogFragment fragment = new CircleDialogFragment();
            fragment.builder = this;
            fragment.show(activity.getSupportFragmentManager(), "CircleDialog");
            return fragment;
        }

        private ButtonParams positive() {
            if (positive == null) {
                positive = new ButtonParams();
            }
            return positive;
        }

        private ButtonParams negative() {
            if (negative == null) {
                negative = new ButtonParams();
                negative.textColor = Color.parseColor("#999999");
            }
            return negative;
        }
    }

    public static class CircleDialogFragment extends DialogFragment {
        Builder builder;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Dialog dialog = new Dialog(requireContext());
            if (builder == null) {
                // Recreated by the system without its builder: nothing to show.
                dismissAllowingStateLoss();
                return dialog;
            }
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(createView(requireContext()));
            dialog.setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
            return dialog;
        }

        @Override
        public void onStart() {
            super.onStart();
            Dialog dialog = getDialog();
            if (builder == null || dialog == null || dialog.getWindow() == null) {
                return;
            }
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            window.setLayout((int) (screenWidth * builder.width), ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        private View createView(Context context) {
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.WHITE);
            background.setCornerRadius(builder.radius);
            root.setBackground(background);

            TitleParams title = builder.title;
            if (!TextUtils.isEmpty(title.text)) {
                TextView titleView = new TextView(context);
                titleView.setText(title.text);
                titleView.setTextColor(title.textColor);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, title.textSize);
                titleView.setGravity(Gravity.CENTER);
                titleView.getPaint().setFakeBoldText(true);
                int height = ViewGroup.LayoutParams.WRAP_CONTENT;
                if (title.height > 0) {
                    height = title.height;
                } else {
                    titleView.setPadding(40, 40, 40, 0);
                }
                root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            }

            TextParams text = builder.text;
            if (text.text != null) {
                TextView textView = new TextView(context);
                textView.setText(text.text);
                textView.setTextColor(text.textColor);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, text.textSize);
                textView.setGravity(text.gravity);
                textView.setMinHeight(text.height);
                if (text.padding != null && text.padding.length == 4) {
                    textView.setPadding(text.padding[0], text.padding[1], text.padding[2], text.padding[3]);
                }
                root.addView(textView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            if (builder.positive != null || builder.negative != null) {
                root.addView(divider(context), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                LinearLayout buttons = new LinearLayout(context);
                buttons.setOrientation(LinearLayout.HORIZONTAL);
                if (builder.negative != null) {
                    addButton(buttons, builder.negative, builder.negativeListener);
                }
                if (builder.positive != null && builder.negative != null) {
                    buttons.addView(divider(context), new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
                }
                if (builder.positive != null) {
                    addButton(buttons, builder.positive, builder.positiveListener);
                }
                root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return root;
        }

        private void addButton(LinearLayout parent, ButtonParams params, final View.OnClickListener listener) {
            TextView button = new TextView(parent.getContext());
            button.setText(params.text);
            button.setTextColor(params.textColor);
            button.setTextSize(TypedValue.COMPLEX_UNIT_PX, params.textSize);
            button.setGravity(Gravity.CENTER);
            button.setClickable(true);
            button.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClick(v);
                }
                dismissAllowingStateLoss();
            });
            parent.addView(button, new LinearLayout.LayoutParams(0, params.height, 1f));
        }

        private static View divider(Context context) {
            View divider = new View(context);
            divider.setBackgroundColor(Color.parseColor("#E5E5E5"));
            return divider;
        }
    }
}
