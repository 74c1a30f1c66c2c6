package dalrivia.yinyue.interfaces;

//音频播放服务（播放控制界面持有）
public interface IPlayAudio {
}
