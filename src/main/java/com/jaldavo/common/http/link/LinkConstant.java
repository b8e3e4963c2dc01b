package com.jaldavo.common.http.link;

import com.jaldavo.common.base.StoApplication;

/**
 * Link gateway: its addresses and the routing parameters that every request carries.
 */
public class LinkConstant {

    public static final String LINK_URL = "https://link.example/";
    public static final String TEST_LINK_URL = "https://link-test.example/";
    public static final String PATH = "gateway/link.do";

    /** Routing parameters; VALUES holds the default of the key at the same index. */
    public static final String[] KEYS = {"api_name", "from_appkey", "from_code", "to_appkey", "to_code"};
    public static final String[] VALUES = {"", "YOUR_FROM_APP_KEY", "YOUR_FROM_CODE", "YOUR_TO_APP_KEY", "YOUR_TO_CODE"};

    public static String getLinkBaseUrl() {
        return StoApplication.getStoApplication().isLinkTest() ? TEST_LINK_URL : LINK_URL;
    }

    public static String getLinkUrl() {
        return getLinkBaseUrl() + PATH;
    }
}
