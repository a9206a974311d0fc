/*
 * Shows a user's collections as folder cards. onViewCreated works out whether the viewed user_id
 * belongs to the signed-in user, sets up the adapter and sends one BeanCollection request. The
 * success callback turns the reply into BeanCollectionItem cards in a fixed order: the liked card,
 * the wanted card, the private folders, then the public folders, each carrying the main images of
 * its contents. A footer that opens the create-folder screen is added after every successful
 * reply.
 */
package com.garmeza.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.android.volley.VolleyError;
import com.garmeza.R;
import com.garmeza.adapter.AdapterUserCollection;
import com.garmeza.app.ActivityCreateFolder;
import com.garmeza.bean.http.BeanCollection;
import com.garmeza.common.Constant;
import com.rentarex.VolleyResponseListener;
import com.rentarex.jsonreader.VolleyRequestManager;

import java.util.Map;

/**
 * 个人收藏页
 */
public class FragmentPersonalCollection extends FragmentPersonalBase {

    /**
     * Created in onViewCreated and only ever appended to afterwards; nothing here clears it.
     */
    private AdapterUserCollection mAdapter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // isSelf becomes true only when a user is signed in and their id equals the viewed
        // user_id; the adapter receives it.
        boolean isSelf = false;
        if (Constant.mUserData != null && Constant.mUserData.id.equals(user_id)) {
            isSelf = true;
        }
        View footerView = new View(view.getContext());
        listview.addFooterView(footerView);//添加这个footerView主要是为了防止setAdapter前没有footerView
        // Adding and then removing a throwaway footer before setAdapter makes the list wrap its
        // adapter for headers and footers. That lets the later addFooterView in the success
        // callback work on older Android versions too.
        listview.removeFooterView(footerView);
        mAdapter = new AdapterUserCollection(view.getContext(), isSelf);
        listview.setAdapter(mAdapter);
        // One request each time the view is created; the results arrive in the callback.
        request(view.getContext());
    }

    private void request(final Context context) {
        VolleyResponseListener<BeanCollection> mResponseListener = new VolleyResponseListener<BeanCollection>() {
            @Override
            public void configParams(Map<String, String> params) {
                // Asks for the viewed user's collections, which need not belong to the signed-in
                // user.
                params.put("user_id", user_id);
            }

            @Override
            public void onSuccessResponse(Context context, BeanCollection response) {
                // A null reply skips all cards and shows the empty page, and the footer is still
                // added below.
                if (response != null) {
                    closePromptPage();
                    // The liked card is built only when is_praise exists. It is added only if
                    // content_list has at least one entry, and null items and blank main_image
                    // values are skipped, so a card can hold fewer images than content_total.
                    if (response.is_praise != null) {
                        BeanCollection.BeanCollectionItem itemPraise = new BeanCollection.BeanCollectionItem();
                        itemPraise.name = "喜欢";
                        itemPraise.add_time = response.is_praise.add_time;
                        // content_total is turned into text here, while the folder cards below
                        // copy content_count without conversion.
                        itemPraise.content_count = String.valueOf(response.is_praise.content_total);
                        if (response.is_praise.content_list != null && response.is_praise.content_list.size() > 0) {
                            BeanCollection.BeanPraiseOrWantContentItem item;
                            for (int i = 0, s = response.is_praise.content_list.size(); i < s; i++) {
                                item = response.is_praise.content_list.get(i);
                                if (item != null && !TextUtils.isEmpty(item.main_image)) {
                                    itemPraise.images.add(item.main_image);
                                }
                            }
                            // Added only inside the non-empty check, so a liked card with an empty
                            // content_list never shows, even when content_total is not zero.
                            mAdapter.add(itemPraise);
                        }

                    }
                    // The wanted card follows the same rules as the liked card.
                    if (response.is_want != null) {
                        BeanCollection.BeanCollectionItem itemWant = new BeanCollection.BeanCollectionItem();
                        itemWant.name = "想要";
                        itemWant.add_time = response.is_want.add_time;
                        itemWant.content_count = String.valueOf(response.is_want.content_total);
                        if (response.is_want.content_list != null && response.is_want.content_list.size() > 0) {
                            BeanCollection.BeanPraiseOrWantContentItem item;
                            for (int i = 0, s = response.is_want.content_list.size(); i < s; i++) {
                                item = response.is_want.content_list.get(i);
                                if (item != null && !TextUtils.isEmpty(item.main_image)) {
                                    itemWant.images.add(item.main_image);
                                }
                            }
                            mAdapter.add(itemWant);
                        }

                    }
                    // Each private folder becomes its own card, but only when it has at least one
                    // content entry; empty folders are left out entirely.
                    if (response.is_private != null && response.is_private.size() > 0) {
                        BeanCollection.BeanPrivateOrPublic beanPrivateOrPublic;
                        for (int i = 0, s = response.is_private.size(); i < s; i++) {
                            beanPrivateOrPublic = response.is_private.get(i);
                            if (beanPrivateOrPublic != null && beanPrivateOrPublic.content_list != null && beanPrivateOrPublic.content_list.size() > 0) {
                                BeanCollection.BeanCollectionItem itemPrivate = new BeanCollection.BeanCollectionItem();
                                itemPrivate.name = beanPrivateOrPublic.folder_name;
                                itemPrivate.add_time = beanPrivateOrPublic.add_time;
                                itemPrivate.content_count = beanPrivateOrPublic.content_count;
                                // Only folder cards get folder_id and is_follow; the liked and
                                // wanted cards keep the item defaults.
                                itemPrivate.folder_id = beanPrivateOrPublic.id;
                                itemPrivate.is_follow = beanPrivateOrPublic.is_follow;
                                BeanCollection.BeanPrivateOrPublicItem item;
                                for (int j = 0, size = beanPrivateOrPublic.content_list.size(); j < size; j++) {
                                    item = beanPrivateOrPublic.content_list.get(j);
                                    if (item != null && !TextUtils.isEmpty(item.main_image)) {
                                        itemPrivate.images.add(item.main_image);
                                    }
                                }
                                mAdapter.add(itemPrivate);
                            }

                        }
                    }
                    // Public folders go through the same steps after all the private ones, which
                    // gives the order liked, wanted, private, public.
                    if (response.is_public != null && response.is_public.size() > 0) {
                        BeanCollection.BeanPrivateOrPublic beanPrivateOrPublic;
                        for (int i = 0, s = response.is_public.size(); i < s; i++) {
                            beanPrivateOrPublic = response.is_public.get(i);
                            if (beanPrivateOrPublic != null && beanPrivateOrPublic.content_list != null && beanPrivateOrPublic.content_list.size() > 0) {
                                BeanCollection.BeanCollectionItem itemPublic = new BeanCollection.BeanCollectionItem();
                                itemPublic.name = beanPrivateOrPublic.folder_name;
                                itemPublic.add_time = beanPrivateOrPublic.add_time;
                                itemPublic.content_count = beanPrivateOrPublic.content_count;
                                itemPublic.folder_id = beanPrivateOrPublic.id;
                                itemPublic.is_follow = beanPrivateOrPublic.is_follow;
                                BeanCollection.BeanPrivateOrPublicItem item;
                                for (int j = 0, size = beanPrivateOrPublic.content_list.size(); j < size; j++) {
                                    item = beanPrivateOrPublic.content_list.get(j);
                                    if (item != null && !TextUtils.isEmpty(item.main_image)) {
                                        itemPublic.images.add(item.main_image);
                                    }
                                }
                                mAdapter.add(itemPublic);
                            }

                        }
                    }
                    // A single refresh after all the cards are added.
                    mAdapter.notifyDataSetChanged();
                } else {
                    // The empty page appears only for a null reply. A reply with no usable cards
                    // still closes the prompt and leaves an empty list.
                    showEmptyPage();
                }

                // Added after setAdapter on every successful reply, a null reply included, so the
                // create-folder entry shows even when there are no cards.
                listview.addFooterView(createFooterView(context));//这个一定要在setAdapter之后

            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // Failures show the error page, and no footer is added then.
                showErrorPage();
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                showErrorPage();
            }
        };
        VolleyRequestManager.add(context, BeanCollection.class, mResponseListener);
    }


    /**
     * Inflates the footer with no parent and makes the whole view open ActivityCreateFolder when
     * tapped, using the tapped view's context.
     */
    public View createFooterView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_footer_collection, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), ActivityCreateFolder.class);
                v.getContext().startActivity(intent);
            }
        });
        return view;
    }

}
