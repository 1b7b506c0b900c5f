/*
 * Builds TLS 1.2 socket factories from certificate and key streams. getSingleSocketFactory trusts
 * one CA certificate and offers no client certificate. getSocketFactory also loads a client
 * certificate and a PEM private key so the peer can authenticate the client. The private helpers
 * build a trust manager that checks server chains against a supplied CA first and then against the
 * platform trust store. Each builder fills an empty in-memory KeyStore, wraps it in a factory and
 * initialises an SSLContext from that factory.
 */
package com.galsatro.captain.data.utils;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.security.KeyPair;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.openssl.PEMKeyPair;
import org.bouncycastle.openssl.PEMParser;
import org.bouncycastle.openssl.jcajce.JcaPEMKeyConverter;

public class SSLUtils {

    /**
     * Parses one X.509 certificate from the stream and makes it the only trust anchor. With no key
     * managers the context sends no client certificate, and with a null SecureRandom it uses the
     * default source.
     */
    public static SSLSocketFactory getSingleSocketFactory(InputStream caCrtFileInputStream) throws Exception {
        // Registers the Bouncy Castle provider; addProvider returns -1 and adds nothing when a
        // provider with that name is already installed, so repeated calls do not stack providers.
        Security.addProvider(new BouncyCastleProvider());

        CertificateFactory cf = CertificateFactory.getInstance("X.509");
        X509Certificate ca =
                (X509Certificate) cf.generateCertificate(caCrtFileInputStream);

        String KeyStoreType = KeyStore.getDefaultType();


        KeyStore caKeyStore = KeyStore.getInstance(KeyStoreType);
        // load(null, null) initialises an empty keystore; entries cannot be set on a keystore that
        // was never loaded.
        caKeyStore.load(null, null);
        caKeyStore.setCertificateEntry("cert-certificate", ca);

        TrustManagerFactory caFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        caFactory.init(caKeyStore);

        SSLContext context = SSLContext.getInstance("TLSv1.2");
        context.init(null, caFactory.getTrustManagers(), null);

        return context.getSocketFactory();
    }


    /**
     * @param caCrtFileInputStream ca
     * @param crtFileInputStream crt
     * @param keyFileInputStream key
     * @param password 密码
     * @return SocketFactory
     * @throws Exception 异常
     */
    public static SSLSocketFactory getSocketFactory(InputStream caCrtFileInputStream, InputStream crtFileInputStream, InputStream keyFileInputStream, String password) throws Exception {

        Security.addProvider(new BouncyCastleProvider());
        {//公钥
            BufferedInputStream bis = new BufferedInputStream(caCrtFileInputStream);
            CertificateFactory cf = CertificateFactory.getInstance("X.509");

            X509Certificate caCert = null;
            // Parses certificates while bytes remain and keeps only the last one, so with several
            // concatenated certificates the final one becomes the trust anchor. An empty stream
            // leaves caCert null.
            while (bis.available() > 0) {
                caCert = (X509Certificate) cf.generateCertificate(bis);
            }

            //加载客户端证书
            bis = new BufferedInputStream(crtFileInputStream);
            X509Certificate cert = null;
            // The same loop for the client certificate; again only the last parsed certificate is
            // kept.
            while (bis.available() > 0) {
                cert = (X509Certificate) cf.generateCertificate(bis);
            }


            Reader rd = new InputStreamReader(keyFileInputStream);
            PEMParser pp = new PEMParser(rd);
            // Reads only the first PEM object. The cast below needs an unencrypted key-pair PEM;
            // an encrypted key or a PKCS#8 "PRIVATE KEY" block parses to another type and the cast
            // throws ClassCastException.
            Object o = pp.readObject();

            KeyPair kp = new JcaPEMKeyConverter().setProvider("BC").getKeyPair((PEMKeyPair) o);


            // CA certificate is used to authenticate server
            KeyStore caKeyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            caKeyStore.load(null, null);
            caKeyStore.setCertificateEntry("cert-certificate", caCert);
            TrustManagerFactory caTrustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            caTrustManagerFactory.init(caKeyStore);

            // Client key and certificates are sent to server so it can authenticate
            // the client
            KeyStore clientKeyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            clientKeyStore.load(null, null);
            clientKeyStore.setCertificateEntry("certificate", cert);
            clientKeyStore.setKeyEntry("private-cert", kp.getPrivate(), password.toCharArray(), new Certificate[]{cert});
            KeyManagerFactory clientKeyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            clientKeyManagerFactory.init(clientKeyStore, password.toCharArray());

            // Create an SSL context that uses the client key and the CA trust managers
            SSLContext context = SSLContext.getInstance("TLSv1.2");
            // Client key managers present the client certificate, and CA trust managers check the
            // server. A null SecureRandom selects the default.
            context.init(clientKeyManagerFactory.getKeyManagers(), caTrustManagerFactory.getTrustManagers(), null);

            return context.getSocketFactory();
        }

    }


    /**
     * Returns a trust manager that routes client checks and the accepted issuers list to the
     * system manager. Server chains pass if either the custom CA or the system store accepts them.
     * Setup exceptions are printed and yield null.
     */
    private static X509TrustManager createTrustCustomAndDefaultTrustManager(InputStream cerInputStream) {
        try {
            final X509TrustManager systemTrustManager = getSystemTrustManager();
            final X509TrustManager selfTrustManager = createTrustCustomTrustManager(cerInputStream);
            return new X509TrustManager() {
                @Override
                public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                    systemTrustManager.checkClientTrusted(chain, authType);
                }

                @Override
                public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {

                    try {
                        selfTrustManager.checkServerTrusted(chain, authType);
                    } catch (CertificateException e) {
                        // Reached only when the custom CA rejects the chain; if the system store
                        // also rejects it, its exception reaches the caller.
                        systemTrustManager.checkServerTrusted(chain, authType);
                    }

                }

                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return systemTrustManager.getAcceptedIssuers();
                }
            };

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static X509TrustManager getSystemTrustManager() throws NoSuchAlgorithmException, KeyStoreException {
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(
                TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory use the platform's default trust store.
        trustManagerFactory.init((KeyStore) null);
        TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
        // Returns the first X509 manager found, or null if the factory produced none.
        for (TrustManager trustManager : trustManagers) {
            if (trustManager instanceof X509TrustManager) {
                return (X509TrustManager) trustManager;
            }
        }
        return null;
    }

    private static X509TrustManager createTrustCustomTrustManager(InputStream cerInputStream) {
        try {
            // Create a TrustManager that trusts the CAs in our KeyStore
            String keyStoreType = KeyStore.getDefaultType();
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            KeyStore caKeyStore = KeyStore.getInstance(keyStoreType);
            caKeyStore.load(null);
            // Only the first certificate in the stream is read. Unlike the public builders, this
            // method closes the stream itself.
            caKeyStore.setCertificateEntry("ca", cf.generateCertificate(cerInputStream));
            if (cerInputStream != null) {
                cerInputStream.close();
            }
            String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
            tmf.init(caKeyStore);
            TrustManager[] trustManagers = tmf.getTrustManagers();
            // Needs exactly one X509TrustManager; the exception is caught below, so the method
            // then returns null.
            if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers));
            }
            return (X509TrustManager) trustManagers[0];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
