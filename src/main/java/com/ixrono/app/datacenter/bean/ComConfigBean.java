package com.ixrono.app.datacenter.bean;

import java.io.Serializable;
import java.util.List;

public class ComConfigBean implements Serializable{
    /**
     * A value for callWay beyond the 0 to 3 range listed below.
     */
    public static final int ONLINE_NOT_JL = 5;//线上不填牵连人
    public int callWay;//呼叫方式 0拨打电话 1仅事故 2预约免费打车 3投保新车前赔付
    public int renewalType;//是否需要续保 0否 1是
    public int carInfoType;//扫描类型 0扫描行驶证 1扫描行驶证和机打发票
    public int inputCarOwnerType;//车主类型 0不填写 1填写 (是否允许手动填写车主类型/公司/个人)
    public int inputEnergyType;//能源种类 0不填写 1填写 (是否允许手动填写能源种类)
    public int inputUseProperty;//使用性质 0不填写 1填写 (是否允许手动填写使用性质)
    public int inputVehicle;//车型信息 0不填写 1填写 (是否允许手动填写车型信息)
    public int inputRegist;//注册日期 0不填写 1填写 (是否允许手动填写，如果续保要用到初始登记日期，手动输入不需要初始日期需要控制为否)
    public int inputTransfer;//过户日期 0不填写 1填写 (是否允许手动填写过户日期)
    public int inputSeat;//核定载客 0不填写 1填写 (是否允许手动填写核定载客)
    /**
     * Entries are region numbers as strings; per the note, when no region is supported the display
     * falls back to nationwide.
     */
    public String[] insurableScopeList;//投保范围 数据解析：1济南、2北京、3成都、5河南 请按照是否投保区域配置对应城市的可投和不可投，如果出现都不支持则显示全国
    public int supportNonlocal;//非本地车是否投保 0不投保 1投保
    /**
     * Declaration list, currently with two entries.
     */
    public List<DeclareBean> insureDeclareList;//投保声明，目前只有2个，英安认可告知书"audience_acknowledgment" ，三方免责提醒"disclaimer_reminder"
    public String defaultCarBelong;//默认车所属城市
    public int isMessage;//是否跳转短信 0否 1跳转
    public int isIdcard;//是否需要身份证 0否 1是
    public int isManual;//显示人工报价 0不显示 1显示
    public int skipCarThree;
    public List<CarUsed> carOwnerTypeList;//车主类型列表
    public List<CarUsed> usePropertiesList;//用车性质
    public List<EnergyTypeBean> energyTypeList;//能源种类列表
}
