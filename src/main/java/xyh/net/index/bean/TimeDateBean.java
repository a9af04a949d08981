/*
 * Adapts one id/name pair to the picker's option interface. The picker shows dateName and uses id
 * as the value, and it finds no sub-level because getSubs returns null.
 */
package xyh.net.index.bean;

import org.jaaksi.pickerview.dataset.OptionDataSet;

import java.util.List;

public class TimeDateBean implements OptionDataSet {


    public String id;
    public String dateName;

    @Override
    public CharSequence getCharSequence() {
        return dateName;
    }

    @Override
    public List<? extends OptionDataSet> getSubs() {
        return null;
    }

    @Override
    public String getValue() {
        return String.valueOf(id);
    }

}
