/*
 * Single shared SQLiteOpenHelper for the local database at version 2; createTables builds its
 * schema, and any upgrade wipes and rebuilds it. Lookup data for cities, districts and categories
 * is replaced as a whole. Each of those insert methods opens a transaction, clears its table
 * inside it, then writes every item through one compiled statement. Purchases are appended
 * instead, and each transaction row is followed by its tickets in a nested transaction, so one
 * failure rolls back the whole batch. Reads go through countRows, or through query, which hands
 * each row to a CursorCallback.
 */
package ir.welrovik.app.kharidon;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.os.Build;

import ir.welrovik.app.kharidon.model.City;
import ir.welrovik.app.kharidon.model.Category;
import ir.welrovik.app.kharidon.model.EncryptedModel;
import ir.welrovik.app.kharidon.model.ListCard;
import ir.welrovik.app.kharidon.model.TransactionItem;

import java.util.ArrayList;

import org.acra.ACRA;

public class KharidonDatabaseHelper extends SQLiteOpenHelper {

    private static KharidonDatabaseHelper instance;

    /**
     * Synchronized so that concurrent first calls share one instance. It keeps the application
     * context, so an Activity passed in is not held by the static field.
     */
    public synchronized static KharidonDatabaseHelper getInstance(Context context) {

        if (instance == null) {
            instance = new KharidonDatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    private KharidonDatabaseHelper(Context context) {
        super(context, "kharidonMain", null, 2);
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        super.onConfigure(db);
        if (Build.VERSION.SDK_INT >= 16)
        {
            // setForeignKeyConstraintsEnabled exists only from API 16, hence the version check.
            db.setForeignKeyConstraintsEnabled(true);
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTables(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops all five tables and recreates them. Stored purchases and
        // tickets are lost rather than migrated, so going from version 1 to 2 leaves every table
        // empty.
        if (oldVersion != newVersion) {
            db.execSQL("DROP TABLE IF EXISTS categories");
            db.execSQL("DROP TABLE IF EXISTS cities");
            db.execSQL("DROP TABLE IF EXISTS districts");
            db.execSQL("DROP TABLE IF EXISTS tickets");
            db.execSQL("DROP TABLE IF EXISTS transactions");
            onCreate(db);
        }
    }


    /**
     * Deletes every row of the named table; the name is not bound as a parameter, so it must be a
     * real table name. Errors go to ACRA and are not rethrown. Inside an outer transaction, ending
     * this nested one without success makes the outer one roll back when it ends, even if the
     * outer one marks itself successful.
     */
    public void clearTable(String dbName){
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            db.delete(dbName, null, null);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            ACRA.getErrorReporter().handleException(e);
        } finally {
            db.endTransaction();
        }

    }

    /**
     * Appends rows without clearing the table. bindString rejects null, so every field must be
     * non-null. A null or a SQL error stops the loop before setTransactionSuccessful, so the
     * finally block rolls back every row and ticket of the batch before the exception leaves.
     */
    public void insertTransactions(ArrayList<TransactionItem> aCaps) {
        SQLiteDatabase dbi = this.getWritableDatabase();

        SQLiteStatement insertStmt = dbi.compileStatement("INSERT INTO 'transactions' ('transactionId','refrenceId','paidDate','price','count','shopId','shopName','offerTitle','offerExpireDate','offerExpireDateStatus','offerDescription') VALUES (?,?,?,?,?,?,?,?,?,?,?);");

        int count = aCaps.size();
        TransactionItem caps;

        dbi.beginTransaction();
        try {
            for (int i = 0; i < count; ++i) {
                caps = aCaps.get(i);
                insertStmt.clearBindings();
                insertStmt.bindString(1, caps.transactionId);
                insertStmt.bindString(2, caps.referenceId);
                insertStmt.bindString(3, caps.paidDate);
                insertStmt.bindString(4, caps.price);
                insertStmt.bindString(5, caps.count);
                insertStmt.bindString(6, caps.shopId);
                insertStmt.bindString(7, caps.shopName);
                insertStmt.bindString(8, caps.offerTitle);
                insertStmt.bindString(9, caps.offerExpireDate);
                // Stored as its String.valueOf text, since every column is bound as a string.
                insertStmt.bindString(10, String.valueOf(caps.offerExpireDateStatus));
                insertStmt.bindString(11, caps.offerDescription);
                insertStmt.execute();

                // The nested transaction in insertTickets joins this one, so its rows commit or
                // roll back together with the transaction rows.
                insertTickets(caps.transactionId, caps.tickets);
            }

            dbi.setTransactionSuccessful();
        } finally {
            dbi.endTransaction();
            insertStmt.close();
        }
    }

    /**
     * tickets must be non-null, and an empty list inserts nothing. Each ticket row carries the
     * parent transactionId as text, which links it to its transaction.
     */
    private void insertTickets(String transactionId, ArrayList<EncryptedModel> tickets) {
        SQLiteDatabase dbi = this.getWritableDatabase();

        SQLiteStatement insertStmt = dbi.compileStatement("INSERT INTO 'tickets' ('status','ticketCode','ticketValidationCode','transactionId') VALUES (?,?,?,?);");

        int count = tickets.size();
        EncryptedModel caps;

        dbi.beginTransaction();
        try {
            for (int i = 0; i < count; ++i)
            {
                caps = tickets.get(i);
                insertStmt.clearBindings();
                insertStmt.bindString(1, caps.key);
                insertStmt.bindString(2, caps.iv);
                insertStmt.bindString(3, caps.value);
                insertStmt.bindString(4, transactionId);
                insertStmt.execute();
            }

            dbi.setTransactionSuccessful();
        } finally {
            dbi.endTransaction();
            insertStmt.close();
        }
    }

    public void insertDistricts(ArrayList<Category> aCaps) {
        SQLiteDatabase dbi = this.getWritableDatabase();

        SQLiteStatement insertStmt = dbi.compileStatement("INSERT INTO 'districts' ('districtName','districtId','cityId') VALUES (?,?,?);");

        int count = aCaps.size();
        Category caps;

        dbi.beginTransaction();
        try {
            // The clear joins this transaction, so a failed insert keeps the old rows.
            clearTable("districts");
            // An empty list still clears the table and commits, leaving the table empty.
            for (int i = 0; i < count; ++i)
            {
                caps = aCaps.get(i);
                insertStmt.clearBindings();
                insertStmt.bindString(1, caps.categoryName);
                insertStmt.bindString(2, caps.categoryId);
                insertStmt.bindString(3, caps.categoryImage);
                insertStmt.execute();
            }

            dbi.setTransactionSuccessful();
        } finally {
            dbi.endTransaction();
            insertStmt.close();
        }
    }

    public void insertCities(ArrayList<City> aCaps) {
        SQLiteDatabase dbi = this.getWritableDatabase();

        SQLiteStatement insertStmt = dbi.compileStatement("INSERT INTO 'cities' ('cityName','cityId','cityCode','cityLatitude','cityLongitude') VALUES (?,?,?,?,?);");

        int count = aCaps.size();
        City caps;

        // Same clear-then-fill pattern as insertDistricts: a null field throws before
        // setTransactionSuccessful, so the previous cities remain.
        dbi.beginTransaction();
        try {
            // The clear joins this transaction, so a failed insert keeps the old rows.
            clearTable("cities");
            for (int i = 0; i < count; ++i)
            {
                caps = aCaps.get(i);
                insertStmt.clearBindings();
                insertStmt.bindString(1, caps.name);
                insertStmt.bindString(2, caps.id);
                insertStmt.bindString(3, caps.code);
                insertStmt.bindString(4, caps.latitude);
                insertStmt.bindString(5, caps.longitude);
                insertStmt.execute();
            }

            dbi.setTransactionSuccessful();
        } finally {
            dbi.endTransaction();
            insertStmt.close();
        }
    }

    public void insertCategories(ArrayList<ListCard> aCaps) {
        SQLiteDatabase dbi = this.getWritableDatabase();

        SQLiteStatement insertStmt = dbi.compileStatement("INSERT INTO 'categories' ('catName','catId','catIcon','backgroundColor','parentId') VALUES (?,?,?,?,?);");

        int count = aCaps.size();
        ListCard caps;

        dbi.beginTransaction();
        try {
            // The clear joins this transaction, so a failed insert keeps the old rows.
            clearTable("categories");
            for (int i = 0; i < count; ++i)
            {
                caps = aCaps.get(i);
                insertStmt.clearBindings();
                insertStmt.bindString(1, caps.imageUrl);
                insertStmt.bindString(2, caps.title);
                insertStmt.bindString(3, caps.id);
                insertStmt.bindString(4, caps.price);
                insertStmt.bindString(5, caps.subtitle);
                insertStmt.execute();
            }

            dbi.setTransactionSuccessful();
        } finally {
            dbi.endTransaction();
            insertStmt.close();
        }
    }


    /**
     * Counts by loading every row with SELECT * rather than COUNT(*), so the cost grows with table
     * size. tableName is concatenated into the SQL.
     */
    public int countRows(String tableName) {
        SQLiteDatabase db = this.getReadableDatabase();
        String countQuery = "SELECT * FROM " + tableName;
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }




    /**
     * Calls callback.onCursor once per row, with the cursor already on that row; the callback must
     * not move or close it, or rows are skipped. The return value is the total row count taken
     * before iterating, not the number of rows handled. With 5 rows and a callback that throws on
     * the third, the error goes to ACRA and 5 is still returned. Errors from rawQuery itself, such
     * as bad SQL, are thrown before the try and reach the caller.
     */
    public int query(String sqlQuery, CursorCallback callback) {
        SQLiteDatabase db = this.getReadableDatabase();


        Cursor cursor = db.rawQuery(sqlQuery, null);
        int count = cursor.getCount();

        try {
            if (cursor.moveToFirst()) {
                do {
                    callback.onCursor(cursor);
                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            e.printStackTrace();
            ACRA.getErrorReporter().handleException(e);
        } finally {
            if (cursor != null && !cursor.isClosed())
                cursor.close();
        }

        return count;
    }

    /**
     * Static so it can build the schema on any database handle; onCreate calls it, and so does
     * onUpgrade after dropping the tables.
     */
    public static void createTables(SQLiteDatabase db) {
        db.execSQL("CREATE  TABLE 'categories' ( 'id' INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL  UNIQUE , 'catName' TEXT, 'catId' INTEGER, 'catIcon' TEXT, 'backgroundColor' TEXT, 'parentId' INTEGER)");
        db.execSQL("CREATE  TABLE 'districts' ( 'id' INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL  UNIQUE , 'cityId' TEXT, 'districtName' TEXT, 'districtId' INTEGER)");
        db.execSQL("CREATE  TABLE 'cities' ( 'id' INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL  UNIQUE , 'cityId' TEXT, 'cityCode' TEXT, 'cityLatitude' TEXT, 'cityLongitude' TEXT, 'cityName' TEXT)");
        // transactions and tickets have no primary key, so inserting the same transaction twice
        // stores duplicate rows.
        db.execSQL("CREATE  TABLE 'transactions' ( 'transactionId' INTEGER , 'price' TEXT, 'paidDate' TEXT, 'refrenceId' TEXT, 'shopId' TEXT, 'count' TEXT, 'offerTitle' TEXT, 'offerExpireDate' TEXT, 'offerExpireDateStatus' TEXT, 'offerDescription' TEXT, 'shopName' TEXT)");
        db.execSQL("CREATE  TABLE 'tickets' ( 'transactionId' TEXT, 'ticketCode' TEXT, 'status' TEXT, 'ticketValidationCode' INTEGER)");
        // Add the cityId column to districts if the table lacks it.
        try
        {
            // getColumnIndex returns -1 for a missing column, and the column names are known even
            // when the table has no rows. Any error here is only printed, and table creation still
            // counts as done.
            Cursor checkColumnCursor = db.rawQuery("SELECT * FROM districts" , null);
            if(checkColumnCursor.getColumnIndex("cityId")==-1)
            {
                db.execSQL("ALTER TABLE districts ADD COLUMN cityId");
            }
            checkColumnCursor.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

}
