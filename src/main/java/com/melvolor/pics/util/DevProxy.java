/*
 * Points the JVM's generic, HTTP and HTTPS proxy system properties at a given host and port. It
 * then checks the Android CA store for a certificate whose issuer name contains the Charles Proxy
 * identifier, and if none is found it downloads the CA certificate and opens the system
 * certificate installer with it. installToSystem drives the whole flow as one Rx chain: the
 * property step runs first and gates everything after it, the store check and the download run on
 * the io scheduler, and the install intent is fired on the main thread. Errors that reach the
 * subscriber are logged and shown in a toast.
 */
package com.melvolor.pics.util;

import android.content.Context;
import android.content.Intent;
import android.security.KeyChain;
import android.support.annotation.VisibleForTesting;
import android.widget.Toast;

import java.io.IOException;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.Enumeration;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import lombok.NonNull;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * A development proxy that will setup all the proper values to send requests through
 * a local proxy server like Charles Proxy.
 */
public final class DevProxy {

    private static final Logger log = LoggerFactory.getLogger(DevProxy.class);

    private static final String SYSTEM_PROPERTY_PROXY_HOST = "proxyHost";
    private static final String SYSTEM_PROPERTY_HTTP_PROXY_HOST = "http.proxyHost";
    private static final String SYSTEM_PROPERTY_HTTPS_PROXY_HOST = "https.proxyHost";

    private static final String SYSTEM_PROPERTY_PROXY_PORT = "proxyPort";
    private static final String SYSTEM_PROPERTY_HTTP_PROXY_PORT = "http.proxyPort";
    private static final String SYSTEM_PROPERTY_HTTPS_PROXY_PORT = "https.proxyPort";

    private static final String SYSTEM_PROPERTY_HTTP_NON_PROXY_HOSTS = "http.nonProxyHosts";
    private static final String SYSTEM_PROPERTY_HTTPS_NON_PROXY_HOSTS = "https.nonProxyHosts";

    /**
     * Hosts in this pipe-separated list bypass the proxy through the nonProxyHosts properties, so
     * loopback traffic keeps going direct.
     */
    private static final String NON_PROXY_HOSTS = "127.0.0.1|localhost";

    /**
     * Matched as a substring of each CA certificate's issuer name to decide whether the proxy CA
     * is already present.
     */
    private static final String CHARLES_CERT_ID = "Charles Proxy";
    private static final String CHARLES_CERT_URI = "http://charlesproxy.com/getssl";
    /**
     * A download is accepted only when the response's content type equals this media type.
     */
    private static final MediaType CERT_MEDIA_TYPE = MediaType.parse("application/x-x509-ca-cert");

    @NonNull
    private final String mHost;

    private final int mPort;

    @NonNull
    private final String mAlias;

    /**
     * Used only by charlesCertBody to download the certificate.
     */
    @NonNull
    private final OkHttpClient mHttpClient = new OkHttpClient.Builder().build();

    /**
     * Constructs a proxy configuration.
     *
     * @param host  Hostname or IP for the proxy server
     * @param port  Port number for the proxy server
     */
    public DevProxy(@NonNull final String host, final int port) {
        mHost = host;
        mPort = port;
        mAlias = "Charles on " + mHost;
    }

