/*
 * Checks how HttpUtil puts query parameters into GET and DELETE URLs, using a mock server bound to
 * a plain RestTemplate. Parameters are appended in insertion order and joined to an existing query
 * with '&'. A null or empty map leaves the URL exactly as given.
 */
package club.valledex.huawei.common.utils;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;
import org.springframework.test.web.client.MockRestServiceServer;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;

import static org.springframework.test.web.client.match.MockRestRequestMatchers.method;
import static org.springframework.test.web.client.match.MockRestRequestMatchers.requestTo;
import static org.springframework.test.web.client.response.MockRestResponseCreators.withSuccess;

class HttpUtilTest {
    private final RestTemplate restTemplate = new RestTemplate();
    /**
     * The mock is bound before HttpUtil wraps the same template, so every request it sends reaches
     * the mock.
     */
    private final MockRestServiceServer server = MockRestServiceServer.bindTo(restTemplate).build();
    private final HttpUtil httpUtil = new HttpUtil(restTemplate);

    @Test
    void queryParamsGoIntoTheUrlAndNoneLeaveItAsGiven() {
        MultiValueMap<String, String> params = new LinkedMultiValueMap<>();
        params.add("a", "1");
        params.add("b", "2");
        server.expect(requestTo("http://host/x?a=1&b=2")).andExpect(method(HttpMethod.GET)).andRespond(withSuccess());
        // The query already in the URL stays first, and the added parameters follow it.
        server.expect(requestTo("http://host/x?k=v&a=1&b=2")).andExpect(method(HttpMethod.DELETE)).andRespond(withSuccess());
        server.expect(requestTo("http://host/x?k=v")).andExpect(method(HttpMethod.GET)).andRespond(withSuccess());
        server.expect(requestTo("http://host/x")).andExpect(method(HttpMethod.DELETE)).andRespond(withSuccess());

        httpUtil.get("http://host/x", params, null, String.class);
        httpUtil.deleteParams("http://host/x?k=v", params, null, String.class);
        httpUtil.get("http://host/x?k=v", null, null, String.class);
        httpUtil.deleteParams("http://host/x", new LinkedMultiValueMap<>(), null, String.class);
        // Fails if any expected request was not made; by default the expectations must also be met
        // in the declared order.
        server.verify();
    }
}
