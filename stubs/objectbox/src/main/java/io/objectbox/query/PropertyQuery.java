// In-memory stand-in of ObjectBox (io.objectbox) for Arm machines, which get no ObjectBox native
// library: reads one property of the objects a query matches.
package io.objectbox.query;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PropertyQuery {
    private final Query<?> query;
    private final int propertyId;

    PropertyQuery(Query<?> query, int propertyId) {
        this.query = query;
        this.propertyId = propertyId;
    }

    /** The property's values, nulls left out, as ObjectBox does. */
    public String[] findStrings() {
        List<String> values = new ArrayList<>();
        for (Map<Integer, Object> row : query.rows(false)) {
            Object value = row.get(propertyId);
            if (value != null) values.add((String) value);
        }
        return values.toArray(new String[0]);
    }
}
