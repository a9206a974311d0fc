/*
 * Lets a user bind a new bank card or edit one already bound, then reports the outcome to the
 * caller. onCreate reads an optional card from the intent to choose edit or new mode, requests the
 * bank list into bankList, and attaches a watcher that groups the typed card number in fours.
 * Picking a bank from the popup sets the shown name and bankId. Save validates the four inputs and
 * sends either the bind or the edit request; on success that request sets result 1000 and finishes
 * after a short delay. Both the back view and the hardware back key leave at once when nothing was
 * changed, and otherwise ask for confirmation.
 */
package com.garmeza.app.personal;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.base.app.BaseContentActivity;
import com.garmeza.R;
import com.garmeza.adapter.personal.AdapterBindCard;
import com.garmeza.bean.http.personal.BeanBindBank;
import com.garmeza.bean.http.personal.BeanEditeBank;
import com.garmeza.bean.http.personal.BeanGetBankCardInformation;
import com.garmeza.bean.http.personal.BeanGetBankInfo;
import com.garmeza.common.Constant;
import com.garmeza.util.SnackBarUtils;
import com.garmeza.util.UtilDpOrPx;
import com.garmeza.util.UtilsShowWindow;
import com.rentarex.VolleyManager;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class ActivityBindCard extends BaseContentActivity {
    @Bind(R.id.bind_card_back)
    ImageView bindCardBack;
    @Bind(R.id.bind_card_number)
    EditText bindCardNumber;
    @Bind(R.id.bind_card_name)
    EditText bindCardName;
    @Bind(R.id.bind_card_information)
    EditText bindCardInformation;
    @Bind(R.id.bind_card_select_bank)
    RelativeLayout bindCardSelectBank;
    @Bind(R.id.bind_card_bank_info)
    TextView bindCardBankInfo;
    @Bind(R.id.bind_card_save)
    TextView bindCardSave;
    private Context mContext;
    private List<BeanGetBankInfo.DataBean> bankList = new ArrayList<>();
    private ProgressBar progressBar;
    private PopupWindow selectBank;
    private AdapterBindCard adapterBindCard;
    /**
     * Id of the chosen bank, sent as bank_id. It is set from the intent in edit mode and replaced
     * whenever a popup item is picked.
     */
    private String bankId;
    private String tempNumber;
    private StringBuilder cardNumber;
    /**
     * True in edit mode, when the intent's card has a non-empty id. It selects editeBank over
     * bindBank on save and decides which change check runs on back.
     */
    private boolean isBindCard;
    /**
     * Id of the existing card record, sent only by editeBank as user_bank_id.
     */
    private String userBankId;
    /**
     * Original bank name, card number, holder name and opening bank from the intent. Back handling
     * compares the fields against these to decide whether anything was changed; they are set only
     * in edit mode.
     */
    private String mBankNname;
    private String mBankNumber;
    private String mBindCardName;
    private String mBindCardInformation;
    private BeanGetBankCardInformation.DataBean cardInformation;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_card);
        mContext = this;
        ButterKnife.bind(this);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        // Order matters here. ButterKnife.bind must come first because getIntentData writes into
        // the bound views. getIntentData fills the card number before setCardFormat adds its
        // watcher, so a number loaded for editing is shown as stored and is regrouped only once
        // the user types.
        getIntentData();
        getBankInformation();
        setCardFormat();
    }

    private void getIntentData() {
        // The card is read from the "DataBean" extra. An empty id marks a new card; a non-empty id
        // means the record exists, and its values are copied both into the fields and into the
        // m-prefixed originals.
        cardInformation = (BeanGetBankCardInformation.DataBean) getIntent().getSerializableExtra("DataBean");
        if(!TextUtils.isEmpty(cardInformation.getId())){
            mBankNname = cardInformation.getBank_name();
            mBankNumber = cardInformation.getBank_card_number();
            mBindCardName = cardInformation.getFull_name();
            mBindCardInformation = cardInformation.getOpening_bank();
            bindCardBankInfo.setText(mBankNname);
            bindCardName.setText(mBindCardName);
            bindCardInformation.setText(mBindCardInformation);
            userBankId = cardInformation.getId();
            bankId=cardInformation.getBank_id();
            bindCardNumber.setText(mBankNumber);
            isBindCard=true;
        }else{
            isBindCard = false;
        }
    }

    /**
     * 设置卡号格式
     */
    private void setCardFormat() {
        cardNumber = new StringBuilder();
        // The watcher works in three steps per edit. beforeTextChanged records the old length and
        // empties buffer, onTextChanged copies the whole new text into buffer and decides whether
        // to reformat, and afterTextChanged rewrites the field from buffer.
        bindCardNumber.addTextChangedListener(new TextWatcher() {
            int beforeTextLength = 0;
            int onTextLength = 0;
            boolean isChanged = false;
            private char[] tempChar;
            private StringBuffer buffer = new StringBuffer();


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onTextLength = s.length();
                buffer.append(s.toString());
                if (onTextLength != beforeTextLength) {
                    // Reformatting starts only past three characters, only when the length
                    // changed, and only when no reformat is already running. The setText in
                    // afterTextChanged re-enters this watcher while isChanged is still true, so
                    // that inner pass lands in the else branch and the recursion stops.
                    if(onTextLength>3 && !isChanged){
                        isChanged = true;
                    }else {
                        isChanged = false;
                    }
                }else {
                    isChanged = false;
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                beforeTextLength = s.length();
                if (buffer.length() > 0) {
                    buffer.delete(0, buffer.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isChanged) {
                    int index = 0;
                    // Strips every existing space first, so spaces from the earlier grouping do
                    // not shift the positions counted below. The index advances only when nothing
                    // was deleted.
                    while (index < buffer.length()) {
                        if (buffer.charAt(index) == ' ') {
                            buffer.deleteCharAt(index);
                        } else {
                            index++;
                        }
                    }

                    index = 0;
                    // A space goes in at positions 4, 9, 14 and 19 of the growing string, giving
                    // groups of four. For example, typing a fifth digit into "1234" gives buffer
                    // "12345", which becomes "1234 5", and twenty digits become "1234 5678 9012
                    // 3456 7890", 24 characters. Digits past the twentieth get no further spaces.
                    while (index < buffer.length()) {
                        if (index == 4 || index == 9 || index == 14 || index == 19) {
                            buffer.insert(index, ' ');

                        }
                        index++;
                    }

                    tempChar = new char[buffer.length()];
                    buffer.getChars(0, buffer.length(), tempChar, 0);
                    String str = buffer.toString();
                    // After a reformat the field holds the grouped text and the cursor is moved to
                    // the end, even when the edit was made in the middle.
                    bindCardNumber.setText(str);
                    Editable et = bindCardNumber.getText();
                    int position = str.length();
                    Selection.setSelection(et, position);
                    isChanged = false;
                }
            }
        });
        bindCardNumber.clearFocus();
    }

    /**
     * popupwindow item点击事件
     */
    private void itemOclick() {
        // Has to run after showPopup creates adapterBindCard, because it registers on that
        // instance. Each popup gets a new adapter and so a new listener.
        adapterBindCard.setOnItemClickLitener(new AdapterBindCard.OnItemClickLitener() {

            @Override
            public void onItemClick(View view, int position) {
                // The position indexes bankList, the same list the adapter was built from, so the
                // shown name and bankId come from one entry. The popup is then dismissed.
                bindCardBankInfo.setText(bankList.get(position).getBank_name());
                bankId = bankList.get(position).getId();
                if(selectBank!=null){
                    selectBank.dismiss();
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    @OnClick({R.id.bind_card_back, R.id.bind_card_select_bank, R.id.bind_card_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bind_card_back:
                // In edit mode, back leaves directly only when all four fields still equal the
                // values loaded from the intent. The card number is compared as displayed text,
                // spaces included, and any difference shows the confirm dialog.
                if(isBindCard){
                    if(mBankNname.equals(bindCardBankInfo.getText().toString())
                            &&mBankNumber.equals(bindCardNumber.getText().toString())
                            &&mBindCardName.equals(bindCardName.getText().toString())
                            &&mBindCardInformation.equals(bindCardInformation.getText().toString())){
                        finish();
                        return;
                    }
                    UtilsShowWindow.showDialog(this,"","是否确定取消编辑？","是","否",listener,listener);
                }else{
                    // In new mode, leaving directly needs all four fields to be empty; any text at
                    // all brings up the dialog.
                    if(bindCardBankInfo.getText().toString().equals("")&&bindCardNumber.getText().toString().equals("")
                            &&bindCardName.getText().toString().equals("")&&bindCardInformation.getText().toString().equals("")){
                        finish();
                        return;
                    }
                    UtilsShowWindow.showDialog(this,"","是否确定取消编辑？","是","否",listener,listener);
                }

                break;
            case R.id.bind_card_select_bank:
                showPopup();
                break;
            case R.id.bind_card_save:
                saveInformation();
                break;
        }
    }

    /**
     * 保存
     */
    private void saveInformation() {
        // Checks run in a fixed order (bank, card number, holder name, opening bank), and only the
        // first failure is shown. The 25-character number limit counts the grouping spaces: 21
        // digits give exactly 25 characters and pass, while 22 give 26 and fail.
        if (bindCardBankInfo.getText().length() == 0) {
            SnackBarUtils.showNormalSnackBar(bindCardBankInfo, "请选择银行", 1000, "#ffffff", "#ca6649");
        } else if (bindCardNumber.getText().length() == 0 || bindCardNumber.getText().length() > 25) {
            SnackBarUtils.showNormalSnackBar(bindCardBankInfo, "请输入正确卡号", 1000, "#ffffff", "#ca6649");
        } else if (bindCardName.getText().length() == 0) {
            SnackBarUtils.showNormalSnackBar(bindCardBankInfo, "请输入持卡人姓名", 1000, "#ffffff", "#ca6649");
        } else if (bindCardInformation.getText().length() == 0) {
            SnackBarUtils.showNormalSnackBar(bindCardBankInfo, "请输入开户行", 1000, "#ffffff", "#ca6649");
        } else {
            //visiable progressbar
            progressBar.setVisibility(View.VISIBLE);
            // The spinner stays visible until the chosen request's callback hides it.
            if(isBindCard){
                editeBank();
            }else{
                bindBank();
            }

        }
    }

    /**
     * 选择开户行pop
     */
    private void showPopup() {

        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        int mWith = wm.getDefaultDisplay().getWidth();
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_bind_cardpopup, null);
        RecyclerView bankRv = (RecyclerView) view.findViewById(R.id.select_ban_rv);
        // The popup is as wide as the screen minus 30 dp and as tall as its content, anchored
        // below the bank row. It is focusable with outside touches enabled.
        selectBank = new PopupWindow(view, mWith - UtilDpOrPx.dip2px(mContext, 30), WindowManager.LayoutParams.WRAP_CONTENT);
        selectBank.setBackgroundDrawable(new ColorDrawable(0x00000000));
        selectBank.setFocusable(true);
        selectBank.setOutsideTouchable(true);
        selectBank.update();
        selectBank.showAsDropDown(bindCardSelectBank);

        // The adapter wraps bankList directly, so the popup lists whatever getBankInformation has
        // added by the time it opens. An empty list gives an empty popup.
        adapterBindCard = new AdapterBindCard(mContext, bankList);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        bankRv.setLayoutManager(manager);
        bankRv.setAdapter(adapterBindCard);
        adapterBindCard.notifyDataSetChanged();
        itemOclick();
    }

    public void getBankInformation() {
        VolleyResponseListener<BeanGetBankInfo> mResponseListener = new VolleyResponseListener<BeanGetBankInfo>() {

            @Override
            public void configParams(Map<String, String> params) {

                // login_user_id is sent only when Constant.mUserData is set; otherwise the request
                // goes without it.
                if (Constant.mUserData != null) {

                    params.put("login_user_id", Constant.mUserData.id);


                }
                Log.e("wqq", "----------parmas---------------" + params);

            }

            @Override
            public void onSuccessResponse(Context context, BeanGetBankInfo response) {
                // Appends to bankList, which is requested once from onCreate. The failure and
                // error callbacks only log, leaving the list empty and the popup blank.
                bankList.addAll(response.getData());
                Log.e("wqq", "----------sssssss---------------" + "ssssssssssssssssssss");
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.e("wqq", "----------ffffff---------------" + failMsg);

            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e("wqq", "----------eeeee---------------" + error);
            }
        };


        VolleyRequestManager.add(mContext, BeanGetBankInfo.class, mResponseListener).setTag(this);
    }


    /**
     * 绑定银行卡
     */
    public void bindBank() {
        VolleyResponseListener<BeanBindBank> mResponseListener = new VolleyResponseListener<BeanBindBank>() {

            @Override
            public void configParams(Map<String, String> params) {

                if (Constant.mUserData != null) {

                    params.put("login_user_id", Constant.mUserData.id);

                }
                // bankId is the last bank picked in the popup, or the one from the intent. The
                // card number is sent with every space removed, so "1234 5678" goes as "12345678".
                params.put("bank_id", bankId);
                params.put("full_name", bindCardName.getText().toString());
                params.put("opening_bank", bindCardInformation.getText().toString());
                params.put("bank_card_number", bindCardNumber.getText().toString().trim().replace(" ",""));
                Log.e("log", "----------parmas---------------");

            }

            @Override
            public void onSuccessResponse(Context context, BeanBindBank response) {
                progressBar.setVisibility(View.GONE);
                SnackBarUtils.showNormalSnackBar(bindCardBankInfo, "绑定成功", 1000, "#ffffff", "#73b98d");
                final Timer timer = new Timer();
                TimerTask task = new TimerTask() {

                    @Override
                    public void run() {
                        setResults("1001");
                        finish();
                        timer.cancel();
                    }
                };
                // The success message shows for 1000 ms, and the task runs after 1050 ms, just
                // after it, to set result 1001 and finish. Cancelling the Timer inside the task
                // ends its thread after this single run.
                timer.schedule(task, 1050);

                Log.e("log", "----------sssssss---------------" + "ssssssssssssssssssss");

            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                progressBar.setVisibility(View.GONE);
                // failMsg is shown as received. The network error path only hides the spinner and
                // logs, so the user sees no message.
                SnackBarUtils.showNormalSnackBar(bindCardBankInfo, failMsg, 1000, "#ffffff", "#ca6649");
                Log.e("log", "----------ffffff---------------" + failMsg);

            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                progressBar.setVisibility(View.GONE);
                Log.e("log", "----------eeeee---------------" + error);
            }
        };

        VolleyRequestManager.add(mContext, BeanBindBank.class, mResponseListener).setTag(this);
    }

    /**
     * 编辑银行卡
     */
    public void editeBank(){
        VolleyResponseListener<BeanEditeBank> mResponseListener = new VolleyResponseListener<BeanEditeBank>() {

            @Override
            public void configParams(Map<String, String> params) {

                if (Constant.mUserData != null) {

                    params.put("login_user_id", Constant.mUserData.id);

                }
                // Sends the same parameters as bindBank plus user_bank_id, taken from the intent's
                // card.
                params.put("bank_id", bankId);
                params.put("full_name", bindCardName.getText().toString());
                params.put("opening_bank", bindCardInformation.getText().toString());
                params.put("bank_card_number", bindCardNumber.getText().toString().trim().replace(" ",""));
                params.put("user_bank_id",userBankId);
                Log.e("log", "----------parmas---------------");

            }

            @Override
            public void onSuccessResponse(Context context, BeanEditeBank response) {
                progressBar.setVisibility(View.GONE);
                SnackBarUtils.showNormalSnackBar(bindCardBankInfo, "编辑成功", 1000, "#ffffff", "#73b98d");
                final Timer timer = new Timer();
                TimerTask task = new TimerTask() {

                    @Override
                    public void run() {
                        setResults("1001");
                        finish();
                        timer.cancel();
                    }
                };
                // Same delayed finish as bindBank: result 1001 is set 1050 ms after the 1000 ms
                // success message.
                timer.schedule(task, 1050);

                Log.e("log", "----------sssssss---------------" + "ssssssssssssssssssss");

            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                progressBar.setVisibility(View.GONE);
                SnackBarUtils.showNormalSnackBar(bindCardBankInfo, failMsg, 1000, "#ffffff", "#ca6649");
                Log.e("log", "----------ffffff---------------" + failMsg);

            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                progressBar.setVisibility(View.GONE);
                Log.e("log", "----------eeeee---------------" + error);
            }
        };

        VolleyRequestManager.add(mContext, BeanEditeBank.class, mResponseListener).setTag(this);
    }

    /**
     * 提示对话框
     */
    DialogInterface.OnClickListener listener =new DialogInterface.OnClickListener(){

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Finishes only when which is -2, the value of DialogInterface.BUTTON_NEGATIVE. Any
            // other button leaves the activity open.
            switch (which){
                case -2:
                    finish();
                    break;
            }
        }
    };


    /**
     * 重写dispatchKeyEvent，拦截返回键
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean handled = false;
        // Only the release of the back key is handled here, and only when it is not a repeat. The
        // key press and every other key go to the default dispatch.
        if (event.getKeyCode()== KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_UP
                && event.getRepeatCount() == 0) {
            if(isBindCard){
                if(mBankNname.equals(bindCardBankInfo.getText().toString())
                        &&mBankNumber.equals(bindCardNumber.getText().toString())
                        &&mBindCardName.equals(bindCardName.getText().toString())
                        &&mBindCardInformation.equals(bindCardInformation.getText().toString())){
                    finish();
                    // After finish the method returns false, leaving the event unconsumed. When
                    // the dialog is shown it returns true, so the default back handling does not
                    // also close the activity.
                    return handled;
                }
                UtilsShowWindow.showDialog(this,"","是否确定取消编辑？","是","否",listener,listener);
                handled = true;
            }else{
                if(bindCardBankInfo.getText().toString().equals("")&&bindCardNumber.getText().toString().equals("")
                        &&bindCardName.getText().toString().equals("")&&bindCardInformation.getText().toString().equals("")){
                    finish();
                    return handled;
                }
                UtilsShowWindow.showDialog(this,"","是否确定取消编辑？","是","否",listener,listener);
                handled = true;
            }
        } else {
            /* 其他按键事件执行默认操作 */
            handled = super.dispatchKeyEvent(event);
        }
        return handled;
    }

    /**
     * Sets result code 1000 with the given code under the "Result" extra; both success paths pass
     * "1001".
     */
    private void setResults(String code){
        Intent intent = new Intent();
        intent.putExtra("Result",code);
        setResult(1000,intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending requests by this activity, the tag that every request here is given.
        // Cancelled Volley requests do not deliver their callbacks to the closed screen.
        VolleyManager.INSTANCE.cancleRequestByTag(this);
    }
}
