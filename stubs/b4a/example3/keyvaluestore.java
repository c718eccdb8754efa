// Stand-in for the b4a.example3 KeyValueStore class, written for this app: a key-value store in an
// SQLite file (table main(key, value)) whose values are kept as B4XSerializator bytes.
package b4a.example3;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.randomaccessfile.B4XSerializator;

import java.io.IOException;

/**
 * Only initialize, get and put exist in this stub; the library's KeyValueStore also removes keys,
 * lists them, returns defaults and closes the file.
 */
public class keyvaluestore {
    private SQLiteDatabase sql;
    private final B4XSerializator ser = new B4XSerializator();

    public boolean IsInitialized() {
        return sql != null && sql.isOpen();
    }

    /** Opens (or creates) dir/fileName; opening again closes the file opened before. */
    public String _initialize(BA ba, String dir, String fileName) {
        if (sql != null)
            sql.close();
        sql = SQLiteDatabase.openOrCreateDatabase(new java.io.File(dir, fileName), null);
        sql.execSQL("CREATE TABLE IF NOT EXISTS main(key TEXT PRIMARY KEY, value BLOB)");
        return "";
    }

    /** The stored value, or null when the key is absent. */
    public Object _get(String key) throws IOException {
        Cursor c = sql.rawQuery("SELECT value FROM main WHERE key = ?", new String[] {key});
        try {
            if (!c.moveToFirst())
                return null;
            return ser.ConvertBytesToObject(c.getBlob(0));
        } finally {
            c.close();
        }
    }

    public void _put(String key, Object value) throws IOException {
        sql.execSQL("INSERT OR REPLACE INTO main(key, value) VALUES(?, ?)",
                new Object[] {key, ser.ConvertObjectToBytes(value)});
    }
}
