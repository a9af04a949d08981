package xyh.net.index.order.bean;

import java.io.Serializable;

/**
 * A driver picked for an order; passed back between screens as a Serializable list.
 */
public class DriverBean implements Serializable {

    private String id;
    private String name;
    private String phone;
    private String imgUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
