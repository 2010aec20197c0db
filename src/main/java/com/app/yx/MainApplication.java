/*
 * Sets up app-wide services through BaseApplication's hooks, three of which are left empty.
 * initDatabase builds the shared OkHttp client: an interceptor gives every request JSON headers
 * and a mobile user type, with five-second connect and read timeouts, and the client is handed to
 * OkHttpUtils. initSdks sets up Realm's default configuration, naming the file after the package
 * and tying its schema version to the app version.
 */
package com.app.yx;

import com.app.yx.core.base.BaseApplication;
import com.app.yx.core.util.CommonUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class MainApplication extends BaseApplication {


        @Override
        protected void initLogger() {
        }

        @Override
        protected void initNetwork() {
        }

        @Override
        protected void initImageLoader() {
        }

        @Override
        protected void initDatabase() {
            // Each request is rebuilt with its own method and body. addHeader appends rather than
            // replaces, so a request that already has one of these headers ends up with both
            // values.
            Interceptor interceptor = chain -> {
                Request original = chain.request();
                Request.Builder builder = original.newBuilder()
                        .addHeader("Accept", "application/json")
                        .addHeader("Content-Type", "application/json; charset=utf-8")
                        .method(original.method(), original.body());
                builder.addHeader("User-Type", "MOBILE");
                return chain.proceed(builder.build());
            };

            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(5, TimeUnit.SECONDS)
                    .addInterceptor(interceptor)
                    .readTimeout(5, TimeUnit.SECONDS)
                    .build();

            // Requests made through OkHttpUtils after this point use this client and its
            // interceptor.
            OkHttpUtils.initClient(okHttpClient);
        }

        @Override
        protected void initSdks() {
            // Realm.init runs first because building a RealmConfiguration needs the initialized
            // context.
            Realm.init(this);

            RealmConfiguration.Builder realmConfig = new RealmConfiguration.Builder();
            realmConfig.name(getPackageName() + ".realm");
            // Every version-code bump raises the schema version. Together with the next line, a
            // change in schema deletes the stored data instead of migrating it.
            realmConfig.schemaVersion(CommonUtils.getVersionCode());
            realmConfig.deleteRealmIfMigrationNeeded();
            Realm.setDefaultConfiguration(realmConfig.build());
        }

}
