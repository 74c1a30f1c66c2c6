/*
 * Player screen that mirrors and drives the shared playback service that SBaseActivity holds as
 * mPlayService. It binds in onResume and unbinds in onStop. The service reports back through
 * onChange and, with the position, through onPublish, which posts to the UI thread before touching
 * views. Buttons forward to the service, the seek bar seeks only when the finger lifts, and the
 * track list lives in SMusicUtils.sMusicList.
 */
package dalrivia.yinyue;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import dalrivia.yinyue.circle.rotatecircleimageview;
import dalrivia.yinyue.utils.SMusicUtils;
import dalrivia.yinyue.utils.STimeUtil;

//播放界面（迷你播放条点击打开）：显示并控制正在播放的节目
public class SAudioPlayerActivity extends SBaseActivity implements View.OnClickListener {
    ImageView mVisualEffect;
    TextView mArtist;
    TextView mPlayTime;
    SeekBar mAudio;
    Button mPlayMode;
    Button mPre;
    Button mPlay;
    Button mNext;
    rotatecircleimageview mrotateImageView;
    private static final String[] MODES = {"顺序播放", "单曲循环", "随机播放"};//下标即PlayService的播放模式

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_player);
        ButterKnife.bind(this);
        mPlayMode.setOnClickListener(this);
        mPre.setOnClickListener(this);
        mPlay.setOnClickListener(this);
        mNext.setOnClickListener(this);
        mAudio.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mPlayService != null) {
                    // Only the final thumb position is sent, so a drag does not issue a seek per
                    // step. While the service is unbound the drag is dropped.
                    mPlayService.seek(seekBar.getProgress());//松手时跳转
                }
            }
        });
    }

    @Override
    public void initData() {
        //播放界面不显示迷你播放条
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebinds each time the screen comes back to the front; onStop releases it.
        allowBindService();
    }

    @Override
    protected void onStop() {
        super.onStop();
        allowUnbindService();
    }

    //绑定服务或切换节目时刷新界面
    @Override
    public void onChange(int position) {
        // The mode label is refreshed before the empty-list check, so it is correct even with
        // nothing selected. getCurrentPlayMode indexes MODES, so it must return 0 to 2.
        mPlayMode.setText(MODES[mPlayService.getCurrentPlayMode()]);
        // A negative position or an empty list leaves the artist, seek bar and time untouched.
        if (SMusicUtils.sMusicList.isEmpty() || position < 0) {
            return;
        }
        mArtist.setText(SMusicUtils.sMusicList.get(position).getContent());
        // The seek bar range is set to the duration before the current position goes through
        // onPublish, so progress and time text match the new track at once.
        mAudio.setMax(mPlayService.getDuration());
        showplaying();
        onPublish(mPlayService.getCurrentPosition());
    }

    //播放进度，服务的进度线程每200毫秒发来一次
    @Override
    public void onPublish(final int progress) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The service can be released between posting and running, so it is checked again
                // here.
                if (mPlayService == null) {
                    return;
                }
                mAudio.setProgress(progress);
                mPlayTime.setText(STimeUtil.formatInt(progress) + "/" + STimeUtil.formatInt(mPlayService.getDuration()));
            }
        });
    }

    private void showplaying() {
        // Keeps the button text and the disc rotation in step with the service state. Called on
        // track change and after each play/pause toggle.
        if (mPlayService.isPlaying()) {
            mPlay.setText("暂停");
            mrotateImageView.startrotate();
        } else {
            mPlay.setText("播放");
            mrotateImageView.stoprotate();
        }
    }

    @Override
    public void onClick(View v) {
        if (mPlayService == null) {
            return;
        }
        // Changing the mode works with an empty list. switchPlayMode returns the new mode index,
        // which picks the label.
        if (v.getId() == R.id.btn_play_mode) {
            mPlayMode.setText(MODES[mPlayService.switchPlayMode()]);
            return;
        }
        // Previous, play and next need a selected track; otherwise the user is asked to pick one.
        if (SMusicUtils.sMusicList.isEmpty()) {
            Toast.makeText(this, "请选择节目哦", Toast.LENGTH_SHORT).show();
            return;
        }
        switch (v.getId()) {
            case R.id.btn_pre:
                mPlayService.pre();
                break;
            case R.id.btn_play:
                if (mPlayService.isPlaying()) {
                    mPlayService.pause();
                } else {
                    mPlayService.resume();
                }
                // Only play/pause refreshes the button immediately here.
                showplaying();
                break;
            case R.id.btn_next:
                mPlayService.next();
                break;
        }
    }
}
