package us.galbevio.gui.lib;

import okhttp3.HttpUrl;

/**
 * Resources on the vendor's web server (the firmware domain, hebi.web.firmware.domain), such as
 * default gains under gains/&lt;strategy&gt;/&lt;family&gt;.
 */
public final class ServerUrls {

    public static ServerUrls getDefault() {
        return new ServerUrls(Endpoints.firmwareDomain);
    }

    private final String base;

    private ServerUrls(String base) {
        this.base = base;
    }

    /**
     * The base with each segment appended, escaped.
     */
    public String resolve(String... segments) {
        HttpUrl.Builder url = HttpUrl.get(base).newBuilder();
        for (String segment : segments)
            url.addPathSegment(segment);
        return url.build().toString();
    }

}
