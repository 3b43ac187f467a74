/*
 * Loads the device contacts for a view that can check for and request the contacts permission.
 * load checks attachment, loading state and permission, then loadContacts reads the contacts on an
 * IO thread and passes the array to onSuccess on the main thread. A read failure reaches the view
 * as an empty array rather than an error, and isEmpty reports that array as empty.
 */
package app.task.ui;

import android.content.Context;

import app.util.ContactReader;
import app.presenter.BasePresenter;
import app.presenter.DataView;

import com.xb.topnews.net.bean.Contact;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class ContactsTask extends BasePresenter<ContactsTask.ContactsView, Contact[]> {

    @Override
    public void load() {
        // Exits when detached or already loading, and asks for the contacts permission without
        // it. loading is set before the read starts, so a repeat call returns early.
        if (!isViewAttached() || isLoading()) {
            return;
        }
        if (!getView().hasPermission()) {
            getView().requestPermission();
            return;
        }
        loading = true;
        getView().showLoading();
        loadContacts();
    }

    public final void loadContacts() {
        // The context is read here, on the caller's thread, so the work that later runs on the IO
        // scheduler does not touch the view.
        final Context context = getView().getContext();
        Observable
                .create(new ObservableOnSubscribe<Contact[]>() {
                    @Override
                    public void subscribe(ObservableEmitter<Contact[]> emitter) throws Exception {
                        try {
                            List<Contact> contacts = ContactReader.readContacts(context);
                            emitter.onNext(contacts.toArray(new Contact[contacts.size()]));
                        } catch (Exception e) {
                            e.printStackTrace();
                            // After an exception the stream still emits an empty array, so
                            // onSuccess runs and the view gets an empty result.
                            emitter.onNext(new Contact[0]);
                        }
                        // Completing after the single value ends the stream, so each loadContacts
                        // call delivers one array.
                        emitter.onComplete();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Contact[]>() {
                    @Override
                    public void accept(Contact[] contacts) throws Exception {
                        onSuccess(contacts);
                    }
                });
    }

    @Override
    public boolean isEmpty(Contact[] contacts) {
        // A null or zero-length array counts as empty, which covers the fallback array from a
        // failed read.
        return contacts == null || contacts.length == 0;
    }

    /**
     * The view must answer the permission check and start the permission request that load falls
     * back to.
     */
    public interface ContactsView extends DataView<Contact[]> {
        boolean hasPermission();

        void requestPermission();
    }
}
