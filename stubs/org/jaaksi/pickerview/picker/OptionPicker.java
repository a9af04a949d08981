// Stand-in for jaaksi PickerView (org.jaaksi.pickerview, not served by Maven Central): only the members this app calls.
package org.jaaksi.pickerview.picker;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import org.jaaksi.pickerview.dataset.OptionDataSet;
import org.jaaksi.pickerview.dialog.DefaultPickerDialog;
import org.jaaksi.pickerview.dialog.IPickerDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Linked option wheels, one per level (hierarchy): a level lists the subs of the option chosen on
 * the level above. Confirm reports each level's position and option to the listener; a level with
 * no options reports -1 and null.
 */
public class OptionPicker {

    public interface OnOptionSelectListener {
        void onOptionSelect(OptionPicker picker, int[] selectedPosition, OptionDataSet[] selectedOptions);
    }

    public static class Builder {
        private final Context context;
        private final int hierarchy;
        private final OnOptionSelectListener listener;

        public Builder(Context context, int hierarchy, OnOptionSelectListener listener) {
            this.context = context;
            this.hierarchy = hierarchy;
            this.listener = listener;
        }

        public OptionPicker create() {
            return new OptionPicker(this);
        }
    }

    private final OnOptionSelectListener listener;
    private final NumberPicker[] wheels;
    private final List<List<? extends OptionDataSet>> levels = new ArrayList<>();
    private final DefaultPickerDialog dialog;

    private OptionPicker(Builder builder) {
        this.listener = builder.listener;
        int hierarchy = Math.max(1, builder.hierarchy);
        LinearLayout row = new LinearLayout(builder.context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        wheels = new NumberPicker[hierarchy];
        for (int i = 0; i < hierarchy; i++) {
            final int level = i;
            NumberPicker wheel = new NumberPicker(builder.context);
            wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    fillFrom(level + 1);
                }
            });
            wheels[i] = wheel;
            levels.add(Collections.<OptionDataSet>emptyList());
            row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        fill(0, Collections.<OptionDataSet>emptyList());
        dialog = new DefaultPickerDialog(builder.context, row, new Runnable() {
            @Override
            public void run() {
                confirm();
            }
        });
    }

    /** The first level's options; lower levels come from their subs. */
    public void setData(List<? extends OptionDataSet> options) {
        fill(0, options == null ? Collections.<OptionDataSet>emptyList() : options);
    }

    private void fill(int level, List<? extends OptionDataSet> options) {
        levels.set(level, options);
        NumberPicker wheel = wheels[level];
        String[] shown = new String[Math.max(options.size(), 1)];
        shown[0] = "";
        for (int i = 0; i < options.size(); i++) {
            CharSequence text = options.get(i) == null ? null : options.get(i).getCharSequence();
            shown[i] = text == null ? "" : text.toString();
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(shown.length - 1);
        wheel.setDisplayedValues(shown);
        wheel.setValue(0);
        wheel.setWrapSelectorWheel(false);
        fillFrom(level + 1);
    }

    private void fillFrom(int level) {
        if (level >= wheels.length) {
            return;
        }
        OptionDataSet parent = selected(level - 1);
        List<? extends OptionDataSet> subs = parent == null ? null : parent.getSubs();
        fill(level, subs == null ? Collections.<OptionDataSet>emptyList() : subs);
    }

    private OptionDataSet selected(int level) {
        List<? extends OptionDataSet> options = levels.get(level);
        return options.isEmpty() ? null : options.get(wheels[level].getValue());
    }

    private void confirm() {
        if (listener == null) {
            return;
        }
        int[] positions = new int[wheels.length];
        OptionDataSet[] options = new OptionDataSet[wheels.length];
        for (int i = 0; i < wheels.length; i++) {
            options[i] = selected(i);
            positions[i] = options[i] == null ? -1 : wheels[i].getValue();
        }
        listener.onOptionSelect(this, positions, options);
    }

    /** The dialog the wheels are shown in (a DefaultPickerDialog). */
    public IPickerDialog dialog() {
        return dialog;
    }

    public void show() {
        dialog.showDialog();
    }
}
