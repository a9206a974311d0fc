/*
 * Builds a goods listing for publishing in a circle. The screen is a recycler of specification and
 * price rows, framed by a header (photos, name, title, category, description) and a footer
 * (properties, location, commission split, presale date, freight, shipping). onCreate reads a JSON
 * draft from the "auto" preferences into a BeanPublishGoodsData and copies it into fields; the
 * header and footer views restore it once the recycler creates them. The image selector and the
 * sub-screens started for result write back into those fields through onActivityResult. saveDate
 * gathers everything into a fresh bean, which the publish button validates and passes to
 * GoodsPublishService, and which both back paths compare with the loaded JSON before offering to
 * keep a draft.
 */
package com.garmeza.app.circle;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.Time;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.app.BaseActivity;
import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.garmeza.R;
import com.garmeza.adapter.pincircle.AdapterPublishGoods;
import com.garmeza.adapter.pincircle.AdapterPublishGoodsHead;
import com.garmeza.app.shop.ActivityClassification;
import com.garmeza.app.shop.ActivityDivided;
import com.garmeza.bean.BeanGoodsAttribute;
import com.garmeza.bean.BeanPublishGoodsAttribute;
import com.garmeza.bean.BeanPublishGoodsData;
import com.garmeza.dialog.AfterDateSelect;
import com.garmeza.dialog.DialogAddress;
import com.garmeza.imp.OnWheelCheckedListener;
import com.garmeza.service.GoodsPublishService;
import com.garmeza.util.UtilsShowWindow;
import com.garmeza.util.UtilsToast;
import com.rentarex.VolleyManager;

import java.io.ByteArrayOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

public class ActivityPublishGoods extends BaseActivity {
    private EasyRecyclerView recyclerView;

    private AdapterPublishGoods adapterPublishGoods;

    /**
     * Paths of the description photos. They are restored from the draft's detail photoList, sent
     * to ProductDetailActivity, and replaced by the list it returns under request 1002.
     */
    private List<String> goodsInfoList = new ArrayList<>();//商品信息图片
    /**
     * getPublishData sets this to whether the JSON it read parsed to a bean. The fallback
     * defaultData also parses, so this is true even when nothing was stored, and the first row
     * then comes from that default rather than from addFirstBean.
     */
    private boolean isSave = false;//本地是否有商品信息，默认没有
    /**
     * The fallback JSON has one attribute entry of type 1, an empty detail photo list and an empty
     * property object. getPublishData reads the detail and property objects without null checks,
     * so the fallback must supply both.
     */
    private String defaultData = "{\"attributeList\":[{\"type\":1}],\"detaliBean\":{\"photoList\":[]},\"propertyBean\":{}}";//getString的默认值

    private AdapterPublishGoodsHead adapter;

    //头部
    private ImageView back;//返回
    private ImageView selecterPhotos;//商品图片
    private TextView prompt1, prompt2;
    private TextView photosNum;//图片个数
    private ImageView smallSellect;//小图片选择

    private ViewPager viewPager;//大图

    private LinearLayout classification;//分类填写
    private TextView classificationItem;//分类

    private EditText name;//商品名称
    private String goodsName;//名称

    private EditText recommend;//商品标题推荐
    private String goodsRecommend;//商品推荐

    private LinearLayout goodsInfoTotal;//商品信息
    private TextView goodsInfo;

    /**
     * Main photo paths. They are shown by the header pager, passed to the image selector as its
     * preselection, counted by the publish check (at least one) and limited to 9 by the small
     * picker button.
     */
    private ArrayList<String> mPhotos = new ArrayList<String>();//图片

    //脚部
    private LinearLayout attributeTotal;//商品属性
    private TextView attribute;//商品属性内容

    private ImageView addAttribute;//添加商品规格

    private LinearLayout address;//商品所在地
    private TextView addressContent;//商品所在地内容

    private LinearLayout dividedLL;//分佣
    private TextView dividedText;

    private ImageView presale;//是否预售
    private TextView presaleTime;//预售时间

    private TextView publish; //发布商品

    //选择地址
    private String mCurrentProviceId;
    /**
     * The province, city and area ids come from the address wheel or the draft, and saveDate
     * copies them into the bean next to addressName.
     */
    private String mCurrentCityId;
    private String mCurrentAreaId;

    //商品分类
    private String classificationId;//商品分类ID
    private String classificationName;//商品分类名
    private String circleId;
    private int type;


    //商品信息
    private String goodsInfoDes;//商品简介
    private String goodsInfPhotos;//商品多图

