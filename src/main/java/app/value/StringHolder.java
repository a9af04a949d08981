/*
 * Holds one string set at construction and read through getValue; it has no setter.
 */
package app.value;

public class StringHolder {

    private String value;

    public StringHolder(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

}
