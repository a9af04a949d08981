/*
 * Builds a three-wheel day, hour and minute picker on the pickerview library and reports the
 * confirmed day to a registered listener. Only the day list goes through setNPicker; the hour and
 * minute wheels are fetched by id and given adapters directly. A listener on each wheel rebuilds
 * the lists below it through SelectTimeUtils whenever a higher wheel moves. The fields carry state
 * between wheel events and between calls: the lists behind the wheels, the indices saved on
 * confirm, and the last hour and minute the user picked. The submit listener must be registered
 * before the user confirms, because the select callback calls it without a null check.
 */
package xyh.net.index.mine.myself.utils.time;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.pickerview.listener.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import xyh.net.R;
import xyh.net.index.mine.myself.utils.bean.TimeDayBean;
import xyh.net.index.mine.myself.utils.bean.TimeHoursBean;
import xyh.net.index.mine.myself.utils.bean.TimeMinuteBean;

public class CustomTimeOption {

    /**
     * Lists currently behind the three wheels; they are replaced on every rebuild, and the
     * listeners read them by wheel index, so each must match the adapter its wheel shows.
     */
    private List<TimeDayBean> listTimeDayBean = new ArrayList<>();
    private List<TimeHoursBean> listTimeHoursBean = new ArrayList<>();
    private List<TimeMinuteBean> listTimeMinuteBean = new ArrayList<>();
    private WheelView dayOption, hoursOption, minuteOption;
    /**
     * Wheel indices saved on confirm and passed to setSelectOptions the next time a picker is
     * built, so reopening starts at the last confirmed position.
     */
    private int timeDaySelect = 0, timeHoursSelect = 0, timeMinuteSelect = 0;
    /**
     * True once the user has moved the hour or minute wheel during this picker's life;
     * getCustomTimeOption resets both to false.
     */
    private Boolean changeHours = false, changeMinute = false;
    /**
     * Last hour and minute values picked on the wheels (values such as 14 or 25, not indices);
     * they stay 0 until the user moves a wheel.
     */
    int currentHoursTime;
    int currentMinuteTime;
    private OnSubmitTimeListener onSubmitTimeListener;
    /**
     * Stores the callback fired on confirm; call this before the picker is shown.
     */
    public void OnSubmitTimeListener(OnSubmitTimeListener onSubmitTimeListener){
        this.onSubmitTimeListener = onSubmitTimeListener;
    }
    /**
     * Receives the view passed as show, the chosen day's real date string and its weekday label;
     * the hour and minute are not passed and stay only in this class's fields.
     */
    public interface OnSubmitTimeListener{
        public void OnSubmitTimeListener(View v, String x, String y);
    }

