package xyh.net.index.order.bean;

/**
 * One step of the order progress list: status code, name, description and whether it is the
 * order's current status.
 */
public class OrderDetailStatusBean {

    private int statusCode;
    private String statusName;
    private String statusDes;
    private boolean check;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getStatusDes() {
        return statusDes;
    }

    public void setStatusDes(String statusDes) {
        this.statusDes = statusDes;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
