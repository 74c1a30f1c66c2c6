/*
 * A ViewPager adapter that shows one network image per page. The image URL is read from the
 * "images" entry of each map in listitem and loaded through the shared Volley ImageLoader. Each
 * page's View doubles as the key object returned from instantiateItem. So isViewFromObject
 * compares by identity and destroyItem removes that same view.
 */
package dalrivia.yinyue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import java.util.ArrayList;
import java.util.HashMap;

public class SMyAdapter extends PagerAdapter {
    private Context mContext;
    private ArrayList<HashMap> listitem;

    private ImageLoader imageLoader;
    private int[] mData;

    public SMyAdapter(Context mContext, ArrayList<HashMap> listitem) {
        super();
        this.mContext = mContext;
        this.listitem = listitem;
        if (imageLoader == null) {
            imageLoader = SApplicationController.UgetInstance().getImageLoader(); // 创建ImageLoader

        }
    }

    @Override
    public int getCount() {//返回数据的长度，给ViewPager使用
        // listitem must be non-null; its size is the page count.
        return listitem.size();
    }

    public Object getItem(int position) {
        return listitem.get(position);//返回某一项的数据
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This works because instantiateItem returns the page view itself as the key.
        return view == object;
    }

    @Override//事实上要管理好的是ViewPager的View
    public Object instantiateItem(ViewGroup container, final int position) {//初始化一个条目，将View对象放入容器中，viewPager就是容器
        // The view is inflated without a parent and added to the container by hand below.
        View view = View.inflate(container.getContext(), R.layout.galleryitem, null);
        NetworkImageView imageView = (NetworkImageView) view.findViewById(R.id.iv_icon);
        // The "images" value must be a String or the cast fails; a missing key gives a null URL.
        String imageurl = (String) listitem.get(position).get("images");
        imageView.setImageUrl(imageurl, imageLoader);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        container.addView(view);//将view 添加到ViewPager当中,return
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Reverses the addView made in instantiateItem for this page.
        container.removeView((View) object);//从容器移除
    }

    public long getItemId(int position) {
        return position;
    }

}
