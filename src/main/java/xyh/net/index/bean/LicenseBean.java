package xyh.net.index.bean;

import org.jaaksi.pickerview.dataset.OptionDataSet;

import java.util.List;

/**
 * Driving licence class (A1, B1, C1...) offered in the licence picker; it has no sub-options.
 */
public class LicenseBean implements OptionDataSet {

    private String name;

    public LicenseBean(String name) {
        this.name = name;
    }

    @Override
    public CharSequence getCharSequence() {
        return name;
    }

    @Override
    public List<? extends OptionDataSet> getSubs() {
        return null;
    }

    @Override
    public String getValue() {
        return name;
    }

}
