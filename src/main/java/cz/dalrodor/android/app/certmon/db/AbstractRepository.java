package cz.dalrodor.android.app.certmon.db;

import cz.dalrodor.android.app.certmon.CertificateMonitorApplication;

import java.util.List;

/**
 * @param <E> Entity as managed by Dao
 */
public abstract class AbstractRepository<E extends AbstractEntity> {
    protected abstract AbstractDao<E> getDao();


    // ------------------------------------------------------------------------
    // Redirecting operations to a particular Dao
    // Widget update after DB transaction (insert, update, delete) executed
    // ------------------------------------------------------------------------

    public Long insert(E entity) {
        Long id = getDao().insert(entity);
        updateWidgets();
        return id;
    }

    public Long[] insert(E... entity) {
        Long[] ids = getDao().insert(entity);
        updateWidgets();
        return ids;
    }

    public Long[] insert(List<E> entities) {
        Long[] ids = getDao().insert(entities);
        updateWidgets();
        return ids;
    }

    public int update(E entity) {
        // Widgets are refreshed even when the count is 0 and no row matched.
        int rowCount = getDao().update(entity);
        updateWidgets();
        return rowCount;
    }

    public int update(E... entity) {
        int rowCount = getDao().update(entity);
        updateWidgets();
        return rowCount;
    }

    public int update(List<E> entities) {
        int rowCount = getDao().update(entities);
        updateWidgets();
        return rowCount;
    }


    public int delete(E entity) {
        int rowCount = getDao().delete(entity);
        updateWidgets();
        return rowCount;
    }

    public int delete(E... entity) {
        int rowCount = getDao().delete(entity);
        updateWidgets();
        return rowCount;
    }

    public int delete(List<E> entities) {
        int rowCount = getDao().delete(entities);
        updateWidgets();
        return rowCount;
    }

    /**
     * Saving entity - does INSERT or UPDATE according to entity id
     *
     * @param entity Entity to save
     * @return Inserted id or updated row count
     */
    public Long upsert(E entity) {
        // A null id means a new row. The result mixes meanings: after insert it is the new id (say
        // 7), after update the matched row count (1, or 0 if that id is gone).
        Long id;
        if (entity.id==null) {
            id = insert(entity);
        } else {
            id = (long) update(entity);
        }
        return id;
    }

    protected void updateWidgets() {
        CertificateMonitorApplication.updateAllWidgets();
    }

}
