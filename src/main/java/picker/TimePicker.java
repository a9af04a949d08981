/*
 * Builds a day, hour and minute picker on an OptionsPickerView in which only the day level is
 * given to the picker's own option data. The hour and minute wheels are filled by setting adapters
 * directly. Day rows, and hour and minute rows for a given date, come from SelectTimeUtils, so
 * each change of day rebuilds the hours and each change of hour rebuilds the minutes.
 * selectedHour, selectedMinute and two flags set once the user moves the hour or minute wheel
 * decide whether wheels sit at the current time or at remembered values. Confirming reports the
 * chosen day's date and weekday text to the listener.
 */
package picker;

import xyh.net.R;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.lib.WheelView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.pickerview.listener.OnItemSelectedListener;
import xyh.net.index.mine.myself.utils.bean.TimeDayBean;
import xyh.net.index.mine.myself.utils.bean.TimeHoursBean;
import xyh.net.index.mine.myself.utils.bean.TimeMinuteBean;
import xyh.net.index.mine.myself.utils.time.TimeUtil;
import xyh.net.index.mine.myself.utils.time.SelectTimeUtils;

public class TimePicker {
    //天，小时，分钟
    private List<TimeDayBean> days = new ArrayList<>();
    private List<TimeHoursBean> hours = new ArrayList<>();
    private List<TimeMinuteBean> minutes = new ArrayList<>();

    private WheelView dayWheel;
    private WheelView hourWheel;
    private WheelView minuteWheel;

    /**
     * Written only on confirm and fed to setSelectOptions, so a rebuilt picker opens on the last
     * confirmed rows; all start at 0.
     */
    private int dayIndex = 0;
    private int hourIndex = 0;
    private int minuteIndex = 0;

    private OnTimeSelectListener listener;
    /**
     * Reset on each createTimePicker and set by the hour and minute listeners; while false and the
     * display view is empty, the wheels follow the current clock time.
     */
    private Boolean hourUserSelected = false;
    private Boolean minuteUserSelected = false;

    /**
     * Hour and minute values, not wheel positions, parsed from the rows last moved to; they
     * persist across pickers built by the same instance and start at 0.
     */
    int selectedHour;
    int selectedMinute;

    public interface OnTimeSelectListener {
        /**
         * realDay is the day row's date string; weekday is the text WeekdayUtil produces for it.
         */
        void onDaySelected(View tv_location, String realDay, String weekday);
    }

    public void setListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    private Boolean isHourUserSelected() {
        return hourUserSelected;
    }

    private Boolean isMinuteUserSelected() {
        return minuteUserSelected;
    }

    private WheelView getHourWheel() {
        return hourWheel;
    }

    private List<TimeDayBean> getDays() {
        return days;
    }

    private List<TimeHoursBean> getHours2() {
        return hours;
    }

    private List<TimeMinuteBean> getMinutes2() {
        return minutes;
    }

    private WheelView getMinuteWheel() {
        return minuteWheel;
    }

    private OnTimeSelectListener getListener() {
        return listener;
    }

    private void setHourUserSelected(Boolean hourUserSelected) {
        this.hourUserSelected = hourUserSelected;
    }

    private void setMinuteUserSelected(Boolean minuteUserSelected) {
        this.minuteUserSelected = minuteUserSelected;
    }

    private void setHours(List hours) {
        this.hours = hours;
    }

    private void setMinutes(List minutes) {
        this.minutes = minutes;
    }

    private void setDayIndex(int dayIndex) {
        this.dayIndex = dayIndex;
    }

    private void setHourIndex(int hourIndex) {
        this.hourIndex = hourIndex;
    }

    private void setMinuteIndex(int minuteIndex) {
        this.minuteIndex = minuteIndex;
    }


