/*
 * A compact playback bar that drives the host activity's mPlayService through previous, play/pause
 * and next buttons, a seek bar, a time label and a rotating image, and opens SAudioPlayerActivity
 * when the bar is tapped. updateUI is the central refresh: while a track plays it starts the
 * rotation, sizes the seek bar to the track duration and starts a self-repeating Handler loop
 * through updatePlayTime, and otherwise it stops that loop. The host must be an SBaseActivity.
 * Binding is requested in onStart only for a host whose class name contains
 * "SFirstImplementionsActivity", while unbinding is requested in onStop for every host. State is
 * shared through the static SMusicUtils.sMusicList and mActivity.mPlayService.
 */
package dalrivia.yinyue.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import dalrivia.yinyue.R;
import dalrivia.yinyue.SBaseActivity;
import dalrivia.yinyue.SAudioPlayerActivity;
import dalrivia.yinyue.circle.FocusTextView;
import dalrivia.yinyue.circle.subrotatecircleimageview;
import dalrivia.yinyue.interfaces.IPlayAudio;
import dalrivia.yinyue.utils.SMusicUtils;
import dalrivia.yinyue.utils.SNetworkUtils;
import dalrivia.yinyue.utils.STimeUtil;

public class SQuickControlsFragment extends Fragment implements View.OnClickListener {
    private TextView mTitle;
    private  String TAG =SQuickControlsFragment.class.getSimpleName();
    private ImageView ivPlay,ivpre,ivnext;
    private subrotatecircleimageview msubimage;
    private IPlayAudio mAudioPlayService;
    private static final int UPDATE_PLAY_TIME = 1;
    private TextView subtvPlayTime;
    private SBaseActivity mActivity;
    public  void  initaudioplayservice(IPlayAudio audioPlayService)
    {
        mAudioPlayService = audioPlayService;
        
    }
    public static SQuickControlsFragment newInstance() {
        return new SQuickControlsFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException for a host that is not an SBaseActivity; nearly every
        // method below reads mActivity.mPlayService.
        mActivity = (SBaseActivity) getActivity();
    }

