package app.service;

import clients.AnalyticsClient;

import core.Client;

import java.util.concurrent.Callable;

public final class ServiceLocator {
    /**
     * The hook receives a provider rather than a client, so it decides whether and when the holder
     * is touched; HttpHolder is not built until call() runs.
     */
    static final Client httpClient = hooks.ClientHooks.initHttpClient(new HttpClientProvider());

    static final class HttpClientProvider implements Callable<Client> {
        @Override
        public Client call() throws Exception {
            // Reading the holder field triggers its class initialization, so the client is built
            // on first call() and not when ServiceLocator loads.
            return HttpHolder.instance;
        }
    }

    /**
     * Returns the config client passed through onConfigClient, not httpClient.
     */
    public static Client getHttpClient() {
        return hooks.ClientHooks.onConfigClient(configClient);
    }

    static final Client sessionClient = hooks.ClientHooks.initSessionClient(new AnalyticsProvider());

    /**
     * Despite its name, this provider hands out the session client from AnalyticsHolder.
     */
    static final class AnalyticsProvider implements Callable<Client> {
        @Override
        public Client call() throws Exception {
            return AnalyticsHolder.instance;
        }
    }

    static final Client configClient = hooks.ClientHooks.initConfigClient(new ConfigProvider());

    static final class ConfigProvider implements Callable<Client> {
        @Override
        public Client call() throws Exception {
            return ConfigHolder.instance;
        }
    }

    /**
     * Taken eagerly when ServiceLocator initializes, with no hook and no holder, unlike the other
     * clients.
     */
    static final Client analytics = AnalyticsClient.getInstance();

    public static Client getAnalytics() {
        return analytics;
    }

    static final Client paymentClient = hooks.ClientHooks.initPaymentClient(new PaymentProvider());

    static final class PaymentProvider implements Callable<Client> {
        @Override
        public Client call() throws Exception {
            return PaymentHolder.instance;
        }
    }

    /**
     * Every call goes through onPaymentClient, so a hook can substitute or wrap the client per
     * call.
     */
    public static Client getPaymentClient() {
        return hooks.ClientHooks.onPaymentClient(paymentClient);
    }

    /**
     * Holder classes give lazy, thread-safe singletons through JVM class initialization, with no
     * locking in this file.
     */
    static final class HttpHolder {
        static final Client instance = new clients.HttpClient();
    }

    static final class AnalyticsHolder {
        static final Client instance = new clients.SessionClient();
    }

    static final class ConfigHolder {
        static final Client instance = new clients.ConfigClient();
    }

    static final class PaymentHolder {
        static final Client instance = new clients.PaymentClient();
    }
}
