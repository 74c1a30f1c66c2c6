/*
 * A Serializable record of one browsed album. The name and link are set through the constructor,
 * and the image address is set only through setimgurl.
 */
package dalrivia.yinyue.serializable;

import java.io.Serializable;

//浏览历史类，保存名字和链接
public class liulanglist implements Serializable {//请注意，要持久保存一个对象，必须让该对象实现Serializable接口
    private String name;//专辑的名称
    private String imgurl;//专辑的图片地址
    private String lianjie;//专辑的地址

    public void setname(String mname) {
        name = mname;
    }

    public String getname() {
        return name;
    }

    public String getlianjie() {
        return lianjie;
    }

    public void setlianjie(String mlianjie) {
        lianjie = mlianjie;
    }

    public String getimgurl() {
        return imgurl;
    }

    public void setimgurl(String mimgurl) {
        imgurl = mimgurl;
    }

    /**
     * imgurl stays null after construction until setimgurl is called.
     */
    public liulanglist(String mname, String mlianjie) {
        name = mname;
        lianjie = mlianjie;
    }

}
