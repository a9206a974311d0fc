/*
 * Shows the phone's contacts in a grouped expandable list with a letter index bar beside it.
 * readAllContacts runs on an AsyncTask worker and collects each contact's id, name, one phone
 * number and one email into PhoneUser objects. onPostExecute hands these to the PinyinAdapter and
 * expands every group. Touching a letter on the AssortView selects that letter's group and shows
 * the letter in a centred popup until the finger lifts.
 */
package com.garmeza.app;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.base.app.BaseContentActivity;
import com.garmeza.R;
import com.garmeza.adapter.PinyinAdapter;
import com.widget.AssortView;

import java.util.ArrayList;
import java.util.List;

/**
 * 手机通讯录界面
 * 
 */
public class ActivityPhoneUser extends BaseContentActivity {

    private PinyinAdapter adapter;
    private ExpandableListView eListView;

    /** 索引表 **/
    private AssortView assortView;

    @Override
    protected View onCreateTitle(LayoutInflater inflater,
                                       Bundle savedInstanceState) {
        return inflater.inflate(R.layout.top_center_left_icon, null);
    }

    @Override
    protected void onTitleCreated(View view, Bundle savedInstanceState) {
        super.onTitleCreated(view, savedInstanceState);
        view.findViewById(R.id.iv_menu_left).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

        TextView titleName = (TextView) view.findViewById(R.id.tv_title_content);
        titleName.setText("手机通讯录");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.activity_phone_user_list, null);
        eListView = (ExpandableListView) view.findViewById(R.id.elist);
        adapter = new PinyinAdapter(this);
        eListView.setAdapter(adapter);

        assortView = (AssortView) view.findViewById(R.id.assort);
        assortView.setOnTouchAssortListener(new AssortView.OnTouchAssortListener() {
            // The popup and its text view are kept in the listener so they persist between touch
            // events; the popup exists only while a finger is on the index.
            PopupWindow popupWindow;
            View layoutView = LayoutInflater.from(ActivityPhoneUser.this).inflate(R.layout.alert_dialog_menu_layout, null);
            TextView text = (TextView) layoutView.findViewById(R.id.content);

            @Override
            public void onTouchAssortListener(String str) {
                // Looks up the touched letter among the adapter's assorted keys. -1 means no group
                // has that key, so the list does not move.
                int index = adapter.getAssort().getHashList().indexOfKey(str);
                if (index != -1) {
                    eListView.setSelectedGroup(index);
                }
                // The first touch creates a 300 by 300 popup and shows it at the window centre;
                // later moves only change its text.
                if (popupWindow != null) {
                    text.setText(str);
                } else {
                    popupWindow = new PopupWindow(layoutView, 300, 300, false);
                    popupWindow.showAtLocation(
                            ActivityPhoneUser.this.getWindow().getDecorView(),
                            Gravity.CENTER, 0, 0);
                }
                text.setText(str);
            }

            @Override
            public void onTouchAssortUP() {
                if (popupWindow != null)
                    popupWindow.dismiss();
                // Clearing the reference makes the next touch create a new popup.
                popupWindow = null;
            }
        });
        return view;
    }

    @Override
    protected void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The loading page stays until onPostExecute replaces it with either the empty page or the
        // list.
        showLoading();
        new AsyncTask<String, Void, List<PhoneUser>>() {
            @Override
            protected List<PhoneUser> doInBackground(String... params) {
               // The contact queries run on the worker thread, not the main thread.
               return readAllContacts(ActivityPhoneUser.this);
            }

            @Override
            protected void onPostExecute(List<PhoneUser> phoneUser) {
                // With no contacts, the empty page is shown and the index bar is hidden, since
                // there are no groups to jump to.
                if(null==phoneUser||0==phoneUser.size()){
                    showEmptyPage();
                    assortView.setVisibility(View.GONE);
                }else {
                    closePromptPage();
                    adapter.addAll(phoneUser);
                    adapter.notifyDataSetChanged();
                    int length = adapter.getGroupCount();
                    // Every group is expanded so all contacts are visible under their letter
                    // headers.
                    for (int i = 0; i < length; i++) {
                        eListView.expandGroup(i);
                    }
                }
            }
        }.execute();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void showEmptyPage() {
        super.showEmptyPage();
        // After the base class shows the empty page, its prompt layout is emptied of child views.
        mPromptLayout.removeAllViews();
    }

    /**
     * Fields default to empty strings, so a contact with no phone or email keeps "" rather than
     * null; readAllContacts does not fill headImage.
     */
    public class PhoneUser{
        public String contactId="";
        public String name="";
        public String headImage="";
        public String phoneNumber="";
        public String email="";
    }

    public List<PhoneUser> readAllContacts(Context tiaozhuanCon) {
        List<PhoneUser> list = new ArrayList<PhoneUser>();
        Cursor peoples = tiaozhuanCon.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
        // 1.获取联系人信息
        int idIndex=0;
        int nameIndex=0;
        // Column indexes are looked up only when rows exist; with no rows the loop below never
        // runs, so the 0 defaults are never read.
        if(peoples.getCount() > 0)
        {
            idIndex = peoples.getColumnIndex(ContactsContract.Contacts._ID);
            nameIndex =  peoples.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
        }
        while (peoples.moveToNext()) {
            PhoneUser phoneUser=new PhoneUser();
            // 获取联系人的ID
            phoneUser.contactId = peoples.getString(idIndex);
            // 获取联系人的姓名
            phoneUser.name = peoples.getString(nameIndex);
            // 2.获取联系人的电话 在获取前，先要判断是否存在联系人该号码
            Cursor phones = tiaozhuanCon.getContentResolver().query( ContactsContract.CommonDataKinds.Phone.CONTENT_URI,null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID+ "=?", new String[]{phoneUser.contactId}, null);

            // The phone and email tables are queried once per contact, filtered by CONTACT_ID, so
            // N contacts cost 2N extra queries.
            if(phones.getCount() > 0)
            {
                // 因为每个联系人可能有多个电话号码，所以需要遍历，保留最后一个
                int number =0;
                if (phones.getCount() > 0) {
                    number = phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                }
                // Each row overwrites phoneNumber, so with several numbers only the last row
                // returned is kept.
                for (; phones.moveToNext();) {
                    String phoneNumber = phones.getString(number);
                    phoneUser.phoneNumber=phoneNumber;
                }
            }
            // Closed for every contact, whether or not it had numbers.
            phones.close();
            // 3.获取联系人的Email
            Cursor emails = tiaozhuanCon.getContentResolver().query(
                    ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                    null,
                    ContactsContract.CommonDataKinds.Email.CONTACT_ID + "=?",
                    new String[]{phoneUser.contactId}, null);
            int email=0;
            if (null!=emails&&emails.getCount() > 0) {
                // "data1" is the column that holds the address in the Email table.
                email = emails.getColumnIndex("data1");
            }

            // 循环遍历
            for (; null!=emails&&emails.moveToNext();) {
                String emailAddress = emails.getString(email);
                phoneUser.email =emailAddress;

            }
            if (null!=emails) {
                emails.close();
            }
            // Every contact is added, even one with no number or email.
            list.add(phoneUser);

        }
        peoples.close();
        return list;
    }

}
