package xyh.net.index.mine.cars.bean;

import xyh.net.utils.pension.IndexBar.bean.BaseIndexPinyinBean;

/**
 * Vehicle brand row in the brand picker: brand id, name and whether it is the current pick.
 */
public class BrandBean extends BaseIndexPinyinBean {

    private String brandId;
    private String name;
    private boolean checked;

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** Brands are indexed by the first letter of their name. */
    @Override
    public String getTarget() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
