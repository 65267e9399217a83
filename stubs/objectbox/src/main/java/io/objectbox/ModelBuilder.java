// In-memory stand-in of ObjectBox (io.objectbox) for Arm machines, which get no ObjectBox native
// library: records the model MyObjectBox builds. The store keeps each property's name, id and
// flags; uids, last ids, indexes, types and entity flags only shape files on disk, so they are not
// kept.
package io.objectbox;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class ModelBuilder {
    private final List<PropertyBuilder> properties = new ArrayList<>();

    public ModelBuilder lastEntityId(int id, long uid) {
        return this;
    }

    public ModelBuilder lastIndexId(int id, long uid) {
        return this;
    }

    public ModelBuilder lastRelationId(int id, long uid) {
        return this;
    }

    public EntityBuilder entity(String name) {
        return new EntityBuilder(name);
    }

    /** One line a property: entity name, property name, property id and flags, tab-separated. */
    public byte[] build() {
        StringBuilder model = new StringBuilder();
        for (PropertyBuilder p : properties) {
            model.append(p.entity).append('\t').append(p.name).append('\t').append(p.id).append('\t')
                    .append(p.flags).append('\n');
        }
        return model.toString().getBytes(StandardCharsets.UTF_8);
    }

    public class EntityBuilder {
        private final String name;

        EntityBuilder(String name) {
            this.name = name;
        }

        public EntityBuilder id(int id, long uid) {
            return this;
        }

        public EntityBuilder lastPropertyId(int id, long uid) {
            return this;
        }

        public EntityBuilder flags(int flags) {
            return this;
        }

        public PropertyBuilder property(String name, int type) {
            PropertyBuilder property = new PropertyBuilder(this.name, name);
            properties.add(property);
            return property;
        }

        public ModelBuilder entityDone() {
            return ModelBuilder.this;
        }
    }

    public static class PropertyBuilder {
        private final String entity;
        private final String name;
        private int id;
        private int flags;

        PropertyBuilder(String entity, String name) {
            this.entity = entity;
            this.name = name;
        }

        public PropertyBuilder id(int id, long uid) {
            this.id = id;
            return this;
        }

        public PropertyBuilder flags(int flags) {
            this.flags = flags;
            return this;
        }

        public PropertyBuilder indexId(int id, long uid) {
            return this;
        }
    }
}
