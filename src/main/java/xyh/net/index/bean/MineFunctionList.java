/*
 * Describes one row for a multi-type RecyclerView adapter. getItemType returns the kind given to
 * the constructor, toolsType or moreType, and the row carries its button entries as lists of
 * key/value maps.
 */
package xyh.net.index.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;
import java.util.Map;

/**
 * 我的 功能 快捷工具
 */
public class MineFunctionList implements MultiItemEntity {
    public final static int toolsType = 1;//快捷工具
    public final static int moreType = 2;//更多功能

    private int itemType;

    /**
     * Both lists stay null until their setter is called.
     */
    private List<Map<String, Object>> btnList;
    private List<Map<String, Object>> moreList;

    public MineFunctionList(int itemType) {
        this.itemType = itemType;
    }

    public List<Map<String, Object>> getBtnList() {
        return btnList;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public List<Map<String, Object>> getMoreList() {
        return moreList;
    }

    public void setBtnList(List<Map<String, Object>> btnList) {
        this.btnList = btnList;
    }

    public void setMoreList(List<Map<String, Object>> moreList) {
        this.moreList = moreList;
    }
}
