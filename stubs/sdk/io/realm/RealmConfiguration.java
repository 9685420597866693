/**
 * Stand-in for the Realm database SDK: where a realm lives (file name under the files dir given
 * to Realm.init), its schema version and the model classes its modules list.
 */
package io.realm;

import io.realm.annotations.RealmModule;

import java.io.File;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

public class RealmConfiguration {
    final File file;
    final long schemaVersion;
    final boolean deleteIfMigrationNeeded;
    /** Empty when no module was given: every model class is allowed. */
    final Set<Class<?>> classes;

    private RealmConfiguration(Builder b) {
        this.file = new File(b.dir, b.name);
        this.schemaVersion = b.schemaVersion;
        this.deleteIfMigrationNeeded = b.deleteIfMigrationNeeded;
        this.classes = b.classes;
    }

    public static class Builder {
        private final File dir;
        private String name = "default.realm";
        private long schemaVersion;
        private boolean deleteIfMigrationNeeded;
        private final Set<Class<?>> classes = new LinkedHashSet<>();

        public Builder() {
            dir = Realm.filesDir();
        }

        public Builder name(String filename) {
            if (filename == null || filename.isEmpty()) {
                throw new IllegalArgumentException("A non-empty filename must be provided");
            }
            this.name = filename;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            if (schemaVersion < 0) {
                throw new IllegalArgumentException("Realm schema version numbers must be 0 (zero) or higher.");
            }
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder deleteRealmIfMigrationNeeded() {
            this.deleteIfMigrationNeeded = true;
            return this;
        }

        public Builder modules(Object baseModule, Object... additionalModules) {
            classes.clear();
            addModule(baseModule);
            if (additionalModules != null) {
                for (Object m : additionalModules) {
                    addModule(m);
                }
            }
            return this;
        }

        private void addModule(Object module) {
            RealmModule ann = module == null ? null : module.getClass().getAnnotation(RealmModule.class);
            if (ann == null) {
                throw new IllegalArgumentException(module + " is not a RealmModule.");
            }
            // Only the module's classes() list is read, so a module's classes simply add up across
            // calls. Realm's own @RealmModule also has an allClasses option, which this stub's
            // annotation lacks and so cannot honour.
            classes.addAll(Arrays.asList(ann.classes()));
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
