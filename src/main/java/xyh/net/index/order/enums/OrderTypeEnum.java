/*
 * Names the eight order categories with integer codes 1 to 8 and Chinese descriptions. getEnum
 * maps an int to its constant, or to null when nothing matches. getByStringOrderType maps the same
 * codes given as strings and treats anything unknown as CUSTOM. toList and toMap expose all
 * constants as maps of strings.
 */
package xyh.net.index.order.enums;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public enum OrderTypeEnum {
    CUSTOM("定制包车", 1),
    BRAND("品牌包车", 2),
    DOWNWIND("回程车", 3),
    TRANSIT("公交包车", 4),
    LONGTIME("长期包车", 5),
    HOTORDER("热门订单", 6),
    EXCLUSIVECUSTOMER("专属客户", 7),
    PERFECT("优享约车", 8),
    ;

    /**
     * 值对应的描述
     */
    private String desc;
    /**
     * 枚举具体的值
     */
    private int value;

    /**
     * 私有化Constructor，防止外部进行实例化对象
     */
    OrderTypeEnum(String desc, int value) {
        this.desc = desc;
        this.value = value;
    }


    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setValue(int value) {
        this.value = value;

    }

    public int getValue() {
        return value;

    }

    /**
     * 说明：根据枚举的值获取想要的枚举
     *
     * @param value 枚举的值
     * @return 枚举对象
     */
    public static OrderTypeEnum getEnum(int value) {
        // Returns the first match in declaration order, which here is also ascending code order; 0
        // or 9 give null.
        OrderTypeEnum otes[] = OrderTypeEnum.values();
        for (int i = 0; i < otes.length; i++) {
            if (otes[i].getValue() == value) {
                return otes[i];
            }
        }
        return null;
    }

    //把OrderTypeEnum转成List
    public static List toList() {
        OrderTypeEnum otes[] = OrderTypeEnum.values();//又new了一个数组空间。
        List list = new ArrayList();
        for (int i = 0; i < otes.length; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            // The value is stored as text, for example "8" for PERFECT, so consumers must compare
            // strings rather than ints.
            map.put(String.valueOf("value"), String.valueOf(otes[i].getValue()));
            map.put(String.valueOf("desc"), otes[i].getDesc());
            list.add(map);
        }
        return list;
    }

    //把OrderTypeEnum转成Map<String, Map<String, Object>>
    public static Map<String, Map<String, Object>> toMap() {
        OrderTypeEnum otes[] = OrderTypeEnum.values();//又new了一个数组空间。
        Map<String, Map<String, Object>> maps = new HashMap<String, Map<String, Object>>();
        for (int i = 0; i < otes.length; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            // The key is the constant name, such as "HOTORDER"; the HashMap does not keep the 1 to
            // 8 order.
            String key = String.valueOf(getEnum(otes[i].getValue()));
            map.put(String.valueOf("value"), String.valueOf(otes[i].getValue()));
            map.put(String.valueOf("desc"), otes[i].getDesc());
            maps.put(key, map);
        }
        return maps;
    }

    public static OrderTypeEnum getByStringOrderType(String orderType) {
        OrderTypeEnum byOrderType;
        // A null argument throws NullPointerException. Matching is exact text, so "01" or "1 " do
        // not match "1".
        switch (orderType) {
            case "1":
                byOrderType = OrderTypeEnum.CUSTOM;
                break;
            case "2":
                byOrderType = OrderTypeEnum.BRAND;
                break;
            case "3":
                byOrderType = OrderTypeEnum.DOWNWIND;
                break;
            case "4":
                byOrderType = OrderTypeEnum.TRANSIT;
                break;
            case "5":
                byOrderType = OrderTypeEnum.LONGTIME;
                break;
            case "6":
                byOrderType = OrderTypeEnum.HOTORDER;
                break;
            case "7":
                byOrderType = OrderTypeEnum.EXCLUSIVECUSTOMER;
                break;
            case "8":
                byOrderType = OrderTypeEnum.PERFECT;
                break;
            default:
                // Unknown codes such as "9" or "abc" read as CUSTOM, while getEnum(9) returns
                // null, so a caller cannot tell an unknown code from a real "1".
                byOrderType = OrderTypeEnum.CUSTOM;
                break;
        }
        return byOrderType;
    }
}
