package com.evnetra.htjy.android.flavor;

/**
 * Lists each build variant of the app with its package-name marker. FlavorResolver tests the
 * running package name against these markers in a fixed order, so when one marker contains
 * another, the earlier check wins.
 */
public enum AppFlavor {
    HtjyHy("com.evnetra.htjy.android"),
    HtjySheQu("com.evnetra.htjy.shequ"),
    HtnySheQu("com.evnetra.htny.shequ"),
    HtjyShu("com.evnetra.htjy.jlb"),
    HtjyEmp("com.evnetra.djs"),
    HtYuChuan("com.evnetra.ycdz"),
    DaQing("com.evnetra.daqing"),
    JinShan("com.evnetra.jinshan"),
    DaLian("com.evnetra.dalian");

    private String packageMarker;

    private AppFlavor(String marker) {
        this.packageMarker = marker;
    }

    public String getPackageMarker() {
        return packageMarker;
    }
}
