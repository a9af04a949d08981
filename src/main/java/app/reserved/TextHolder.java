/*
 * Holds one string, set at construction and read through getText.
 */
package app.reserved;

public class TextHolder {
    private String text;

    public TextHolder(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
