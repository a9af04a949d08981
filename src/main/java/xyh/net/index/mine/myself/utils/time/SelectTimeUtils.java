/*
 * Builds the item lists for the picker's day, hour and minute wheels and finds wheel indices for
 * remembered values. Days run from today through twelve months ahead; hours and minutes are
 * trimmed when the chosen day is today, so past times do not appear. Minutes come in five-minute
 * slots, and the minute builder may remove the first entry of the hour list it is given.
 */
package xyh.net.index.mine.myself.utils.time;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import xyh.net.index.mine.myself.utils.bean.TimeDayBean;
import xyh.net.index.mine.myself.utils.bean.TimeHoursBean;
import xyh.net.index.mine.myself.utils.bean.TimeMinuteBean;

public class SelectTimeUtils {

    /**
     * Each date string between now and twelve months ahead becomes a bean whose id is its
     * position; the first three dates are labelled as today, tomorrow and the day after, and the
     * rest show the date itself.
     */
    public static List<TimeDayBean> getOptionDayTime() {
        List<TimeDayBean> list = new ArrayList<>();
        String nowDate = TimeUtil.getNowTime("yyyy-MM-dd");
        String nowTomorrow = TimeUtil.strDateAddDayToStr(nowDate, "yyyy-MM-dd", "yyyy-MM-dd", 1);
        String nowAfterTomorrow = TimeUtil.strDateAddDayToStr(nowDate, "yyyy-MM-dd", "yyyy-MM-dd", 2);
        List<String> listDate = TimeUtil.getBetweenLIstStringDates(new Date(), TimeUtil.addMonth(new Date(), 12), "yyyy-MM-dd");
        for (int i = 0; i < listDate.size(); i++) {
            String x = listDate.get(i);
            TimeDayBean bean = new TimeDayBean();
            bean.setId(i);
            bean.setRealDay(x);
            if (x.equals(nowDate)) {
                bean.setShowDay("今天");
            } else if (x.equals(nowTomorrow)) {
                bean.setShowDay("明天");
            } else if (x.equals(nowAfterTomorrow)) {
                bean.setShowDay("后天");
            } else {
                bean.setShowDay(x);
            }
            list.add(bean);
        }
        return list;
    }

    /**
     * For today, hours before the current hour are skipped, so at 14:xx the list holds 14 to 23;
     * any other day gets all 24. The id and show value are the hour number, and the real value is
     * the hour padded to two digits with a leading space.
     */
    public static List<TimeHoursBean> getOptionHoursTime(Date datex) {
        List<TimeHoursBean> list = new ArrayList<>();
        String nowDate = TimeUtil.getNowTime("yyyy-MM-dd");
        String nowsDate = TimeUtil.DateToString(datex);
        for (int j = 0; j < 24; j++) {
            TimeHoursBean bean = new TimeHoursBean();
            if (nowDate.equals(nowsDate)) {
                if (j < new Date().getHours()) {
                    continue;
                }
            }
            bean.setId(j);
            if (j < 10) {
                bean.setRealHours(" 0" + j);
            } else {
                bean.setRealHours(" " + j);
            }
            bean.setShowHours(j + "");
            list.add(bean);
        }
        return list;
    }

    /**
     * Returns the index of the entry whose hour equals i, or 0 when no entry matches or the list
     * is empty.
     */
    public static int getHoursSelectCurrentItem(int i, List<TimeHoursBean> listTimeHoursBean) {
        for (int j = 0; j < listTimeHoursBean.size(); j++) {
            if (i == Integer.parseInt(listTimeHoursBean.get(j).getShowHours())) {
                return j;
            }
        }
        return 0;
    }

    /**
     * Builds the twelve slots 0, 5, ..., 55, dropping any slot not after the current minute when
     * datex is the current hour of today.
     */
    public static List<TimeMinuteBean> getOptionMinuteTime(Date datex, List<TimeHoursBean> listTimeHoursBean) {
        List<TimeMinuteBean> list = new ArrayList<>();
        String nowDate = TimeUtil.getNowTime("yyyy-MM-dd");
        String nowsDate = TimeUtil.DateToString(datex);
        int minute = new Date().getMinutes();
        // From minute 55 on, no slot in the current hour is left, so for the current hour or the
        // next one on today the full slot list is built instead.
        if (nowDate.equals(nowsDate) && (datex.getHours() == new Date().getHours() || (minute >= 55 && new Date().getHours() + 1 == datex.getHours())) && minute >= 55) {
            // Removes the first hour in the caller's list, which on today is the current hour, so
            // the hour wheel no longer offers it.
            listTimeHoursBean.remove(0);
            for (int k = 0; k < 60; k += 5) {
                TimeMinuteBean bean = new TimeMinuteBean();
                bean.setId(k);
                // This test pads only 0 and 5, giving ":00" and ":05"; 10 and above print as they
                // are.
                if (k <= 5) {
                    bean.setRealMinute(":0" + k);
                } else {
                    bean.setRealMinute(":" + k);
                }
                bean.setShowMinute(k + "");
                list.add(bean);
            }
        } else {
            for (int k = 0; k < 60; k += 5) {
                TimeMinuteBean bean = new TimeMinuteBean();
                // Example: at 10:23 with datex at hour 10, slots 0 to 20 are skipped and 25 to 55
                // remain.
                if (nowDate.equals(nowsDate) && datex.getHours() == new Date().getHours()) {
                    if (k <= minute) {
                        continue;
                    }
                }
                bean.setId(k);
                if (k <= 5) {
                    bean.setRealMinute(":0" + k);
                } else {
                    bean.setRealMinute(":" + k);
                }
                bean.setShowMinute(k + "");
                list.add(bean);
            }
        }
        return list;
    }

    /**
     * Returns the first index whose slot is at or above i and below the next slot, which rounds i
     * up to the next slot; the last index is returned once the loop reaches it, so i = 57 gives
     * 55, and an empty list gives 0.
     */
    public static int getMinuteSelectCurrentItem(int i, List<TimeMinuteBean> listTimeMinuteBean) {
        for (int j = 0; j < listTimeMinuteBean.size(); j++) {
            if (j < listTimeMinuteBean.size() - 1) {
                int one = Integer.parseInt(listTimeMinuteBean.get(j).getShowMinute());
                int two = Integer.parseInt(listTimeMinuteBean.get(j + 1).getShowMinute());
                if (one >= i) {
                    if (i < two) {
                        return j;
                    }
                }
            } else {
                return j;
            }
        }
        return 0;
    }
}
