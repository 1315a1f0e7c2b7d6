/*
 * Builds a TLS context that trusts the JRE's default root certificates plus one certificate
 * bundled here as PEM text. The bundled certificate is parsed and added to a key store loaded from
 * the runtime's cacerts file, and that store feeds a TrustManagerFactory whose managers initialise
 * the SSLContext. The context and its X509 trust manager are returned together as a TrustContext;
 * SslHolder wraps this factory in Suppliers.memoize and reads both parts from its result.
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

/**
 * Adds a bundled certificate to the default trust store and creates
 * an SSL context based on it.
 */
final class TrustStoreFactory implements Lazy {

    /**
     * Lazy is implemented without a type argument, so the TrustContext goes out typed as Object.
     */
    @Override
    public final Object get() {
        return loadDefaultTrust();
    }

    /**
     * Every step below can throw a checked exception; all of them end in the single catch at the
     * bottom.
     */
    private static TrustContext loadDefaultTrust() {
        try {

            // Create certificate
            byte[] pem = ("" +
                    // Digital Signature Trust Co.
                    "-----BEGIN CERTIFICATE-----\n" +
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
                    "-----END CERTIFICATE-----").getBytes();

            // Parses the PEM bytes into one X.509 certificate.
            ByteArrayInputStream certificateInputStream = new ByteArrayInputStream(pem);
            X509Certificate trustedCert = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(certificateInputStream);

            // Load default key store ($JAVA_HOME/lib/security/cacerts)
            KeyStore defaultTrustStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loads the trust store the running JRE keeps under java.home; a runtime without that
            // file fails at this step.
            defaultTrustStore.load(Files.newInputStream(Paths.get(System.getProperty("java.home"), "lib", "security", "cacerts")), "changeit".toCharArray());

            // Append to key store
            defaultTrustStore.setCertificateEntry(trustedCert.getSubjectX500Principal().getName(), trustedCert);

            // Use default KeyManager(s), but our own TrustManager(s)
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Built from the merged store, so the managers accept chains that end in either a
            // default root or the added certificate.
            tmf.init(defaultTrustStore);

            // Create context from the trust managers
            SSLContext context = SSLContext.getInstance("TLS");
            // Null key managers and a null random source let the provider use its defaults; only
            // the trust side is replaced.
            context.init(null, tmf.getTrustManagers(), null);

            // Extract X509 trust manager from new key store
            X509TrustManager x509TrustManager = null;
            // Takes the first X509 manager the factory produced, which SslHolder hands out beside
            // the context.
            for (TrustManager trustManager : tmf.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    x509TrustManager = (X509TrustManager) trustManager;
                    break;
                }
            }
            // Throws when the factory yielded no X509 manager, which lands in the catch below.
            Check.checkNotNull(x509TrustManager, "No X509TrustManager available. Should never happen!");

            // Return both the context and the X509 trust
            return new TrustContext(context, x509TrustManager);

        } catch (Exception ex) {
            // Any exception above, including a missing cacerts file or an unparsable certificate,
            // is replaced by an AssertionError carrying no message or cause.
            throw new AssertionError(); // should never happen
        }
    }
}
