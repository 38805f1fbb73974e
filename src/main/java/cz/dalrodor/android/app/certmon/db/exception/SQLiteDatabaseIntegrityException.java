/*
 * SQLite exception type for integrity problems, built either without a message or with error text.
 */
package cz.dalrodor.android.app.certmon.db.exception;

import android.database.sqlite.SQLiteException;

public class SQLiteDatabaseIntegrityException extends SQLiteException
{
	public SQLiteDatabaseIntegrityException() { }

	public SQLiteDatabaseIntegrityException(String error) { super(error); }
}
