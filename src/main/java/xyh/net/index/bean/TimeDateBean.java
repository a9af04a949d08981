package xyh.net.index.bean;

import picker.PickerItem;

import java.util.List;

public class TimeDateBean implements PickerItem {


    public String id;
    public String dateName;

    @Override
    public CharSequence getCharSequence() {
        return dateName;
    }

    @Override
    public List<? extends PickerItem> getSubs() {
        return null;
    }

    @Override
    public String getValue() {
        return String.valueOf(id);
    }

}
