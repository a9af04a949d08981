/*
 * Carries one search keyword. The constructor argument replaces the empty default, so the keyword
 * may end up null.
 */
package xyh.net.index.order.event;

public class SearchOrderEvent {

    public SearchOrderEvent(String kewWord) {
        this.kewWord = kewWord;
    }

    private String kewWord = "";

    public String getKewWord() {
        return kewWord;
    }

    public void setKewWord(String kewWord) {
        this.kewWord = kewWord;
    }
}
