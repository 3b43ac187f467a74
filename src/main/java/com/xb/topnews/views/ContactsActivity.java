/*
 * Lists the device's contacts, one row per Contact's toString(). ContactsTask is the presenter;
 * hasPermission and requestPermission are the ContactsView calls it can make. The permission
 * result either loads again or shows the empty state.
 */
package com.xb.topnews.views;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.task.ui.ContactsTask;

import com.xb.topnews.mvp.MvpLceActivity;
import com.xb.topnews.net.bean.Contact;

/**
 * The phone's contacts; asks for READ_CONTACTS on each load without it and shows the empty view when refused.
 */
public class ContactsActivity extends MvpLceActivity<Contact[], ContactsTask.ContactsView, ContactsTask> implements ContactsTask.ContactsView {
    public ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list is built in code, not from a layout, and must exist before getContentView is
        // asked for it.
        listView = new ListView(this);
        setContentView(listView);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Checks the actual grant again instead of reading grantResults, so the outcome is the
        // same whatever request code arrives.
        if (hasPermission()) {
            presenter.load();
        } else {
            showEmptyView();
        }
    }

    @NonNull
    @Override
    public View getContentView() {
        return listView;
    }

    @Override
    public ContactsTask createPresenter() {
        return new ContactsTask();
    }

    @Override
    public boolean hasPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void requestPermission() {
        // Request code 1 is not matched in onRequestPermissionsResult, which reacts to any result.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, 1);
    }

    @Override
    public void setData(Contact[] contacts) {
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, contacts));
    }
}
