/*
 * Supplies the youth-mode page built by its base fragment with the address returned by
 * Keys.getniceurl().
 */
package dalrivia.yinyue.qingshaonian;

import dalrivia.yinyue.utils.Keys;

/**
 * 青少年模式的少儿音乐页：与首页相同的网页页卡，加载配置的第二个地址（主页卡中“热门”的地址）
 */
public class SongListFragment extends ShenheQSNBWHUVaSubFragment {
    @Override
    protected String pageUrl() {
        return Keys.getniceurl();
    }
}
