/*
 * A bound Android service that plays entries of SMusicUtils.sMusicList through one MediaPlayer,
 * tracking each track by its index in that list. play resets the player, sets the data source and
 * prepares it asynchronously. The prepared callback then starts playback, records the index in
 * mPlayingPosition and in preferences, and notifies the OnMusicEventListener. next and pre choose
 * the following index from the play mode, and the end of a track calls next. A single background
 * thread reports the playback position every 200 ms. An accelerometer listener, registered while
 * clients are bound, skips to the next track on a strong shake.
 */
package dalrivia.yinyue.services;

import android.app.Service;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;

import java.io.IOException;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import dalrivia.yinyue.SApplicationController;
import dalrivia.yinyue.interfaces.ISeek;
import dalrivia.yinyue.utils.SLogUtil;
import dalrivia.yinyue.utils.SMusicUtils;

/*
实现的功能：
1.实现播放器；
2.可以播放和暂停播放；
3.上一曲下一曲功能；
4.有随机播放和顺序播放功能以及单曲播放;
5.支持手机摇晃切换下一首歌；
6.支持跳转播放进度；
7.获取播放的当前位置和歌曲总时长；

 */
public class PlayService extends Service implements ISeek,
        MediaPlayer.OnCompletionListener,MediaPlayer.OnErrorListener{
    /**
     * The three play modes; switchPlayMode cycles them as 0, 1, 2, then back to 0, and saves the
     * result under the key current_mode.
     */
    public static final int PLAY_MODE_ORDER = 0;
    public static final int PLAY_MODE_SINGLE = 1;
    public static final int PLAY_MODE_RANDOM = 2;
    private Random random;

    private int currentPlayMode;//记录当前的播放模式
    private boolean isShaking;//判断手机是否在摇晃
    private SensorManager mSensorManager;
    public MediaPlayer mPlayer;//<-音乐播放类
    private OnMusicEventListener mListener;//自定义的音乐事件监听
    /**
     * A single worker thread that runs mPublishProgressRunnable from onCreate until shutdownNow is
     * called in release.
     */
    private ExecutorService mProgressExecutor = Executors.newSingleThreadExecutor();
    /**
     * Set by next and pre before they call play, and again in play's prepared callback; resume and
     * pause also return it.
     */
    public int mPlayingPosition;//记录当前正在播放的音乐在数据中的位置;

    //监听音乐是否加载完成
    MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
        }
    };

    //监听音乐缓冲的改变
    private MediaPlayer.OnBufferingUpdateListener mBufferUpdateListener = new MediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            if (mListener != null) {
                mListener.onPublish(percent);
            }
        }
    };

    //摇晃监听
    //标志变量提示手机是否在摇晃
    private SensorEventListener mSensorEventListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            // After a detected shake, events are dropped for 200 ms, so one shake triggers only
            // one call to next.
            if (isShaking) {
                return;
            }
            // Only the accelerometer, the sensor registered in onBind, counts.
            if (Sensor.TYPE_ACCELEROMETER == event.sensor.getType()) {
                float[] values = event.values;
                float x = values[0]; // x轴方向的重力加速度，向右为正
                float y = values[1]; // y轴方向的重力加速度，向前为正//想象把手机竖着拿起来看
                float z = values[2]; // z轴方向的重力加速度，向上为正

                // All three axes must exceed 8 m/s² at once. A phone lying still has about 9.8 on
                // one axis and near 0 on the others, so it never passes this test.
                if (Math.abs(x) > 8 && Math.abs(y) > 8 && Math.abs(z) > 8) {
                    isShaking = true;
                    next();
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isShaking = false;
                        }
                    }, 200);
                }
            }

        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };

    //定时发送当前的时间
    private Runnable mPublishProgressRunnable = new Runnable() {
        @Override
        public void run() {
            // Loops for the life of the executor. It publishes the position in milliseconds only
            // while playing and while a listener is set.
            while (true) {
                if (mPlayer != null && mPlayer.isPlaying() && mListener != null) {
                    mListener.onPublish(mPlayer.getCurrentPosition());
                }
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    return;// shutdownNow打断休眠即结束
                }
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {//必须实现的
        // Sensor registration follows binding: onUnbind removes the sensor listener and onRebind
        // adds it again.
        mSensorManager.registerListener(mSensorEventListener,mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),SensorManager.SENSOR_DELAY_GAME);//注册摇晃监听
        return new PlayBinder();//必须返回一个IBinder类型的对象
    }

    @Override
    public void onCreate() {//必须实现的
        super.onCreate();
        // Android calls onCreate before onBind, so mSensorManager is ready when onBind registers
        // the sensor listener.
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        random = new Random();
        mPlayer = new MediaPlayer();
        // Restores the mode saved by switchPlayMode, or uses order mode if none was saved.
        currentPlayMode = SApplicationController.getPreferences().getInt("current_mode", PLAY_MODE_ORDER);//恢复保存的播放模式
        mProgressExecutor.execute(mPublishProgressRunnable);//开始定时发送播放进度
    }

    @Override
    public int getCurrentPosition(){
        if(mPlayer!=null){//保证播放器存活
            return mPlayer.getCurrentPosition();
        }else{
            return 0;
        }
    }

    @Override
    public int getDuration(){
        if(mPlayer!=null){
            return mPlayer.getDuration();
        }else {
            return 0;
        }
    }

    @Override
    public int switchPlayMode(){//通过swich的case来实现playMode的循环播放方式；
        // For example, from PLAY_MODE_SINGLE (1) the next call gives PLAY_MODE_RANDOM (2). An
        // unrecognised value is left unchanged but is still saved.
        switch (currentPlayMode) {
            case PLAY_MODE_ORDER:
                currentPlayMode = PLAY_MODE_SINGLE;
                break;
            case PLAY_MODE_SINGLE:
                currentPlayMode = PLAY_MODE_RANDOM;
                break;
            case PLAY_MODE_RANDOM:
                currentPlayMode = PLAY_MODE_ORDER;
                break;
            default:
                break;
        }
        // commit writes synchronously on the calling thread.
        SApplicationController.getPreferences().edit().putInt("current_mode",currentPlayMode).commit();//通过SharedPreferences保存当前音乐播放模式
        return currentPlayMode;
    }

    @Override
    public int getCurrentPlayMode(){//获取当前播放模式
        return currentPlayMode;
    }

    public void setOnMusicEventListener(OnMusicEventListener listener) {
        // Only one listener is held at a time: a new one replaces the old one, and onUnbind clears
        // it.
        mListener = listener;
    }

    /**
     * reset returns the player to the idle state so a new data source can be set; release further
     * down frees the player instead.
     */
    private void relase() {
        if (mPlayer != null) {
            mPlayer.reset();
        }
    }

    public void play(int position) {
        // Clamps the index into range: with 5 tracks, -2 becomes 0 and 7 becomes 4. The list must
        // be non-empty, or the upper clamp gives -1.
        if (position < 0) {
            position = 0;
        }
        if (position >= SMusicUtils.sMusicList.size()) {
            position = SMusicUtils.sMusicList.size() - 1;
        }
        // setDataSource is allowed only in the idle state, so the reset has to come first.
        relase();
        try {
            mPlayer.setOnErrorListener(this);
            // Copied into a final local so the anonymous listener can capture the clamped index.
            final int mposition=position;
            mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {//添加一个监听MediaPlayer完全加载好数据的监听函数；
                @Override
                public void onPrepared(MediaPlayer mp) {
                    start();	//第一步：执行歌曲读取完毕后，调用开始播放的方法。
                    if(mListener!=null)//第二步：初始化所有数据完成
                        mListener.onChange(mposition);//第三步：调用切换界面的方法。
                    mPlayingPosition=mposition;//记录正在播放的歌曲位置
                    SApplicationController.getPreferences().edit().putInt("playpos",mPlayingPosition).commit();
                    if(mListener!=null)
                        mListener.changefmcontroltitle();
                }
            });
            mPlayer.setOnCompletionListener(this);//给mPlayer添加完成播放时自动调用的函数

            mPlayer.setDataSource(SMusicUtils.sMusicList.get(position).getYinpin());//节目的音频地址
        } catch (IOException e) {
            e.printStackTrace();
            return;// 没有数据源时不能prepare，位置保持不变
        }
        // Preparation runs in the background; playback and listener updates start only in the
        // prepared callback set above.
        mPlayer.prepareAsync();
    }

    public int resume() {
        // Returns -1 if already playing; otherwise it starts the player and returns the current
        // index.
        if (isPlaying()) {
            return -1;
        }
        if (mPlayer != null) {
            mPlayer.start();
        }
        return mPlayingPosition;
    }

    public int pause() {
        // Returns -1 when nothing is playing, so a second pause does nothing.
        if (!isPlaying()) {
            return -1;
        }
        if (mPlayer != null) {
            mPlayer.pause();
        }
        return mPlayingPosition;
    }

    public void next() {
        switch (currentPlayMode) {
            case PLAY_MODE_ORDER:
                // Order mode wraps around: with 5 tracks, index 4 goes to 0.
                if (mPlayingPosition >= SMusicUtils.sMusicList.size() - 1) {
                    mPlayingPosition = 0;
                } else {
                    ++mPlayingPosition;
                }
                break;
            case PLAY_MODE_RANDOM:
                // Avoids repeating the current track by stepping one forward. With 5 tracks, a
                // current index of 2 and a draw of 2, the result is 3; a draw of 4 when the
                // current index is 4 gives 0. With one track the result is always that same track.
                int position = random.nextInt(SMusicUtils.sMusicList.size());
                SLogUtil.i("qd","position random...pre..postion.."+mPlayingPosition+" r==="+position);
                if(mPlayingPosition==position){
                    position = (position + 1) % SMusicUtils.sMusicList.size();//与当前相同时取下一首
                }
                mPlayingPosition = position;
                break;
            // In single mode the index is unchanged, so the same track plays again.
            default:
                break;
        }
        play(mPlayingPosition);
    }

    public void pre() {
        switch (currentPlayMode) {
            case PLAY_MODE_ORDER:
                // Order mode wraps backwards: index 0 goes to the last track.
                if (mPlayingPosition == 0) {
                    mPlayingPosition = SMusicUtils.sMusicList.size() - 1;
                } else {
                    --mPlayingPosition;
                }
                break;
            // Random mode does not step back; it draws a new index exactly as next does.
            case PLAY_MODE_RANDOM:
                int position = random.nextInt(SMusicUtils.sMusicList.size());
                SLogUtil.i("qd","position random...pre..postion.."+mPlayingPosition+" r==="+position);
                if(mPlayingPosition==position){
                    position = (position + 1) % SMusicUtils.sMusicList.size();//与当前相同时取下一首
                }
                mPlayingPosition = position;
                break;
            default:
                break;
        }
        play(mPlayingPosition);
    }

    public boolean isPlaying() {
        return mPlayer != null && mPlayer.isPlaying();
    }

    public int getPlayingPosition() {
        return mPlayingPosition;
    }

    public void seek(int msec) {
        // Seek requests are ignored while paused or stopped.
        if (!isPlaying()) {
            return;
        }
        if (mPlayer != null) {
            mPlayer.seekTo(msec);
        }
    }

    /**
     * Called from the prepared callback in play, after the player is ready.
     */
    public void start() {
        mPlayer.start();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {// 播放音乐播放完成时会走这个方法。
        // The end of a track follows the play mode: single mode repeats the track and order mode
        // loops through the list.
        next();
    }

    /**
     * 解绑Service时候会调用
     * @param  intent intent
     */
    @Override
    public boolean onUnbind(Intent intent) {
        // Clearing the listener stops progress and change callbacks from reaching the departing
        // client.
        mListener = null;
        mSensorManager.unregisterListener(mSensorEventListener);
        // Returning true makes the system call onRebind instead of onBind when a client binds
        // again.
        return true;
    }
    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
        mSensorManager.registerListener(mSensorEventListener,mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),SensorManager.SENSOR_DELAY_GAME);//重新绑定时再注册摇晃监听
        if (mListener != null) {
            // Sends the current index at once if a listener is set at this point.
            mListener.onChange(mPlayingPosition);
        }
    }
    @Override
    public void onDestroy() {
        // 释放并且清除
        release();
        mSensorManager.unregisterListener(mSensorEventListener);
        super.onDestroy();
    }

    private void release() {
        // shutdownNow interrupts the progress thread's sleep, which ends its loop.
        if (!mProgressExecutor.isShutdown()) {
            mProgressExecutor.shutdownNow();//直接停止线程的执行
        }
        mProgressExecutor = null;
        if (mPlayer != null) {
            // A released player cannot be used again, so the field is cleared.
            mPlayer.release();
        }
        mPlayer = null;
    }



    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        return true;//返回true表示错误已处理，不会再触发onCompletion
    }

    /**
     * A binder handed to bound clients; getService gives them this service object directly, which
     * works for clients in the same process.
     */
    public class PlayBinder extends Binder {
        public PlayService getService() {//必须实现的
            return PlayService.this;
        }
    }

    /**
     * 监听音乐播放的改变
     */
    public interface OnMusicEventListener {
        /**
         * 发布状态的改变
         * @param progress progress
         */
        public void onPublish(int progress);

        /**
         * 切换播放的音乐
         * @param position position
         */
        public void onChange(int position);

        public void changefmcontroltitle();//更新音乐控制界面的歌曲名称
    }
}
