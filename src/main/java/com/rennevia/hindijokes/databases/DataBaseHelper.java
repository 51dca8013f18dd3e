/*
 * Builds a SQLite database of stories the first time it is opened and answers queries for the
 * stories of one category. onCreate makes one table and inserts a row for each well-formed line of
 * the stories.txt asset, so ids follow the asset's line order. getStoryByType opens the database,
 * which runs onCreate on first use, and reads the descriptions back sorted by id.
 */
package com.rennevia.hindijokes.databases;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.rennevia.hindijokes.modals.StoryModel;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's story database. On creation it is filled from the stories.txt asset, one story a line
 * written as "type|description", where type is the 1-based category.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "stories.db";
    /**
     * Kept for the asset read in onCreate, which runs at the first getReadableDatabase call rather
     * than in the constructor.
     */
    private Context context;

    public DataBaseHelper(Context context) {
        // Version 1 with an empty onUpgrade: raising the number would leave the existing table and
        // rows untouched.
        super(context, DATABASE_NAME, null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE stories (id INTEGER PRIMARY KEY AUTOINCREMENT, type INTEGER, description TEXT)");
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("stories.txt"), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Splits at the first '|': "3|a|b" gives type 3 and description "a|b". A line with
                // no '|' (index -1) or one starting with '|' (index 0) is skipped, while a
                // non-numeric type makes parseInt throw out of onCreate.
                int split = line.indexOf('|');
                if (split > 0) {
                    ContentValues values = new ContentValues();
                    values.put("type", Integer.parseInt(line.substring(0, split)));
                    values.put("description", line.substring(split + 1));
                    db.insert("stories", null, values);
                }
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The stories of one category, in the order of the asset.
     */
    public List<StoryModel> getStoryByType(int type) {
        List<StoryModel> stories = new ArrayList<>();
        // The type is bound as text; the column's integer affinity makes "3" match a stored 3, and
        // a type with no rows yields an empty list.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT description FROM stories WHERE type = ? ORDER BY id",
                new String[]{String.valueOf(type)});
        while (cursor.moveToNext()) {
            stories.add(new StoryModel(cursor.getString(0)));
        }
        cursor.close();
        return stories;
    }
}
