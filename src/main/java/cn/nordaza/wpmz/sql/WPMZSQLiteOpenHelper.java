/*
 * Keeps one SQLite table of DEM file records, each holding an auto-assigned id, a name and a path,
 * and maps rows to and from DEMFileEntity. insert stores the name and path and lets SQLite choose
 * the id. The four query methods read rows back with the same column-to-setter mapping, so a
 * column change must be made in all four. delete matches by id alone. Each call obtains the
 * database through getWritableDatabase, so no separate open step is needed.
 */
package cn.nordaza.wpmz.sql;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.LinkedList;
import java.util.List;

public class WPMZSQLiteOpenHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "hwpmz.db";
    /**
     * SQLiteOpenHelper runs onCreate only when the database file does not exist yet. Schema edits
     * there reach existing installs only through a higher version handled in onUpgrade.
     */
    private static final int DATABASE_VERSION = 1;
    public static final String TABLE_DEM_File = "dem_file_table";
    public static final String COLUMN_ID = "fileId";
    public static final String COLUMN_NAME = "fileName";
    public static final String COLUMN_PATH = "filePath";

    public WPMZSQLiteOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // fileId is an AUTOINCREMENT primary key, so SQLite assigns rising ids and does not reuse
        // them after a delete. Name and path may not be NULL.
        String CREATE_TABLE = "CREATE TABLE " + TABLE_DEM_File + " (" +
                COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 0," +
                COLUMN_NAME + " TEXT NOT NULL DEFAULT \"\"," +
                COLUMN_PATH + " TEXT NOT NULL DEFAULT \"\"" +
                ")";
        db.execSQL(CREATE_TABLE);
    }

    public long insert(DEMFileEntity entity){
        ContentValues values = new ContentValues();
        values.put(COLUMN_NAME,entity.getFileName());
        values.put(COLUMN_PATH,entity.getFilePath());
        // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails, for example
        // when a null name or path breaks the NOT NULL rule.
        return getWritableDatabase().insert(TABLE_DEM_File,null,values);
    }

    public List<DEMFileEntity> queryAll(){
        Cursor cursor = getWritableDatabase().rawQuery("SELECT * FROM "+ TABLE_DEM_File,null);
        List<DEMFileEntity> entities = new LinkedList<>();
        // The cursor starts before the first row, so moveToNext visits every row, and an empty
        // table yields an empty list.
        while (cursor.moveToNext()){
            DEMFileEntity entity = new DEMFileEntity();
            entity.setFileId(cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_ID)));
            entity.setFileName(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NAME)));
            entity.setFilePath(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_PATH)));
            entities.add(entity);
        }
        cursor.close();
        return entities;
    }

    public DEMFileEntity queryById(long id){
        // The id is bound as a string, and the INTEGER column compares it numerically, so 5
        // matches row 5.
        Cursor cursor = getWritableDatabase().rawQuery("SELECT * FROM "+ TABLE_DEM_File + " WHERE " + COLUMN_ID + " = ?",new String[]{id+""});
        if(cursor.getCount() == 0){
            cursor.close();
            return null;
        }
        cursor.moveToFirst();
        DEMFileEntity entity = new DEMFileEntity();
        entity.setFileId(cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_ID)));
        entity.setFileName(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NAME)));
        entity.setFilePath(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_PATH)));
        cursor.close();
        return entity;
    }

    public DEMFileEntity queryByName(String name){
        // Names carry no UNIQUE rule. When several rows share a name, only the first row the
        // cursor returns is used, and without ORDER BY which row that is is not fixed.
        Cursor cursor = getWritableDatabase().rawQuery("SELECT * FROM "+ TABLE_DEM_File + " WHERE " + COLUMN_NAME + " = ?",new String[]{name+""});
        if(cursor.getCount() == 0){
            cursor.close();
            return null;
        }
        cursor.moveToFirst();
        DEMFileEntity entity = new DEMFileEntity();
        entity.setFileId(cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_ID)));
        entity.setFileName(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NAME)));
        entity.setFilePath(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_PATH)));
        cursor.close();
        return entity;
    }

    public DEMFileEntity queryByPath(String path){
        Cursor cursor = getWritableDatabase().rawQuery("SELECT * FROM "+ TABLE_DEM_File + " WHERE " + COLUMN_PATH + " = ?",new String[]{path+""});
        if(cursor.getCount() == 0){
            cursor.close();
            return null;
        }
        cursor.moveToFirst();
        DEMFileEntity entity = new DEMFileEntity();
        entity.setFileId(cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_ID)));
        entity.setFileName(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NAME)));
        entity.setFilePath(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_PATH)));
        cursor.close();
        return entity;
    }

    public int delete(DEMFileEntity entity){
        // Only fileId is read, so the entity must carry an id read back by a query. The method
        // returns the number of rows removed, which is 0 if none matched.
        return getWritableDatabase().delete(TABLE_DEM_File,COLUMN_ID + " = ?",new String[]{entity.getFileId()+""});
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
