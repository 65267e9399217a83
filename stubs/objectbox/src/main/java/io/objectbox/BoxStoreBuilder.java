// In-memory stand-in of ObjectBox (io.objectbox) for Arm machines, which get no ObjectBox native
// library: opens a store. The directory is worked out as ObjectBox does (the Android files dir +
// "objectbox" + the name, default "objectbox") and names the store's data; nothing is written
// there.
package io.objectbox;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BoxStoreBuilder {
    private final byte[] model;
    private final List<EntityInfo<?>> entities = new ArrayList<>();
    private File directory;
    private File baseDirectory;
    private String name = "objectbox";

    public BoxStoreBuilder(byte[] model) {
        this.model = model;
    }

    public void entity(EntityInfo<?> entityInfo) {
        entities.add(entityInfo);
    }

    public BoxStoreBuilder name(String name) {
        this.name = name;
        return this;
    }

    public BoxStoreBuilder directory(File directory) {
        this.directory = directory;
        return this;
    }

    /** context is an android.content.Context; its files dir is read by reflection, as ObjectBox does. */
    public BoxStoreBuilder androidContext(Object context) {
        try {
            baseDirectory = new File((File) context.getClass().getMethod("getFilesDir").invoke(context), "objectbox");
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Not an Android context: " + context, e);
        }
        return this;
    }

    public BoxStore build() {
        return new BoxStore(directory != null ? directory : new File(baseDirectory, name), model, entities);
    }
}
