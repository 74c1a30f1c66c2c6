/*
 * Plain serializable holder for one essay. Every field is a String with an unchecked getter and
 * setter, so any value may be null, for example the body on results fetched without content. Being
 * Serializable lets it travel as an Intent extra.
 */
package dalrivia.yinyue.mdoel;

import java.io.Serializable;

//作文：后台JSON数组的一项（键名同字段名），也是收藏表SNews的一行
public class Zuowen implements Serializable {
    private String biaoti;//标题
    private String fenlei;//分类
    /**
     * The word count is kept as text, so comparing or sorting by it needs parsing first.
     */
    private String zishu;//字数
    private String zuowen;//体裁
    private String nianji;//年级
    private String content;//正文（HTML），只在取正文时才有

    public String getBiaoti() {
        return biaoti;
    }

    public void setBiaoti(String biaoti) {
        this.biaoti = biaoti;
    }

    public String getFenlei() {
        return fenlei;
    }

    public void setFenlei(String fenlei) {
        this.fenlei = fenlei;
    }

    public String getZishu() {
        return zishu;
    }

    public void setZishu(String zishu) {
        this.zishu = zishu;
    }

    public String getZuowen() {
        return zuowen;
    }

    public void setZuowen(String zuowen) {
        this.zuowen = zuowen;
    }

    public String getNianji() {
        return nianji;
    }

    public void setNianji(String nianji) {
        this.nianji = nianji;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
