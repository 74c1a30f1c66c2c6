/*
 * Bottom tab table in which each constant pairs a label, a selector drawable and the fragment
 * class to show. Declaration order gives tab order, and both constants point at UVaMyTabFragment.
 */
package dalrivia.yinyue.menu;

import dalrivia.yinyue.R;
import dalrivia.yinyue.UVaMyTabFragment;

/**
 * SSecondImplementionsActivity 的底部页卡：名称、图标、页面
 * 第二项被 listen 图片盖住，不显示文字
 */
public enum SMainTabsSecond {
    WODE("我的", R.drawable.selector_we, UVaMyTabFragment.class),
    MIANTING("免听", R.drawable.selector_shicbaike, UVaMyTabFragment.class);

    private final String name;
    private final int icon;
    private final Class<?> cla;

    SMainTabsSecond(String name, int icon, Class<?> cla) {
        this.name = name;
        this.icon = icon;
        this.cla = cla;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }

    public Class<?> getCla() {
        return cla;
    }
}
