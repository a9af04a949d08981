package xyh.net.index.bean;

/**
 * Money detail filter entry: the title shown, the type sent to the server ("" means all) and
 * whether it is the selected one.
 */
public class DetailTypeBean {

    private String title;
    private String type;
    private boolean check;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
