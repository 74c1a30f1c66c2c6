/*
 * Stores and reads Zuowen essays in the SNews table through SNewsDBHelper, using the columns
 * biaoti, fenlei, zishu, zuowen and nianji. Each method gets a database from the helper, runs one
 * statement or query, and closes it before returning.
 */
package dalrivia.yinyue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import dalrivia.yinyue.mdoel.Zuowen;

public class SDetailNewsDao {
    private SNewsDBHelper helper;

    public SDetailNewsDao(Context context) {
        helper = new SNewsDBHelper(context);
        // Opens the database once in both modes at construction, before any other call is made.
        helper.getReadableDatabase();
        helper.getWritableDatabase();
    }

    public void insertDetsilNews(Zuowen detailNews) {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.execSQL("insert into SNews(biaoti,fenlei,zishu,zuowen,nianji)values(?,?,?,?,?)",new String[]{detailNews.getBiaoti(),detailNews.getFenlei(),detailNews.getZishu(),detailNews.getZuowen(),detailNews.getNianji()});
        db.close();
    }

    public void del(String biaoti) {
        SQLiteDatabase db = helper.getReadableDatabase();
        // The title is passed as a bound argument, so every row with exactly that biaoti is
        // deleted.
        db.execSQL("delete from SNews where biaoti = ?",new Object[]{biaoti});
        db.close();
    }


    public List<Zuowen> findSelected(int position, int licount) {
        SQLiteDatabase db = helper.getReadableDatabase();
        // LIMIT offset,count: position 20 and licount 10 return the 21st to 30th rows, in whatever
        // order SQLite yields, since there is no ORDER BY.
        Cursor cursor = db.rawQuery("select * from SNews LIMIT "+position+","+licount,null);
        List<Zuowen> list = new ArrayList<Zuowen>();
        while (cursor.moveToNext()) {
            Zuowen detailNews = new Zuowen();
            detailNews.setBiaoti(cursor.getString(cursor.getColumnIndex("biaoti")));
            detailNews.setFenlei(cursor.getString(cursor.getColumnIndex("fenlei")));
            detailNews.setZishu(cursor.getString(cursor.getColumnIndex("zishu")));
            detailNews.setZuowen(cursor.getString(cursor.getColumnIndex("zuowen")));
            detailNews.setNianji(cursor.getString(cursor.getColumnIndex("nianji")));
            list.add(detailNews);
        }
        cursor.close();
        db.close();
        return list;
    }

    public Boolean findCollection(String biaoti) {
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from SNews where biaoti = ?",new String[]{biaoti});
        // Any matching row counts as found, and duplicates give the same answer.
        if (cursor.getCount() > 0) {
            cursor.close();
            db.close();
            return true;
        }
        cursor.close();
        db.close();
        return false;
    }
}
