package com.OBRERIO.traderonline.di;

/**
 * The one settings point for the app's API base URLs.
 * <p>
 * Every production base URL the app's own network code introduces is passed through
 * {@link #base(String)}: {@link CommonModule#NEBULOUS_ENDPOINT} (and with it the Nebulous and
 * Trader clients, which append a realm or trader prefix to it), the search service URL of
 * {@code ElasticApiModule.provideBaseUrl} and of {@code TraderApp.getElasticApiService}, the PAA
 * Express URLs of {@code PaaExpressServiceDeclarations}, the place-an-ad payment page of
 * {@code PaaPackageConfirmationActivity}, the Places URL of
 * {@code ApiInterface.BASE_URL}, the YouTube and uShip hosts of {@code YoutubeApiService} and
 * {@code UshipApiService}, and the RudderStack batch URL of {@code RudderAnalyticsManager}.
 * <p>
 * Normally {@code base(url)} returns {@code url} unchanged. When the system property
 * {@value #PROPERTY} is set to an origin such as {@code http://127.0.0.1:8080/}, it returns that
 * origin followed by the production URL's path (and query), so every service keeps its own path
 * and one local stand-in can serve them all:
 * <pre>
 *   -Dtraderonline.api.base=http://127.0.0.1:8080/
 *   base("https://api.traderonline.example/")               -> "http://127.0.0.1:8080/"
 *   base("https://search.boats.example/searchproxy/")        -> "http://127.0.0.1:8080/searchproxy/"
 * </pre>
 * A trailing slash on the property value is optional. A path in the property value is kept in
 * front of the production path ("http://127.0.0.1:8080/stub" gives "http://127.0.0.1:8080/stub/searchproxy/").
 * <p>
 * The property is read on every call, but {@link CommonModule#NEBULOUS_ENDPOINT} is a constant
 * computed once, when CommonModule is first loaded: set the property before the app (or the
 * test) first touches the network code, e.g. on the command line or in a test's static
 * initialiser.
 */
public final class ApiEndpoints {

    /** The system property naming the origin that replaces every production origin. */
    public static final String PROPERTY = "traderonline.api.base";

    private ApiEndpoints() {
    }

    /**
     * {@code productionUrl} itself, or, when {@value #PROPERTY} is set (and not blank), that
     * origin plus {@code productionUrl}'s path and query.
     */
    public static String base(String productionUrl) {
        String override = System.getProperty(PROPERTY);
        if (override == null || override.trim().isEmpty() || productionUrl == null) {
            return productionUrl;
        }
        String origin = override.trim();
        while (origin.endsWith("/")) {
            origin = origin.substring(0, origin.length() - 1);
        }
        return origin + pathOf(productionUrl);
    }

    /** The part of {@code url} from the first '/' after the host on, or "/" when there is none. */
    static String pathOf(String url) {
        int schemeEnd = url.indexOf("://");
        int hostStart = schemeEnd < 0 ? 0 : schemeEnd + 3;
        int pathStart = url.indexOf('/', hostStart);
        if (pathStart < 0) {
            int queryStart = url.indexOf('?', hostStart);
            return queryStart < 0 ? "/" : "/" + url.substring(queryStart);
        }
        return url.substring(pathStart);
    }
}
