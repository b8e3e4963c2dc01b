package pda.cn.sto.sxz;

import com.jaldavo.common.http.IHostConfig;

/**
 * REST backends of the app. EXPRESS is the production host, TEST_EXPRESS the test host; requests
 * without a "type" header go to the first config that the app hands out.
 */
public enum StoHttpConstant implements IHostConfig {

    EXPRESS("https://express-api.example", "YOUR_APP_ID", "YOUR_SECRET_KEY"),
    TEST_EXPRESS("https://express-api-test.example", "YOUR_TEST_APP_ID", "YOUR_TEST_SECRET_KEY");

    private final String host;
    private final String appId;
    private final String secretKey;

    StoHttpConstant(String host, String appId, String secretKey) {
        this.host = host;
        this.appId = appId;
        this.secretKey = secretKey;
    }

    @Override
    public String getHost() {
        return host;
    }

    @Override
    public String getType() {
        return "express";
    }

    @Override
    public String getAppId() {
        return appId;
    }

    @Override
    public String getSecretKey() {
        return secretKey;
    }

    @Override
    public String getSource() {
        return "BQ";
    }
}
