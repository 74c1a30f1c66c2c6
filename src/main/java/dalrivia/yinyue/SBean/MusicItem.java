/*
 * Serializable list entry built from an SMlist by frommlist. It has no setters, so title, image
 * and category keep their copied values.
 */
package dalrivia.yinyue.SBean;

import java.io.Serializable;

import dalrivia.yinyue.fragment.SMlist;

//音频列表项：由SMlist得来的标题、图片与分类号
public class MusicItem implements Serializable {
    private String title;
    private String image;
    private int cateid;

    /**
     * Reads the three values at call time; later changes to the SMlist fields are not seen here.
     */
    public static MusicItem frommlist(SMlist mlist) {
        MusicItem item = new MusicItem();
        item.title = mlist.getName();
        item.image = mlist.getImages();
        item.cateid = mlist.getCateid();
        return item;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public int getCateid() {
        return cateid;
    }
}
