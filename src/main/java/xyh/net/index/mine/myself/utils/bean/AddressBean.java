package xyh.net.index.mine.myself.utils.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

/**
 * One province, city or area in the address picker: the region code (id) and its name, which is
 * the text shown on the wheel.
 */
public class AddressBean implements IPickerViewData {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
