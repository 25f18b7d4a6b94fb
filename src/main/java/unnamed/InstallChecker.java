package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.List;

/**
 * Looks packages up in the virus rows of viruses.db, the copy MyApplication puts in the files dir.
 */
public class InstallChecker {

    public static SQLiteDatabase open(Context context) {
        File file = new File(context.getFilesDir(), "viruses.db");
        return SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
    }

    /** Rows of the package, columns virus_name and info. */
    public static Cursor query(SQLiteDatabase db, String packageName) {
        return db.rawQuery("SELECT virus_name, info FROM virus WHERE package_name = ?",
                new String[]{packageName});
    }

    /**
     * Adds the name of every virus row listed for packageName to list.
     */
    public static void check(String packageName, Context context, List<String> list) {
        SQLiteDatabase db = open(context);
        Cursor cursor = query(db, packageName);
        try {
            while (cursor.moveToNext()) {
                list.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
            db.close();
        }
    }
}
