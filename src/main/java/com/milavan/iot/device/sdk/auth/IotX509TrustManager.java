/*
 * Checks server certificate chains against one CA certificate loaded from the classpath instead of
 * the platform's default trust store. The constructor picks one of two bundled certificate
 * resources by serverNum, puts it into an empty in-memory key store and keeps the first trust
 * manager the default TrustManagerFactory builds from that store. checkServerTrusted delegates to
 * that kept manager.
 */
package com.milavan.iot.device.sdk.auth;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class IotX509TrustManager implements X509TrustManager {

    private X509TrustManager rootTrusm;

    /**
     * serverNum 0 selects the first bundled certificate; any other value selects the second.
     */
    public IotX509TrustManager(int serverNum) throws Exception {

        InputStream caInput;
        if (serverNum == 0) {
            caInput = IotX509TrustManager.class.getResourceAsStream("/iots.crt");

        } else {
            caInput = IotX509TrustManager.class.getResourceAsStream("/aliyun-root.crt");

        }

        CertificateFactory cf = CertificateFactory.getInstance("X.509");
        Certificate ca = null;
        try {
            ca = cf.generateCertificate(caInput);
        } catch (CertificateException e) {
            throw e;
        } finally {
            // The stream is closed whether parsing succeeds or throws; a CertificateException is
            // rethrown unchanged.
            caInput.close();
        }

        // Key store holding only the bundled certificate as trust anchor
        String keyStoreType = KeyStore.getDefaultType();
        KeyStore keyStore = KeyStore.getInstance(keyStoreType);
        // Loading with nulls initializes an empty store, which must happen before
        // setCertificateEntry can be called.
        keyStore.load(null, null);
        keyStore.setCertificateEntry("ca", ca);

        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory
                .getDefaultAlgorithm());
        tmf.init(keyStore);

        // The default factory's managers are X509 ones, so the first is cast and used for every
        // server check.
        rootTrusm = (X509TrustManager) tmf.getTrustManagers()[0];
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {

    }

    @Override
    public void checkServerTrusted(X509Certificate[] cai, String authType)
            throws CertificateException {

        rootTrusm.checkServerTrusted(cai, authType);

    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {

        return null;
    }

}
