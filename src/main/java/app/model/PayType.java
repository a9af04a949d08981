/*
 * Two payment modes, each carrying a label and a string code that getPayCode exposes.
 */
package app.model;

public enum PayType {

    PAY_ONLINE("线上收款","payOnline"),
    PAY_OFFLINE("线下收款","payOffline");

    private String label;
    private String payCode;

    PayType(String label, String payCode){
        this.label = label;
        this.payCode = payCode;
    }

    public String getPayCode() {
        return payCode;
    }

}
