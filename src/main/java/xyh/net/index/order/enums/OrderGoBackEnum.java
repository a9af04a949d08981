/*
 * Lists the four trip modes of an order with integer codes 1 to 4 and Chinese descriptions.
 * getEnum looks a mode up by int and returns null when nothing matches. getByOrderGoBackType takes
 * the code as a string and never returns null. toList and toMap turn all constants into maps of
 * strings.
 */
package xyh.net.index.order.enums;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public enum OrderGoBackEnum {
    ONE_WAY("单程", 1),
    BACK_AND_FORTH("往返", 2),
    ONE_BY_ONE("一接一送", 3),
    SINGLE_DELIVERY("单接单送", 4),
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
    OrderGoBackEnum(String desc, int value) {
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
    public static OrderGoBackEnum getEnum(int value) {
        // Linear scan in declaration order that returns the first constant whose current value
        // equals the argument.
        OrderGoBackEnum ogbes[] = OrderGoBackEnum.values();
        for (int i = 0; i < ogbes.length; i++) {
            if (ogbes[i].getValue() == value) {
                return ogbes[i];
            }
        }
        return null;
    }

    //把OrderGoBackEnum转成List
    public static List toList() {
        OrderGoBackEnum ogbes[] = OrderGoBackEnum.values();//又new了一个数组空间。
        List list = new ArrayList();
        for (int i = 0; i < ogbes.length; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put(String.valueOf("value"), String.valueOf(ogbes[i].getValue()));
            map.put(String.valueOf("desc"), ogbes[i].getDesc());
            list.add(map);
        }
        return list;
    }

    //把OrderGoBackEnum转成Map<String, Map<String, Object>>
    public static Map<String, Map<String, Object>> toMap() {
        OrderGoBackEnum ogbes[] = OrderGoBackEnum.values();//又new了一个数组空间。
        Map<String, Map<String, Object>> maps = new HashMap<String, Map<String, Object>>();
        for (int i = 0; i < ogbes.length; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            // getEnum finds this same constant, so the key is its name, for example "ONE_WAY".
            String key = String.valueOf(getEnum(ogbes[i].getValue()));
            map.put(String.valueOf("value"), String.valueOf(ogbes[i].getValue()));
            map.put(String.valueOf("desc"), ogbes[i].getDesc());
            maps.put(key, map);
        }
        return maps;
    }

    public static OrderGoBackEnum getByOrderGoBackType(String orderGoBackType) {
        OrderGoBackEnum byOrderGoBackType;
        // A null argument throws NullPointerException at this switch. Matching is exact text, so
        // "01" or " 1" fall through to the default.
        switch (orderGoBackType) {
            case "1":
                byOrderGoBackType = OrderGoBackEnum.ONE_WAY;
                break;
            case "2":
                byOrderGoBackType = OrderGoBackEnum.BACK_AND_FORTH;
                break;
            case "3":
                byOrderGoBackType = OrderGoBackEnum.ONE_BY_ONE;
                break;
            case "4":
                byOrderGoBackType = OrderGoBackEnum.SINGLE_DELIVERY;
                break;
            default:
                // Unknown codes map to BACK_AND_FORTH rather than ONE_WAY: "5" yields
                // BACK_AND_FORTH, while getEnum(5) yields null.
                byOrderGoBackType = OrderGoBackEnum.BACK_AND_FORTH;
                break;
        }
        return byOrderGoBackType;
    }
}
