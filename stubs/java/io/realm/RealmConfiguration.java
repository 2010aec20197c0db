// Stand-in for Realm Java's io.realm.RealmConfiguration (Realm's native core cannot load here).
// The builder methods keep the obfuscated names the app calls.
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

        /**
         * name(String)
         */
        public Builder a(String name) {
            this.name = name;
            return this;
        }

        /**
         * schemaVersion(long). An in-memory store starts empty in every process, so there is no
         * older schema to migrate from and the version changes nothing.
         */
        public Builder a(long schemaVersion) {
            return this;
        }

        /**
         * deleteRealmIfMigrationNeeded(); as with the schema version, there is nothing to migrate.
         */
        public Builder b() {
            return this;
        }

        /**
         * build()
         */
        public RealmConfiguration a() {
            return new RealmConfiguration(name);
        }
    }
}
