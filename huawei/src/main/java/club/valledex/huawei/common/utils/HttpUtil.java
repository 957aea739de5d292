/*
 * Wraps a RestTemplate to send GET, POST, PUT and DELETE requests through exchange. Each request
 * carries an HttpEntity with the optional body and headers, and the reply is deserialized into the
 * given type. GET and the parameter-style DELETE first build a URI from the base URL plus query
 * parameters; the other methods pass the URL string straight to RestTemplate.
 */
package club.valledex.huawei.common.utils;

import java.net.URI;
import java.util.Objects;

import lombok.AllArgsConstructor;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.lang.NonNull;
import org.springframework.lang.Nullable;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;
import org.springframework.web.util.UriComponentsBuilder;

@AllArgsConstructor
public class HttpUtil {
    private final RestTemplate restTemplate;

    public <T> ResponseEntity<T> get(@NonNull String url, @Nullable MultiValueMap<String, String> queryParams, @Nullable HttpHeaders httpHeaders, Class<T> responseType) {
        // A null headers object yields an entity without headers, and no body is sent.
        return restTemplate.exchange(builderQueryParam(url, queryParams), HttpMethod.GET, new HttpEntity<>(httpHeaders), responseType);
    }

    /**
     * Java picks this overload over the Object one whenever the argument's static type is a
     * MultiValueMap.
     */
    public <T> ResponseEntity<T> post(@NonNull String url, @Nullable MultiValueMap<String, String> map, @Nullable HttpHeaders httpHeaders, Class<T> responseType) {
        return restTemplate.exchange(url, HttpMethod.POST, new HttpEntity<>(map, httpHeaders), responseType);
    }

    public <T> ResponseEntity<T> post(@NonNull String url, @Nullable Object body, @Nullable HttpHeaders httpHeaders, Class<T> responseType) {
        return restTemplate.exchange(url, HttpMethod.POST, new HttpEntity<>(body, httpHeaders), responseType);
    }

    public <T> ResponseEntity<T> put(@NonNull String url, @Nullable MultiValueMap<String, String> map, @Nullable HttpHeaders httpHeaders, Class<T> responseType) {
        return restTemplate.exchange(url, HttpMethod.PUT, new HttpEntity<>(map, httpHeaders), responseType);
    }

    public <T> ResponseEntity<T> delete(@NonNull String url, @Nullable Object body, @Nullable HttpHeaders httpHeaders, Class<T> responseType) {
        return restTemplate.exchange(url, HttpMethod.DELETE, new HttpEntity<>(body, httpHeaders), responseType);
    }

    public <T> ResponseEntity<T> deleteParams(@NonNull String url, @Nullable MultiValueMap<String, String> queryParams, @Nullable HttpHeaders httpHeaders, Class<T> responseType) {
        return restTemplate.exchange(builderQueryParam(url, queryParams), HttpMethod.DELETE, new HttpEntity<>(httpHeaders), responseType);
    }

    /**
     * 构建url
     *
     * @param url         url
     * @param queryParams 参数
     * @return {@link URI}
     */
    public URI builderQueryParam(@NonNull String url, @Nullable MultiValueMap<String, String> queryParams) {
        // fromHttpUrl throws IllegalArgumentException for strings that are not http or https URLs.
        UriComponentsBuilder builder = UriComponentsBuilder.fromHttpUrl(url);
        // Null or empty parameters leave the URL unchanged, so no query string is appended.
        if (!Objects.isNull(queryParams) && !queryParams.isEmpty()) {
            builder.queryParams(queryParams);
        }
        // build(true) treats the URL and parameters as already percent-encoded, so callers must
        // pass a space as %20; an illegal character makes build throw.
        return builder.build(true).toUri();
    }

}
