/*
 * Binds string view-holder ids to view-holder classes through @ViewHolderAnnotation on private
 * methods, and AdapterContentDetail returns this class from getConfigClass. The public string
 * constants are the ids. The adapter's integer view types point to these ids in its type map. Each
 * annotated method returns the class for the id in its annotation, so the id and the returned
 * class form one pair per method.
 */
package com.garmeza.recycler;

import com.base.adapter.ViewHolderAnnotation;
import com.garmeza.recycler.holder.ViewHolderArticleContent;
import com.garmeza.recycler.holder.ViewHolderArticleImageHeader;
import com.garmeza.recycler.holder.ViewHolderArticleInfo;
import com.garmeza.recycler.holder.ViewHolderArticleRelateGoods;
import com.garmeza.recycler.holder.ViewHolderEvaluation;
import com.garmeza.recycler.holder.ViewHolderGoodsPagerImage;
import com.garmeza.recycler.holder.ViewHolderLookValue;
import com.garmeza.recycler.holder.ViewHolderPublish;
import com.garmeza.recycler.holder.ViewHolderPublishUser;
import com.garmeza.recycler.holder.ViewHolderRecommend;
import com.garmeza.recycler.holder.ViewHolderSectionTitle;

public class ViewHolderManager {
    /**
     * These values are the strings AdapterContentDetail.getTypeViewHolders maps its integer types
     * to, so a constant and the matching annotation id must stay identical for a type to find its
     * holder class.
     */
    public static final String TYPE_PUBLISH_USER = "publish_user";
    public static final String TYPE_ARTICLE_HEADER_IMAGE = "article_header_image";
    public static final String TYPE_ARTICLE_INFO = "article_info";
    public static final String TYPE_ARTICLE_CONTENT = "article_content";
    public static final String TYPE_ARTICLE_RELATE_GOODS = "article_relate_goods";
    public static final String TYPE_HEADER_GOODS_PAGER_IMAGE = "pager_image";

    public static final String TYPE_SECTION_TITLE = "section_title";
    public static final String TYPE_COMMENT = "comment";
    public static final String TYPE_EVALUATION = "evaluation";
    public static final String TYPE_PUBLISH = "publish";
    public static final String TYPE_RECOMMEND = "recommend";
    public static final String TYPE_LOOK_VALUE = "look_value";
    public static final String TYPE_SHOW_MORE = "show_more";

    public static final String TYPE_NO_COMMENT = "no_comment";
    public static final String TYPE_RELATION_CONTENT_INFO = "relation_content_info";


    /**
     * Nothing in this class calls these private methods; each is named after its constant and only
     * carries an annotation id plus the holder class it returns.
     */
    @ViewHolderAnnotation(id = TYPE_PUBLISH_USER)
    private Class TYPE_PUBLISH_USER(){
        return ViewHolderPublishUser.class;
    }

    /**
     * The article header image and the goods pager image are separate ids with separate holder
     * classes, although the adapter treats both as the scalable top image.
     */
    @ViewHolderAnnotation(id = TYPE_ARTICLE_HEADER_IMAGE)
    private Class TYPE_ARTICLE_HEADER_IMAGE(){
        return ViewHolderArticleImageHeader.class;
    }

    /**
     * The adapter points its two goods-info types at this id as well, so ViewHolderArticleInfo is
     * built for three integer view types.
     */
    @ViewHolderAnnotation(id = TYPE_ARTICLE_INFO)
    private Class TYPE_ARTICLE_INFO(){
        return ViewHolderArticleInfo.class;
    }

    @ViewHolderAnnotation(id = TYPE_ARTICLE_CONTENT)
    private Class TYPE_ARTICLE_CONTENT(){
        return ViewHolderArticleContent.class;
    }

    @ViewHolderAnnotation(id = TYPE_ARTICLE_RELATE_GOODS)
    private  Class TYPE_ARTICLE_RELATE_GOODS(){
        return ViewHolderArticleRelateGoods.class;
    }

    @ViewHolderAnnotation(id = TYPE_HEADER_GOODS_PAGER_IMAGE)
    private Class TYPE_HEADER_GOODS_PAGER_IMAGE(){
        return ViewHolderGoodsPagerImage.class;
    }

    @ViewHolderAnnotation(id = TYPE_SECTION_TITLE)
    private Class TYPE_SECTION_TITLE(){
        return ViewHolderSectionTitle.class;
    }

    @ViewHolderAnnotation(id = TYPE_EVALUATION)
    private Class TYPE_EVALUATION(){
        return ViewHolderEvaluation.class;
    }

    @ViewHolderAnnotation(id = TYPE_PUBLISH)
    private Class TYPE_PUBLISH(){
        return ViewHolderPublish.class;
    }

    /**
     * Recommend rows are the only ones the adapter leaves at normal span in a staggered grid.
     */
    @ViewHolderAnnotation(id = TYPE_RECOMMEND)
    private Class TYPE_RECOMMEND(){
        return ViewHolderRecommend.class;
    }

    @ViewHolderAnnotation(id = TYPE_LOOK_VALUE)
    private Class TYPE_LOOK_VALUE(){
        return ViewHolderLookValue.class;
    }
}
