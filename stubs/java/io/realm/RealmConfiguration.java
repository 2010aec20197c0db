// Stand-in for Realm Java's io.realm.RealmConfiguration (Realm's native core cannot load here).
package io.realm;

/**
 * Names a Realm; all Realm instances of one name share one in-memory store.
 */
public class RealmConfiguration {
    private final String name;

    private RealmConfiguration(String name) {
        this.name = name;
    }

    String getName() {
        return name;
    }

    public static class Builder {
        private String name = "default.realm";

        public Builder name(String name) {
            // A null or empty name is kept here, where Realm throws IllegalArgumentException.
            this.name = name;
            return this;
        }

        /**
         * An in-memory store starts empty in every process, so there is no older schema to migrate
         * from and the version changes nothing.
         */
        public Builder schemaVersion(long schemaVersion) {
            return this;
        }

        /**
         * As with the schema version, there is nothing to migrate.
         */
        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(name);
        }
    }
}
