/*
 * Keeps per-character text shapes in an SQLite file, one row per stored Shape in the shape table.
 * Each row has four shape strings (plain, thick, flipped, flipped thick) and four flag strings.
 * Rows are found by their shape_char column, which holds one character, and every update, delete
 * and lookup matches on it. There is no unique constraint, so a character inserted twice has two
 * rows that are updated or deleted together. Most methods open the writable database themselves
 * and close it before returning.
 */
package com.garvira.wastickerapp.textrepeatnemoji.y;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

public class ShapeDatabase extends SQLiteOpenHelper {


    SQLiteDatabase db;

    public ShapeDatabase(Context context) {
        // Schema version 1. Raising it runs onUpgrade, which drops both tables and recreates them
        // empty.
        super(context, "EmojiShape.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column order matters because getAllShapes and findShapeText read by index: 0 is id, 1
        // default_shape, 3 default_thick_shape, 4 default_flip_shape, 5 default_flip_thick_shape
        // and 6 use_custom.
        String query = "CREATE TABLE shape(id INTEGER PRIMARY KEY AUTOINCREMENT,default_shape TEXT,shape_char TEXT,default_thick_shape TEXT," +
                "default_flip_shape TEXT,default_flip_thick_shape TEXT,use_custom INTEGER,is_select TEXT," +
                "is_thick TEXT,is_flip TEXT,is_flip_thick TEXT)";
        db.execSQL(query);
        query = "CREATE TABLE shape_flip(id INTEGER PRIMARY KEY AUTOINCREMENT,default_shape TEXT" +
                ",shape_char TEXT,default_thick_shape TEXT,use_custom INTEGER)";
        db.execSQL(query);
        this.db = db;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS shape");
        db.execSQL("DROP TABLE IF EXISTS shape_flip");
        onCreate(db);
    }

    public void insertShape(Shape shape){
        SQLiteDatabase db = getWritableDatabase();
        Log.d("CuSTOMVALue", "in database::"+shape.getMode());
        ContentValues cv = new ContentValues();
        cv.put("default_shape",shape.getSingle());
        cv.put("shape_char",String.valueOf(shape.getCharacter()));
        cv.put("default_thick_shape",shape.getDouble());
        cv.put("default_flip_shape",shape.getSingleReverse());
        cv.put("default_flip_thick_shape",shape.getDoubleReverse());
        // use_custom holds the shape's mode as an integer. The is_* columns are TEXT and take the
        // use* strings as given.
        cv.put("use_custom",shape.getMode());
        cv.put("is_select",shape.getUseSingle());
        cv.put("is_thick",shape.getUseDouble());
        cv.put("is_flip",shape.getUseSingleReverse());
        cv.put("is_flip_thick",shape.getUseDoubleReverse());
        db.insert("shape",null,cv);
    }

    public ArrayList<Shape>  getAllShapes(){
        ArrayList<Shape>  shapes = new ArrayList<>();
        SQLiteDatabase db = getWritableDatabase();

        String selectQuery = "SELECT  * FROM " + "shape";
        Cursor cursor = db.rawQuery(selectQuery, null);
        // moveToFirst is false for an empty table, so the result is then an empty list.
        if (cursor.moveToFirst()) {
            do {
                Shape shape = new Shape();
                shape.setSingle(cursor.getString(1));
                // Only the first character of shape_char is kept. insertShape writes
                // String.valueOf of one char, so the string has one character.
                shape.setCharacter(cursor.getString(2).charAt(0));
                shape.setDouble(cursor.getString(3));
                shape.setSingleReverse(cursor.getString(4));
                shape.setDoubleReverse(cursor.getString(5));
                shape.setMode(cursor.getInt(6));
                shape.setUseSingle(cursor.getString(7));
                shape.setUseDouble(cursor.getString(8));
                shape.setUseSingleReverse(cursor.getString(9));
                shape.setUseDoubleReverse(cursor.getString(10));
                shapes.add(shape);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return shapes;
    }

    public void updateDefaultShape(Shape shape,String shape_text){
        SQLiteDatabase database = getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("default_shape",shape_text);
        // Matches every row whose shape_char equals this shape's character, not a single id; the
        // Shape's other fields are not used.
        database.update("shape",cv,"shape_char= ?",new String[]{
                String.valueOf(shape.getCharacter())
        });
        database.close();
    }

    public void updateDefaultThickShape(Shape shape,String shape_text){
        SQLiteDatabase database = getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("default_thick_shape",shape_text);
        database.update("shape",cv,"shape_char= ?",new String[]{
                String.valueOf(shape.getCharacter())
        });
        database.close();
    }

    public void updateDefaultFlipShape(Shape shape,String shape_text){
        SQLiteDatabase database = getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("default_flip_shape",shape_text);
        database.update("shape",cv,"shape_char= ?",new String[]{
                String.valueOf(shape.getCharacter())
        });
        database.close();
    }

    public void updateDefaultFlipThickShape(Shape shape,String shape_text){
        SQLiteDatabase database = getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("default_flip_thick_shape",shape_text);
        database.update("shape",cv,"shape_char= ?",new String[]{
                String.valueOf(shape.getCharacter())
        });
        database.close();
    }

    /**
     * Removes every row of both tables while keeping the tables themselves.
     */
    public void clearAll(){
        SQLiteDatabase database = getWritableDatabase();
        database.delete("shape_flip",null,null);
        database.delete("shape",null,null);
    }

    /**
     * Matches by shape_char, as the shape updates above do, so only this character's rows get v.
     */
    public void updateIsSelect(Shape shape,String v){
        SQLiteDatabase database = getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("is_select",v);
        database.update("shape",cv,"shape_char= ?",new String[]{
                String.valueOf(shape.getCharacter())
        });
        database.close();
    }

    /**
     * Same matching as updateIsSelect, applied to the is_thick column.
     */
    public void updateIsThick(Shape shape,String v){
        SQLiteDatabase database = getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("is_thick",v);
        database.update("shape",cv,"shape_char= ?",new String[]{
                String.valueOf(shape.getCharacter())
        });
        database.close();
    }

    public void updateIsFlip(Shape shape,String v){
        SQLiteDatabase database = getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("is_flip",v);
        database.update("shape",cv,"shape_char= ?",new String[]{
                String.valueOf(shape.getCharacter())
        });
        database.close();
    }

    public void updateIsFlipThick(Shape shape,String v){
        SQLiteDatabase database = getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("is_flip_thick",v);
        database.update("shape",cv,"shape_char= ?",new String[]{
                String.valueOf(shape.getCharacter())
        });
        database.close();
    }

    /**
     * Deletes all rows for this character, duplicates included.
     */
    public void deleteShape(Shape shape){
        SQLiteDatabase database = getWritableDatabase();
        database.delete("shape","shape_char = ?",new String[]{
                String.valueOf(shape.getCharacter())
        });

        database.close();
    }

    /**
     * Returns "not found" when no row has this character. With several rows, the value from the
     * last row the cursor visits wins, since each pass overwrites shape_text.
     */
    public String findShapeText(char shapeChar,boolean isFlip,boolean isThick){
        SQLiteDatabase database = getWritableDatabase();
        String shape_text = "not found";
        Cursor cursor = database.rawQuery("select * from shape where shape_char=?",new String[]{
                String.valueOf(shapeChar)
        });
        if (cursor.moveToFirst()){
            do{
                // Column choice: flipped and thick reads 5, flipped only reads 4, thick only reads
                // 3 and neither reads 1. Example: findShapeText('a', true, false) returns
                // default_flip_shape.
                int i;
                if (isFlip && isThick)
                    i = 5;
                else if (isFlip && !isThick)
                    i = 4;
                else if (!isFlip && isThick)
                    i = 3;
                else
                    i = 1;
                // getString returns null for a NULL column, so a variant that was never set yields
                // null rather than "not found".
                shape_text = cursor.getString(i);
            }while(cursor.moveToNext());
        }
        cursor.close();

        Log.d("Select","::"+shape_text);
        database.close();
        return shape_text;
    }
}
