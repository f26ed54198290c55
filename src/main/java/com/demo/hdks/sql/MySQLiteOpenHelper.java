/*
 * Creates and opens a local SQLite database named test with one table, also named test, that keeps
 * an answer, question id (tid), type and score as text per row. The version is fixed at 1 and
 * onUpgrade does nothing, so editing the create statement only reaches fresh installs unless the
 * version is raised and upgrade steps are added.
 */
package com.demo.hdks.sql;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MySQLiteOpenHelper extends SQLiteOpenHelper {

    public MySQLiteOpenHelper(Context context) {
        //基类的构造方法
        //1.上下文对象
        //2.数据库名称
        //3.游标工厂类 一般都传为null
        //4.版本号
        super(context, "test", null, 1);
    }

    //用于初始化表结构 (数据库文件创建的时候被调用)
    @Override
    public void onCreate(SQLiteDatabase db) {

        //创建表
        String sql = "create table test(_id integer primary key autoincrement,answer text,tid text,type text,score text)";
        db.execSQL(sql);

    }

    //数据库打开方法,可选实现
    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
    }

    //数据库升级方法,将表和字段的变化升级,需要按改变信息修改数据库结构
    /**
     * 1.数据库文件版本号提升
     * 若版本号不一致，数据库会调用onUpgrade
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

}
