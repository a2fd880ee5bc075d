package com.taltaro.module_course.ui.crack;

import com.taltaro.module_course.http.course.CourseCrackShare;

/**
 * One row of the share-to-unlock pop-up: avatars, description, claim or share, over the same activity state.
 */
public class ShareCrackModel {
    public static final int TYPE_AVATAR = 1;
    public static final int TYPE_DESC = 2;
    public static final int TYPE_ACTIVE = 3;
    public static final int TYPE_SHARE = 4;

    public int type;
    public CourseCrackShare crackShare;

    public ShareCrackModel(int type, CourseCrackShare crackShare) {
        this.type = type;
        this.crackShare = crackShare;
    }
}
