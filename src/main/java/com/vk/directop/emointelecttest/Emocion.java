/*
 * Holds a text resource id and a group number together, with setters that replace either value
 * without any check.
 */
package com.vk.directop.emointelecttest;

public class Emocion {
    private int mTextResId;
    private int mGroupEmo;

    public Emocion(int textResId, int groupemo) {
        mTextResId = textResId;
        mGroupEmo = groupemo;
    }

    public int getTextResId() {
        return mTextResId;
    }

    public void setTextResId(int textResId) {
        mTextResId = textResId;
    }

    public int getGroupEmo() {
        return mGroupEmo;
    }

    public void setGroupEmo(int groupEmo) {
        mGroupEmo = groupEmo;
    }
}
