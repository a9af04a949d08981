package xyh.net.index.order.bean;

/**
 * Order list filter entry: the status value sent to the server ("all" for every order), its
 * display name and whether it is selected.
 */
public class OrderStatus {

    private String orderStatus;
    private String orderStatusName;
    private boolean check;

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderStatusName() {
        return orderStatusName;
    }

    public void setOrderStatusName(String orderStatusName) {
        this.orderStatusName = orderStatusName;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
