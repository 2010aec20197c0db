/*
 * Stores messages in Realm and tracks read state: state 0 is what the unread query selects, and
 * the mark methods set it to 1. The two read methods watch the whole MessageBean table through the
 * base addResultsListener and answer again on each change. Writes run as async transactions, and
 * close closes the realm, so it comes last.
 */
package com.app.yx.core.db;

import com.app.yx.core.base.BaseApplication;
import com.app.yx.core.bean.MessageBean;
import com.app.yx.core.callback.ListenerAdapter;

import io.realm.Realm;
import io.realm.RealmAsyncTask;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

public class MessageRepo extends BaseRepository<MessageBean> {
    private Realm realm;
    private RealmAsyncTask subscription;

    public void markMessageRead(final String sid) {
        subscription = realm.executeTransactionAsync(realm -> {
            MessageBean b = realm.where(MessageBean.class).equalTo("sid", sid).findFirst();
            // An unknown sid writes nothing.
            if (b != null) {
                b.setState(1);
                realm.insertOrUpdate(b);
            }
        });
    }

    @Override
    public Class<MessageBean> getModelClass() {
        return MessageBean.class;
    }

    public void getLatestMessages(final ListenerAdapter<MessageBean> listener) {
        addResultsListener(messageBeans -> {
            RealmResults<MessageBean> beans = messageBeans.sort("date", Sort.DESCENDING);
            if (beans == null || beans.size() <= 0) {
                if (listener != null) {
                    listener.onError(null);
                }
            } else {
                // The copy is a detached list the caller can keep after the realm closes; an empty
                // table and an empty copy both end in onError(null).
                List<MessageBean> ls = realm.copyFromRealm(beans);
                if (ls == null || ls.size() <= 0) {
                    if (listener != null) {
                        listener.onError(null);
                    }
                } else {
                    if (listener != null) {
                        listener.onListSuccess(ls);
                    }
                }
            }
        });
    }

    @Override
    public Realm getRealm() {
        if (realm == null)
            realm = BaseApplication.getRealm();
        return realm;
    }

    public void getLatestUnreadMessage(final ListenerAdapter<MessageBean> listener) {
        addResultsListener(messageBeans -> {
            List<MessageBean> ls = null;
            // When messages exist, each change gives up to two callbacks: onSuccess with the
            // newest unread one if any, then onListSuccess with all unread ones, unsorted.
            // Example: three messages, none unread, gives no onSuccess and onListSuccess with an
            // empty result.
            if (messageBeans != null && messageBeans.size() > 0) {
                // The newest unread message, by date.
                MessageBean b = messageBeans.where().equalTo("state", 0).sort("date", Sort.DESCENDING).findFirst();
                if (b != null && listener != null)
                    listener.onSuccess(b);
                ls = messageBeans.where().equalTo("state", 0).findAll();
                if (listener != null) {
                    listener.onListSuccess(ls);
                }
            } else {
                if (listener != null) {
                    if (ls == null)
                        ls = new ArrayList<>();
                    listener.onListSuccess(ls);
                }
            }
        });
    }

    @Override
    public void close() {
        super.close();
        if (subscription != null) {
            subscription.cancel();
        }
        if(realm!=null){
            realm.close();
        }
    }

    public void markAllRead() {
        subscription = realm.executeTransactionAsync(realm -> {
            // Inside the transaction the found objects are managed, so setState already writes
            // them; the list is then passed to copyToRealmOrUpdate as well.
            List<MessageBean> results = realm.where(MessageBean.class).equalTo("state", 0).findAll();
            if (results != null && results.size() > 0) {
                for (MessageBean b : results) {
                    b.setState(1);
                }
                realm.copyToRealmOrUpdate(results);
            }
        });
    }
}
