/*
 * Pairs the two ways an order's payment is received with the string codes "payOnline" and
 * "payOffline" and their Chinese descriptions. getEnum turns a code back into its constant, and
 * toList and toMap expose both constants as maps of strings. There is no lookup with a default, so
 * an unknown code always yields null.
 */
package xyh.net.index.order.enums;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public enum OrderReceivePayMethodEnum {
    PAY_ONLINE("线上收款", "payOnline"),
    PAY_OFFLINE("线下收款", "payOffline"),
    ;

    /**
     * 值对应的描述
     */
    private String desc;
    /**
     * 枚举具体的值
     */
    private String value;

    /**
     * 私有化Constructor，防止外部进行实例化对象
     */
    OrderReceivePayMethodEnum(String desc, String value) {
        this.desc = desc;
        this.value = value;
    }


    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setValue(String value) {
        this.value = value;

    }

    public String getValue() {
        return value;

    }

    /**
     * 说明：根据枚举的值获取想要的枚举
     *
     * @param value 枚举的值
     * @return 枚举对象
     */
    public static OrderReceivePayMethodEnum getEnum(String value) {
        OrderReceivePayMethodEnum orpmes[] = OrderReceivePayMethodEnum.values();
        for (int i = 0; i < orpmes.length; i++) {
            // The comparison is case-sensitive and is called on the constant's value, so a null
            // argument simply fails to match; "PAYONLINE" and null both return null.
            if (orpmes[i].getValue().equals(value)) {
                return orpmes[i];
            }
        }
        return null;
    }

    //把OrderReceivePayMethodEnum转成List
    public static List toList() {
        OrderReceivePayMethodEnum orpmes[] = OrderReceivePayMethodEnum.values();//又new了一个数组空间。
        List list = new ArrayList();
        for (int i = 0; i < orpmes.length; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            // The value is already a String, so String.valueOf leaves the code unchanged.
            map.put(String.valueOf("value"), String.valueOf(orpmes[i].getValue()));
            map.put(String.valueOf("desc"), orpmes[i].getDesc());
            list.add(map);
        }
        return list;
    }

    //把OrderReceivePayMethodEnum转成Map<String, Map<String, Object>>
    public static Map<String, Map<String, Object>> toMap() {
        OrderReceivePayMethodEnum orpmes[] = OrderReceivePayMethodEnum.values();//又new了一个数组空间。
        Map<String, Map<String, Object>> maps = new HashMap<String, Map<String, Object>>();
        for (int i = 0; i < orpmes.length; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            // The keys are the constant names "PAY_ONLINE" and "PAY_OFFLINE", not the codes.
            String key = String.valueOf(getEnum(orpmes[i].getValue()));
            map.put(String.valueOf("value"), String.valueOf(orpmes[i].getValue()));
            map.put(String.valueOf("desc"), orpmes[i].getDesc());
            maps.put(key, map);
        }
        return maps;
    }
}
