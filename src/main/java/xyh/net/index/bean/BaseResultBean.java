package xyh.net.index.bean;

/**
 * Common part of a server reply: whether the call succeeded and the message to show.
 */
public class BaseResultBean {

    private Boolean success;
    private String msg;

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
