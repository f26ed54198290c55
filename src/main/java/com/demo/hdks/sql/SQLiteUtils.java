/*
 * Wraps the answers table from MySQLiteOpenHelper and maps each row to an AnswerListObject. The
 * constructor opens one writable database that every method except find reuses, so the owner must
 * call close once it is done, and no method may run after that. The tid column round-trips through
 * the object's id field, in readRow on the way out and in add(AnswerListObject) on the way in.
 * Values reach SQL as bound arguments.
 */
package com.demo.hdks.sql;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.demo.hdks.entity.AnswerListObject;
import com.demo.hdks.utils.GsonTools;

import java.util.ArrayList;

public class SQLiteUtils {

    private final SQLiteDatabase database;

    private MySQLiteOpenHelper helper;

    public SQLiteUtils(Context ctx) {
        helper = new MySQLiteOpenHelper(ctx);
        // Opening the database runs onCreate on first use, so the table exists before any query or
        // insert.
        database = helper.getWritableDatabase();
    }


    public ArrayList<AnswerListObject> queryAllData() {
        //1.sql语句
        //2.selectionArgs要查询字段的值
        //返回值 Cursor相当于记录集，相当于集合
        ArrayList<AnswerListObject> list = new ArrayList<AnswerListObject>();
        String sql = "select * from test";
        // With no ORDER BY, rows come back in whatever order SQLite returns them; an empty table
        // yields an empty list, never null.
        Cursor cursor = database.rawQuery(sql, null);
        //取出游标当前对应行的指定列的数据
        while (cursor.moveToNext()) {
            AnswerListObject object = readRow(cursor);
            list.add(object);
        }
        // Serializes the whole list to JSON only for the log line, so the cost grows with the row
        // count.
        Log.i("dat", "1            " + GsonTools.createGsonString(list));
        cursor.close();
        return list;
    }

    /**
     * Returns every row stored for one question id; there can be several, because add never checks
     * for an existing tid and the column is not unique.
     */
    public ArrayList<AnswerListObject> queryTData(String tid) {
        ArrayList<AnswerListObject> list = new ArrayList<AnswerListObject>();
        String sql = "select * from test where tid = ?" + "order by _id desc";
        Cursor cursor = database.rawQuery(sql, new String[]{tid});
        //取出游标当前对应行的指定列的数据
        while (cursor.moveToNext()) {
            AnswerListObject object = readRow(cursor);
            list.add(object);
        }
        Log.i("dat", "1            " + GsonTools.createGsonString(list));
        cursor.close();
        return list;
    }

    /**
     * Columns are looked up by name, so the mapping does not depend on the column order of select
     * *.
     */
    private AnswerListObject readRow(Cursor cursor) {
        AnswerListObject object = new AnswerListObject();
        object.setType(cursor.getString(cursor.getColumnIndex("type")));
        object.setId(cursor.getString(cursor.getColumnIndex("tid")));
        object.setScore(cursor.getString(cursor.getColumnIndex("score")));
        object.setAnswer(cursor.getString(cursor.getColumnIndex("answer")));
        return object;
    }

    /**
     * Reports whether at least one row has this tid: moveToNext is true only when the cursor has a
     * first row.
     */
    public boolean find(String id) {
        SQLiteDatabase database = helper.getReadableDatabase();
        Cursor cursor = database.rawQuery("select * from test where tid=?", new String[]{id});
        boolean result = cursor.moveToNext();
        cursor.close();
        return result;

    }

    public void add(String answer, String tid, String type, String score) {
        database.execSQL("insert into test(answer ,tid ,type ,score ) values(?,?,?,?)", new Object[]{answer, tid, type, score});
    }

    public void add(AnswerListObject object) {
        database.execSQL("insert into test(answer ,tid ,type ,score ) values(?,?,?,?)", new Object[]{object.getAnswer(), object.getId(), object.getType(), object.getScore()});
    }

    /**
     * Removes every stored answer while the table itself stays in place.
     */
    public void delete() {
        database.execSQL("delete from test");
    }

    public void delete(String tid) {
        database.execSQL("delete from test where tid = ?", new Object[]{tid});
    }

    /**
     * Replaces the answer on every row with this tid, not just one, since tid is not unique.
     */
    public void update(String answer, String tid) {
        database.execSQL("update test set answer = ?where tid = ?", new String[]{answer, tid});
    }


    //当SQLiteUtils对象的使用结束时，调用此方法关闭数据库
    public void close() {
        // After this the shared database is no longer usable by this instance.
        database.close();
    }
}
