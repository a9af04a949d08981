/*
 * Serializable entry for dialog lists holding an index, a label and a value; built with the
 * label-and-index constructor, getValue returns null.
 */
package app.dialog2;

import java.io.Serializable;

public class DialogItem implements Serializable {
	private int index;
	private String label;
	private String value;

	public DialogItem(int index, String label, String value) {
		super();
		this.index = index;
		this.label = label;
		this.value = value;
	}

	public String getLabel() {
		return label;
	}

	public String getValue() {
		return value;
	}

	public DialogItem(String label, int index) {
		super();
		this.label = label;
		this.index = index;
	}

}
