package dalrivia.yinyue;

import androidx.fragment.app.FragmentActivity;

//播放界面（迷你播放条点击打开）；界面与播放控制随播放功能一起加入
public class SPlayActivity extends FragmentActivity {
}
