/*
 * Holds one audio-book item as nine string properties, each with a plain getter and setter and no
 * checks of its own. Sreadjson.gettinghsulist fills every property with optString, so an item
 * parsed there holds an empty string for any missing key. Because the class is Serializable, a
 * list of these can pass through Intent extras, as ReadActivity does when it reads dataList.
 */
package dalrivia.yinyue.serializable;

import java.io.Serializable;

//听书列表项：后台JSON数组的一项（键名同字段名），也是收藏、历史与播放列表的一项
public class tingshulist implements Serializable {
    private String name;//名称
    /**
     * ReadActivity shows this after the book name, separated by a space.
     */
    private String title;//标题
    private String chapter;//章节
    private String jianjie;//简介
    private String xiangqing;//详情
    /**
     * Treated as HTML: ReadActivity renders it with Html.fromHtml.
     */
    private String content;//内容
    private String tupian;//图片地址
    private String imgurl;//列表图片地址
    /**
     * The tests compare this value as a MediaPlayer data source, so it must be the full audio URL.
     */
    private String yinpin;//音频地址

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getChapter() {
        return chapter;
    }

    public void setChapter(String chapter) {
        this.chapter = chapter;
    }

    public String getJianjie() {
        return jianjie;
    }

    public void setJianjie(String jianjie) {
        this.jianjie = jianjie;
    }

    public String getXiangqing() {
        return xiangqing;
    }

    public void setXiangqing(String xiangqing) {
        this.xiangqing = xiangqing;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTupian() {
        return tupian;
    }

    public void setTupian(String tupian) {
        this.tupian = tupian;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getYinpin() {
        return yinpin;
    }

    public void setYinpin(String yinpin) {
        this.yinpin = yinpin;
    }
}
