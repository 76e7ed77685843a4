/*
 * Checks how BeesClient builders become a Request URL and body, and how ParsedUrl and
 * ParamsEncoder parse and encode parameters. In the first test, GET builders add path segments and
 * query pairs to the URL. POST params become a JSON body instead.
 */
package com.brinerix.sdk.common.network;

import static org.junit.Assert.assertEquals;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UrlBuilderTest {
    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    @Test
    public void builderMakesRequestUrlAndBody() {
        Request get = new Request(BeesClient.get("http://h.test:8080//v1/?a=1").path("ads").path(true).path(3)
                .query("n", 2L).query(Map.of("y", "x")).param("p", 1));
        // Doubled slashes collapse, segments follow in call order (ads, true, 3), and the existing
        // a=1 stays ahead of n=2 and y=x. The param p=1 never reaches a GET URL, and the body
        // stays empty.
        assertEquals("http://h.test:8080/v1/ads/true/3?a=1&n=2&y=x", get.url);
        assertEquals(0, get.body.contentLength());

        Request post = new Request(BeesClient.post("https://h.test").param("p", 1).param("q", "é"));
        assertEquals("https://h.test/", post.url);
        assertEquals("{\"p\":\"1\",\"q\":\"é\"}", post.body.content);
        // The JSON is 17 characters but 18 bytes, because é takes two bytes in UTF-8, so
        // contentLength counts encoded bytes.
        assertEquals(18, post.body.contentLength());

        // A locale with its own digit forms must not change how the port 8080 is written.
        Locale.setDefault(new Locale("ar", "EG"));
        assertEquals("http://h.test:8080/", new Request(BeesClient.get("http://h.test:8080")).url);
    }

    @Test
    public void parsingRules() {
        ParsedUrl url = new ParsedUrl("https://h.test//v1//ads/?a=1&b=&k=x=y&flag");
        assertEquals("h.test", url.host);
        assertEquals(80, url.port);
        assertEquals(List.of("v1", "ads"), url.pathSegments);
        // Empty values are kept, only the first '=' splits key from value (k gets "x=y"), and a
        // bare key such as flag maps to "".
        assertEquals(Map.of("a", "1", "b", "", "k", "x=y", "flag", ""), url.queryParams.values);
        // Rebuilding encodes the inner '=' as %3D, writes flag as "flag=" and drops the trailing
        // slash.
        assertEquals("https://h.test/v1/ads?a=1&b=&k=x%3Dy&flag=", url.toBuilder().toString());

        // Numbers become strings, a null value becomes "", and entries with an empty or null key
        // are dropped. A repeated key replaces its value but keeps its first position, giving
        // "b=6&a=".
        RequestParams params = ParamsEncoder.newParams().addParam("b", 5).addParam("a", null)
                .addParam("", "x").addParam(null, "y").addParam("b", "6");
        assertEquals("b=6&a=", params.toBody().toString());
        assertEquals("{\"b\":\"6\",\"a\":\"\"}", params.toBody().toJson());
        assertEquals("", new RequestParams().toBody().toString());
    }
}
