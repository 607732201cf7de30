// Stand-in for GeeTest's captcha SDK class com.geetest.captcha.GTCaptcha4Config (not available
// here): the options the app sets before showing the captcha, with only the members it calls.
package com.geetest.captcha;

public class GTCaptcha4Config {

    final boolean debug;
    final String language;
    final int timeOut;
    final boolean canceledOnTouchOutside;

    private GTCaptcha4Config(Builder builder) {
        this.debug = builder.debug;
        this.language = builder.language;
        this.timeOut = builder.timeOut;
        this.canceledOnTouchOutside = builder.canceledOnTouchOutside;
    }

    public static class Builder {
        private boolean debug;
        private String language;
        private int timeOut;
        private boolean canceledOnTouchOutside = true;

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setLanguage(String language) {
            this.language = language;
            return this;
        }

        public Builder setTimeOut(int timeOut) {
            this.timeOut = timeOut;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public GTCaptcha4Config build() {
            return new GTCaptcha4Config(this);
        }
    }
}
