// Stand-in for the B4A runtime (SQL library over Android's SQLite): written from this project's calls only.
package anywheresoftware.b4a.sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class SQL {
	private SQLiteDatabase db;
	private final ArrayList<Object[]> batch = new ArrayList<Object[]>();

	public void Initialize(String dir, String fileName, boolean createIfNecessary) {
		int flags = SQLiteDatabase.OPEN_READWRITE | (createIfNecessary ? SQLiteDatabase.CREATE_IF_NECESSARY : 0);
		db = SQLiteDatabase.openDatabase(new java.io.File(dir, fileName).toString(), null, flags);
	}

	public boolean IsInitialized() {
		return db != null && db.isOpen();
	}

	public SQLiteDatabase getObject() {
		return db;
	}

	private static Object[] args(List values) {
		if (values == null || !values.IsInitialized())
			return new Object[0];
		return values.getObject().toArray();
	}

	public void ExecNonQuery(String statement) {
		db.execSQL(statement);
	}

	public void ExecNonQuery2(String statement, List args) {
		db.execSQL(statement, args(args));
	}

	public Cursor ExecQuery(String query) {
		return db.rawQuery(query, null);
	}

	public Cursor ExecQuery2(String query, String[] args) {
		return db.rawQuery(query, args);
	}

	public String ExecQuerySingleResult(String query) {
		return ExecQuerySingleResult2(query, null);
	}

	public String ExecQuerySingleResult2(String query, String[] args) {
		Cursor c = db.rawQuery(query, args);
		try {
			if (!c.moveToFirst() || c.getColumnCount() == 0)
				return null;
			return c.getString(0);
		} finally {
			c.close();
		}
	}

	public void BeginTransaction() {
		db.beginTransaction();
	}

	public void TransactionSuccessful() {
		db.setTransactionSuccessful();
	}

	public void EndTransaction() {
		db.endTransaction();
	}

	public void Close() {
		if (db != null)
			db.close();
	}

	public void AddNonQueryToBatch(String statement, List args) {
		batch.add(new Object[] { statement, args(args) });
	}

	/** Runs the batch in one transaction, then raises <event>_NonQueryComplete(success) with the returned object as sender. */
	public Object ExecNonQueryBatch(final BA ba, final String eventName) {
		final ArrayList<Object[]> work = new ArrayList<Object[]>(batch);
		batch.clear();
		final Object sender = new Object();
		// The library runs the batch on a background thread, but this stub posts it to BA.handler,
		// so the statements run later on that handler's thread and block it while they execute.
		BA.handler.post(new Runnable() {
			public void run() {
				boolean ok = true;
				db.beginTransaction();
				try {
					for (Object[] s : work)
						db.execSQL((String) s[0], (Object[]) s[1]);
					db.setTransactionSuccessful();
				} catch (RuntimeException e) {
					ba.setLastException(e);
					ok = false;
				} finally {
					db.endTransaction();
				}
				ba.raiseEvent(sender, eventName.toLowerCase(java.util.Locale.ROOT) + "_nonquerycomplete", ok);
			}
		});
		return sender;
	}

	public static class CursorWrapper extends AbsObjectWrapper<Cursor> {
		public int getRowCount() {
			return getObject().getCount();
		}

		public int getColumnCount() {
			return getObject().getColumnCount();
		}

		public void setPosition(int row) {
			getObject().moveToPosition(row);
		}

		public int getPosition() {
			return getObject().getPosition();
		}

		public String GetColumnName(int index) {
			return getObject().getColumnName(index);
		}

		private int col(String name) {
			return getObject().getColumnIndexOrThrow(name);
		}

		public String GetString(String column) {
			return getObject().getString(col(column));
		}

		public String GetString2(int index) {
			return getObject().getString(index);
		}

		public int GetInt(String column) {
			return getObject().getInt(col(column));
		}

		public int GetInt2(int index) {
			return getObject().getInt(index);
		}

		public long GetLong(String column) {
			return getObject().getLong(col(column));
		}

		public long GetLong2(int index) {
			return getObject().getLong(index);
		}

		public double GetDouble(String column) {
			return getObject().getDouble(col(column));
		}

		public double GetDouble2(int index) {
			return getObject().getDouble(index);
		}

		public byte[] GetBlob(String column) {
			return getObject().getBlob(col(column));
		}

		public void Close() {
			getObject().close();
		}
	}

	public static class ResultSetWrapper extends CursorWrapper {
		public boolean NextRow() {
			return getObject().moveToNext();
		}
	}
}
