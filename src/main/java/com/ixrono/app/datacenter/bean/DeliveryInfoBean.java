/*
 * Holds the delivery details entered when insuring: recipient and address, delivery type, invoice
 * data and express data. The three static helpers copy only the six address fields (name, phone,
 * province, city, area, address) from a source into a target, creating the target when it is null,
 * and return that target. Invoice, express and type fields of the target keep their values, and a
 * null source leaves the target untouched.
 */
package com.ixrono.app.datacenter.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 投保时填入的快递信息
 */
public class DeliveryInfoBean implements Serializable {
    public String name;//收件人名字
    public String phone;//手机号
    public String province;//省
    public String city;//城市
    public String area;//区域
    public String address;//地址

    public int deliveryType;//送件方式，1:送件，2：快递

    //发票信息
    public int invoiceType;//发票类型，0:号码，1:普票，2:专票
    public String invoiceTitle;//发票抬头
    public String companyNumber;//公司税号
    public String companyAddress;//注册地址
    public String companyPhone;//注册电话
    public String bankName;//开户银行
    public String bankNumber;//银行卡号


    //快递信息
    public int bizPolicySelect;//商业保险单 0:未选中,1:选中
    public int efcPolicySelect;
    public String deliveryTime;//配送时间
    public String expressCompanyName;//快递公司名称
    public String expressNo;//快递单号
    public List<DeliveryGoodBean> deliveryGoods;//选中快递列表

    /**
     * Fills a delivery from an address; for example addressToDelivery(null, addr) returns a new
     * bean holding addr's six fields, with deliveryType 0 and all other fields unset.
     */
    public static DeliveryInfoBean addressToDelivery(DeliveryInfoBean newDelivery, AddressInfoBean newAddressInfo) {
        if (newDelivery == null) newDelivery = new DeliveryInfoBean();
        if (newAddressInfo != null) {
            newDelivery.name = newAddressInfo.name;
            newDelivery.phone = newAddressInfo.phone;
            newDelivery.province = newAddressInfo.province;
            newDelivery.city = newAddressInfo.city;
            newDelivery.area = newAddressInfo.area;
            newDelivery.address = newAddressInfo.address;
        }
        return newDelivery;
    }

    /**
     * The reverse copy, from delivery to address; with both arguments null it returns a new, empty
     * AddressInfoBean.
     */
    public static AddressInfoBean deliveryToAddress(AddressInfoBean isOwnerAddress, DeliveryInfoBean newDelivery) {
        if (isOwnerAddress == null) isOwnerAddress = new AddressInfoBean();
        if (newDelivery != null) {
            isOwnerAddress.name = newDelivery.name;
            isOwnerAddress.phone = newDelivery.phone;
            isOwnerAddress.province = newDelivery.province;
            isOwnerAddress.city = newDelivery.city;
            isOwnerAddress.area = newDelivery.area;
            isOwnerAddress.address = newDelivery.address;
        }
        return isOwnerAddress;
    }

    /**
     * Copies the address fields between two DeliveryInfoBean objects; the source's invoice and
     * express fields are not carried over.
     */
    public static DeliveryInfoBean deliveryTempToDelivery(DeliveryInfoBean newDelivery, DeliveryInfoBean addressTempDelivery) {
        if (newDelivery == null) newDelivery = new DeliveryInfoBean();
        if (addressTempDelivery != null) {
            newDelivery.name = addressTempDelivery.name;
            newDelivery.phone = addressTempDelivery.phone;
            newDelivery.province = addressTempDelivery.province;
            newDelivery.city = addressTempDelivery.city;
            newDelivery.area = addressTempDelivery.area;
            newDelivery.address = addressTempDelivery.address;
        }
        return newDelivery;
    }
}
