/*
 * Plain data holder for a UI instruction: result code and message, a switch value, target and
 * view, header buttons and titles with font styles, colours, and dialog options with confirm and
 * cancel buttons and a duration.
 */
package com.pellavio.qucklypaysdk.view.component.bean;

public class UIBean {

    public String code;
    public String message;
    public String sw;
    public String target;
    public String view;
    public Param params;
    public String content;
    public HeadDetail leftBtn;
    public HeadDetail rightBtn;
    public HeadDetail headMain;
    public HeadDetail headSub;
    public String background_color;
    public String splitline_color;

    public Option options;

    /**
     * The nested types are inner classes, so each instance needs an enclosing UIBean; Param
     * declares no fields.
     */
    public class  Param{
       }

      public class HeadDetail{
          public String title;
          public String icon;
          public HeadStyle style;
          public String action;

      }

    public class HeadStyle{
        public String font_color;
        public String font_size;
    }

    public class Option{
        public  Btn confirmBtn;
        public  Btn cancelBtn;
        public String title;
        public int duration;
    }

    public class Btn{
        public String title;
        public String action;
    }
}
