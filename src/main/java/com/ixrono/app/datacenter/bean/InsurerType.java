/*
 * Maps each risk type's short name to its code and back by scanning the constants. Each lookup
 * returns the first match, or null when nothing matches.
 */
package com.ixrono.app.datacenter.bean;

/**
 * 保险类型常量
 */
public enum  InsurerType {

    CHESUN("车损险","ZX01"),
    SANZHE("三者险","ZX02"),
    SIJI("司机险","ZX03"),
    CHENGKE("乘客险","ZX04"),
    DAOQIANG("盗抢险","ZX05"),
    BOLI("玻璃险","FJ01"),
    ZIRAN("自燃险","FJ02"),
    HUAHEN("划痕险","FJ03"),
    SHESHUI("涉水险","FJ04"),
    JIAOQIANG("交强险","JQ01"),
    CHECHUAN("车船税","CC01"),
    SHANGYE("商业险","SY01"),
    DISANFANG("无法找到第三方特约险","FJ05"),
    SANZHEFJ("三责节假日限额翻倍险","FJ06");

    private String shotName;
    private String code;

    InsurerType(String shotName, String code){
        this.shotName = shotName;
        this.code = code;
    }

    /**
     * 根据险种code获取险种简称
     *
     * @param code 险种code，如 "ZX01"---"车损险"
     *
     * @return 险种简称，未找到时为null
     */
    public static String getShotNameByCode(String code){
        // Scans values() in a straight line, and values() copies the array on each call. A null
        // code matches nothing and gives null.
        for(InsurerType s : InsurerType.values()){
            if(s.code.equals(code)){
                return s.shotName;
            }
        }
        return null;
    }

    /**
     * 根据险种简称获取险种code，未找到时为null
     */
    public static String getCodeByName(String shotName) {
        // For example, getCodeByName("玻璃险") returns "FJ01". The name must match exactly.
        for (InsurerType s : InsurerType.values()) {
            if (s.shotName.equals(shotName)) {
                return s.code;
            }
        }
        return null;
    }

    public String getShotName() {
        return shotName;
    }

    /**
     * Changes the enum constant for the whole process, so later lookups by name see the new value.
     */
    public void setShotName(String shotName) {
        this.shotName = shotName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }


}
