/*
 * Serializable record of the book open in the reader: chapter list address, source name, title and
 * last-read chapter number. Only the title has a getter here; the other fields are set but not
 * read back in this class.
 */
package dalrivia.yinyue.greendao.entity;

import java.io.Serializable;

//阅读界面打开的书
public class Book implements Serializable {
    private String chapterUrl;//目录地址
    private String source;//来源（BookSource的名称）
    private String name;//书名
    private int histtoryChapterNum;//读到的章节序号

    public void setChapterUrl(String chapterUrl) {
        this.chapterUrl = chapterUrl;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setHisttoryChapterNum(int histtoryChapterNum) {
        this.histtoryChapterNum = histtoryChapterNum;
    }
}