    //商品属性
    private String goodsBrand;//品牌
    private String goodsFrome;//产地
    private String goodsMaterial;//材质
    private String goodsWeight;//重量
    private String goodsTime;//上市时间
    private String others;//其它说明

    private List<BeanPublishGoodsAttribute> attributeList = new ArrayList<>();

    //预览Bean
    private BeanPublishGoodsData beanPublishGoodsData;
    private SharedPreferences publishShare;
    private SharedPreferences.Editor editor;
    private Context mContext;

    /**
     * The two commission values come back from ActivityDivided and are sent to it again for
     * editing. Only memberDivided has to be non-empty for publishing.
     */
    private String createrDivided;
    private String memberDivided;
    /**
     * The location text picked in DialogAddress, or the draft's area. Publishing is refused while
     * it is empty.
     */
    private String addressName;

    private EditText freight;//运费
    private EditText et_goods_Shipping;//发货

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_goods);
        mContext = this;
        initIntent();
        getPublishData();
        initView();
        initAdapter();
        // initAdapter may already have added draft rows. The default type-1 row is added only when
        // no bean was parsed.
        if (!isSave) {
            addFirstBean();
        }
    }

    /**
     * circleId is forwarded with the bean to GoodsPublishService on publish. type falls back to -1
     * when the extra is absent.
     */
    private void initIntent() {
        Intent intent = getIntent();
        Intent startingIntent = getIntent();
        circleId = startingIntent.getStringExtra("circleId");
        type = intent.getIntExtra("type", -1);
    }

    /**
     * Sets up the vertical row list. Header and footer views are built in the callbacks below only
     * when the recycler creates them, so until then their view fields stay null. This is why
     * saveDate null-checks the EditTexts and TextViews it reads.
     */
    private void initAdapter() {
        adapterPublishGoods = new AdapterPublishGoods(mContext);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapterPublishGoods);
        recyclerView.setVerticalScrollBarEnabled(false);

        //添加头部
        adapterPublishGoods.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.publis_goods_attribute_header, null);
                selecterPhotos = (ImageView) view.findViewById(R.id.publish_goods_header_bigphoto);
                prompt1 = (TextView) view.findViewById(R.id.publish_goods_header_bigphoto_prompt1);
                prompt2 = (TextView) view.findViewById(R.id.publish_goods_header_bigphoto_prompt2);
                photosNum = (TextView) view.findViewById(R.id.publish_goods_header_num);
                smallSellect = (ImageView) view.findViewById(R.id.publish_goods_header_smallphoto);
                viewPager = (ViewPager) view.findViewById(R.id.publish_goods_header_vp);
                classification = (LinearLayout) view.findViewById(R.id.publish_goods_header_classification);
                name = (EditText) view.findViewById(R.id.publish_goods_header_name);
                recommend = (EditText) view.findViewById(R.id.publish_goods_recommend);
                goodsInfo = (TextView) view.findViewById(R.id.publish_goods_header_goods_info);
                classificationItem = (TextView) view.findViewById(R.id.publish_goods_header_classifi);
                goodsInfoTotal = (LinearLayout) view.findViewById(R.id.publish_goods_header_goods);


                // mPhotos already holds any draft photos here, so the counter starts at 1/N, or
                // 1/0 when there are none.
                if (mPhotos != null) {
                    photosNum.setText("1/" + mPhotos.size());
                }
                // initViewPager must come before headerClickLisenter, because that method
                // registers a listener on the pager adapter created here.
                initViewPager(viewPager);

                // This runs before the text watchers are attached, so the restoring setText calls
                // do not reach them. That is why initSaveData assigns goodsName itself.
                initSaveData();
                headerClickLisenter();
                return view;
            }

            @Override
            public void onBindView(View headerView) {

            }


        });

        adapterPublishGoods.addFooter(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.publish_goods_attribute_footer, null);

                addAttribute = (ImageView) view.findViewById(R.id.publish_goods_footer_addattribute);
                address = (LinearLayout) view.findViewById(R.id.publish_goods_footer_address);
                addressContent = (TextView) view.findViewById(R.id.publish_goods_footer_addresscontent);
                attributeTotal = (LinearLayout) view.findViewById(R.id.publish_goods_footer_attribute_total);
                attribute = (TextView) view.findViewById(R.id.publish_goods_footer_attribute);
                dividedLL = (LinearLayout) view.findViewById(R.id.divided);
                dividedText = (TextView) view.findViewById(R.id.divided_text);
                presale = (ImageView) view.findViewById(R.id.publish_goods_footer_presale);
                presaleTime = (TextView) view.findViewById(R.id.publish_goods_footer_sell_time);

                freight = (EditText) view.findViewById(R.id.publish_goods_freight);
                et_goods_Shipping = (EditText) view.findViewById(R.id.et_goods_Shipping);

                footerClickLisenter();
                // Footer views exist only from this point on, so the draft values for the footer
                // are restored here rather than in onCreate.
                saveFooterData();
                return view;
            }

            @Override
            public void onBindView(View headerView) {
            }
        });

        // The delete callback drops the row at the reported position and redraws the list.
        // Remaining rows keep their current type.
        adapterPublishGoods.setOnItemClickLitener(new AdapterPublishGoods.OnItemClickLitener() {
            @Override
            public void onItemClick(int position) {
                adapterPublishGoods.remove(position);
                adapterPublishGoods.notifyDataSetChanged();
            }
        });

        if (beanPublishGoodsData != null) {
            // With no stored draft, this adds the single type-1 row from defaultData.
            adapterPublishGoods.addAll(beanPublishGoodsData.getAttributeList());
        }
    }

    private void headerClickLisenter() {

        //名称
        name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


            }

            @Override
            public void afterTextChanged(Editable editable) {
                // goodsName, not the EditText, is what the publish check and saveDate use for the
                // title.
                goodsName = editable.toString();
            }
        });

        //标题
        recommend.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


            }

            @Override
            public void afterTextChanged(Editable editable) {
                goodsRecommend = editable.toString();
            }
        });


        //选择图片
        selecterPhotos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The permission result is ignored: the selector opens right away with request
                // code 23 and the current photos preselected, and its result arrives in
                // onActivityResult.
                isGrantExternalRW(ActivityPublishGoods.this);
                MultiImageSelector selector = MultiImageSelector.create();
                selector.count(9);//最多允许选九张
                selector.multi();//多选
                selector.showCamera(false);
                selector.origin(mPhotos);//原始的照片
                selector.start((Activity) mContext, 23);

            }
        });



        // Deleting a main photo updates the shared list, redraws the pager and rewrites the
        // counter from the current page. For example, with 3 photos on page 2, removing one shows
        // "2/2".
        adapter.setOnItemClickLitener(
                new AdapterPublishGoodsHead.OnItemClickLitener() {
                    @Override
                    public void onItemClick(int position) {
                        mPhotos.remove(position);
                        adapter.notifyDataSetChanged();
                        photosNum.setText(viewPager.getCurrentItem() + 1 + "/" + mPhotos.size());
                    }
                });


        //小图标选择图片
        smallSellect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker does not open once 9 photos are held, which matches the count passed
                // to the selector.
                if (mPhotos.size() >= 9) {
                    UtilsToast.showToast(mContext, "最多只能选9张");
                } else {
                    MultiImageSelector selector = MultiImageSelector.create();
                    // The limit includes the preselected photos. With 4 photos already chosen, up
                    // to 5 more can be picked, keeping the total at most 9.
                    selector.count(9);//最多允许选九张
                    selector.multi();//多选
                    selector.showCamera(false);
                    selector.origin(mPhotos);//原始的照片
                    selector.start((Activity) mContext, 23);
                }

            }
        });

        //商品分类
        classification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request 1001 is answered in onActivityResult, which takes the category only when
                // the result code is 1011.
                Intent intent = new Intent(mContext, ActivityClassification.class);
                startActivityForResult(intent, 1001);
            }
        });

        //商品信息
        goodsInfoTotal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(mContext, ProductDetailActivity.class);
                Bundle bundle = new Bundle();
                // The current description photos and text are sent so they can be edited. The
                // edited values come back under request 1002.
                bundle.putSerializable("PhotoesPath", (Serializable) goodsInfoList);
                bundle.putString("goodsDes", goodsInfoDes);
                Log.e("tag", "-------itnent-----11---" + intent + "___________" + goodsInfoList);
                intent.putExtra("bundle", bundle);
                startActivityForResult(intent, 1002);
            }
        });
    }

    /**
     * Restores the header from the parsed draft. Each value is written only when it is non-empty,
     * so the layout defaults stay otherwise.
     */
    private void initSaveData() {
        if (beanPublishGoodsData != null && !TextUtils.isEmpty(beanPublishGoodsData.getTitle())) {
            name.setText(beanPublishGoodsData.getTitle());
            goodsName = beanPublishGoodsData.getTitle();
        }

        if (beanPublishGoodsData != null && !TextUtils.isEmpty(beanPublishGoodsData.getRecommentd())) {
            recommend.setText(beanPublishGoodsData.getRecommentd());
        }

        if (beanPublishGoodsData != null && !TextUtils.isEmpty(beanPublishGoodsData.getLable())) {
            classificationItem.setText(beanPublishGoodsData.getLable());

        }

        if (beanPublishGoodsData != null && beanPublishGoodsData.getDetaliBean() != null && !TextUtils.isEmpty(beanPublishGoodsData.getDetaliBean().getDes())) {
            // The label text "已填写" doubles as the publish gate for the description. Restoring it
            // only when a description exists keeps that gate consistent with the draft.
            goodsInfo.setText("已填写");
        }

    }

    /**
     * Restores the footer from the draft: location text, the "已设置" markers for properties and
     * commission, the presale date with the toggle selected, freight and shipping.
     */
    private void saveFooterData() {
        if (beanPublishGoodsData != null && !TextUtils.isEmpty(beanPublishGoodsData.getArea())) {
            addressContent.setText(beanPublishGoodsData.getArea());
        }

        if (beanPublishGoodsData != null && beanPublishGoodsData.getPropertyBean() != null && !TextUtils.isEmpty(beanPublishGoodsData.getPropertyBean().getBrand())) {
            // The properties marker is restored only from the brand. A draft with other properties
            // but no brand leaves the label at its layout default.
            attribute.setText("已设置");
        }

        if (beanPublishGoodsData != null && !TextUtils.isEmpty(beanPublishGoodsData.getMemberDivided())) {
            dividedText.setText("已设置");
        }

        if (beanPublishGoodsData != null && beanPublishGoodsData.getPresale() != null && !TextUtils.isEmpty(beanPublishGoodsData.getPresale())) {
            presaleTime.setText(beanPublishGoodsData.getPresale());
            presale.setSelected(true);
        }

        if (beanPublishGoodsData != null && !TextUtils.isEmpty(beanPublishGoodsData.getFreight())) {
            freight.setText(beanPublishGoodsData.getFreight());
        }

        if (beanPublishGoodsData != null && !TextUtils.isEmpty(beanPublishGoodsData.getShipping())) {
            et_goods_Shipping.setText(beanPublishGoodsData.getShipping());
        }
    }

    private void footerClickLisenter() {
        addAttribute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adding a specification row also switches the first row to type 2.
                addOtherBean();
            }
        });

        //商品所在地
        address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The wheel returns the display text and three ids. addressName is the value the
                // publish check tests.
                new DialogAddress(view.getContext(), new OnWheelCheckedListener() {

                    @Override
                    public void wheelChecked(String result, String id1,
                                             String id2, String id3) {
                        mCurrentProviceId = id1;
                        mCurrentCityId = id2;
                        mCurrentAreaId = id3;
                        addressContent.setText(result);
                        addressName = result;

                    }
                }).show();
            }
        });
        //商品属性
        attributeTotal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current property values are sent for editing. Request 1003 accepts the reply
                // only with result code 1033.
                Intent intent = new Intent(mContext, SetProperty_Activity.class);
                intent.putExtra("goods_brand", goodsBrand);
                intent.putExtra("goods_place_origin", goodsFrome);
                intent.putExtra("goods_material", goodsMaterial);
                intent.putExtra("goods_weight", goodsWeight);
                intent.putExtra("goods_sell_time", goodsTime);
                intent.putExtra("instruction", others);
                startActivityForResult(intent, 1003);
            }
        });
        //分佣
        dividedLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ActivityDivided.class);
                // Request 1004 stores both commission values when the result code is 1044.
                intent.putExtra("divideValue1", createrDivided);
                intent.putExtra("divideValue2", memberDivided);
                Log.e("tag", "----re---divideValue1---------" + createrDivided + "----" + memberDivided);
                startActivityForResult(intent, 1004);
            }
        });
        //预售
        presale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view's selected state is the presale flag. Deselecting clears the date, and
                // saveDate then leaves the bean's presale unset because the text is empty.
                if (presale.isSelected()) {
                    presale.setSelected(false);
                    presaleTime.setText(null);
                } else {
                    AfterDateSelect time = new AfterDateSelect(mContext, new OnWheelCheckedListener() {

                        @Override
                        public void wheelChecked(String result, String year, String month, String day) {

                            presale.setSelected(true);
                            presaleTime.setText(result);
                        }
                    });
                    Time now = new Time("GMT+8");
                    now.setToNow();
                    time.show();
                    // android.text.format.Time counts months from 0, hence the +1. For example,
                    // March is month 2 and is passed as "3".
                    time.setDate(String.valueOf(now.year), String.valueOf(now.month + 1), String.valueOf(now.monthDay));
                }
            }
        });
    }

    private void initView() {
        back = (ImageView) findViewById(R.id.publish_goods_back);
        publish = (TextView) findViewById(R.id.publish_goods_finish);
        recyclerView = (EasyRecyclerView) findViewById(R.id.publish_goods_recyclerview);


        // The checks run in a fixed order and show one toast for the first failure: photos, name,
        // description label, category. Next come the row checks, promotional price, location and
        // commission. The service starts only when all of them pass.
        publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!(mPhotos.size() > 0)) {
                    UtilsToast.showToast(mContext, "请上传商品主图");
                    Log.e("tag", "-----vvvvvv----000------");
                } else if (TextUtils.isEmpty(goodsName)) {
                    UtilsToast.showToast(mContext, "请填写商品名称");
                    Log.e("tag", "-----vvvvvv----111------");
                }else if (!goodsInfo.getText().toString().equals("已填写")) {
                    UtilsToast.showToast(mContext, "请填写商品信息");
                }else if (TextUtils.isEmpty(classificationName)) {
                    UtilsToast.showToast(mContext, "请选择品类");
                } else {//可以上传
                    boolean iso = true;
                    // iso turns false if any row has a promotional price (getPrice) above its
                    // original price (getOldPrice). Rows missing either value are skipped. Both
                    // are parsed with Double.valueOf, so they may carry a decimal part. For
                    // example, an original price of 100 with a promotional price of 120
                    // blocks publishing.
                    for (int i = 0; i < adapterPublishGoods.getAllData().size(); i++) {
                        if (!TextUtils.isEmpty(adapterPublishGoods.getItem(i).getOldPrice()) && !TextUtils.isEmpty(adapterPublishGoods.getItem(i).getPrice())) {
                            if (Double.valueOf(adapterPublishGoods.getItem(i).getOldPrice()) < Double.valueOf(adapterPublishGoods.getItem(i).getPrice())) {
                                iso = false;
                            }
                        }
                    }
                    // With several rows, every row needs both a specification text and an original
                    // price. A single row needs only the price.
                    if (adapterPublishGoods.getAllData().size() > 1) {
                        boolean isAttributeNull = true;
                        boolean isPriceNull = true;
                        // Each flag starts true and turns false as soon as any row lacks that
                        // value. For rows ("Red", 10) and ("", 12), isAttributeNull ends false, so
                        // the specification toast shows and the price is not checked.
                        for (int i = 0; i < adapterPublishGoods.getAllData().size(); i++) {
                            if (TextUtils.isEmpty(adapterPublishGoods.getItem(i).getAttribute())) {
                                isAttributeNull = false;
                            }

                            if (TextUtils.isEmpty(adapterPublishGoods.getItem(i).getOldPrice())) {
                                isPriceNull = false;
                            }
                        }

                        if (!isAttributeNull) {
                            UtilsToast.showToast(mContext, "请填写商品规格");


                        } else {
                            if (!isPriceNull) {
                                UtilsToast.showToast(mContext, "请填写商品价格");
                            } else {
                                if (!iso) {
                                    UtilsToast.showToast(mContext, "促销价不能大于价格");
                                } else if (TextUtils.isEmpty(addressName)) {//判断地址
                                    UtilsToast.showToast(mContext, "请选择商品发货地");
                                } else if (TextUtils.isEmpty(memberDivided)) {//分成
                                    UtilsToast.showToast(mContext, "请设置分成");
                                } else {//可以发布
                                    // saveDate rebuilds beanPublishGoodsData from the current
                                    // fields and rows, so the service gets the values as they are
                                    // now. The draft in preferences is neither written nor cleared
                                    // on this path.
                                    saveDate();
                                    //调用服务，并退出
                                    Intent intent = new Intent(mContext, GoodsPublishService.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("beanPublishGoodsData", beanPublishGoodsData);
                                    bundle.putString("circleId", circleId);
                                    intent.putExtras(bundle);
                                    startService(intent);
                                    finish();
                                    Log.e("tag", "-----vvvvvv----3333------");
                                }
                            }
                        }
                    } else {
                        // getItem(0) is read only after the size check, so an empty list shows the
                        // price toast instead of failing.
                        if (adapterPublishGoods.getAllData().size() == 0 || TextUtils.isEmpty(adapterPublishGoods.getItem(0).getOldPrice())) {
                            UtilsToast.showToast(mContext, "请填写商品价格");
                        } else {
                            if (!iso) {
                                UtilsToast.showToast(mContext, "促销价不能大于价格");
                            } else if (TextUtils.isEmpty(addressName)) {//判断地址
                                UtilsToast.showToast(mContext, "请选择商品发货地");
                            } else if (TextUtils.isEmpty(memberDivided)) {//分成
                                UtilsToast.showToast(mContext, "请设置分成");
                            } else {
                                saveDate();
                                Intent intent = new Intent(mContext, GoodsPublishService.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("beanPublishGoodsData", beanPublishGoodsData);
                                bundle.putString("circleId", circleId);
                                intent.putExtras(bundle);
                                startService(intent);
                                finish();
                                Log.e("tag", "-----vvvvvv----3333------");
                            }

                        }
                    }
                }
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveDate();
                // beanPublishGoodsData is serialized again and compared with datea, the string
                // read at start-up, which is defaultData when no draft was stored. Any difference
                // opens the save dialog, and an identical result closes at once.
                if (!new Gson().toJson(beanPublishGoodsData).equals(datea)) {
                    UtilsShowWindow.showDialog(mContext, "退出编辑", "是否保存已编辑的内容？", "保存", "否", listener, listener);
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * Shared by both dialog buttons. BUTTON_NEGATIVE stores the current draft JSON under
     * publish_goods in the auto preferences, where getPublishData reads it. BUTTON_POSITIVE removes
     * any stored draft from them, but only when isSave is true. Both then finish, and any other
     * button value does nothing.
     */
    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case DialogInterface.BUTTON_NEGATIVE:
                    // commit writes synchronously, so the draft is stored before finish tears the
                    // screen down.
                    editor.putString("publish_goods", new Gson().toJson(beanPublishGoodsData)).commit();
                    finish();
                    break;
                case DialogInterface.BUTTON_POSITIVE:
                    if (isSave) {
                        editor.remove("publish_goods").commit();
                    }
                    finish();
                    break;
            }

        }
    };

    private String willSaveData;
    private int upPhotosNum;

    /**
     * Creates the header pager adapter over mPhotos together with the counter, picker and prompt
     * views it receives. A page change rewrites the counter as position+1 over the size; for
     * example, index 2 of 5 shows "3/5".
     */
    private void initViewPager(ViewPager viewPager) {
        adapter = new AdapterPublishGoodsHead(mPhotos, mContext, photosNum, smallSellect, selecterPhotos, prompt1, prompt2);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                photosNum.setText(position + 1 + "/" + mPhotos.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Encodes a bitmap as a JPEG at quality 100, then as Base64. The DEFAULT flag inserts line
     * breaks into the output.
     */
    public String Bitmap2StrByBase64(Bitmap bit) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bit.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        byte[] bytes = bos.toByteArray();
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    //添加一个默认属性
    private void addFirstBean() {
        BeanPublishGoodsAttribute beanPublishGoodsAttribute = new BeanPublishGoodsAttribute();
        beanPublishGoodsAttribute.setType(1);
        adapterPublishGoods.add(beanPublishGoodsAttribute);
    }

    /**
     * Once a second row exists, every row is type 2. For example, [1] becomes [2, 2] after one
     * click. Deleting rows later does not set type 1 again.
     */
    private void addOtherBean() {
        BeanPublishGoodsAttribute beanPublishGoodsAttribute = new BeanPublishGoodsAttribute();
        beanPublishGoodsAttribute.setType(2);
        if (adapterPublishGoods.getAllData().size() > 0) {
            adapterPublishGoods.getItem(0).setType(2);
        }
        adapterPublishGoods.add(beanPublishGoodsAttribute);
        adapterPublishGoods.notifyDataSetChanged();
    }

    /**
     * Maps each row to a BeanGoodsAttribute. The specification becomes attribute_key, getOldPrice
     * becomes price and getPrice becomes promotional_price, and the list is serialized with Gson
     * as a JSON array.
     */
    private String getAttribute() {
        List<BeanGoodsAttribute> beanGoodsAttributeList = new ArrayList<>();
        for (int i = 0; i < adapterPublishGoods.getAllData().size(); i++) {
            BeanGoodsAttribute beanGoodsAttribute = new BeanGoodsAttribute();
            beanGoodsAttribute.setAttribute_key(adapterPublishGoods.getItem(i).getAttribute());
            beanGoodsAttribute.setPrice(adapterPublishGoods.getItem(i).getOldPrice());
            beanGoodsAttribute.setPromotional_price(adapterPublishGoods.getItem(i).getPrice());
            beanGoodsAttributeList.add(beanGoodsAttribute);
        }
        Gson gson = new Gson();
        String ss = gson.toJson(beanGoodsAttributeList);

        return ss;
    }

    /**
     * The JSON read at start-up, kept so the back paths can tell whether anything changed.
     */
    private String datea;

    /**
     * Always replaces beanPublishGoodsData with a new bean built from the fields and the adapter's
     * current rows. Optional values come from the header and footer views, which may not exist
     * yet, and are set only when their text is non-empty.
     */
    private BeanPublishGoodsData saveDate() {
        adapterPublishGoods.notifyDataSetChanged();

        BeanPublishGoodsData.Detali detali = new BeanPublishGoodsData.Detali();
        detali.setDes(goodsInfoDes);
        detali.setPhotoList(goodsInfoList);
        detali.setPhotos(goodsInfPhotos);


        BeanPublishGoodsData.Property property = new BeanPublishGoodsData.Property();
        property.setBrand(goodsBrand);
        property.setFrom(goodsFrome);
        property.setMaterial(goodsMaterial);
        property.setWeight(goodsWeight);
        property.setTime(goodsTime);
        property.setOther(others);

        // The name, detail, property, category name and id, rows and location name go through the
        // constructor. The remaining values are set one by one below.
        beanPublishGoodsData = new BeanPublishGoodsData(goodsName, detali, property, classificationName, classificationId, adapterPublishGoods.getAllData(), addressName);

        beanPublishGoodsData.setCreaterDivided(createrDivided);
        beanPublishGoodsData.setMemberDivided(memberDivided);

        beanPublishGoodsData.setPhotos(mPhotos);
        beanPublishGoodsData.setProviceId(mCurrentProviceId);
        beanPublishGoodsData.setCityId(mCurrentCityId);
        beanPublishGoodsData.setAreaId(mCurrentAreaId);

        if (recommend != null && !TextUtils.isEmpty(recommend.getText())) {
            beanPublishGoodsData.setRecommentd(recommend.getText().toString());
        }

        if (presaleTime != null && !TextUtils.isEmpty(presaleTime.getText())) {
            beanPublishGoodsData.setPresale(presaleTime.getText().toString());
        }
        //运费
        if (freight != null && !TextUtils.isEmpty(freight.getText())) {
            beanPublishGoodsData.setFreight(freight.getText().toString());
        }
        //发货
        if (et_goods_Shipping != null && !TextUtils.isEmpty(et_goods_Shipping.getText())) {
            beanPublishGoodsData.setShipping(et_goods_Shipping.getText().toString());
        }

        return beanPublishGoodsData;
    }

    private void getPublishData() {
        // The editor is kept in a field because the exit dialog listener writes and removes the
        // draft through it.
        publishShare = getSharedPreferences("auto", MODE_PRIVATE);
        editor = publishShare.edit();
        datea = publishShare.getString("publish_goods", defaultData);
        if (datea != null) {
            Gson gson = new Gson();
            beanPublishGoodsData = gson.fromJson(datea, BeanPublishGoodsData.class);
        }
        if (beanPublishGoodsData == null) {
            isSave = false;
        } else {
            isSave = true;
            // The detail and property objects are read here without null checks. The fallback JSON
            // provides both.
            goodsInfoDes = beanPublishGoodsData.getDetaliBean().getDes();
            if (beanPublishGoodsData.getDetaliBean().getPhotoList() != null) {
                goodsInfoList.addAll(beanPublishGoodsData.getDetaliBean().getPhotoList());
            }
            goodsInfPhotos = beanPublishGoodsData.getDetaliBean().getPhotos();

            createrDivided = beanPublishGoodsData.getCreaterDivided();
            memberDivided = beanPublishGoodsData.getMemberDivided();
            addressName = beanPublishGoodsData.getArea();
            classificationId = beanPublishGoodsData.getLableId();
            classificationName = beanPublishGoodsData.getLable();

            mCurrentProviceId = beanPublishGoodsData.getProviceId();
            mCurrentCityId = beanPublishGoodsData.getCityId();
            mCurrentAreaId = beanPublishGoodsData.getAreaId();

            // The photos are appended to the existing mPhotos instance instead of replacing it, so
            // the list object stays the same.
            if (beanPublishGoodsData.getPhotos() != null) {
                mPhotos.addAll(beanPublishGoodsData.getPhotos());
            }

            goodsBrand = beanPublishGoodsData.getPropertyBean().getBrand();
            goodsFrome = beanPublishGoodsData.getPropertyBean().getFrom();
            goodsMaterial = beanPublishGoodsData.getPropertyBean().getMaterial();
            goodsWeight = beanPublishGoodsData.getPropertyBean().getWeight();
            goodsTime = beanPublishGoodsData.getPropertyBean().getTime();
            others = beanPublishGoodsData.getPropertyBean().getOther();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each case matches a request code used in this class: 23 for the image selector, and 1001
        // to 1004 for category, description, properties and commission. Except for 23, data is
        // read only when the paired result code matches.
        switch (requestCode) {
            case 23:
                // If no data comes back from the selector, the current photos and counter stay as
                // they are.
                if (data != null) {
                    upPhotosNum = 0;
                    // The returned paths replace the contents of mPhotos, the same list handed to
                    // the header adapter, so notifying it redraws the pager.
                    mPhotos.clear();
                    mPhotos.addAll(data.getStringArrayListExtra("select_result"));
                    for (int i = 0; i < mPhotos.size(); i++) {
                        Log.e("tag", "------photos------" + mPhotos.get(i));
                    }
                    photosNum.setText(viewPager.getCurrentItem() + 1 + "/" + mPhotos.size());
                    adapter.notifyDataSetChanged();
                }
                break;

            case 1001:
                if (resultCode == 1011) {
                    classificationId = data.getStringExtra("classificationId");
                    classificationName = data.getStringExtra("classificationName");
                    classificationItem.setText(classificationName);
                }
                break;
            case 1002:
                if (resultCode == 1022) {
                    goodsInfoDes = data.getStringExtra("goods_detail");
                    // This replaces the list object itself with the returned one, so later reads
                    // use the returned list.
                    goodsInfoList = data.getStringArrayListExtra("PhotoesPath");
                    // Any other result, including a cancelled screen, resets the label to the
                    // prompt only when no description is held yet.
                    goodsInfo.setText("已填写");
                } else if (TextUtils.isEmpty(goodsInfoDes)) {
                    goodsInfo.setText("请填写商品信息");
                }
                break;
            case 1003:
                if (resultCode == 1033) {
                    goodsBrand = data.getStringExtra("goods_brand");
                    goodsFrome = data.getStringExtra("goods_place_origin");
                    goodsMaterial = data.getStringExtra("goods_material");
                    goodsWeight = data.getStringExtra("goods_weight");
                    goodsTime = data.getStringExtra("goods_sell_time");
                    others = data.getStringExtra("instruction");
                    // The marker is set when any of the first five properties is non-empty. The
                    // extra instructions alone do not set it, and an all-empty reply does not
                    // clear an earlier "已设置".
                    if (!TextUtils.isEmpty(goodsBrand) || !TextUtils.isEmpty(goodsFrome) || !TextUtils.isEmpty(goodsMaterial) || !TextUtils.isEmpty(goodsWeight) || !TextUtils.isEmpty(goodsTime)) {
                        attribute.setText("已设置");
                    }

                }
                break;
            case 1004:
                if (resultCode == 1044) {

                    createrDivided = data.getStringExtra("creatdivided");
                    memberDivided = data.getStringExtra("memberdivided");
                    // The commission label is set to "已设置" whenever the screen returns 1044,
                    // whatever the returned values are.
                    dividedText.setText("已设置");

                    Log.e("tag", "---res----divideValue1------" + createrDivided + "-------------" + memberDivided);
                }
                break;
        }

    }

    /**
     * 保存数据
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key takes the same path as the back button: rebuild, compare with datea, then
        // offer the save dialog or finish. The method returns false for every key, including back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            saveDate();
            Log.e("tag","----json----"+new Gson().toJson(beanPublishGoodsData).toString()+"----------"+datea);
            if (!new Gson().toJson(beanPublishGoodsData).equals(datea)) {
                UtilsShowWindow.showDialog(mContext, "退出编辑", "是否保存已编辑的内容？", "保存", "否", listener, listener);
            } else {
                finish();
            }
        }

        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        //获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();

            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

   /*
    * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时没必要隐藏
    */

    public boolean isShouldHideInput(View v, MotionEvent event) {
        // Only the vertical band is compared, in window coordinates. An EditText whose top is 300
        // with height 100 keeps the keyboard for a touch at y=350 and hides it at y=450; a y of
        // exactly 300 or 400 hides it. When the focused view is not an EditText, or nothing has
        // focus, the keyboard is never hidden.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            }
            return true;
        }
        return false;
    }

    public static boolean isGrantExternalRW(Activity activity) {
        // Below API 23, or once write access is granted, this returns true. Otherwise it requests
        // read, write and camera access with request code 1 and returns false without waiting for
        // the answer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            activity.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);

            return false;
        }

        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any Volley requests queued under this activity's TAG, so their callbacks do not
        // run after it is destroyed.
        VolleyManager.INSTANCE.cancleRequestByTag(TAG);
    }
}
