package com.jaldavo.common.http.link;

import cn.jaldavo.sxz.core.http.balconyBind.LinkHeaderInterceptorWuTong;

import com.jaldavo.common.http.IHttpConfig;

/**
 * The link gateway's form POST and data_digest (the algorithm of LinkHeaderInterceptorWuTong), sent to
 * LinkConstant's gateway and signed with the config's secret where the request has no "secret" header.
 */
public class LinkHeaderInterceptor extends LinkHeaderInterceptorWuTong {

    private final IHttpConfig config;

    public LinkHeaderInterceptor(IHttpConfig config) {
        super(config);
        this.config = config;
    }

    @Override
    protected String getLinkUrl() {
        return LinkConstant.getLinkUrl();
    }

    @Override
    protected String getSecretKey() {
        return config.getLinkSecretKey();
    }
}
