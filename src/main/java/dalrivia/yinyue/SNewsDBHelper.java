/*
 * Opens the SQLite file SNews.db and creates two tables with "create table if not exists". Both
 * tables use the id column as primary key, and SNews also has five extra text columns. When the
 * stored version is lower than VERSION, onUpgrade drops only SNews and runs onCreate again, which
 * rebuilds SNews empty. The history table keeps its rows because its create statement is skipped
 * when it already exists.
 */
package dalrivia.yinyue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Holds two tables with the same columns: SNews for favourites and history for viewed items; SNews
 * also holds the essay favourites' columns.
 */
public class SNewsDBHelper extends SQLiteOpenHelper {
    /**
     * Raising this makes existing installs run onUpgrade, which deletes every row in SNews.
     */
    private static final int VERSION = 3;		//数据库版本号
    private static final String DBNAME = "SNews.db";	//数据库名称
    private static final String TBL_DETAILNEWS = "SNews";//收藏的表名
    /**
     * Primary key in both tables, so a second row with the same id is rejected by a plain insert.
     */
    private static final String TBL_DETAILNEWS_COLUMN_DOCID = "id"; //id
    private static final String TBL_DETAILNEWS_COLUMN_THREEFENLEI="threefenlei";//三级分类
    private static final String TBL_DETAILNEWS_COLUMN_TUPIAN="tupian";//图片
    private static final String TBL_DETAILNEWS_COLUMN_CONTENT="content";//内容
    private static final String TBL_DETAILNEWS_COLUMN_YINPIN="yinpin";//音频
    private static final String TBL_DETAILNEWS_COLUMN_POSITION="position";//位置
    private static final String TBL_DETAILHISTORY="history";//历史记录的表名

    public SNewsDBHelper(Context context){
        super(context, DBNAME, null, VERSION);
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every column, the extra five included, is varchar(100).
        StringBuffer bufTabel = new StringBuffer();
        bufTabel.append("create table if not exists ")
                .append(TBL_DETAILNEWS)
                .append("(")
                .append(TBL_DETAILNEWS_COLUMN_DOCID +" varchar(100) primary key ,")
                .append(TBL_DETAILNEWS_COLUMN_THREEFENLEI +" varchar(100) ,")
                .append(TBL_DETAILNEWS_COLUMN_TUPIAN +" varchar(100) ,")
                .append(TBL_DETAILNEWS_COLUMN_CONTENT + " varchar(100) ,")
                .append(TBL_DETAILNEWS_COLUMN_YINPIN + " varchar(100) ,")
                .append(TBL_DETAILNEWS_COLUMN_POSITION + " varchar(100)")
                .append(" ,biaoti varchar(100) ,fenlei varchar(100) ,zishu varchar(100) ,zuowen varchar(100) ,nianji varchar(100)")//作文收藏（SDetailNewsDao）
                .append(")");
        db.execSQL(bufTabel.toString());
        StringBuffer history = new StringBuffer();
        history.append("create table if not exists ")
                .append(TBL_DETAILHISTORY)
                .append("(")
                .append(TBL_DETAILNEWS_COLUMN_DOCID +" varchar(100) primary key ,")
                .append(TBL_DETAILNEWS_COLUMN_THREEFENLEI +" varchar(100) ,")
                .append(TBL_DETAILNEWS_COLUMN_TUPIAN +" varchar(100) ,")
                .append(TBL_DETAILNEWS_COLUMN_CONTENT + " varchar(100) ,")
                .append(TBL_DETAILNEWS_COLUMN_YINPIN + " varchar(100) ,")
                .append(TBL_DETAILNEWS_COLUMN_POSITION + " varchar(100)")
                .append(")");
        db.execSQL(history.toString());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only SNews is dropped, so an upgrade never changes the history table's schema, because
        // its create-if-not-exists is skipped.
        db.execSQL("drop table if exists "+TBL_DETAILNEWS);
        onCreate(db);
    }
}
