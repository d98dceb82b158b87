/*
 * Holds a question and its answer; qType matches QA_TYPE_FEEDBACK or QA_TYPE_QUESTION.
 */
package com.ixrono.app.datacenter.bean;

import java.io.Serializable;

public class QABean implements Serializable {
    public static final int QA_TYPE_FEEDBACK = 1;
    public static final int QA_TYPE_QUESTION = 2;
    public String question;
    public String answer;
    public int qType;
}
