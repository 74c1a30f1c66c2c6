/*
 * Queries for position, length and play mode; switchPlayMode also returns the new mode.
 */
package dalrivia.yinyue.interfaces;

//播放进度与播放模式
public interface ISeek {
    int getCurrentPosition();

    int getDuration();

    int switchPlayMode();

    int getCurrentPlayMode();
}
