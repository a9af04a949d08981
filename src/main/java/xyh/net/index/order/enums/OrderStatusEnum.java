/*
 * Names every order state with its integer code. Refund and cancel states use negative codes down
 * to -600, CAN_NOT_PAY is 0, and the positive codes run from 100 to 700 plus the waiting states
 * 110 and 120. getEnum finds a state by int and returns null when nothing matches.
 * getByStringOrderStatus takes the code as a string and falls back to CAN_NOT_PAY. toList and
 * toMap expose all states as maps of strings.
 */
package xyh.net.index.order.enums;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public enum OrderStatusEnum {
    REFUND_SUCCESS("退款成功", -600),
    REFUND_DENY("拒绝退款", -500),
    REFUND_FALSE("退款失败", -400),
    REFUND_ING("退款中", -300),
    REFUND_APPLY("退款申请中", -200),
    CANCELED("取消订单", -100),
    CAN_NOT_PAY("订单不可支付", 0),
    CREATED("订单已创建，待支付", 100),
    PAY_PREPAYMENTS("已支付保证金，待接单", 200),
    GET_ORDER("已接单，待安排车", 300),
    ARRANGEMENT_CAR("已安排车，待出发", 400),
    GET_CLIENT("已接到客户，行驶中", 500),
    SEND_BILL("已发送账单，待支付尾款", 600),
    SUCCESS("完成订单", 700),
    /**
     * These are declared after SUCCESS although their codes lie between 100 and 200, so values(),
     * toList and getEnum visit them last; declaration order is not code order.
     */
    WAITING_FOR_ORDERS("待接单", 110),
    WAITING_PAY("等待用户支付", 120),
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
    OrderStatusEnum(String desc, int value) {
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
    public static OrderStatusEnum getEnum(int value) {
        OrderStatusEnum oses[] = OrderStatusEnum.values();
        for (int i = 0; i < oses.length; i++) {
            // Compares against the current value, so a code changed through setValue is found
            // under its new number.
            if (oses[i].getValue() == value) {
                return oses[i];
            }
        }
        return null;
    }

    //把OrderStatusEnum转成List
    public static List toList() {
        // The list follows declaration order, so it ends with 700, then 110, then 120.
        OrderStatusEnum oses[] = OrderStatusEnum.values();//又new了一个数组空间。
        List list = new ArrayList();
        for (int i = 0; i < oses.length; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put(String.valueOf("value"), String.valueOf(oses[i].getValue()));
            map.put(String.valueOf("desc"), oses[i].getDesc());
            list.add(map);
        }
        return list;
    }

    //把OrderStatusEnum转成Map<String, Map<String, Object>>
    public static Map<String, Map<String, Object>> toMap() {
        OrderStatusEnum oses[] = OrderStatusEnum.values();//又new了一个数组空间。
        // HashMap keeps no order, so toMap cannot be used for a sorted list of states.
        Map<String, Map<String, Object>> maps = new HashMap<String, Map<String, Object>>();
        for (int i = 0; i < oses.length; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            // The key is the constant name, for example "GET_ORDER" for 300.
            String key = String.valueOf(getEnum(oses[i].getValue()));
            map.put(String.valueOf("value"), String.valueOf(oses[i].getValue()));
            map.put(String.valueOf("desc"), oses[i].getDesc());
            maps.put(key, map);
        }
        return maps;
    }

    public static OrderStatusEnum getByStringOrderStatus(String orderStatus) {
        OrderStatusEnum orderStatus2;
        // A null argument throws NullPointerException. "0" and any unknown text such as "800" or
        // "100.0" all give CAN_NOT_PAY, whereas getEnum(800) returns null.
        switch (orderStatus) {
            case "-600":
                orderStatus2 = OrderStatusEnum.REFUND_SUCCESS;
                break;
            case "-500":
                orderStatus2 = OrderStatusEnum.REFUND_DENY;
                break;
            case "-400":
                orderStatus2 = OrderStatusEnum.REFUND_FALSE;
                break;
            case "-300":
                orderStatus2 = OrderStatusEnum.REFUND_ING;
                break;
            case "-200":
                orderStatus2 = OrderStatusEnum.REFUND_APPLY;
                break;
            case "-100":
                orderStatus2 = OrderStatusEnum.CANCELED;
                break;
            case "100":
                orderStatus2 = OrderStatusEnum.CREATED;
                break;
            case "200":
                orderStatus2 = OrderStatusEnum.PAY_PREPAYMENTS;
                break;
            case "300":
                orderStatus2 = OrderStatusEnum.GET_ORDER;
                break;
            case "400":
                orderStatus2 = OrderStatusEnum.ARRANGEMENT_CAR;
                break;
            case "500":
                orderStatus2 = OrderStatusEnum.GET_CLIENT;
                break;
            case "600":
                orderStatus2 = OrderStatusEnum.SEND_BILL;
                break;
            case "700":
                orderStatus2 = OrderStatusEnum.SUCCESS;
                break;
            case "110":
                orderStatus2 = OrderStatusEnum.WAITING_FOR_ORDERS;
                break;
            case "120":
                orderStatus2 = OrderStatusEnum.WAITING_PAY;
                break;
            case "0":
            default:
                orderStatus2 = OrderStatusEnum.CAN_NOT_PAY;
                break;
        }
        return orderStatus2;
    }
}
