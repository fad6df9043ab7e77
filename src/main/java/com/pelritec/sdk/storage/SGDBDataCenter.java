package com.pelritec.sdk.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.pelritec.game.utils.SGLog;
import com.bririrex.sdk.model.DCBean;
import com.bririrex.sdk.storage.SGDBHelper;

/**
 * 简单的本地数据库存储中心
 */
public class SGDBDataCenter {
	
	private SGDBHelper dbHelper;
	
	private static volatile SGDBDataCenter instance;
	
	/**
	 * Keeps the context passed on the first call for the life of the process; later contexts are
	 * ignored.
	 */
	private SGDBDataCenter(Context context){
		dbHelper = new com.pelritec.sdk.storage.SGDBHelper(context);
	}
	
	/**括号里的参数只在第一次调用时起作用
	 * @return
	 */
	public static SGDBDataCenter getInstance(Context context){
		// Double-checked locking, so that only one instance and one helper are ever created.
		if(instance == null){
			synchronized (SGDBDataCenter.class) {
				if(instance == null){
					instance = new SGDBDataCenter(context);
				}
			}
		}
		
		return instance;
	}
	
	/** Adds a row to this SDK's own database. */
	public void add(DCBean info) {
		add(dbHelper, info);
	}

	/**
	 * Adds a row to the database that the helper opens.
	 * The insert runs inside a transaction ended in finally. If an exception hits before
	 * setTransactionSuccessful, endTransaction rolls the insert back. The database is closed after
	 * every write.
	 */
	public static synchronized void add(SGDBHelper dbHelper, DCBean info) {
        if (info == null) {
            return;
        }
        
        SQLiteDatabase db = null;
        try {
        	db = dbHelper.getWritableDatabase();
        	if(db==null){
        		return;
        	}
        	db.beginTransaction();
        	ContentValues values = new ContentValues();
        	values.put("timestamp", info.getTimestamp());
        	values.put("info", info.getInfo());
        	db.insert("dcbean", null, values);
        	db.setTransactionSuccessful();
            SGLog.i("database", "write database succss:" + info.getInfo());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
        	if (db != null && db.inTransaction()) {
        		db.endTransaction();
        	}
            if (db != null && db.isOpen()) {
                db.close();
            }
        }

    }
	
	
	public synchronized void delete(DCBean info) {
        delete(new DCBean[] { info });
    }

	
	public void delete(DCBean[] dcBeanArray) {
		delete(dbHelper, dcBeanArray);
	}

	/**
	 * Deletes the rows from the database that the helper opens.
	 * All rows of the batch are deleted in one transaction, so either the whole batch goes or none
	 * does. A null element throws and is caught, which rolls back the rows already deleted.
	 */
	public static synchronized void delete(SGDBHelper dbHelper, DCBean[] dcBeanArray) {
		SQLiteDatabase db = null;
        try {
        	db = dbHelper.getWritableDatabase();
       	 	if (db == null || dcBeanArray == null) {
       		 	return;
       	 	}
       	 	
       	 	db.beginTransaction();
       	 	for (DCBean medBean : dcBeanArray) {
       	 		// Rows are matched by _id only, so only beans read back from the table (with their
       	 		// id set) are removed.
       	 		int delete = db.delete("dcbean", "_id=?", new String[]{medBean.getId()+""});
	        	Log.i("delete", "delete row id = " + delete);
			}
	        db.setTransactionSuccessful();
       } catch (Exception e) {
           e.printStackTrace();
       } finally {
       	if (db != null && db.inTransaction()) {
       		db.endTransaction();
       	}
           if (db != null && db.isOpen()) {
               db.close();
           }
       }
	}
	
	/**从本地SQLite中按_id升序取出最早的limit条记录
	 * @param helper
	 * @param limit
	 * @return 出错时返回null
	 */
	public static synchronized DCBean[] queryRecent(SGDBHelper helper, int limit) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        DCBean[] info = null;
        try {

            db = helper.getReadableDatabase();

            if (db != null) {

                // "0,limit" becomes SQL LIMIT 0,10 for limit 10: skip no rows, take at most 10,
                // oldest _id first.
                cursor = db.query("dcbean", null, null, null, null, null, "_id asc", "0," + limit);
            } else {
            	return null;
            }
            if (cursor != null) {
            	// The array is sized from the row count and filled by cursor position, so index i
            	// holds row i. No rows gives an empty array, not null.
            	info = new DCBean[cursor.getCount()];
            	if(cursor.getCount() >= 0){
	            	while(cursor.moveToNext()){
	            		DCBean dcBean = new DCBean();
	            		dcBean.setId(cursor.getInt(cursor.getColumnIndex("_id")));
	            		dcBean.setTimestamp(cursor.getLong(cursor.getColumnIndex("timestamp"))+"");
	            		dcBean.setInfo(cursor.getString(cursor.getColumnIndex("info")));
	                    info[cursor.getPosition()] = dcBean;
	            	}
            	}
                return info;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            if (db != null && db.isOpen()) {
                db.close();
            }
        }

        return info;
    }
	
}