    /**
     * Loads the lists, builds the picker, takes its three wheels, fills the hour and minute wheels
     * and installs the cascade listeners. Empty text in displayTextView means nothing was chosen
     * yet, so the wheels follow the current time.
     */
    public OptionsPickerView createTimePicker(final Context context, String title, final TextView displayTextView) {

        // Built from the current moment; the block further down may replace hours and minutes
        // before they reach the wheels.
        days = SelectTimeUtils.getOptionDayTime();
        hours = SelectTimeUtils.getOptionHoursTime(new Date());
        minutes = SelectTimeUtils.getOptionMinuteTime(new Date(), hours);

        OptionsPickerView pvOptions = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
            private String realDay;

            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                realDay = getDays().get(options1).getRealDay();
                setDayIndex(options1);
                setHourIndex(options2);
                setMinuteIndex(options3);

                // For the three relative-day labels (today, tomorrow, day after tomorrow) the
                // weekday comes from the real date. For other rows the shown text is passed to
                // WeekdayUtil, which parses yyyy-MM-dd.
                if (getDays().get(options1).getShowDay().equals("今天") || getDays().get(options1).getShowDay().equals("明天") || getDays().get(options1).getShowDay().equals("后天")) {
                    getListener().onDaySelected(displayTextView, realDay, WeekdayUtil.getWeekday(realDay));
                } else {
                    getListener().onDaySelected(displayTextView, realDay, WeekdayUtil.getWeekday(getDays().get(options1).getShowDay()));
                }
            }
        })
                .setTitleText(title)
                .setTitleSize(18)
                .setSelectOptions(dayIndex, hourIndex, minuteIndex)
                .setTitleBgColor(context.getResources().getColor(R.color.picker_title_bg))//标题背景颜色
                .setTitleColor(context.getResources().getColor(R.color.picker_title_text))//标题文字颜色
                .setSubmitColor(context.getResources().getColor(R.color.picker_title_bg))//确定按钮文字颜色
                .setSubCalSize(14)//确定按钮文字大小
                .setCancelColor(context.getResources().getColor(R.color.dialog_text))//取消按钮文字颜色
                .setBgColor(context.getResources().getColor(R.color.picker_bg))//设置背景颜色
                .setContentTextSize(14)
                .setBgColor(context.getResources().getColor(R.color.button_enabled_bg))//滚轮背景颜色
                .setTextColorCenter(context.getResources().getColor(R.color.picker_text))//滚轮文字颜色
                .setDividerColor(context.getResources().getColor(R.color.picker_divider))//滚轮分割线的颜色
                .setCyclic(false, false, false)
                .setLabels("", "点", "分")
                .build();

        // Only the day list is registered with the picker; the hour and minute wheels get their
        // rows from the setAdapter calls below.
        pvOptions.setNPicker(days, null, null);

        dayWheel = (WheelView) pvOptions.findViewById(R.id.options1);
        hourWheel = (WheelView) pvOptions.findViewById(R.id.options2);
        minuteWheel = (WheelView) pvOptions.findViewById(R.id.options3);

        pvOptions.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                //关闭对象选取器

            }
        });

        // Each new picker starts as if the user had not touched the hour or minute wheel.
        hourUserSelected = false;
        minuteUserSelected = false;
        //显示时间
        if ("".equals(displayTextView.getText().toString())) {
            hours = SelectTimeUtils.getOptionHoursTime(new Date());
            minutes = SelectTimeUtils.getOptionMinuteTime(new Date(), hours);
        } else {

            // selectedHour is mapped to a position in the chosen day's hours list, and that row's
            // hour is used as the start of the rebuilt lists.
            Date date = TimeUtil.strToDate(days.get(dayIndex).getRealDay());
            hours = SelectTimeUtils.getOptionHoursTime(date);
            int position = SelectTimeUtils.getHoursSelectCurrentItem(selectedHour, hours);
            date.setHours(Integer.parseInt(hours.get(position).getShowHours()));
            // The hour list is built again from the date now carrying the matched hour, and the
            // minutes from that same date.
            hours = SelectTimeUtils.getOptionHoursTime(date);
            minutes = SelectTimeUtils.getOptionMinuteTime(date, hours);
        }
        // These lists go straight onto the wheels, since the picker was given only days.
        hourWheel.setAdapter(new ArrayWheelAdapter<TimeHoursBean>(hours));
        minuteWheel.setAdapter(new ArrayWheelAdapter<TimeMinuteBean>(minutes));


        //天回调函数
        dayWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Rebuilds the chosen day's hours and picks an hour position: the current clock
                // hour if the hour wheel is untouched and nothing is shown, otherwise
                // selectedHour. The minutes are then rebuilt for that day and hour.
                Date date = TimeUtil.strToDate(getDays().get(index).getRealDay());
                setHours(SelectTimeUtils.getOptionHoursTime(date));
                int position;
                if (getHours2() != null) {
                    getHourWheel().setAdapter(new ArrayWheelAdapter<TimeHoursBean>(getHours2()));

                    if (isHourUserSelected() == false) {

                        if ("".equals(displayTextView.getText().toString())) {
                            position = SelectTimeUtils.getHoursSelectCurrentItem(new Date().getHours(), getHours2());
                            getHourWheel().setCurrentItem(position);
                            // The hour shown at the matched position, not the requested one, is
                            // set on the date. If position 2 shows "15", the minutes are built for
                            // 15 o'clock of that day, matching the row the wheel displays.
                            date.setHours(Integer.parseInt(getHours2().get(position).getShowHours()));
                            setMinutes(SelectTimeUtils.getOptionMinuteTime(date, getHours2()));
                        } else {
                            position = SelectTimeUtils.getHoursSelectCurrentItem(selectedHour, getHours2());
                            getHourWheel().setCurrentItem(position);
                            date.setHours(Integer.parseInt(getHours2().get(position).getShowHours()));
                            setMinutes(SelectTimeUtils.getOptionMinuteTime(date, getHours2()));
                        }

                    } else {
                        position = SelectTimeUtils.getHoursSelectCurrentItem(selectedHour, getHours2());
                        getHourWheel().setCurrentItem(position);
                        date.setHours(Integer.parseInt(getHours2().get(position).getShowHours()));
                        setMinutes(SelectTimeUtils.getOptionMinuteTime(date, getHours2()));
                    }
                }
                if (getMinutes2() != null) {
                    getMinuteWheel().setAdapter(new ArrayWheelAdapter<TimeMinuteBean>(getMinutes2()));

                    // Minute position follows the same rule as the hour: current clock minute
                    // while untouched with nothing shown, else selectedMinute.
                    if (isMinuteUserSelected() == false) {
                        if ("".equals(displayTextView.getText().toString())) {
                            position = SelectTimeUtils.getMinuteSelectCurrentItem(new Date().getMinutes(), getMinutes2());
                            getMinuteWheel().setCurrentItem(position);
                        } else {
                            position = SelectTimeUtils.getMinuteSelectCurrentItem(selectedMinute, getMinutes2());
                            getMinuteWheel().setCurrentItem(position);
                        }
                    } else {
                        position = SelectTimeUtils.getMinuteSelectCurrentItem(selectedMinute, getMinutes2());
                        getMinuteWheel().setCurrentItem(position);
                    }
                }
            }
        });

        //小时回调函数
        hourWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Marks the hour as user-chosen, so later day changes keep this hour instead of
                // the clock hour.
                setHourUserSelected(true);
                // The wheel index selects the hour row; the day comes from the day wheel's
                // current selection.
                selectedHour = Integer.parseInt(getHours2().get(index).getShowHours());
                // Reads the day under the day wheel now, not the last confirmed dayIndex.
                Date date = TimeUtil.strToDate(getDays().get(dayWheel.getCurrentItem()).getRealDay());
                date.setHours(selectedHour);
                // Minutes depend on the hour, so every hour change rebuilds them and re-adapts the
                // minute wheel.
                setMinutes(SelectTimeUtils.getOptionMinuteTime(date, getHours2()));
                if (getMinutes2() != null) {
                    int position;
                    getMinuteWheel().setAdapter(new ArrayWheelAdapter<TimeMinuteBean>(getMinutes2()));
                    if (isMinuteUserSelected() == false) {
                        if ("".equals(displayTextView.getText().toString())) {
                            position = SelectTimeUtils.getMinuteSelectCurrentItem(new Date().getMinutes(), getMinutes2());

                            getMinuteWheel().setCurrentItem(position);
                        } else {
                            position = SelectTimeUtils.getMinuteSelectCurrentItem(selectedMinute, getMinutes2());
                            getMinuteWheel().setCurrentItem(position);
                        }
                    } else {
                        position = SelectTimeUtils.getMinuteSelectCurrentItem(selectedMinute, getMinutes2());
                        getMinuteWheel().setCurrentItem(position);
                    }
                }
            }
        });

        //分钟回调函数
        minuteWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Affects no other wheel; the value is remembered so later rebuilds can reposition
                // on it.
                setMinuteUserSelected(true);
                selectedMinute = Integer.parseInt(getMinutes2().get(index).getShowMinute());
            }
        });
        return pvOptions;
    }
}
