/*
 * Lists the book sources, each carrying a display text. get picks a constant by ordinal and
 * fromString by constant name.
 */
package dalrivia.yinyue.enums;

public enum BookSource {
    tianlai("天籁小说"),
    biquge("笔趣阁");
    public String text;
    BookSource(String text){
        this.text = text;
    }
    /**
     * Valid indexes are 0 and 1; any other index throws ArrayIndexOutOfBoundsException.
     */
    public static BookSource get(int i) {
        return BookSource.values()[i];
    }
    /**
     * Matches the constant name, not the display text; an unknown name throws
     * IllegalArgumentException.
     */
    public static BookSource fromString(String name) {
        return BookSource.valueOf(name);
    }
}
