/*
 * SQLite-backed store reached only through static methods. Each public method gets a writable
 * handle from db(), which builds the helper lazily, and then runs one statement. Inserts use
 * replace-on-conflict against the UNIQUE(vodId, sourceKey) pair, so saving an existing pair
 * deletes the old row and writes a new one with a fresh updateTime and id. Listings sort by
 * updateTime and then id, both descending.
 */
package com.github.tvbox.osc.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.github.tvbox.osc.base.App;
import com.github.tvbox.osc.bean.VodInfo;
import com.github.tvbox.osc.util.KV;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * The local store of watch history (vodRecord) and favourites (vodCollect), one row per
 * (sourceKey, vodId), newest first. History rows keep the whole VodInfo as JSON.
 */
public class RoomDataManger {
    private static final Gson GSON = new Gson();
    private static Db db;

    private static class Db extends SQLiteOpenHelper {
        final Context owner;

        Db(Context ctx) {
            // onUpgrade has an empty body, so raising this version number alone leaves the
            // existing tables unchanged.
            super(ctx, "local_store.db", null, 1);
            owner = ctx;
        }

        @Override
        public void onCreate(SQLiteDatabase d) {
            // AUTOINCREMENT ids only grow, so a replaced row always gets a higher id than any
            // earlier one; the listings use id as the tie-break when two rows share an updateTime
            // millisecond.
            d.execSQL("CREATE TABLE vodRecord (id INTEGER PRIMARY KEY AUTOINCREMENT, vodId TEXT NOT NULL,"
                    + " sourceKey TEXT NOT NULL, updateTime INTEGER NOT NULL, data TEXT, UNIQUE(vodId, sourceKey))");
            // Favourites keep only name and pic beside the keys, not the whole VodInfo.
            d.execSQL("CREATE TABLE vodCollect (id INTEGER PRIMARY KEY AUTOINCREMENT, vodId TEXT NOT NULL,"
                    + " sourceKey TEXT NOT NULL, name TEXT, pic TEXT, updateTime INTEGER NOT NULL, UNIQUE(vodId, sourceKey))");
        }

        @Override
        public void onUpgrade(SQLiteDatabase d, int oldVersion, int newVersion) {
        }
    }

    /** The database of the running app (a new App instance gets its own). */
    private static synchronized SQLiteDatabase db() {
        App app = App.getInstance();
        // Compares by identity: a different App object gets a fresh helper, while the same one
        // reuses the cached helper and its open connection.
        if (db == null || db.owner != app) db = new Db(app);
        return db.getWritableDatabase();
    }

    /**
     * Null keys are stored and queried as "", so a null id and an empty id address the same row
     * and the NOT NULL key columns always receive a value.
     */
    private static String nn(String s) {
        return s == null ? "" : s;
    }

    // ---- history ----

    /** Saves (or moves to the top) the record of a title; nothing is kept in incognito mode. */
    public static void insertVodRecord(String sourceKey, VodInfo vodInfo) {
        // Returns without writing when KV.get("incognito", false) is true or vodInfo is null.
        if (vodInfo == null || KV.get("incognito", false)) return;
        ContentValues v = new ContentValues();
        v.put("vodId", nn(vodInfo.id));
        v.put("sourceKey", nn(sourceKey));
        v.put("updateTime", System.currentTimeMillis());
        // sourceName is transient in VodInfo, so Gson leaves it out of the stored JSON.
        v.put("data", GSON.toJson(vodInfo));
        // REPLACE removes the existing row for the pair first, so re-saving a title moves it to
        // the top with a new id and time.
        db().insertWithOnConflict("vodRecord", null, v, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public static VodInfo getVodInfo(String sourceKey, String vodId) {
        try (Cursor c = db().rawQuery("SELECT data FROM vodRecord WHERE sourceKey = ? AND vodId = ?",
                new String[]{nn(sourceKey), nn(vodId)})) {
            // Null when no row matches; otherwise the stored JSON is turned back into a VodInfo.
            return c.moveToFirst() ? GSON.fromJson(c.getString(0), VodInfo.class) : null;
        }
    }

    /** The newest records, at most size of them. */
    public static List<VodInfo> getAllVodRecord(int size) {
        List<VodInfo> out = new ArrayList<>();
        // With size 20 and 50 stored rows, the 20 newest come back; rows whose JSON decodes to
        // null are skipped.
        try (Cursor c = db().rawQuery("SELECT data FROM vodRecord ORDER BY updateTime DESC, id DESC LIMIT ?",
                new String[]{String.valueOf(size)})) {
            while (c.moveToNext()) {
                VodInfo info = GSON.fromJson(c.getString(0), VodInfo.class);
                if (info != null) out.add(info);
            }
        }
        return out;
    }

    public static void deleteVodRecord(String sourceKey, VodInfo vodInfo) {
        if (vodInfo == null) return;
        db().delete("vodRecord", "sourceKey = ? AND vodId = ?", new String[]{nn(sourceKey), nn(vodInfo.id)});
    }

    public static void deleteVodRecordAll() {
        db().delete("vodRecord", null, null);
    }

    // ---- favourites ----

    public static void insertVodCollect(String sourceKey, VodInfo vodInfo) {
        if (vodInfo == null) return;
        ContentValues v = new ContentValues();
        v.put("vodId", nn(vodInfo.id));
        v.put("sourceKey", nn(sourceKey));
        // name and pic go in as given and may be null; only the key columns pass through nn.
        v.put("name", vodInfo.name);
        v.put("pic", vodInfo.pic);
        v.put("updateTime", System.currentTimeMillis());
        db().insertWithOnConflict("vodCollect", null, v, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public static boolean isVodCollect(String sourceKey, String vodId) {
        try (Cursor c = db().rawQuery("SELECT 1 FROM vodCollect WHERE sourceKey = ? AND vodId = ?",
                new String[]{nn(sourceKey), nn(vodId)})) {
            // True once a row exists; the UNIQUE constraint allows at most one per pair.
            return c.moveToFirst();
        }
    }

    /** All favourites, newest first. */
    public static List<VodCollect> getAllVodCollect() {
        List<VodCollect> out = new ArrayList<>();
        try (Cursor c = db().rawQuery("SELECT id, vodId, sourceKey, name, pic, updateTime FROM vodCollect"
                + " ORDER BY updateTime DESC, id DESC", null)) {
            while (c.moveToNext()) {
                VodCollect vc = new VodCollect();
                vc.id = c.getInt(0);
                vc.vodId = c.getString(1);
                vc.sourceKey = c.getString(2);
                vc.name = c.getString(3);
                vc.pic = c.getString(4);
                vc.updateTime = c.getLong(5);
                out.add(vc);
            }
        }
        return out;
    }

    /**
     * Deletes by the row id read in getAllVodCollect; that id changes whenever the favourite is
     * re-inserted.
     */
    public static void deleteVodCollect(int id) {
        db().delete("vodCollect", "id = ?", new String[]{String.valueOf(id)});
    }

    public static void deleteVodCollect(String sourceKey, String vodId) {
        db().delete("vodCollect", "sourceKey = ? AND vodId = ?", new String[]{nn(sourceKey), nn(vodId)});
    }

    public static void deleteVodCollectAll() {
        db().delete("vodCollect", null, null);
    }
}
