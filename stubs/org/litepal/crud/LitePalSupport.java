// Replacement for the LitePal ORM, written from the app's calls: base class of the app's table models.
package org.litepal.crud;

import java.util.HashSet;
import java.util.Set;

/**
 * Base class of a model stored in its own SQLite table (see {@link TableStore}). A field named
 * "id" of type int/long (boxed or not) in the model receives the row id.
 */
public class LitePalSupport {

    /** Row id once saved or loaded; 0 before. */
    transient long baseObjId;

    /** Fields that updateAll writes back to their default value (0, false or null). */
    transient Set<String> fieldsToSetToDefault;

    /** Inserts this object, or rewrites its row when it was saved or loaded before. */
    public boolean save() {
        return TableStore.save(this);
    }

    /**
     * Writes this object's non-default fields into every row matching the conditions; fields
     * named by setToDefault are written as their default whatever they hold. The conditions are
     * a where clause with ? followed by its values; none means every row. Returns the number of
     * rows changed.
     */
    public int updateAll(String... conditions) {
        return TableStore.updateAll(this, conditions);
    }

    /** Makes the next updateAll write the default value of this field. */
    public void setToDefault(String fieldName) {
        if (fieldsToSetToDefault == null) {
            fieldsToSetToDefault = new HashSet<>();
        }
        fieldsToSetToDefault.add(fieldName.toLowerCase());
    }

    /** Deletes this object's row; returns the number of rows deleted. */
    public int delete() {
        return TableStore.delete(this);
    }

    protected long getBaseObjId() {
        return baseObjId;
    }
}
