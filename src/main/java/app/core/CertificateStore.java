/*
 * Loads a BKS key store from a password-protected stream and indexes its certificates by subject
 * name, so that lookups by subject or issuer name are a single map access. isTrusted accepts a
 * certificate only when a stored certificate has the same subject and the same public key.
 * findIssuer finds a stored certificate named as the subject's issuer and returns it only if it
 * signed the subject. Every checked key-store or I/O failure is rethrown as an unchecked
 * AssertionError.
 */
package app.core;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.Principal;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Enumeration;
import java.util.HashMap;

class CertificateStore
{
    /**
     * Keyed by each stored certificate's subject principal; if two aliases carry the same subject,
     * the one enumerated later replaces the earlier one.
     */
    private final HashMap<Principal, X509Certificate> certificatesByPrincipal;
    final KeyStore keyStore;

    public CertificateStore(InputStream inputStream, String password)
    {
        // The store must be loaded before the map is built, because the map is filled by walking
        // the store's aliases.
        KeyStore keyStore = loadKeyStore(inputStream, password);

        this.certificatesByPrincipal = buildPrincipalMap(keyStore);
        this.keyStore = keyStore;
    }

    /**
     * A matching subject alone is not enough: a certificate reusing a stored subject name but
     * carrying a different public key returns false.
     */
    public boolean isTrusted(X509Certificate certificate)
    {
        X509Certificate trusteeCertificate =
                certificatesByPrincipal.get(certificate.getSubjectX500Principal());

        return trusteeCertificate != null &&
                trusteeCertificate.getPublicKey().equals(certificate.getPublicKey());
    }

    /**
     * Returns null in three cases: no stored certificate has the issuer's name, the found
     * certificate has the subject's own name, or the signature check fails.
     */
    public X509Certificate findIssuer(X509Certificate subjectCertificate)
    {
        X509Certificate issuerCertificate =
                certificatesByPrincipal.get(subjectCertificate.getIssuerX500Principal());

        if (issuerCertificate == null) {
            return null;
        }

        // A self-issued subject would otherwise be handed back as its own issuer, so that case
        // yields null instead.
        if (issuerCertificate.getSubjectX500Principal().equals(
                subjectCertificate.getSubjectX500Principal())) {
            return null;
        }

        try {
            // verify throws a GeneralSecurityException when the issuer's key did not produce the
            // subject's signature, and that becomes null below.
            subjectCertificate.verify(issuerCertificate.getPublicKey());
            return issuerCertificate;
        } catch (GeneralSecurityException ex) {
            return null;
        }
    }

    private HashMap<Principal, X509Certificate> buildPrincipalMap(KeyStore keyStore)
    {
        try {
            HashMap<Principal, X509Certificate> map = new HashMap<Principal, X509Certificate>();
            Enumeration<String> aliases = keyStore.aliases();

            while (aliases.hasMoreElements()) {
                String alias = aliases.nextElement();
                // getCertificate returns null for aliases with no certificate; the cast expects
                // every certificate in the store to be X.509.
                X509Certificate certificate = (X509Certificate) keyStore.getCertificate(alias);

                if (certificate == null) {
                    continue;
                }

                map.put(certificate.getSubjectX500Principal(), certificate);
            }

            return map;
        } catch (KeyStoreException caught) {
            throw new AssertionError(caught);
        }
    }

    private KeyStore loadKeyStore(InputStream inputStream, String password)
    {
        try {
            // If no installed provider supplies the "BKS" type, getInstance throws
            // KeyStoreException, which surfaces as an AssertionError.
            KeyStore keyStore = KeyStore.getInstance("BKS");
            BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);

            try {
                // A null password throws NullPointerException at toCharArray.
                keyStore.load(bufferedInputStream, password.toCharArray());
            } finally {
                // Closing the buffered wrapper also closes the caller's stream, whether or not
                // loading succeeded.
                bufferedInputStream.close();
            }

            return keyStore;
        } catch (KeyStoreException caught) {
            throw new AssertionError(caught);
        } catch (NoSuchAlgorithmException caught) {
            throw new AssertionError(caught);
        } catch (CertificateException caught) {
            throw new AssertionError(caught);
        } catch (IOException caught) {
            throw new AssertionError(caught);
        }
    }
}
