package com.example.volley;

public final class R {
    /**
     * Drawable resources
     */
    public static final class drawable {
        /**
         * The desktop icon for the application
         */
        public static final int ic_launcher = 0x7f02009d;
    };
};
