/*
 * Serves a fixed list of fragments to a view pager, page i being fragmentList.get(i), with the
 * saved-state handling of FragmentStatePagerAdapter.
 */
package dalrivia.yinyue.fragment.lazyloadfragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class SFmPagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragmentList;
    private FragmentManager fm;

    public SFmPagerAdapter(List<Fragment> fragmentList, FragmentManager fm) {
        super(fm);
        this.fragmentList = fragmentList;
        this.fm = fm;
    }

    @Override
    public int getCount() {
        // A null or empty list gives zero pages, so getItem is never asked for a page.
        if (fragmentList == null || fragmentList.isEmpty()) {
            return 0;
        }
        return fragmentList.size();
    }

    @Override
    public Fragment getItem(int position) {

        return fragmentList.get(position);

    }


}
