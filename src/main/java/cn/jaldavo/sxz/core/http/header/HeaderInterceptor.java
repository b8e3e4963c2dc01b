/*
 * Rewrites the target host and replaces the headers of each outgoing OkHttp request. An optional
 * "type" header picks the IHostConfig to apply and is stripped before the request proceeds. A
 * request without it uses the first config. handlerReq keeps the path and query, takes scheme,
 * host and port from the config host, and delegates header building to HttpHeaderHelper.
 */
package cn.jaldavo.sxz.core.http.header;

import android.content.Context;
import android.text.TextUtils;

import com.jaldavo.common.http.IHostConfig;

import java.io.IOException;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求网络 请求头信息
 */
public class HeaderInterceptor implements Interceptor {

    private Context context;
    private IHostConfig[] configs;

    public HeaderInterceptor(Context context, IHostConfig[] configs) {
        this.context = context;
        this.configs = configs;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        List<String> types = request.headers("type");
        Request.Builder builder = request.newBuilder();
        // The type header is removed whenever it is present, so the server never receives it.
        if (types != null && !types.isEmpty()) {
            builder.removeHeader("type");
            String type = types.get(0);
            // upload/full 类型请求保持原样，不改写地址和请求头
            if (!"type:upload".contains(type) && !"type:full".contains(type)) {
                // If several configs share one type, each is applied in turn and the last one's
                // URL and headers win.
                for (IHostConfig config : configs) {
                    if (TextUtils.equals(type, config.getType())) {
                        handlerReq(context, request, config, builder);
                    }
                }
            }
        } else {
            // This path needs configs to hold at least one entry.
            handlerReq(context, request, configs[0], builder);
        }
        return chain.proceed(builder.build());
    }

    private void handlerReq(Context context, Request request, IHostConfig config, Request.Builder builder) {
        HttpUrl httpUrl = request.url();
        HttpUrl newUrl = HttpUrl.parse(config.getHost());
        HttpUrl resultUrl = httpUrl.newBuilder()
                .scheme(newUrl.scheme())
                .host(newUrl.host())
                .port(newUrl.port())
                .build();
        builder.url(resultUrl);
        // Same containment test as in intercept. builder.headers replaces every original header,
        // so the helpers must copy whatever should survive, such as tokenId.
        if ("type:cloud_print".contains(config.getType())) {
            builder.headers(HttpHeaderHelper.getCloudPrintHeaders(request, config));
        } else {
            builder.headers(HttpHeaderHelper.getHeaders(context, request, config));
        }
    }

}
