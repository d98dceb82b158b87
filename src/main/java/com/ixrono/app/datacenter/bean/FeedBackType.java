/*
 * Feedback categories, each pairing a display name with a category from 1 to 4.
 */
package com.ixrono.app.datacenter.bean;

/**
 * 意见反馈类型
 */
public enum FeedBackType {
    RISK("购险流程",1),
    POINT("积分提现",2),
    PRODUCT("产品建议",3),
    BUG("     bug     ",4),
    ;

    public int category;
    public String name;
    FeedBackType(String name,int category){
        this.name = name;
        this.category = category;
    }

    /**
     * Returns null when no constant has that category, for example code 0.
     */
    public static String getNameByCode(int code){
        for(FeedBackType type:FeedBackType.values()){
            if(type.category == code){
                return type.name;
            }
        }
        return null;
    }

    /**
     * Uses an exact equals match, so BUG needs its padding spaces; no match or a null name gives
     * 0.
     */
    public static int getCategoryByName(String name){
        int type = 0;
        for(FeedBackType t:FeedBackType.values()){
            if(t.name.equals(name)){
                type = t.category;
                break;
            }
        }
        return type;
    }
}
