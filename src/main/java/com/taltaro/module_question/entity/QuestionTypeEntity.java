/*
 * Wraps one row of a multi-type RecyclerView list for the adapter library's MultiItemEntity
 * interface. Every constructor records a type that getItemType hands back unchanged, and the TYPE_
 * constants name the values callers pass. Each constructor besides the first also takes a spanSize
 * and exactly one kind of content: a banner with a recommendation, a menu item, a middle-menu
 * list, title text or a live entry. Whatever content a constructor does not take stays null.
 * Public list fields and setters let callers attach more data after construction.
 */
package com.taltaro.module_question.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.taltaro.lib_common.entity.BannerBean;
import com.taltaro.lib_common.entity.CourseBean;

import java.util.List;

public class QuestionTypeEntity implements MultiItemEntity {
    /**
     * Set only by the constructors and never changed afterwards, since no setter exists, so a row
     * keeps the same kind for its whole life.
     */
    private int type;
    public static final int TYPE_MENU_LIST = 2;
    public static final int TYPE_LIVE = 4;
    public static final int TYPE_RECOMMEND = 5;
    public static final int TYPE_TITLE = 6;
    /**
     * Values 31–33 and 40–45 differ from each other and from 2, 4, 5 and 6, so no two row kinds
     * share a number.
     */
    public static final int TYPE_MIDDLE_MENU1 = 31;
    public static final int TYPE_MIDDLE_MENU2 = 32;
    public static final int TYPE_MIDDLE_MENU3 = 33;

    public static final int TYPE_1_MENU_1 = 40;
    public static final int TYPE_1_MENU_2 = 41;
    public static final int TYPE_1_LIVE = 42;
    public static final int TYPE_1_INTEGRAL = 43;
    public static final int TYPE_1_RECOMMEND = 44;
    public static final int TYPE_1_BANNER = 45;

    /**
     * Stays 0 when the type-only constructor is used. setSpanSize can change it later.
     */
    private int spanSize;
    //顶部的banner
    private CourseBean topBanner;
    private List<QuestionMiddleMenuEntity> middleMenuEntities;
    private LiveAndrRecommendEntity.LivesBean questionLiveEntity;
    //底部推荐课程
    private LiveAndrRecommendEntity.RecommendBean bottomRecommend;
    private QuestionMenuItemEntity questionMenuItemEntity;
    private List<QuestionMenuItemEntity> questionMenuItemEntityList;
    private String titleText;
    public List<LiveAndrRecommendEntity.LivesBean> liveList;
    public List<LiveAndrRecommendEntity.RecommendBean> recommendList;
    public List<BannerBean> bannerBeanList;
    public List<IntegralBannerRep> integralList;

    /**
     * Sets only the type, so spanSize is 0 and every content field is null until callers fill the
     * public lists or call setters.
     */
    public QuestionTypeEntity(int type) {
        this.type = type;
    }


    /**
     * 顶部banner和底部推荐课程
     *
     * @param type            type
     * @param spanSize        宽度占比
     * @param topBanner       topBanner
     * @param bottomRecommend bottomRecommend
     */
    public QuestionTypeEntity(int type, int spanSize, CourseBean topBanner,
            LiveAndrRecommendEntity.RecommendBean bottomRecommend) {
        this.type = type;
        this.spanSize = spanSize;
        this.topBanner = topBanner;
        this.bottomRecommend = bottomRecommend;
    }

    /**
     * Row for one menu tile, where the tile itself is the only content set.
     */
    public QuestionTypeEntity(int type, int spanSize, QuestionMenuItemEntity entity) {
        this.type = type;
        this.spanSize = spanSize;
        this.questionMenuItemEntity = entity;
    }

    /**
     * Keeps a reference to the caller's list rather than copying it, so later changes to that list
     * show up in this row.
     */
    public QuestionTypeEntity(int type, int spanSize, List<QuestionMiddleMenuEntity> entities) {
        this.type = type;
        this.spanSize = spanSize;
        this.middleMenuEntities = entities;
    }

    /**
     * Title row whose only content is titleText.
     */
    public QuestionTypeEntity(int type, int spanSize, String titleText) {
        this.type = type;
        this.spanSize = spanSize;
        this.titleText = titleText;
    }


    /**
     * Row for a single live entry. The public liveList field is left unset.
     */
    public QuestionTypeEntity(int type, int spanSize, LiveAndrRecommendEntity.LivesBean questionLiveEntity) {
        this.type = type;
        this.spanSize = spanSize;
        this.questionLiveEntity = questionLiveEntity;
    }

    public QuestionMenuItemEntity getQuestionMenuItemEntity() {
        return questionMenuItemEntity;
    }

    public List<QuestionMiddleMenuEntity> getMiddleMenuEntities() {
        return middleMenuEntities;
    }

    public String getTitleText() {
        return titleText;
    }

    public LiveAndrRecommendEntity.LivesBean getQuestionLiveEntity() {
        return questionLiveEntity;
    }

    public LiveAndrRecommendEntity.RecommendBean getBottomRecommend() {
        return bottomRecommend;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    public CourseBean getTopBanner() {
        return topBanner;
    }

    public void setTopBanner(CourseBean topBanner) {
        this.topBanner = topBanner;
    }

    /**
     * Returns the constructor's type as is, and the adapter uses it to choose the layout for this
     * row.
     */
    @Override
    public int getItemType() {
        return type;
    }

    public List<QuestionMenuItemEntity> getQuestionMenuItemEntityList() {
        return questionMenuItemEntityList;
    }

    public void setQuestionMenuItemEntityList(List<QuestionMenuItemEntity> questionMenuItemEntityList) {
        this.questionMenuItemEntityList = questionMenuItemEntityList;
    }
}