    /**
     * Matches on a substring of the fully qualified class name, so s may be a bare simple name or
     * any part of the package path.
     */
    public boolean iscuractivity(String  s)
    {
        if(getActivity().getClass().getName().contains(s))
        {
            return true;
        }
        return false;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance and its fields survive configuration changes, while onAttach still points
        // mActivity at the new host.
        setRetainInstance(true);
    }
    public void  inittvplaytitle()
    {
        // The title comes from the list entry at the service's mPlayingPosition, which must lie
        // inside the list. It is skipped while the list is empty or the service is not yet bound.
        if(!SMusicUtils.sMusicList.isEmpty()&&mActivity.mPlayService!=null)tvplaytitle.setText(SMusicUtils.sMusicList.get(mActivity.mPlayService.mPlayingPosition).getContent());
        
    }
    private RelativeLayout rlcontroller;
    public void onMusicListChanged() {
     
    }
    private FocusTextView  tvplaytitle;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are looked up before updateUI runs at the end, so a fragment created mid-playback
        // shows the current track, time and rotation at once.
        View rootView = inflater.inflate(R.layout.fmsubcontroller, container, false);
        subtvPlayTime = (TextView) rootView.findViewById(R.id.subtv_play_time);
        msubimage = (subrotatecircleimageview) rootView.findViewById(R.id.iv_play_icon);
        ivpre = (ImageView) rootView.findViewById(R.id.iv_pre);
        ivPlay = (ImageView) rootView.findViewById(R.id.iv_play);
        ivnext = (ImageView)rootView.findViewById(R.id.iv_next);
        tvplaytitle=(FocusTextView)rootView.findViewById(R.id.tv_play_title);
        rlcontroller=(RelativeLayout)rootView.findViewById(R.id.rl_controller);
        initprogress(rootView);
        ivpre.setOnClickListener(this);
        ivPlay.setOnClickListener(this);
        ivnext.setOnClickListener(this);
        rlcontroller.setOnClickListener(this);
        updateUI();
        return rootView;
    }
    @Override
    public void onStart() {
        super.onStart();
        // This is the same substring test as iscuractivity.
        if(getActivity().getClass().getName().contains("SFirstImplementionsActivity"))
        {
        
            mActivity.allowBindService();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the pending message ends the refresh loop, so updatePlayTime is not called
        // again after destruction.
        cancelMessage();
    }
    private  boolean isPause;
    @Override
    public void onResume() {
        super.onResume();
        isPause=false;
    }
    @Override
    public void onPause() {
        isPause=true;
        super.onPause();
    }
    @Override
    public void onStop() {
        super.onStop();
        mActivity.allowUnbindService();
    }
    
    
    /**
     * Updates arriving between onPause and onResume are dropped, so the bar is not moved while the
     * fragment is not in the foreground.
     */
    public void setProgress(int progress) {
        if (isPause) {
            return;
        }
        mMusicProgress.setProgress(progress);
    }
    private SeekBar mMusicProgress;
    private void initprogress(View rootView) {
        mMusicProgress = (SeekBar) rootView.findViewById(R.id.play_progress);
        mMusicProgress.setOnSeekBarChangeListener(mSeekBarChangeListener);
    }
    public void updatePlayTime() {
      
        // Clears any pending refresh first so repeated calls (from updateUI, onPlay and the
        // handler itself) never stack more than one UPDATE_PLAY_TIME message; a fragment no
        // longer added to its screen starts none.
        cancelMessage();
        if (mActivity.mPlayService != null && isAdded()) {
           
            subtvPlayTime.setText(STimeUtil.formatInt(mActivity.mPlayService.getCurrentPosition()) + "/"
                    + STimeUtil.formatInt(mActivity.mPlayService.getDuration()));
            // Progress uses the same unit as the max set from getDuration, so a position of 65000
            // against a max of 200000 puts the thumb about a third of the way along.
            mMusicProgress.setProgress(mActivity.mPlayService.getCurrentPosition());
            // refresh again in 300 ms
            mHandler.sendEmptyMessageDelayed(UPDATE_PLAY_TIME, 300);
        }
    }
    public void cancelMessage() {
        mHandler.removeMessages(UPDATE_PLAY_TIME);
    }
    public void onPlay(int position) {
        // An empty list or a negative position leaves the bar unchanged.
        if (SMusicUtils.sMusicList.isEmpty()||position<0) {
            return;
        }
        if (mActivity.mPlayService != null) {
            // The max must be set before updateUI, so progress values from the refresh loop are
            // measured against the new track's length.
            mMusicProgress.setMax(mActivity.mPlayService.getDuration());
        }
        onItemPlay(position);
        if (mActivity.mPlayService != null) {
             if(mActivity.mPlayService.isPlaying())
            {
                ivPlay.setImageResource(android.R.drawable.ic_media_pause);
            }else
            ivPlay.setImageResource(android.R.drawable.ic_media_play);
        }
        updateUI();
    }
    private void onItemPlay(int position) {
       
    }
    
    public  void  updateUI()
    {
        if(mActivity.mPlayService!=null)
        {
            // The rotation and time loop run only while playing. When paused, only the pending
            // refresh is cleared and the label keeps its last value.
            if (mActivity.mPlayService.isPlaying()) {
                msubimage.startrotate();
                // 更新当前播放活动时的记录
                mMusicProgress.setMax(mActivity.mPlayService.getDuration());
                updatePlayTime();
            } else {
                cancelMessage();
            }
           
        }
        
        inittvplaytitle();
        
    }
    
    private SeekBar.OnSeekBarChangeListener mSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
           
        }
        
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            
        }
        
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // The service seeks only on release, using the thumb's final value, in the duration
            // units set by setMax.
            final int progress = seekBar.getProgress();
            if (mActivity.mPlayService != null) {
                mActivity.mPlayService.seek(progress);
            }
            
        }
    };
    
    /**
     * The no-argument Handler uses the looper of the thread that creates the fragment, so
     * updatePlayTime runs on that thread. Each message reschedules the next one.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATE_PLAY_TIME:
                    updatePlayTime();
                    break;
            }
            super.handleMessage(msg);
        }
    };
    
    @Override
    public void onClick(View v) {
        // The network check comes first and blocks every button, including opening the full player
        // screen.
        if (!SNetworkUtils.isNetworkAvailable(getActivity())) {
            Toast.makeText(getActivity(), "网络不给力，检查下网络吧", Toast.LENGTH_SHORT).show();
            return;
        }
         // With no tracks chosen, no click reaches the service.
         if(SMusicUtils.sMusicList.isEmpty()){
            Toast.makeText(mActivity,"请选择节目哦",Toast.LENGTH_SHORT).show();
             return;
        }
        switch (v.getId()) {
            case R.id.iv_play:
                if (mActivity.mPlayService != null) {
                    if (mActivity.mPlayService.isPlaying()) {
                        mActivity.mPlayService.pause();
                        ivPlay.setImageResource(android.R.drawable.ic_media_play);
                        msubimage.stoprotate();
                    } else {
                        // resume returns a position that is passed to onPlay, which sets the seek
                        // bar max and the play icon and restarts the refresh loop through
                        // updateUI.
                        int position = mActivity.mPlayService.resume();
                        onPlay(position);
                        msubimage.startrotate();
                    }
                }
                break;
            case R.id.iv_next:
                if (mActivity.mPlayService != null) {
                    // Only the service is told to change track. The title, icon and seek bar here
                    // refresh only when onPlay or updateUI is next called.
                    mActivity.mPlayService.next();
            
                }
             
                break;
            case R.id.iv_pre:
                if (mActivity.mPlayService != null) {
                    mActivity.mPlayService.pre();
                }
                break;
            case R.id.rl_controller:
                // Tapping the bar opens the full player screen. This case runs only after the
                // network and empty-list checks above pass.
                Intent intent=new Intent(mActivity,SAudioPlayerActivity.class);
                startActivity(intent);
                
                break;
        }
    }
    
  
}