    /**
     * Installs Charles Proxy CA to system keychain and sets
     * system proxy properties. Completely non-blocking.
     */
    public void installToSystem(@NonNull final Context context) {
        // The property step returns false for an empty host or a non-positive port. The filter
        // then drops that value and the chain completes with no store check, no download and no
        // toast.
        installToSystemProperties()
                .filter(new Func1<Boolean, Boolean>() {
                    @Override
                    public Boolean call(Boolean ok) {
                        return ok;
                    }
                })
                .switchMap(new Func1<Boolean, Observable<byte[]>>() {
                    @Override
                    public Observable<byte[]> call(Boolean status) {
                        // When the CA is already in the store, this filter drops the value and the
                        // inner stream completes empty, so nothing reaches the subscriber.
                        return certAlreadyInstalled()
                                .filter(new Func1<Boolean, Boolean>() {
                                    @Override
                                    public Boolean call(Boolean installed) {
                                        return !installed;
                                    }
                                })
                                .switchMap(new Func1<Boolean, Observable<byte[]>>() {
                                    @Override
                                    public Observable<byte[]> call(Boolean ok) {
                                        return loadCharlesCert();
                                    }
                                });
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<byte[]>() {
                    @Override
                    public void call(byte[] certBytes) {
                        // Runs on the main thread because of observeOn, since it starts an
                        // activity.
                        installX509CertToSystem(context, certBytes);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // Receives errors from the property step and download errors that are not
                        // retried, including an unrecognized content type.
                        onError(context, e);
                    }
                });
    }

    @NonNull
    private Observable<Boolean> certAlreadyInstalled() {
        // Loads the AndroidCAStore keystore and scans every alias in it. The first certificate
        // whose issuer name contains CHARLES_CERT_ID answers true.
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                try {
                    final KeyStore ks = KeyStore.getInstance("AndroidCAStore");
                    if (ks != null) {
                        ks.load(null, null);
                        Enumeration<String> aliases = ks.aliases();
                        while (aliases.hasMoreElements()) {
                            final String alias = aliases.nextElement();
                            final X509Certificate cert = (X509Certificate) ks.getCertificate(alias);
                            if (cert.getIssuerDN().getName().contains(CHARLES_CERT_ID)) {
                                return true;
                            }
                        }
                    }
                } catch (Throwable t) {
                    // Any failure while loading or reading the store is logged and treated as not
                    // installed, so the download still goes ahead.
                    log.error("Error checking for certificate", t);
                }
                return false;
            }
        })
        .onErrorReturn(new Func1<Throwable, Boolean>() {
            @Override
            public Boolean call(Throwable throwable) {
                // Maps any error that escapes the callable to false as well, so the check never
                // fails the whole chain.
                return false;
            }
        })
        .subscribeOn(Schedulers.io());
    }

    private static void onError(@NonNull final Context context, @NonNull final Throwable e) {
        log.error("Failed to install proxy", e);
        // The throwable fills %s through its toString, so the toast shows the exception class and
        // message.
        showToast(context, "Failed to install proxy: %s", e);
    }

    private static void showToast(@NonNull final Context context, @NonNull final String msg, @NonNull final Object... args) {
        Toast.makeText(context, String.format(msg, args), Toast.LENGTH_SHORT).show();
    }

    @NonNull
    private Observable<Boolean> installToSystemProperties() {
        // No subscribeOn is applied here, so the property writes run on the thread that
        // subscribes, which is the caller of installToSystem.
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return installToSystemPropertiesSync();
            }
        });
    }

    @VisibleForTesting
    /* package */ final boolean installToSystemPropertiesSync() {
        // Writes nothing when the configuration is unusable; the false result stops
        // installToSystem's chain.
        if (TextUtils.isEmpty(mHost) || mPort <= 0) {
            return false;
        }

        // Sets the generic, HTTP and HTTPS variants of host and port, so a client reading any one
        // of them finds the proxy.
        System.setProperty(SYSTEM_PROPERTY_PROXY_HOST, mHost);
        System.setProperty(SYSTEM_PROPERTY_HTTP_PROXY_HOST, mHost);
        System.setProperty(SYSTEM_PROPERTY_HTTPS_PROXY_HOST, mHost);

        System.setProperty(SYSTEM_PROPERTY_PROXY_PORT, String.valueOf(mPort));
        System.setProperty(SYSTEM_PROPERTY_HTTP_PROXY_PORT, String.valueOf(mPort));
        System.setProperty(SYSTEM_PROPERTY_HTTPS_PROXY_PORT, String.valueOf(mPort));

        System.setProperty(SYSTEM_PROPERTY_HTTP_NON_PROXY_HOSTS, NON_PROXY_HOSTS);
        System.setProperty(SYSTEM_PROPERTY_HTTPS_NON_PROXY_HOSTS, NON_PROXY_HOSTS);

        return true;
    }

    @NonNull
    private Observable<byte[]> loadCharlesCert() {
        // Allows up to 10 retries of the download, three seconds apart, for plain IO errors.
        return readCertBytes()
                .retryWhen(delayedRetryUponIoError(10));
    }

    @NonNull
    private static Func1<Observable<? extends Throwable>, Observable<?>> delayedRetryUponIoError(final int maxRetries) {
        return new Func1<Observable<? extends Throwable>, Observable<?>>() {
            @Override
            public Observable<?> call(final Observable<? extends Throwable> errors) {
                // Pairs each error with a number from 1 to maxRetries. Once the range runs out,
                // zipWith completes, which ends retrying and makes the download complete without a
                // value. With maxRetries 10, the eleventh IO error finds no partner, so the stream
                // completes empty instead of erroring and no toast is shown.
                return errors
                        .zipWith(Observable.range(1, maxRetries), new Func2<Throwable, Integer, Throwable>() {
                            @Override
                            public Throwable call(final Throwable error, final Integer attempt) {
                                return error;
                            }
                        })
                        .flatMap(new Func1<Throwable, Observable<?>>() {
                            @Override
                            public Observable<?> call(final Throwable e) {
                                // A wrong content type will not change on a retry, so it fails at
                                // once even though it is an IOException. That is why this check
                                // comes before the IOException test.
                                if (e instanceof UnrecognizedCertificateResponseException) {
                                    return Observable.error(e);
                                }
                                // The timer's emission after three seconds resubscribes to
                                // readCertBytes. Any other error propagates and stops the
                                // retrying.
                                return e instanceof IOException ? Observable.timer(3, TimeUnit.SECONDS) : Observable.error(e);
                            }
                        });
            }
        };
    }

    @NonNull
    private Observable<byte[]> readCertBytes() {
        // Each subscription, including each retry, makes a fresh request on the io scheduler.
        // bytes() reads the whole body into memory.
        return Observable.fromCallable(new Callable<byte[]>() {
            @Override
            public byte[] call() throws IOException {
                return charlesCertBody().bytes();
            }
        })
        .subscribeOn(Schedulers.io());
    }

    @NonNull
    private ResponseBody charlesCertBody() throws IOException {
        final Request request = new Request.Builder()
                .url(CHARLES_CERT_URI)
                .build();
        final Call call = mHttpClient.newCall(request);
        // execute blocks the calling thread, which is why readCertBytes moves this call to the io
        // scheduler.
        final Response response = call.execute();
        // A non-2xx response becomes a plain IOException, so the retry logic tries the download
        // again.
        if (!response.isSuccessful()) {
            response.close();
            throw new IOException("HTTP " + response.code());
        }
        final ResponseBody body = response.body();
        if (body == null) {
            throw new IOException("Missing response body");
        }
        final MediaType mediaType = body.contentType();
        // A body that is not the CA media type is treated as unrecoverable. Its dedicated
        // exception type tells the retry logic to give up.
        if (!mediaType.equals(CERT_MEDIA_TYPE)) {
            body.close();
            throw new UnrecognizedCertificateResponseException();
        }
        return body;
    }

    private void installX509CertToSystem(@NonNull final Context context, @NonNull final byte[] certBytes) {
        // Opens the system installer prefilled with the certificate bytes and mAlias; the user
        // still confirms the install. NEW_TASK is needed because the context may not be an
        // activity.
        context.startActivity(
                KeyChain.createInstallIntent()
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra(KeyChain.EXTRA_CERTIFICATE, certBytes)
                        .putExtra(KeyChain.EXTRA_NAME, mAlias));
    }

    /**
     * Extends IOException so charlesCertBody can throw it under its IOException signature, while
     * the retry logic singles it out as not worth retrying.
     */
    private static final class UnrecognizedCertificateResponseException extends IOException {
        UnrecognizedCertificateResponseException() {}
    }
}
