package dalrivia.yinyue.enums;

/**
 * Lists the text languages, looked up by ordinal or by constant name.
 */
public enum Language {
    simplified,
    traditional;

    public static Language get(int i) {
        return Language.values()[i];
    }

    /**
     * An unknown name throws IllegalArgumentException.
     */
    public static Language fromString(String name) {
        return Language.valueOf(name);
    }
}
