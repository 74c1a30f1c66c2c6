package dalrivia.yinyue;

/**
 * Callback the ad helpers call when the user may move on (the reward video closed, or it failed
 * to load).
 */
public interface MyInterface {
    /**
     * Takes no arguments; the implementer decides what moving on means.
     */
    void sayYourName();
}
