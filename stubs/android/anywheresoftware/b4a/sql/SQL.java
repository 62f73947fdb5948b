// Stand-in for the B4A runtime's SQL library: a SQLite database (android.database.sqlite) with cursors.
package anywheresoftware.b4a.sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import java.util.ArrayList;

public class SQL {
	private SQLiteDatabase db;
	private final ArrayList<Object[]> batch = new ArrayList<Object[]>();

	/** Opens dir/file; without createIfNecessary the file must exist. */
	public void Initialize(String dir, String file, boolean createIfNecessary) {
		int flags = SQLiteDatabase.OPEN_READWRITE | (createIfNecessary ? SQLiteDatabase.CREATE_IF_NECESSARY : 0);
		db = SQLiteDatabase.openDatabase(new java.io.File(dir, file).getPath(), null, flags);
	}

	public boolean IsInitialized() {
		return db != null && db.isOpen();
	}

	public void ExecNonQuery(String sql) {
		db.execSQL(sql);
	}

	public void ExecNonQuery2(String sql, List args) {
		db.execSQL(sql, toArray(args));
	}

	public Cursor ExecQuery(String sql) {
		return ExecQuery2(sql, null);
	}

	public Cursor ExecQuery2(String sql, String[] args) {
		return db.rawQuery(sql, args);
	}

	public void AddNonQueryToBatch(String sql, List args) {
		batch.add(new Object[] {sql, toArray(args)});
	}

	/**
	 * Runs the batch in one transaction and raises "<event>_nonquerycomplete"(success) afterwards on
	 * the main looper; the returned object is the event's sender (what Wait For filters on).
	 */
	public Object ExecNonQueryBatch(final BA ba, String eventName) {
		// The statements run here, synchronously on the calling thread, and only the event is
		// deferred to the main looper. B4A's SQL runs the batch asynchronously on a background
		// thread.
		final Object sender = new Object();
		boolean success = true;
		db.beginTransaction();
		try {
			for (Object[] q : batch)
				db.execSQL((String) q[0], (Object[]) q[1]);
			db.setTransactionSuccessful();
		} catch (RuntimeException e) {
			ba.setLastException(e);
			success = false;
		} finally {
			db.endTransaction();
			batch.clear();
		}
		final boolean result = success;
		final String event = eventName.toLowerCase(BA.cul) + "_nonquerycomplete";
		BA.handler.post(new Runnable() {
			public void run() {
				ba.raiseEvent(sender, event, result);
			}
		});
		return sender;
	}

	public void Close() {
		if (db != null)
			db.close();
	}

	private static Object[] toArray(List args) {
		java.util.List<Object> l = args == null ? null : args.getObjectOrNull();
		return l == null ? new Object[0] : l.toArray();
	}

	/** A query's rows; columns are read by name or by index. */
	public static class CursorWrapper extends AbsObjectWrapper<Cursor> {
		public int getRowCount() {
			return getObject().getCount();
		}

		public void setPosition(int row) {
			getObject().moveToPosition(row);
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

		public double GetDouble(String column) {
			return getObject().getDouble(col(column));
		}

		public void Close() {
			getObject().close();
		}
	}

	/** A cursor that is walked with NextRow. */
	public static class ResultSetWrapper extends CursorWrapper {
		public boolean NextRow() {
			return getObject().moveToNext();
		}
	}
}
