/*
 * Holds course detail data, as returned inside HttpResult by the course video detail request, and
 * implements Serializable. Every accessor except getBookSpecific just reads or writes its field.
 * getBookSpecific keeps bookSpecific as a raw Object and converts it to a list of CourseBook on
 * each call. List getters return the stored list itself, so a caller that changes it changes this
 * object.
 */
package com.taltaro.module_course.http.course;

import com.google.gson.reflect.TypeToken;
import com.taltaro.lib_common.utils.GsonUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Java serialization also writes every non-null nested object. CourseDetailShare, CourseDetailSts,
 * CourseLive, CourseRecommend, the list element types and whatever bookSpecific holds must
 * therefore be serializable too, or writing fails with NotSerializableException.
 */
public class CourseDetail implements Serializable {

    public int getIsGeneralize() {
        return isGeneralize;
    }

    public void setIsGeneralize(int isGeneralize) {
        this.isGeneralize = isGeneralize;
    }

    public String getGeneralizeTitle() {
        return generalizeTitle;
    }

    public void setGeneralizeTitle(String generalizeTitle) {
        this.generalizeTitle = generalizeTitle;
    }

    /**
     * Integer rather than int, so this returns null when no value was set, and unboxing that null
     * into an int throws NullPointerException.
     */
    public Integer getCommentLimit() {
        return commentLimit;
    }

    public void setCommentLimit(Integer commentLimit) {
        this.commentLimit = commentLimit;
    }

    public CourseDetailShare getActivityShareStatus() {
        return activityShareStatus;
    }

    public void setActivityShareStatus(CourseDetailShare activityShareStatus) {
        this.activityShareStatus = activityShareStatus;
    }

    /**
     * Like commentLimit, this may be null; check it before unboxing.
     */
    public Integer getDoubleClick() {
        return doubleClick;
    }

    public void setDoubleClick(Integer doubleClick) {
        this.doubleClick = doubleClick;
    }

    private Integer doubleClick;
    private CourseDetailShare activityShareStatus;
    private Integer commentLimit;
    /**
     * Primitive fields such as this one read 0 when no value was set, so a 0 cannot be told apart
     * from an absent value.
     */
    private int isGeneralize;
    private String generalizeTitle; // 课程命名

    public String getProfessionName() {
        return professionName;
    }

    public void setProfessionName(String professionName) {
        this.professionName = professionName;
    }

    private String professionName; // 专业名称

    public String getProfessionId() {
        return professionId;
    }

    public void setProfessionId(String professionId) {
        this.professionId = professionId;
    }

    private String professionId; // 专业id

    private int id;
    private int subjectId;
    private String courseName;
    private String description;
    private String coverUrl;
    private int isFree;
    private int price;
    private int codePrice;
    private int isOnsale;
    private int discount;
    private int initialPrice;
    private int statistics;
    private String subjectName;
    private String productId;
    private int isMail;
    private int freight;
    private int productType;
    private String bindWord;
    private String kefuName;
    private String kefuLogo;
    private String bookTitle;
    private String bookUrl;
    private String rangePrice;
    /**
     * The three list fields stay null when never set. Their getters return null rather than an
     * empty list, unlike getBookSpecific.
     */
    private ArrayList<CourseDetailVideo> videos;
    private ArrayList<CourseDetailClass> classes;
    private ArrayList<CourseDetailFreeDir> freeDir;
    private int questionSubject;
    private int isLive;              // 是否是直播间
    private String coverVideoUrl;   // 视频预览地址
    private String solutionConfig;
    private int classStatus;
    private int buyNum;             // 购买课程的总人数

    /**
     * Typed Object so any shape can be stored. When Gson fills an Object field, it keeps a JSON
     * array as a List and a JSON object as a map, and getBookSpecific tells these apart.
     */
    private Object bookSpecific;
    /**
     * Nested CourseDetailSts, the same type getCourseVideoSts returns; it is null when absent.
     */
    private CourseDetailSts sts;
    private CourseLive live;
    private CourseRecommend productBind;
    private int isPurchased;
    private int isStore; // 是否收藏

    public int getHasShare() {
        return hasShare;
    }

    public void setHasShare(int hasShare) {
        this.hasShare = hasShare;
    }

    private int hasShare; // 是否分享
    private int isComment;

    public int getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    private String tradeNo;
    private ArrayList<String> backupDomains;
    /**
     * domains and backupDomains are separate lists; this class does not merge or order them.
     */
    private ArrayList<CourseDomain> domains; // 播放域名
    private CourseDetailIntegral integralExchange; // 积分学币折扣抵现数据

    public int getIsComment() {
        return isComment;
    }

