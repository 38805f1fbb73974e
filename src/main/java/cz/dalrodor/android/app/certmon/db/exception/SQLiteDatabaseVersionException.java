/*
 * SQLite exception type for database version problems, optionally carrying an error message.
 */
package cz.dalrodor.android.app.certmon.db.exception;

import android.database.sqlite.SQLiteException;

public class SQLiteDatabaseVersionException extends SQLiteException
{
	public SQLiteDatabaseVersionException() { }

	public SQLiteDatabaseVersionException(String error) { super(error); }
}
