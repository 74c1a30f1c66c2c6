package dalrivia.yinyue.enums;

/**
 * Lists the reading colour styles, looked up by ordinal with get or by constant name with
 * fromString.
 */
public enum ReadStyle {
    protectedEye,
    common,
    blueDeep,
    leather,
    breen;

    /**
     * Valid indexes run from 0 to 4 in declaration order, so reordering the constants changes what
     * stored indexes mean.
     */
    public static ReadStyle get(int i) {
        return ReadStyle.values()[i];
    }

    public static ReadStyle fromString(String name) {
        return ReadStyle.valueOf(name);
    }
}
