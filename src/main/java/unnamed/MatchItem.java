package unnamed;

/**
 * One match of a search term in a text: start and end offsets and the matched text.
 */
public class MatchItem {
    public int start;
    public int end;
    public String text;

    public MatchItem(int start, int end, String text) {
        this.start = start;
        this.end = end;
        this.text = text;
    }
}
