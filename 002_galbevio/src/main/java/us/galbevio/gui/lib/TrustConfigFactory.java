/*
 * Builds a TrustConfig on each get(). It loads the JDK cacerts store from java.home, adds one
 * embedded X.509 CA certificate, and derives both an SSLContext and an X509TrustManager from that
 * combined store. The socket factory and the trust manager given to OkHttp must agree, so both
 * come from one TrustManagerFactory. Any exception along the way is rethrown as an AssertionError,
 * so callers see no checked exceptions.
 */
package us.galbevio.gui.lib;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

final class TrustConfigFactory implements Lazy<TrustConfig> {

    private static TrustConfig createTrustConfig() {
        try {
            // Start with existing CA's
            KeyStore defaultKeyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Reads cacerts under java.home/lib/security. If the file is missing or its format
            // does not match the default store type, the load throws and the whole build fails.
            defaultKeyStore.load(Files.newInputStream(Paths.get(System.getProperty("java.home"), "lib", "security", "cacerts")), "changeit".toCharArray());
            // Both names refer to one KeyStore object, so the entry added below goes into the
            // loaded in-memory store; the file on disk is never written.
            KeyStore allTrustingKeystore = defaultKeyStore;

            // Add an extra CA certificate
            String ca = "-----BEGIN CERTIFICATE-----\n" +
                    "MIIDSjCCAjKgAwIBAgIQRK+wgNajJ7qJMDmGLvhAazANBgkqhkiG9w0BAQUFADA/\n" +
                    "MSQwIgYDVQQKExtEaWdpdGFsIFNpZ25hdHVyZSBUcnVzdCBDby4xFzAVBgNVBAMT\n" +
                    "DkRTVCBSb290IENBIFgzMB4XDTAwMDkzMDIxMTIxOVoXDTIxMDkzMDE0MDExNVow\n" +
                    "PzEkMCIGA1UEChMbRGlnaXRhbCBTaWduYXR1cmUgVHJ1c3QgQ28uMRcwFQYDVQQD\n" +
                    "Ew5EU1QgUm9vdCBDQSBYMzCCASIwDQYJKoZIhvcNAQEBBQADggEPADCCAQoCggEB\n" +
                    "AN+v6ZdQCINXtMxiZfaQguzH0yxrMMpb7NnDfcdAwRgUi+DoM3ZJKuM/IUmTrE4O\n" +
                    "rz5Iy2Xu/NMhD2XSKtkyj4zl93ewEnu1lcCJo6m67XMuegwGMoOifooUMM0RoOEq\n" +
                    "OLl5CjH9UL2AZd+3UWODyOKIYepLYYHsUmu5ouJLGiifSKOeDNoJjj4XLh7dIN9b\n" +
                    "xiqKqy69cK3FCxolkHRyxXtqqzTWMIn/5WgTe1QLyNau7Fqckh49ZLOMxt+/yUFw\n" +
                    "7BZy1SbsOFU5Q9D8/RhcQPGX69Wam40dutolucbY38EVAjqr2m7xPi71XAicPNaD\n" +
                    "aeQQmxkqtilX4+U9m5/wAl0CAwEAAaNCMEAwDwYDVR0TAQH/BAUwAwEB/zAOBgNV\n" +
                    "HQ8BAf8EBAMCAQYwHQYDVR0OBBYEFMSnsaR7LHH62+FLkHX/xBVghYkQMA0GCSqG\n" +
                    "SIb3DQEBBQUAA4IBAQCjGiybFwBcqR7uKGY3Or+Dxz9LwwmglSBd49lZRNI+DT69\n" +
                    "ikugdB/OEIKcdBodfpga3csTS7MgROSR6cz8faXbauX+5v3gTt23ADq1cEmv8uXr\n" +
                    "AvHRAosZy5Q6XkjEGB5YGV8eAlrwDPGxrancWYaLbumR9YbK+rlmM6pZW87ipxZz\n" +
                    "R8srzJmwN0jP41ZL9c8PDHIyh8bwRLtTcm1D9SZImlJnt1ir/md2cXjbDaJWFBM5\n" +
                    "JDGFoqgCWjBH4d1QB7wCCZAA62RjYJsWvIjJEubSfZGL+T0yjWW06XyxV3bqxbYo\n" +
                    "Ob8VZRzI9neWagqNdwvYkQsEjgfbKbYK7p2CNTUQ\n" +
                    "-----END CERTIFICATE-----";
            // The PEM text is turned into bytes with the platform default charset; if parsing
            // fails, the build is aborted.
            X509Certificate legacyCaCertificate = (X509Certificate) CertificateFactory.getInstance("X.509").
                    generateCertificate(new ByteArrayInputStream(ca.getBytes()));
            // The alias is the certificate's subject name, and setCertificateEntry replaces any
            // existing entry under that alias.
            allTrustingKeystore.setCertificateEntry(legacyCaCertificate.getSubjectX500Principal().getName(), legacyCaCertificate);

            // Get the TrustManagerFactory and load the trusting store
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Initialising with the combined store lets certificate chains that end at either a
            // default root or the added certificate pass validation.
            tmf.init(allTrustingKeystore);
            TrustManager[] trustAllManagers = tmf.getTrustManagers();

            // Create our SSLContext
            SSLContext sc = SSLContext.getInstance("TLS");
            // The context and the manager picked below come from the same factory, so both trust
            // the same certificates.
            sc.init(null, tmf.getTrustManagers(), null);

            // Get the first X509TrustManager
            X509TrustManager defaultTrustManager = null;
            // The first X509TrustManager found is kept. If none exists, the null check below
            // throws, and that exception also ends as an AssertionError.
            for (TrustManager trustManager : trustAllManagers) {
                if (trustManager instanceof X509TrustManager) {
                    defaultTrustManager = ((X509TrustManager) trustManager);
                    break;
                }
            }
            Preconditions.checkNotNull(defaultTrustManager, "No X509TrustManager available. Should never happen!");

            return new TrustConfig(sc, defaultTrustManager);
        } catch (Exception exception) {
            throw new AssertionError();
        }
    }

    @Override
    public final TrustConfig get() {
        return createTrustConfig();
    }

}
