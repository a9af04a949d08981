/*
 * Holds one minute entry, the leaf of the day, hour and minute picker tree, with no list below it.
 * showMinute is the label the picker shows via getPickerViewText, and realMinute is the value
 * stored with it.
 */
package xyh.net.index.mine.myself.utils.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

public class TimeMinuteBean implements IPickerViewData {
    public TimeMinuteBean(long id, String showMinute, String realMinute) {
        this.id = id;
        this.showMinute = showMinute;
        this.realMinute = realMinute;
    }

    /**
     * id
     */
    private long id;
    /**
     * 显示的文本
     */
    private String showMinute;
    /**
     * 真实值
     */
    private String realMinute;

    public long getId() {
        return id;
    }

    @Override
    public String getPickerViewText() {
        return showMinute;
    }

    public String getRealMinute() {
        return realMinute;
    }

    public String getShowMinute() {
        return showMinute;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setRealMinute(String realMinute) {
        this.realMinute = realMinute;
    }

    public void setShowMinute(String showMinute) {
        this.showMinute = showMinute;
    }

    /**
     * Leaves both strings null, so getPickerViewText returns null until setShowMinute is called.
     */
    public TimeMinuteBean() {
    }
}
