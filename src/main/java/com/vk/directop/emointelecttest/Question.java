/*
 * Pairs one int with one boolean flag, both set in the constructor and replaceable through
 * setters; neither value is checked.
 */
package com.vk.directop.emointelecttest;

public class Question {

    private int mVopr;
    private boolean mOtv;

    public Question(int vopr, boolean otv) {
        mVopr = vopr;
        mOtv = otv;
    }

    public int getVopr() {
        return mVopr;
    }

    public void setVopr(int vopr) {
        mVopr = vopr;
    }

    public boolean isOtv() {
        return mOtv;
    }

    public void setOtv(boolean otv) {
        mOtv = otv;
    }

}