    /**
     *选择时间的方法
     */
    public OptionsPickerView getCustomTimeOption(final Context context, final String title, final TextView show) {
        // Starting lists are for the current moment, so on today the hour list begins at the
        // current hour.
        listTimeDayBean = SelectTimeUtils.getOptionDayTime();
        listTimeHoursBean = SelectTimeUtils.getOptionHoursTime(new Date());
        listTimeMinuteBean = SelectTimeUtils.getOptionMinuteTime(new Date(), listTimeHoursBean);

        OptionsPickerView.Builder builder = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
            private String tx;

            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                tx = listTimeDayBean.get(options1).getRealDay();
                timeDaySelect = options1;
                timeHoursSelect = options2;
                timeMinuteSelect = options3;
                // The first three days carry a word label instead of a date, so the weekday comes
                // from the real date; for other days the show text equals the real date string, so
                // both branches compute the weekday of the same day.
                if (listTimeDayBean.get(options1).getShowDay().equals("今天") || listTimeDayBean.get(options1).getShowDay().equals("明天") || listTimeDayBean.get(options1).getShowDay().equals("后天")) {
                    onSubmitTimeListener.OnSubmitTimeListener(show, tx, CustomTimeUtil.getWeek(tx));
                }else{
                    onSubmitTimeListener.OnSubmitTimeListener(show, tx, CustomTimeUtil.getWeek(listTimeDayBean.get(options1).getShowDay()));
                }
            }
        })
                .setTitleText(title).setContentTextSize(18)
                .setSelectOptions(timeDaySelect, timeHoursSelect, timeMinuteSelect)
                .setBgColor(context.getResources().getColor(R.color.white))
                .setDividerColor(context.getResources().getColor(R.color.gary_2))
                .setTitleBgColor(context.getResources().getColor(R.color.white)).setTitleSize(14)
                .setTitleColor(context.getResources().getColor(R.color.color_333333))
                .setCancelColor(context.getResources().getColor(R.color.color_666666)).setSubCalSize(14)
                .setSubmitColor(context.getResources().getColor(R.color.color_4279ff))
                .setTextColorCenter(context.getResources().getColor(R.color.text_black))
                .setTextColorOut(context.getResources().getColor(R.color.gary_3));
        OptionsPickerView pickerView = builder.isCenterLabel(false).setLabels("", "点", "分").build();
        // Only the day list is handed to the picker; the hour and minute wheels are filled by hand
        // below through the ids options2 and options3.
        pickerView.setNPicker(listTimeDayBean, null, null);
        dayOption = (WheelView) pickerView.findViewById(R.id.options1);
        hoursOption = (WheelView) pickerView.findViewById(R.id.options2);
        minuteOption = (WheelView) pickerView.findViewById(R.id.options3);
        pickerView.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {

            }
        });
        // Resetting the flags makes each new picker prefer the clock or the shown value until the
        // user touches a wheel again.
        changeHours = changeMinute = false;

        // Empty text means nothing has been chosen yet, so the lists are built from now; otherwise
        // they are rebuilt for the last confirmed day and the remembered hour.
        if ("".equals(show.getText().toString())) {
            listTimeHoursBean = SelectTimeUtils.getOptionHoursTime(new Date());
            listTimeMinuteBean = SelectTimeUtils.getOptionMinuteTime(new Date(), listTimeHoursBean);
        } else {
            Date datex = TimeUtil.strToDate(listTimeDayBean.get(timeDaySelect).getRealDay());
            listTimeHoursBean = SelectTimeUtils.getOptionHoursTime(datex);
            // If the remembered hour is not in this day's list, the lookup returns 0 and the first
            // listed hour is used instead.
            int yy = SelectTimeUtils.getHoursSelectCurrentItem(currentHoursTime, listTimeHoursBean);
            datex.setHours(Integer.parseInt(listTimeHoursBean.get(yy).getShowHours()));

            listTimeHoursBean = SelectTimeUtils.getOptionHoursTime(datex);
            listTimeMinuteBean = SelectTimeUtils.getOptionMinuteTime(datex, listTimeHoursBean);

        }
        hoursOption.setAdapter(new ArrayWheelAdapter<TimeHoursBean>(listTimeHoursBean));
        minuteOption.setAdapter(new ArrayWheelAdapter<TimeMinuteBean>(listTimeMinuteBean));

        dayOption.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Rebuilds the lower wheels for the newly chosen day: the full 24 hours for a
                // later day, or from the current hour onward for today.
                Date datex = TimeUtil.strToDate(listTimeDayBean.get(index).getRealDay());

                listTimeHoursBean = SelectTimeUtils.getOptionHoursTime(datex);
                if (listTimeHoursBean != null) {
                    int tmp;
                    hoursOption.setAdapter(new ArrayWheelAdapter<TimeHoursBean>(listTimeHoursBean));
                    // Without an hour change and with nothing shown, the wheel jumps to the clock
                    // hour; for example, at 14:xx on a later day the full list puts hour 14 at
                    // index 14.
                    if (false == changeHours) {
                        if ("".equals(show.getText().toString())) {
                            tmp = SelectTimeUtils.getHoursSelectCurrentItem(new Date().getHours(), listTimeHoursBean);
                            hoursOption.setCurrentItem(tmp);
                            datex.setHours(Integer.parseInt(listTimeHoursBean.get(tmp).getShowHours()));
                            listTimeMinuteBean = SelectTimeUtils.getOptionMinuteTime(datex, listTimeHoursBean);
                        } else {
                            // Uses the list entry for the remembered hour, so minutes are built
                            // for the hour the wheel actually shows.
                            tmp = SelectTimeUtils.getHoursSelectCurrentItem(currentHoursTime, listTimeHoursBean);
                            hoursOption.setCurrentItem(tmp);
                            datex.setHours(Integer.parseInt(listTimeHoursBean.get(tmp).getShowHours()));
                            listTimeMinuteBean = SelectTimeUtils.getOptionMinuteTime(datex, listTimeHoursBean);
                        }
                    } else {
                        tmp = SelectTimeUtils.getHoursSelectCurrentItem(currentHoursTime, listTimeHoursBean);
                        hoursOption.setCurrentItem(tmp);
                        datex.setHours(Integer.parseInt(listTimeHoursBean.get(tmp).getShowHours()));
                        listTimeMinuteBean = SelectTimeUtils.getOptionMinuteTime(datex, listTimeHoursBean);

                    }
                }
                if (listTimeMinuteBean != null) {
                    int tmpy;
                    // The minute wheel lands on the first slot at or above the target minute; for
                    // example, a target of 12 on the full list selects index 3, the 15 slot.
                    minuteOption.setAdapter(new ArrayWheelAdapter<TimeMinuteBean>(listTimeMinuteBean));
                    if (false == changeMinute) {
                        if ("".equals(show.getText().toString())) {
                            tmpy = SelectTimeUtils.getMinuteSelectCurrentItem(new Date().getMinutes(), listTimeMinuteBean);
                            minuteOption.setCurrentItem(tmpy);
                        } else {
                            tmpy = SelectTimeUtils.getMinuteSelectCurrentItem(currentMinuteTime, listTimeMinuteBean);
                            minuteOption.setCurrentItem(tmpy);
                        }
                    } else {
                        tmpy = SelectTimeUtils.getMinuteSelectCurrentItem(currentMinuteTime, listTimeMinuteBean);
                        minuteOption.setCurrentItem(tmpy);
                    }
                }
            }
        });

        hoursOption.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Marks that the user chose an hour, so later day changes keep this hour instead
                // of the clock hour.
                changeHours = true;
                currentHoursTime = Integer.parseInt(listTimeHoursBean.get(index).getShowHours());

                // The day is read from the day wheel's current item, not from a field, so it
                // reflects the wheel even before confirm.
                Date dates = TimeUtil.strToDate(listTimeDayBean.get(dayOption.getCurrentItem()).getRealDay());
                dates.setHours(currentHoursTime);
                // Example: at 10:23 today, picking hour 10 gives slots 25 to 55 and picking 11
                // gives all twelve slots; this call may also drop the first entry of the hour
                // list.
                listTimeMinuteBean = SelectTimeUtils.getOptionMinuteTime(dates, listTimeHoursBean);

                if (listTimeMinuteBean != null) {
                    int tmp;
                    minuteOption.setAdapter(new ArrayWheelAdapter<TimeMinuteBean>(listTimeMinuteBean));
                    if (false == changeMinute) {
                        if ("".equals(show.getText().toString())) {
                            tmp = SelectTimeUtils.getMinuteSelectCurrentItem(new Date().getMinutes(), listTimeMinuteBean);
                            minuteOption.setCurrentItem(tmp);
                        } else {
                            tmp = SelectTimeUtils.getMinuteSelectCurrentItem(currentMinuteTime, listTimeMinuteBean);
                            minuteOption.setCurrentItem(tmp);
                        }
                    } else {
                        tmp = SelectTimeUtils.getMinuteSelectCurrentItem(currentMinuteTime, listTimeMinuteBean);
                        minuteOption.setCurrentItem(tmp);
                    }
                }

            }
        });

        minuteOption.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Records the picked minute value so that later rebuilds of the minute list try to
                // keep it instead of the clock minute.
                changeMinute = true;
                currentMinuteTime = Integer.parseInt(listTimeMinuteBean.get(index).getShowMinute());
            }
        });
        return pickerView;
    }
}
