/*
 * Generic Room DAO base declaring insert, update and delete for one entity, for varargs and for
 * lists; concrete subclasses supply the bodies and callers share these signatures.
 */
package cz.dalrodor.android.app.certmon.db;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Update;

import java.util.List;

public abstract class AbstractDao<E> {
    /**
     * Inserts abort on a constraint conflict and return the new row ids.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    public abstract Long insert(E entity);
    @Insert(onConflict = OnConflictStrategy.ABORT)
    public abstract Long[] insert(E... entity);
    @Insert(onConflict = OnConflictStrategy.ABORT)
    public abstract Long[] insert(List<E> entities);

    /**
     * Updates use FAIL on conflict and return the number of rows changed, as delete returns rows
     * removed.
     */
    @Update(onConflict = OnConflictStrategy.FAIL)
    public abstract int update(E entity);
    @Update(onConflict = OnConflictStrategy.FAIL)
    public abstract int update(E... entity);
    @Update(onConflict = OnConflictStrategy.FAIL)
    public abstract int update(List<E> entities);

    @Delete
    public abstract int delete(E entity);
    @Delete
    public abstract int delete(E... entity);
    @Delete
    public abstract int delete(List<E> entities);
}
