/*
 * Lists the selectable fonts, each carrying a path string. Constants can be looked up by ordinal
 * or by name.
 */
package dalrivia.yinyue.enums;

public enum Font {
    默认字体(""),
    ;
    public String path;
    Font(String path){
        this.path = path;
    }

    /**
     * Only index 0 exists; any other index throws.
     */
    public static Font get(int i) {
        return Font.values()[i];
    }

    public static Font fromString(String name) {
        return Font.valueOf(name);
    }
}
