package xyh.net.index.order.enums;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** The order lists read an order's state from the status text the server sends. */
public class OrderStatusEnumTest {

    @Test
    public void statusTextFromServerNamesTheState() {
        assertEquals(OrderStatusEnum.ARRANGEMENT_CAR, OrderStatusEnum.getByStringOrderStatus("400"));
        assertEquals(OrderStatusEnum.WAITING_PAY, OrderStatusEnum.getByStringOrderStatus("120"));
        assertEquals(OrderStatusEnum.CANCELED, OrderStatusEnum.getByStringOrderStatus("-100"));
        // text the app does not know is an order that cannot be paid; a number it does not know is none
        assertEquals(OrderStatusEnum.CAN_NOT_PAY, OrderStatusEnum.getByStringOrderStatus("800"));
        assertNull(OrderStatusEnum.getEnum(800));
    }
}
