package xyh.net.setting.suggestions.bean;

/**
 * Feedback entry: the suggestion text and the contact the user left.
 */
public class SysSuggestions {

    private String content;
    private String contact;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }
}
