/*
 * Stores and reads tingshulist audio items in two tables through SNewsDBHelper: SNews, which
 * SDetailNewsDao also uses, and history. Items go in through the two insert methods and are tested
 * for presence by findCollection and findhistoryCollection. They are read back either in full or
 * one page at a time with LIMIT. Every method opens a database from the helper, runs one statement
 * and closes it, so no connection is held between calls.
 */
package dalrivia.yinyue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import dalrivia.yinyue.serializable.tingshulist;

public class SDetailTingShu {
    private SNewsDBHelper helper;

    public SDetailTingShu(Context context) {
        helper = new SNewsDBHelper(context);
        // Opens the database once in both modes at construction.
        helper.getReadableDatabase();
        helper.getWritableDatabase();
    }

    public void insertDetsilNews(tingshulist detailNews) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // Inserts into the same SNews table as SDetailNewsDao, filling only threefenlei, tupian,
        // content and yinpin.
        db.execSQL("insert into SNews(threefenlei,tupian,content,yinpin/*,position*/)values(?,?,?,?)",new String[]{detailNews.getName(),detailNews.getTupian(),detailNews.getContent(),detailNews.getYinpin()});
        db.close();
    }

    /**
     * Like insertDetsilNews but writes to the history table, with the audio source (yinpin) that a
     * tap in the history plays.
     */
    public void insertDetsilHistroy(tingshulist detailNews) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // Same columns in the same order as insertDetsilNews, so findhistorySelected maps them
        // back the same way the SNews readers do.
        db.execSQL("insert into history(threefenlei,tupian,content,yinpin/*,position*/)values(?,?,?,?)",new String[]{detailNews.getName(),detailNews.getTupian(),detailNews.getContent(),detailNews.getYinpin()});
        db.close();
    }

    /**
     * Matches on biaoti, which insertDetsilNews does not fill.
     */
    public void del(String biaoti) {
        SQLiteDatabase db = helper.getReadableDatabase();
        db.execSQL("delete from SNews where biaoti = ?",new Object[]{biaoti});
        db.close();
    }

    public void delall() {
        SQLiteDatabase db = helper.getReadableDatabase();
        // With no WHERE clause every SNews row is removed, including rows written through
        // SDetailNewsDao.
        db.execSQL("delete from SNews");
        db.close();
    }


    /**
     * Reads the whole table with no paging and no ORDER BY, so rows come in SQLite's own order.
     */
    public List<tingshulist> findallSelected() {
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from SNews", null);
        List<tingshulist> list = new ArrayList<tingshulist>();
        while (cursor.moveToNext()) {
            tingshulist detailNews = new tingshulist();
            // The name is stored in threefenlei, as in findhistorySelected.
            detailNews.setName(cursor.getString(cursor.getColumnIndex("threefenlei")));
            detailNews.setTupian(cursor.getString(cursor.getColumnIndex("tupian")));
            detailNews.setContent(cursor.getString(cursor.getColumnIndex("content")));
            detailNews.setYinpin(cursor.getString(cursor.getColumnIndex("yinpin")));
            list.add(detailNews);
        }
        cursor.close();
        db.close();
        return list;
    }

    public List<tingshulist> findSelected(int position, int licount) {
        SQLiteDatabase db = helper.getReadableDatabase();
        // position is the offset and licount the page size: 0 and 15 give the first 15 rows, and
        // 15 and 15 give the next 15.
        Cursor cursor = db.rawQuery("select * from SNews LIMIT "+position+","+licount,null);
        List<tingshulist> list = new ArrayList<tingshulist>();
        while (cursor.moveToNext()) {
            tingshulist detailNews = new tingshulist();
            detailNews.setName(cursor.getString(cursor.getColumnIndex("threefenlei")));
            detailNews.setTupian(cursor.getString(cursor.getColumnIndex("tupian")));
            detailNews.setContent(cursor.getString(cursor.getColumnIndex("content")));
            detailNews.setYinpin(cursor.getString(cursor.getColumnIndex("yinpin")));
            list.add(detailNews);
        }
        cursor.close();
        db.close();
        return list;
    }

    public Boolean findCollection(String name,String content,String yinpin) {
        SQLiteDatabase db = helper.getReadableDatabase();
        // Matches threefenlei, content and yinpin, the columns insertDetsilNews fills.
        Cursor cursor = db.rawQuery("select * from SNews where threefenlei = ? and content= ?  and yinpin= ? ",new String[]{name,content,yinpin});
        // True when one or more rows match; duplicates give the same answer.
        if (cursor.getCount() > 0) {
            cursor.close();
            db.close();
            return true;
        }
        cursor.close();
        db.close();
        return false;
    }

    public Boolean findhistoryCollection(String name,String content) {
        SQLiteDatabase db = helper.getReadableDatabase();
        // Unlike findCollection, yinpin is not compared, so an entry with the same name and
        // content but a different audio source counts as present.
        Cursor cursor = db.rawQuery("select * from history where threefenlei = ?  and content = ?",new String[]{name,content});
        if (cursor.getCount() > 0) {
            cursor.close();
            db.close();
            return true;
        }
        cursor.close();
        db.close();
        return false;
    }

    public List<tingshulist> findhistorySelected(int position, int licount) {
        SQLiteDatabase db = helper.getReadableDatabase();
        // Same offset-and-count paging as findSelected, applied to the history table.
        Cursor cursor = db.rawQuery("select * from history LIMIT "+position+","+licount,null);
        List<tingshulist> list = new ArrayList<tingshulist>();
        while (cursor.moveToNext()) {
            tingshulist detailNews = new tingshulist();
            detailNews.setName(cursor.getString(cursor.getColumnIndex("threefenlei")));
            detailNews.setTupian(cursor.getString(cursor.getColumnIndex("tupian")));
            detailNews.setContent(cursor.getString(cursor.getColumnIndex("content")));
            detailNews.setYinpin(cursor.getString(cursor.getColumnIndex("yinpin")));
            list.add(detailNews);
        }
        cursor.close();
        db.close();
        return list;
    }
}
