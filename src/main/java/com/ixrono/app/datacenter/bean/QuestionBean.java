/*
 * Wraps the list of question and answer entries as one object.
 */
package com.ixrono.app.datacenter.bean;

import java.util.ArrayList;

public class QuestionBean {
    public ArrayList<QABean> list;
}
