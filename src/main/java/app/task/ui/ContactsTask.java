package app.task.ui;

import android.content.Context;

import app.util.ContactReader;
import app.presenter.BasePresenter;
import app.presenter.DataView;

import com.xb.topnews.net.bean.Contact;

import java.util.List;

import k1.c.f;
import k1.c.g;
import k1.c.q.e;

public class ContactsTask extends BasePresenter<ContactsTask.ContactsView, Contact[]> {

    @Override
    public void load() {
        // Exits when detached, already loading, or without contacts permission. loading is set
        // before the read starts, so a repeat call returns early.
        if (!isAttached() || isLoading() || !getView().hasPermission()) {
            return;
        }
        loading = true;
        getView().showLoading();
        loadContacts();
    }

    public final void loadContacts() {
        final Context context = getView().getContext();
        k1.c.e
                .n(new g<Contact[]>() {
                    @Override
                    public void subscribe(f<Contact[]> emitter) throws Exception {
                        // A read error emits an empty array instead of an error, so the subscriber
                        // always gets exactly one value followed by completion.
                        try {
                            List<Contact> contacts = ContactReader.readContacts(context);
                            emitter.onNext(contacts.toArray(new Contact[contacts.size()]));
                        } catch (Exception e) {
                            e.printStackTrace();
                            emitter.onNext(new Contact[0]);
                        }
                        emitter.onComplete();
                    }
                })
                .V(k1.c.u.a.c())
                .M(k1.c.n.b.a.a())
                .Q(new e<Contact[]>() {
                    @Override
                    public void accept(Contact[] contacts) throws Exception {
                        onSuccess(contacts);
                    }
                });
    }

    @Override
    public boolean isEmpty(Contact[] contacts) {
        return contacts == null;
    }

    public interface ContactsView extends DataView<Contact[]> {
        boolean hasPermission();
    }
}
