/*
 * Order lifecycle states: positive codes run from 100 to 700 as an order progresses, negative
 * codes mark cancellation and refund stages, and 0 marks an order that can't be paid. fromCode
 * parses the code's string form.
 */
package app.model;

/**
 * <p>订单状态</p>
 */
public enum OrderStatus2 {

    REFUND_SUCCESS("退款成功",-600),
    REFUND_DENY("拒绝退款",-500),
    REFUND_FALSE("退款失败",-400),
    REFUND_ING("退款中",-300),
    REFUND_APPLY("退款申请中",-200),
    CANCELED("取消订单",-100),

    CAN_NOT_PAY("订单不可支付", 0),
    CREATED("订单已创建，待支付", 100),
    PAY_PREPAYMENTS("已支付保证金，待接单", 200),
    GET_ORDER("已接单，待安排车", 300),
    ARRANGEMENT_CAR("已安排车，待出发", 400),
    GET_CLIENT("已接到客户，行驶中", 500),
    SEND_BILL("已发送账单，待支付尾款", 600),
    SUCCESS("完成订单", 700),

    /**
     * Codes 110 and 120 lie between CREATED and PAY_PREPAYMENTS but are declared last, so ordinal
     * order differs from code order.
     */
    WAITING_FOR_ORDERS("待接单", 110),
    WAITING_PAY("等待用户支付", 120);

    private String label;
    private int code;

    OrderStatus2(String label, int code) {
        this.label = label;
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static OrderStatus2 fromCode(String code) {
        // Matching is on exact text, so "0", "800" or " 100" all return the CAN_NOT_PAY default; a
        // null string throws NullPointerException.
        OrderStatus2 type = CAN_NOT_PAY;
        switch (code) {
            case "100":
                type = OrderStatus2.CREATED; break;
            case "110":
                type = WAITING_FOR_ORDERS;break;
            case "120":
                type = WAITING_PAY;break;
            case "200":
                type = OrderStatus2.PAY_PREPAYMENTS; break;

            case "300":
                type = OrderStatus2.GET_ORDER; break;
            case "400":
                type = OrderStatus2.ARRANGEMENT_CAR; break;
            case "500":
                type = OrderStatus2.GET_CLIENT; break;
            case "600":
                type = OrderStatus2.SEND_BILL; break;

            case "700":
                type = OrderStatus2.SUCCESS; break;



            case "-100":
                type = OrderStatus2.CANCELED; break;
            case "-200":
                type = REFUND_APPLY;break;
            case "-300":
                type = REFUND_ING;break;
            case "-400":
                type = REFUND_FALSE;break;
            case "-500":
                type = REFUND_DENY;break;
            case "-600":
                type = REFUND_SUCCESS;break;


        }

        return type;
    }

}
