package cz.dalrodor.android.app.certmon.db;

import java.io.Serializable;

/**
 * Base of the database entities. Serializable, so entities can be passed as navigation arguments.
 */
@SuppressWarnings("WeakerAccess")
public abstract class AbstractEntity implements Serializable {
    /**
     * Row id, column `id` (INTEGER PRIMARY KEY AUTOINCREMENT). Null until the entity is inserted;
     * an insert with a null id lets the database assign the next one.
     */
    public Long id;
}
