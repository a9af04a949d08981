/*
 * Holds one day entry for a pickerview wheel. showDay is the label the picker shows through
 * getPickerViewText, and realDay is the value kept beside it. listHoursBean holds the hour entries
 * under that day, so TimeDayBean, TimeHoursBean and TimeMinuteBean form a day, hour and minute
 * tree.
 */
package xyh.net.index.mine.myself.utils.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

public class TimeDayBean implements IPickerViewData {

    public TimeDayBean(long id, String showDay, String realDay) {
        this.id = id;
        this.showDay = showDay;
        this.realDay = realDay;
    }

    /**
     * id
     */
    private long id;
    /**
     * 显示的文本
     */
    private String showDay;
    /**
     * 真实值
     */
    private String realDay;
    /**
     * 时的集合
     */
    private List<TimeHoursBean> listHoursBean;

    public long getId() {
        return id;
    }

    public List<TimeHoursBean> getListHoursBean() {
        return listHoursBean;
    }

    @Override
    public String getPickerViewText() {
        return showDay;
    }

    public String getRealDay() {
        return realDay;
    }

    public String getShowDay() {
        return showDay;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Keeps the given list reference itself, so later changes to that list show through
     * getListHoursBean.
     */
    public void setListHoursBean(List<TimeHoursBean> listHoursBean) {
        this.listHoursBean = listHoursBean;
    }

    public void setRealDay(String realDay) {
        this.realDay = realDay;
    }

    public void setShowDay(String showDay) {
        this.showDay = showDay;
    }

    public TimeDayBean() {
    }

}
