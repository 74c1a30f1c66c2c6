/*
 * Binds to PlayService and relays its playback events to a quick-control fragment at the bottom of
 * the screen. onCreate calls initData, which puts an SQuickControlsFragment into
 * R.id.bottom_container; subclasses then call allowBindService and allowUnbindService. When the
 * binding connects, the connection keeps the service in mPlayService, registers
 * mMusicEventListener on it and pushes the current playing position. From then on, progress, track
 * changes and title changes flow from the service through the listener to the fragment.
 * playservice_isopen records whether a bind has been requested, so unbindService is only called
 * after a bind.
 */
package dalrivia.yinyue;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import dalrivia.yinyue.fragment.SQuickControlsFragment;
import dalrivia.yinyue.services.PlayService;

//实现绑定服务播放
public class SBaseActivity extends FragmentActivity {

    public PlayService mPlayService;// 音乐播放服务
    /**
     * 1 from allowBindService until allowUnbindService releases the binding, 0 otherwise; it gates
     * the call to unbindService.
     */
    private int playservice_isopen=0;
    public SQuickControlsFragment fragment;//界面播放模块
    private LinearLayout msecfllayout;
    private ProgressBar loading;

    /**
     * isShow is ignored: the first call adds a fragment to R.id.bottom_container; when the activity
     * is recreated (rotation) the restored fragment is kept in the field instead of adding another.
     */
    public void showQuickControl(boolean isShow) {
        FragmentManager manager = getSupportFragmentManager();
        fragment = (SQuickControlsFragment) manager.findFragmentById(R.id.bottom_container);
        if (fragment != null) {
            return;
        }
        FragmentTransaction transaction = manager.beginTransaction();
        fragment = SQuickControlsFragment.newInstance();
        transaction.add(R.id.bottom_container,fragment);
        transaction.commit();
        // Runs the add at once, so the fragment is registered with the manager when this method
        // returns rather than on a later main-loop pass.
        manager.executePendingTransactions();
    }

    public void showsecflayout(boolean isShow) {
        msecfllayout = (LinearLayout) findViewById(R.id.secfllayout);
        if (isShow) {
            msecfllayout.setVisibility(View.VISIBLE);
        }else {
            msecfllayout.setVisibility(View.GONE);
        }
    }

    public void showloading(boolean isShow) {
        loading = (ProgressBar) findViewById(R.id.loading);
        if (isShow) {
            loading.setVisibility(View.VISIBLE);
        }else {
            loading.setVisibility(View.GONE);
        }
    }

    Intent mintent;
    public void allowBindService() {
        mintent=new Intent(this, PlayService.class);
        // BIND_AUTO_CREATE starts the service if it is not running; mPlayService stays null until
        // onServiceConnected runs.
        bindService(mintent, mPlayServiceConnection, Context.BIND_AUTO_CREATE);
        playservice_isopen=1;
    }

    public void allowUnbindService() {
        // playservice_isopen is set to 1 when the bind is requested, so a binding whose
        // connection has not arrived yet is released too.
        if (mPlayServiceConnection != null && playservice_isopen == 1) {
            unbindService(mPlayServiceConnection);
            playservice_isopen = 0;
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    public void initData() {
        showQuickControl(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    //绑定播放服务后取得服务实例
    private ServiceConnection mPlayServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            mPlayService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast expects the binder to be a PlayService.PlayBinder, whose getService hands
            // back the service object itself.
            PlayService.PlayBinder binder = (PlayService.PlayBinder) service;
            mPlayService = binder.getService();
            //设置事件监听器
            mPlayService.setOnMusicEventListener(mMusicEventListener);
            playservice_isopen=1;
            // Pushing the current position right after connecting lets the fragment show the
            // playing item without waiting for the next change event.
            onChange(mPlayService.getPlayingPosition());
        }
    };

    //设置音乐播放器监听器
    private PlayService.OnMusicEventListener mMusicEventListener = new PlayService.OnMusicEventListener() {
        @Override
        public void onPublish(int progress) {
            SBaseActivity.this.onPublish(progress);
        }

        @Override
        public void onChange(int position) {
            SBaseActivity.this.onChange(position);
        }

        @Override
        public void changefmcontroltitle() {
            if (fragment != null) {
                fragment.inittvplaytitle();
            }
        }
    };

    public void onPublish(int progress) {
        // fragment is set by showQuickControl during onCreate, which runs before any bind, so it
        // is present when service events arrive.
        fragment.setProgress(progress);
    }

    public void onChange(int position) {
        // A negative position is ignored, so only a non-negative index reaches the fragment.
        if (position<0){
            return;
        }
        fragment.onPlay(position);
    }


}
