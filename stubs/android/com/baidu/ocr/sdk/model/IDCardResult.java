// Stands in for Baidu OCR's IDCardResult: the fields read from an ID card (null when not found).
package com.baidu.ocr.sdk.model;

public class IDCardResult {
    /**
     * There are no gender or birthday fields, which the library's IDCardResult also offers.
     */
    public Word name, idNumber, address, ethnic, signDate, expiryDate, issueAuthority;

    public Word getName() {
        return name;
    }

    public Word getIdNumber() {
        return idNumber;
    }

    public Word getAddress() {
        return address;
    }

    public Word getEthnic() {
        return ethnic;
    }

    public Word getSignDate() {
        return signDate;
    }

    public Word getExpiryDate() {
        return expiryDate;
    }

    public Word getIssueAuthority() {
        return issueAuthority;
    }

    @Override
    public String toString() {
        return "IDCardResult{name=" + name + ", idNumber=" + idNumber + ", address=" + address
                + ", ethnic=" + ethnic + ", signDate=" + signDate + ", expiryDate=" + expiryDate
                + ", issueAuthority=" + issueAuthority + "}";
    }
}