    public void setIsComment(int isComment) {
        this.isComment = isComment;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public ArrayList<String> getBackupDomains() {
        return backupDomains;
    }

    public void setBackupDomains(ArrayList<String> backupDomains) {
        this.backupDomains = backupDomains;
    }

    public CourseDetailIntegral getIntegralExchange() {
        return integralExchange;
    }

    public void setIntegralExchange(CourseDetailIntegral integralExchange) {
        this.integralExchange = integralExchange;
    }

    public ArrayList<CourseDomain> getDomains() {
        return domains;
    }

    public void setDomains(ArrayList<CourseDomain> domains) {
        this.domains = domains;
    }

    public int getIsPurchased() {
        return isPurchased;
    }

    public void setIsPurchased(int isPurchased) {
        this.isPurchased = isPurchased;
    }

    public int getIsStore() {
        return isStore;
    }

    public void setIsStore(int isStore) {
        this.isStore = isStore;
    }

    /**
     * Rebuilds the list on each call by writing the raw value back to JSON and reading it as
     * ArrayList<CourseBook>. Changes to the returned list are not kept here.
     */
    public ArrayList<CourseBook> getBookSpecific() {
        // Only a List is converted; a map, such as a JSON {} parsed into this field, or null falls
        // to the else branch. For example, [] gives an empty list through Gson, while {} gives a
        // new empty list without any parsing.
        if (bookSpecific instanceof List) {
           // The round trip through JSON turns the list's generic elements into CourseBook
           // objects.
           return  (ArrayList<CourseBook>) GsonUtil.get().fromJson(GsonUtil.get().toJson(bookSpecific), new TypeToken<ArrayList<CourseBook>>(){}.getType());
        }
        else {
            // 当BookSpecific返回一个空对象时，转化为list对象失败，赋值一个空的集合
            return new ArrayList<>();
        }
    }

    /**
     * Accepts any Object, and whatever is stored decides which branch getBookSpecific takes.
     */
    public void setBookSpecific(Object bookSpecific) {
        this.bookSpecific = bookSpecific;
    }

    public String getRangePrice() {
        return rangePrice;
    }

    public void setRangePrice(String rangePrice) {
        this.rangePrice = rangePrice;
    }

    public ArrayList<CourseDetailFreeDir> getFreeDir() {
        return freeDir;
    }

    public void setFreeDir(ArrayList<CourseDetailFreeDir> freeDir) {
        this.freeDir = freeDir;
    }

    public CourseDetailSts getSts() {
        return sts;
    }

    public void setSts(CourseDetailSts sts) {
        this.sts = sts;
    }

    public CourseLive getLive() {
        return live;
    }

    public void setLive(CourseLive live) {
        this.live = live;
    }

    public CourseRecommend getProductBind() {
        return productBind;
    }

    public void setProductBind(CourseRecommend productBind) {
        this.productBind = productBind;
    }

    /**
     * Returns the stored list itself, not a copy, or null if none was set; adding to it changes
     * this object.
     */
    public ArrayList<CourseDetailVideo> getVideos() {
        return videos;
    }

    public void setVideos(ArrayList<CourseDetailVideo> videos) {
        this.videos = videos;
    }

    public ArrayList<CourseDetailClass> getClasses() {
        return classes;
    }

    /**
     * Stores the caller's list by reference, so later changes to that list show through
     * getClasses.
     */
    public void setClasses(ArrayList<CourseDetailClass> classes) {
        this.classes = classes;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public int getIsFree() {
        return isFree;
    }

    public void setIsFree(int isFree) {
        this.isFree = isFree;
    }

    /**
     * Stored and returned as a plain int, with no conversion in this class.
     */
    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getCodePrice() {
        return codePrice;
    }

    public void setCodePrice(int codePrice) {
        this.codePrice = codePrice;
    }

    public int getIsOnsale() {
        return isOnsale;
    }

    public void setIsOnsale(int isOnsale) {
        this.isOnsale = isOnsale;
    }

    public int getDiscount() {
        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public int getInitialPrice() {
        return initialPrice;
    }

    public void setInitialPrice(int initialPrice) {
        this.initialPrice = initialPrice;
    }

    public int getStatistics() {
        return statistics;
    }

    public void setStatistics(int statistics) {
        this.statistics = statistics;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public int getIsMail() {
        return isMail;
    }

    public void setIsMail(int isMail) {
        this.isMail = isMail;
    }

    public int getFreight() {
        return freight;
    }

    public void setFreight(int freight) {
        this.freight = freight;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public String getBindWord() {
        return bindWord;
    }

    public void setBindWord(String bindWord) {
        this.bindWord = bindWord;
    }

    public String getKefuName() {
        return kefuName;
    }

    public void setKefuName(String kefuName) {
        this.kefuName = kefuName;
    }

    public String getKefuLogo() {
        return kefuLogo;
    }

    public void setKefuLogo(String kefuLogo) {
        this.kefuLogo = kefuLogo;
    }

    public String getBookTitle() {
        return bookTitle;
    }

    public void setBookTitle(String bookTitle) {
        this.bookTitle = bookTitle;
    }

    public String getBookUrl() {
        return bookUrl;
    }

    public void setBookUrl(String bookUrl) {
        this.bookUrl = bookUrl;
    }

    public int getQuestionSubject() {
        return questionSubject;
    }

    public void setQuestionSubject(int questionSubject) {
        this.questionSubject = questionSubject;
    }

    /**
     * An int flag read back unchanged; it also holds 0 when never set.
     */
    public int getIsLive() {
        return isLive;
    }

    public void setIsLive(int isLive) {
        this.isLive = isLive;
    }

    public String getCoverVideoUrl() {
        return coverVideoUrl;
    }

    public void setCoverVideoUrl(String coverVideoUrl) {
        this.coverVideoUrl = coverVideoUrl;
    }

    public int getClassStatus() {
        return classStatus;
    }

    public void setClassStatus(int classStatus) {
        this.classStatus = classStatus;
    }

    /**
     * solutionConfig is kept as a raw String, and nothing in this class parses it.
     */
    public String getSolutionConfig() {
        return solutionConfig;
    }

    public void setSolutionConfig(String solutionConfig) {
        this.solutionConfig = solutionConfig;
    }

}
