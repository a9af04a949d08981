/*
 * Holds one hour entry, the middle level between TimeDayBean and TimeMinuteBean. showHours is the
 * label returned by getPickerViewText, and realHours is the value kept with it. listMinuteBean
 * carries the minute entries nested under this hour.
 */
package xyh.net.index.mine.myself.utils.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

public class TimeHoursBean implements IPickerViewData {
    /**
     * Leaves every field at its default: id 0, and null strings and list.
     */
    public TimeHoursBean() {
    }
    /**
     * Leaves listMinuteBean null, so a caller reading getListMinuteBean must set it first or
     * handle null.
     */
    public TimeHoursBean(long id, String showHours, String realHours) {
        this.id = id;
        this.showHours = showHours;
        this.realHours = realHours;
    }
    /**
     * Builds the hour and its minute entries in one step; the list is stored by reference, not
     * copied.
     */
    public TimeHoursBean(long id, String showHours, String realHours, List<TimeMinuteBean> listMinuteBean) {
        this.id = id;
        this.showHours = showHours;
        this.realHours = realHours;
        this.listMinuteBean = listMinuteBean;
    }
    /**
     * id
     */
    private long id;
    /**
     * 显示的文本
     */
    private String showHours;
    /**
     * 真实值
     */
    private String realHours;

    /**
     * Null unless set by the four-argument constructor or by setListMinuteBean.
     */
    private List<TimeMinuteBean> listMinuteBean;

    public long getId() {
        return id;
    }
    public List<TimeMinuteBean> getListMinuteBean() {
        return listMinuteBean;
    }
    @Override
    public String getPickerViewText() {
        return showHours;
    }
    public String getRealHours() {
        return realHours;
    }
    public String getShowHours() {
        return showHours;
    }
    public void setId(long id) {
        this.id = id;
    }
    public void setListMinuteBean(List<TimeMinuteBean> listMinuteBean) {
        this.listMinuteBean = listMinuteBean;
    }
    public void setRealHours(String realHours) {
        this.realHours = realHours;
    }
    public void setShowHours(String showHours) {
        this.showHours = showHours;
    }

}
