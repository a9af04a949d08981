// Stand-in for DialogUI (com.dou361.dialogui, not served by Maven Central): only the members this app calls.
package com.dou361.dialogui.bean;

public class TieBean {
    private String title;
    private int id;
    private String titleColor;

    public TieBean(String title, int id) {
        this.title = title;
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleColor() {
        return titleColor;
    }
}
