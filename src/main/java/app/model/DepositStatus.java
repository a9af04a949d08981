/*
 * Deposit states, each with a label and an int code; the two refund states use the negative codes
 * -1 and -2, the others 1 to 4.
 */
package app.model;

public enum DepositStatus {


    REFUND_FAILED("退款失败",-1),
    REFUNDING("退款中",-2),
    NO_DEPOSIT_REQUIRED("无需缴纳押金", 1),
    DEPOSIT_PAY_ING("待缴纳押金", 2),
    UNDER_REVIEW("审核中", 3),
    DEPOSIT_PAID("已缴纳押金", 4);

    private String label;
    private int code;

    DepositStatus(String lable, int code) {
        this.label = lable;
        this.code = code;
    }

    public int getCode() {
        return code;
    }

}
