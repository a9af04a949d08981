/*
 * Acts as the HTTP client behind MineService: each endpoint method builds its own HttpHeaders
 * asking for JSON and wraps them in an HttpEntity, either with no body (GET) or with a
 * LinkedMultiValueMap of form fields (POST). It then calls restTemplate.exchange on rootUrl plus a
 * fixed path and returns the reply decoded into a Map<String,Object>, so callers read fields by
 * key. GET arguments, and a few POST ones, travel as named URI template variables expanded from a
 * HashMap. The constructor must finish configuring restTemplate before any call, and
 * setRestTemplate swaps that whole configuration for another. Authentication, cookies and headers
 * given to the setters are kept in fields of the instance.
 */
package xyh.net.index.mine.service;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.springframework.core.ParameterizedTypeReference;
import org.springframework.http.HttpAuthentication;
import org.springframework.http.HttpBasicAuthentication;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.springframework.http.converter.FormHttpMessageConverter;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.web.client.RestTemplate;

import xyh.net.utils.rest.HttpBasicAuthenticatorInterceptor;
import xyh.net.utils.rest.MyHttpFactory;
import xyh.net.utils.rest.MyResponseErrorHandlerBean_;

public final class MineService_
    implements MineService
{
    /**
     * Holds the most recent authentication given through setHttpBasicAuth, setBearerAuth or
     * setAuthentication. Each of those assigns it outright, so only the last call counts. It is
     * null until one of them runs.
     */
    private HttpAuthentication authentication;

    /**
     * The RestTemplate to use.
     */
    private RestTemplate restTemplate = new RestTemplate();

    /**
     * Contains the cookies available for all requests.
     */
    private HashMap<String, String> availableCookies = new HashMap<String, String> ();

    /**
     * Contains the headers available for all requests.
     */
    private HashMap<String, String> availableHeaders = new HashMap<String, String> ();

    /**
     * The root URL to use.
     */
    private String rootUrl;

    /**
     * Configures the template that every endpoint method uses and fixes rootUrl. The context is
     * read only here, to obtain the error handler instance. Each step replaces a RestTemplate
     * default rather than adding to it, so afterwards the converters, interceptors, request
     * factory and error handler are exactly the ones set below.
     */
    public MineService_(Context context) {
        rootUrl = "https://api.service.example/api/";
        // Drops the converters a new RestTemplate registers by default, so only the three added
        // below are consulted, in this order, when writing request bodies and reading replies.
        restTemplate.getMessageConverters().clear();
        // Added first, so it is asked before the others about every body and reply. Of the three,
        // it is the one able to turn a JSON reply into the Map<String,Object> that each method
        // returns.
        restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
        restTemplate.getMessageConverters().add(new StringHttpMessageConverter());
        // Writes the LinkedMultiValueMap bodies of the POST methods; when the request's
        // Content-Type is multipart/form-data it writes each entry as a separate part.
        restTemplate.getMessageConverters().add(new FormHttpMessageConverter());
        // A fresh list replaces the template's interceptors, and the next line adds exactly one,
        // so every request made through this template passes through
        // HttpBasicAuthenticatorInterceptor and no other interceptor.
        restTemplate.setInterceptors(new ArrayList<ClientHttpRequestInterceptor>());
        restTemplate.getInterceptors().add(new HttpBasicAuthenticatorInterceptor());
        // All requests from this template are created through MyHttpFactory from here on.
        restTemplate.setRequestFactory(new MyHttpFactory());
        // RestTemplate asks this handler whether each reply is an error before the body is
        // extracted, so how a non-2xx status reaches the callers of the methods below is decided
        // by this handler.
        restTemplate.setErrorHandler(MyResponseErrorHandlerBean_.getInstance_(context));
    }

    /**
     * Replaces the template for every later call. The converters, interceptor, request factory and
     * error handler set in the constructor belong to the old template and are not carried over;
     * the methods below then rely on whatever the replacement carries.
     */
    @Override
    public void setRestTemplate(RestTemplate restTemplate) {
        this.restTemplate = restTemplate;
    }

    /**
     * Builds a Basic credential object from the two strings and stores it, overwriting any bearer
     * or custom authentication stored earlier.
     */
    @Override
    public void setHttpBasicAuth(String username, String password) {
        authentication = new HttpBasicAuthentication(username, password);
    }

    /**
     * Uses bearer authentication with the given token.
     * @param token_64 The token64
     */
    @Override
    public void setBearerAuth(final String token_64) {
        // The anonymous HttpAuthentication captures token_64 and returns it after the text "Bearer
        // " each time getHeaderValue is called; token abc gives "Bearer abc". No trimming or
        // encoding is applied, and Java string concatenation turns a null token into "Bearer
        // null".
        this.authentication = new HttpAuthentication() {
            @Override
            public String getHeaderValue() {
                return "Bearer "+token_64;
            }
        };
    }

    /**
     * Stores the given HttpAuthentication as is, null included, replacing whatever the three
     * setters stored before.
     */
    @Override
    public void setAuthentication(HttpAuthentication authentication) {
        this.authentication = authentication;
    }

    /**
     * Reads a value stored by setCookie. HashMap returns null both for a key never set and for a
     * key stored with a null value, so the two cases look the same to the caller.
     */
    @Override
    public String getCookie(String key) {
        return availableCookies.get(key);
    }

    /**
     * Lookup in availableHeaders; a name never passed to setHeader yields null.
     */
    @Override
    public String getHeader(String key) {
        return availableHeaders.get(key);
    }

    /**
     * A second call with the same key overwrites the earlier value. Keys are compared exactly,
     * with case, because a plain HashMap holds them.
     */
    @Override
    public void setCookie(String key, String value) {
        availableCookies.put(key, value);
    }

    /**
     * Stores into availableHeaders with plain HashMap rules: "Accept" and "accept" are two
     * separate entries, and a repeated key keeps only its last value.
     */
    @Override
    public void setHeader(String key, String value) {
        availableHeaders.put(key, value);
    }

    /**
     * Sends a GET with no body and no URI variables to /v3/getAllBrandForFirst and returns the
     * decoded JSON object, or null when the reply has no body.
     */
    @Override
    public Map<String,Object> getAllBrandForFirst() {
        // A new header object is made per call, so Accept settings never leak from one request
        // into another, and calls on different threads do not share header state.
        HttpHeaders undefined = new HttpHeaders();
        // parseMediaType yields type application/json with a charset parameter of UTF-8. The JSON
        // converter supports that type, which lets it be chosen to read the reply.
        undefined.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
        // Only headers are wrapped; the body stays null, which is what each GET in this class
        // sends.
        final HttpEntity<?> httpRequest = new HttpEntity<Object>(undefined);
        // The anonymous ParameterizedTypeReference subclass keeps the full generic type
        // Map<String,Object> at run time, so the reply is bound to it: nested JSON objects become
        // maps and arrays become lists inside the returned map.
        ResponseEntity<Map<String,Object>> httpResponse = restTemplate.exchange(rootUrl + "/v3/getAllBrandForFirst", HttpMethod.GET, httpRequest, new ParameterizedTypeReference<Map<String,Object>>(){});
        // Returned without any check, so a reply without a body hands the caller null.
        Map<String,Object> responseObject = httpResponse.getBody();
        return responseObject;
    }

    /**
     * Pages through /v4/car/manage. The two ints become URI variables, so currentPage 2 and
     * pageSize 10 turn the template into …/v4/car/manage?currentPage=2&pageSize=10.
     */
    @Override
    public Map<String,Object> getCarsManage(int currentPage, int pageSize) {
        HttpHeaders undefined = new HttpHeaders();
        undefined.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
        final HttpEntity<?> httpRequest = new HttpEntity<Object>(undefined);
        // Raw HashMap used as the source of URI variables; exchange matches each {name} in the
        // template to the key with the same name, so the order of the puts has no effect.
        HashMap undefined1 = new HashMap();
        undefined1 .put("pageSize", pageSize);
        undefined1 .put("currentPage", currentPage);
        // The Map overload of exchange fills each placeholder from the map. An int is written as
        // its decimal text, so zero or negative page values go out as given; nothing here checks
        // their range.
        ResponseEntity<Map<String,Object>> httpResponse = restTemplate.exchange(rootUrl + "/v4/car/manage?currentPage={currentPage}&pageSize={pageSize}", HttpMethod.GET, httpRequest, new ParameterizedTypeReference<Map<String,Object>>(){}, undefined1);
        Map<String,Object> responseObject = httpResponse.getBody();
        return responseObject;
    }

    /**
     * GET on /v3.1/driver/out-money/getDriverMoney with a header-only entity and no variables;
     * note the v3.1 segment, which several out-money paths here use instead of v3 or v4.
     */
    @Override
    public Map<String,Object> getDriverMoney() {
        HttpHeaders undefined = new HttpHeaders();
        undefined.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
        final HttpEntity<?> httpRequest = new HttpEntity<Object>(undefined);
        // No URI variables are passed, so the URL string is used as written after rootUrl.
        ResponseEntity<Map<String,Object>> httpResponse = restTemplate.exchange(rootUrl + "/v3.1/driver/out-money/getDriverMoney", HttpMethod.GET, httpRequest, new ParameterizedTypeReference<Map<String,Object>>(){});
        Map<String,Object> responseObject = httpResponse.getBody();
        return responseObject;
    }

    /**
     * Same paging shape as getCarsManage but against /v3/driver/out-money/logs. The map keys must
     * match the brace names exactly; a placeholder with no matching key makes expansion throw
     * IllegalArgumentException before any request is sent.
     */
    @Override
    public Map<String,Object> getOutMoneyLogs(int currentPage, int pageSize) {
        HttpHeaders undefined = new HttpHeaders();
        undefined.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
        final HttpEntity<?> httpRequest = new HttpEntity<Object>(undefined);
        HashMap undefined1 = new HashMap();
        undefined1 .put("pageSize", pageSize);
        undefined1 .put("currentPage", currentPage);
        ResponseEntity<Map<String,Object>> httpResponse = restTemplate.exchange(rootUrl + "/v3/driver/out-money/logs?currentPage={currentPage}&pageSize={pageSize}", HttpMethod.GET, httpRequest, new ParameterizedTypeReference<Map<String,Object>>(){}, undefined1);
        Map<String,Object> responseObject = httpResponse.getBody();
        return responseObject;
    }

    /**
     * Paged GET on /v3.1/driver/out-money/record; currentPage 1 and pageSize 20 give
     * record?currentPage=1&pageSize=20 after the base URL.
     */
    @Override
    public Map<String,Object> getMyMoneyRecord(int currentPage, int pageSize) {
        HttpHeaders undefined = new HttpHeaders();
        undefined.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
        final HttpEntity<?> httpRequest = new HttpEntity<Object>(undefined);
        HashMap undefined1 = new HashMap();
        undefined1 .put("pageSize", pageSize);
        undefined1 .put("currentPage", currentPage);
        ResponseEntity<Map<String,Object>> httpResponse = restTemplate.exchange(rootUrl + "/v3.1/driver/out-money/record?currentPage={currentPage}&pageSize={pageSize}", HttpMethod.GET, httpRequest, new ParameterizedTypeReference<Map<String,Object>>(){}, undefined1);
        Map<String,Object> responseObject = httpResponse.getBody();
        return responseObject;
    }

    /**
     * Plain GET on /v4/driver/deposit/price; the reply map is returned without inspection.
     */
    @Override
    public Map<String,Object> getDepositPrice() {
        HttpHeaders undefined = new HttpHeaders();
        undefined.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
        final HttpEntity<?> httpRequest = new HttpEntity<Object>(undefined);
        ResponseEntity<Map<String,Object>> httpResponse = restTemplate.exchange(rootUrl + "/v4/driver/deposit/price", HttpMethod.GET, httpRequest, new ParameterizedTypeReference<Map<String,Object>>(){});
        Map<String,Object> responseObject = httpResponse.getBody();
        return responseObject;
    }

    /**
     * One String variable, registId, expanded into /v4/login/status?registId={registId}; the key
     * in the map and the name in braces are the same text and must stay so.
     */
    @Override
    public Map<String,Object> getLoginStatus(String registId) {
        HttpHeaders undefined = new HttpHeaders();
        undefined.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
        final HttpEntity<?> httpRequest = new HttpEntity<Object>(undefined);
        HashMap undefined1 = new HashMap();
        undefined1 .put("registId", registId);
        ResponseEntity<Map<String,Object>> httpResponse = restTemplate.exchange(rootUrl + "/v4/login/status?registId={registId}", HttpMethod.GET, httpRequest, new ParameterizedTypeReference<Map<String,Object>>(){}, undefined1);
        Map<String,Object> responseObject = httpResponse.getBody();
        return responseObject;
    }

    /**
     * Paged GET on /v4/driver/deposit/record; built exactly like getMyMoneyRecord apart from the
     * path.
     */
    @Override
    public Map<String,Object> getDepositRecord(int currentPage, int pageSize) {
        HttpHeaders undefined = new HttpHeaders();
        undefined.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
        final HttpEntity<?> httpRequest = new HttpEntity<Object>(undefined);
        HashMap undefined1 = new HashMap();
        undefined1 .put("pageSize", pageSize);
        undefined1 .put("currentPage", currentPage);
        ResponseEntity<Map<String,Object>> httpResponse = restTemplate.exchange(rootUrl + "/v4/driver/deposit/record?currentPage={currentPage}&pageSize={pageSize}", HttpMethod.GET, httpRequest, new ParameterizedTypeReference<Map<String,Object>>(){}, undefined1);
        Map<String,Object> responseObject = httpResponse.getBody();
        return responseObject;
    }

    /**
     * Reads /v3/company with GET and no query. getCompanyList sends a POST to the same path with
     * keyword and paging variables, so method and query tell the two calls apart.
     */
    @Override
    public Map<String,Object> getCompanyInfo() {
        HttpHeaders undefined = new HttpHeaders();
        undefined.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
        final HttpEntity<?> httpRequest = new HttpEntity<Object>(undefined);
        ResponseEntity<Map<String,Object>> httpResponse = restTemplate.exchange(rootUrl + "/v3/company", HttpMethod.GET, httpRequest, new ParameterizedTypeReference<Map<String,Object>>(){});
        Map<String,Object> responseObject = httpResponse.getBody();
        return responseObject;
    }

    /**
     * GET on /v3/driver/apply. driverApply and driverApplyV2 POST to this same path, so only the
     * HTTP method separates this read from those submissions.
     */
    @Override
    public Map<String,Object> getMyselfInfo() {
        HttpHeaders undefined = new HttpHeaders();
        undefined.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
        final HttpEntity<?> httpRequest = new HttpEntity<Object>(undefined);
        ResponseEntity<Map<String,Object>> httpResponse = restTemplate.exchange(rootUrl + "/v3/driver/apply", HttpMethod.GET, httpRequest, new ParameterizedTypeReference<Map<String,Object>>(){});
        Map<String,Object> responseObject = httpResponse.getBody();
        return responseObject;
    }

    /**
     * GET on /v4/company/info with no variables.
     */
    @Override
    public Map<String,Object> getCompanyPassengerInfo() {
        HttpHeaders undefined = new HttpHeaders();
        undefined.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
        final HttpEntity<?> httpRequest = new HttpEntity<Object>(undefined);
        ResponseEntity<Map<String,Object>> httpResponse = restTemplate.exchange(rootUrl + "/v4/company/info", HttpMethod.GET, httpRequest, new ParameterizedTypeReference<Map<String,Object>>(){});
        Map<String,Object> responseObject = httpResponse.getBody();
        return responseObject;
    }

    /**
     * Both arguments are Strings expanded as given; pId "12" and type "2" give
     * /v3/address/select?pId=12&type=2.
     */
    @Override
    public Map<String,Object> getAddress(String pId, String type) {
        HttpHeaders undefined = new HttpHeaders();
        undefined.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
        final HttpEntity<?> httpRequest = new HttpEntity<Object>(undefined);
        HashMap undefined1 = new HashMap();
        undefined1 .put("pId", pId);
        undefined1 .put("type", type);
        ResponseEntity<Map<String,Object>> httpResponse = restTemplate.exchange(rootUrl + "/v3/address/select?pId={pId}&type={type}", HttpMethod.GET, httpRequest, new ParameterizedTypeReference<Map<String,Object>>(){}, undefined1);
        Map<String,Object> responseObject = httpResponse.getBody();
        return responseObject;
    }

    /**
     * One variable, type, expanded into /v3.1/orderScore/countNumber?type={type}.
     */
    @Override
    public Map<String,Object> orderScoreCountNumber(String type) {
        HttpHeaders undefined = new HttpHeaders();
        undefined.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
        final HttpEntity<?> httpRequest = new HttpEntity<Object>(undefined);
        HashMap undefined1 = new HashMap();
        undefined1 .put("type", type);
        ResponseEntity<Map<String,Object>> httpResponse = restTemplate.exchange(rootUrl + "/v3.1/orderScore/countNumber?type={type}", HttpMethod.GET, httpRequest, new ParameterizedTypeReference<Map<String,Object>>(){}, undefined1);
        Map<String,Object> responseObject = httpResponse.getBody();
        return responseObject;
    }

    /**
     * GET on /v4/driver/myInfo, header-only entity, no variables.
     */
    @Override
    public Map<String,Object> getMyInfo() {
        HttpHeaders undefined = new HttpHeaders();
        undefined.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
        final HttpEntity<?> httpRequest = new HttpEntity<Object>(undefined);
        ResponseEntity<Map<String,Object>> httpResponse = restTemplate.exchange(rootUrl + "/v4/driver/myInfo", HttpMethod.GET, httpRequest, new ParameterizedTypeReference<Map<String,Object>>(){});
        Map<String,Object> responseObject = httpResponse.getBody();
        return responseObject;
    }

    /**
     * The template lists pageNum, pageSize, accountType in that order; pageNum 1, pageSize 10 and
     * accountType "x" expand to scoreList?pageNum=1&pageSize=10&accountType=x. This call names its
     * page index pageNum where the other paged calls use currentPage, and the server receives that
     * name.
     */
    @Override
    public Map<String,Object> getScoreList(int pageNum, int pageSize, String accountType) {
        HttpHeaders undefined = new HttpHeaders();
        undefined.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
        final HttpEntity<?> httpRequest = new HttpEntity<Object>(undefined);
        HashMap undefined1 = new HashMap();
        undefined1 .put("accountType", accountType);
        undefined1 .put("pageSize", pageSize);
        undefined1 .put("pageNum", pageNum);
        ResponseEntity<Map<String,Object>> httpResponse = restTemplate.exchange(rootUrl + "/v4/driver/scoreList?pageNum={pageNum}&pageSize={pageSize}&accountType={accountType}", HttpMethod.GET, httpRequest, new ParameterizedTypeReference<Map<String,Object>>(){}, undefined1);
        Map<String,Object> responseObject = httpResponse.getBody();
        return responseObject;
    }

    /**
     * The path segment lableList is sent exactly as spelled, so changing its spelling here changes
     * the endpoint called; type and status are both expanded from the map.
     */
    @Override
    public Map<String,Object> getScoreLabel(String type, String status) {
        HttpHeaders undefined = new HttpHeaders();
        undefined.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
        final HttpEntity<?> httpRequest = new HttpEntity<Object>(undefined);
        HashMap undefined1 = new HashMap();
        undefined1 .put("type", type);
        undefined1 .put("status", status);
        ResponseEntity<Map<String,Object>> httpResponse = restTemplate.exchange(rootUrl + "/v3.1/orderScore/lableList?type={type}&status={status}", HttpMethod.GET, httpRequest, new ParameterizedTypeReference<Map<String,Object>>(){}, undefined1);
        Map<String,Object> responseObject = httpResponse.getBody();
        return responseObject;
    }

    /**
     * The query key and map key are both arearCode as written; the parameter name is also
     * arearCode, and the three must agree for the value to reach the URL.
     */
    @Override
    public Map<String,Object> getCityCode(String arearCode) {
        HttpHeaders undefined = new HttpHeaders();
        undefined.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
        final HttpEntity<?> httpRequest = new HttpEntity<Object>(undefined);
        HashMap undefined1 = new HashMap();
        undefined1 .put("arearCode", arearCode);
        ResponseEntity<Map<String,Object>> httpResponse = restTemplate.exchange(rootUrl + "/v4/order/perfect/areaToCity?arearCode={arearCode}", HttpMethod.GET, httpRequest, new ParameterizedTypeReference<Map<String,Object>>(){}, undefined1);
        Map<String,Object> responseObject = httpResponse.getBody();
        return responseObject;
    }

    /**
     * keyWord, with a capital W, is the key in both the template and the map; expansion matches
     * names with case, so keyword would not fill it.
     */
    @Override
    public Map<String,Object> getQueryCityList(String keyWord) {
        HttpHeaders undefined = new HttpHeaders();
        undefined.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
        final HttpEntity<?> httpRequest = new HttpEntity<Object>(undefined);
        HashMap undefined1 = new HashMap();
        undefined1 .put("keyWord", keyWord);
        ResponseEntity<Map<String,Object>> httpResponse = restTemplate.exchange(rootUrl + "/v4/order/perfect/cityQuery?keyWord={keyWord}", HttpMethod.GET, httpRequest, new ParameterizedTypeReference<Map<String,Object>>(){}, undefined1);
        Map<String,Object> responseObject = httpResponse.getBody();
        return responseObject;
    }

    /**
     * Unlike the other paged calls, currentPage and pageSize arrive as Strings and are expanded as
     * the caller gave them, with no conversion or numeric check on this side.
     */
    @Override
    public Map<String,Object> getCityData(String currentPage, String pageSize) {
        HttpHeaders undefined = new HttpHeaders();
        undefined.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
        final HttpEntity<?> httpRequest = new HttpEntity<Object>(undefined);
        HashMap undefined1 = new HashMap();
        undefined1 .put("pageSize", pageSize);
        undefined1 .put("currentPage", currentPage);
        ResponseEntity<Map<String,Object>> httpResponse = restTemplate.exchange(rootUrl + "/v4/order/perfect/hotCity?currentPage={currentPage}&pageSize={pageSize}", HttpMethod.GET, httpRequest, new ParameterizedTypeReference<Map<String,Object>>(){}, undefined1);
        Map<String,Object> responseObject = httpResponse.getBody();
        return responseObject;
    }

    /**
     * GET on /v4/user/password/getInfo with no variables.
     */
    @Override
    public Map<String,Object> getPayPwdInfo() {
        HttpHeaders undefined = new HttpHeaders();
        undefined.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
        final HttpEntity<?> httpRequest = new HttpEntity<Object>(undefined);
        ResponseEntity<Map<String,Object>> httpResponse = restTemplate.exchange(rootUrl + "/v4/user/password/getInfo", HttpMethod.GET, httpRequest, new ParameterizedTypeReference<Map<String,Object>>(){});
        Map<String,Object> responseObject = httpResponse.getBody();
        return responseObject;
    }

    /**
     * One variable, keyword, expanded into /v4/bank/bankList?keyword={keyword}.
     */
    @Override
    public Map<String,Object> getBankList(String keyword) {
        HttpHeaders undefined = new HttpHeaders();
        undefined.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
        final HttpEntity<?> httpRequest = new HttpEntity<Object>(undefined);
        HashMap undefined1 = new HashMap();
        undefined1 .put("keyword", keyword);
        ResponseEntity<Map<String,Object>> httpResponse = restTemplate.exchange(rootUrl + "/v4/bank/bankList?keyword={keyword}", HttpMethod.GET, httpRequest, new ParameterizedTypeReference<Map<String,Object>>(){}, undefined1);
        Map<String,Object> responseObject = httpResponse.getBody();
        return responseObject;
    }

    /**
     * Five variables of mixed String and int type. The puts follow a different order from the
     * template, which is harmless because expansion goes by name; currentPage 1 and pageSize 15
     * end the query with &currentPage=1&pageSize=15.
     */
    @Override
    public Map<String,Object> getSubBranchList(String keyword, String cityCode, String bankName, int currentPage, int pageSize) {
        HttpHeaders undefined = new HttpHeaders();
        undefined.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
        final HttpEntity<?> httpRequest = new HttpEntity<Object>(undefined);
        HashMap undefined1 = new HashMap();
        undefined1 .put("cityCode", cityCode);
        undefined1 .put("pageSize", pageSize);
        undefined1 .put("bankName", bankName);
        undefined1 .put("keyword", keyword);
        undefined1 .put("currentPage", currentPage);
        ResponseEntity<Map<String,Object>> httpResponse = restTemplate.exchange(rootUrl + "/v4/bank/subbranchList?keyword={keyword}&cityCode={cityCode}&bankName={bankName}&currentPage={currentPage}&pageSize={pageSize}", HttpMethod.GET, httpRequest, new ParameterizedTypeReference<Map<String,Object>>(){}, undefined1);
        Map<String,Object> responseObject = httpResponse.getBody();
        return responseObject;
    }

    /**
     * GET on /v3/aliLogin/driver/getSign, returning the reply map unchanged.
     */
    @Override
    public Map<String,Object> getAuthInfo() {
        HttpHeaders undefined = new HttpHeaders();
        undefined.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
        final HttpEntity<?> httpRequest = new HttpEntity<Object>(undefined);
        ResponseEntity<Map<String,Object>> httpResponse = restTemplate.exchange(rootUrl + "/v3/aliLogin/driver/getSign", HttpMethod.GET, httpRequest, new ParameterizedTypeReference<Map<String,Object>>(){});
        Map<String,Object> responseObject = httpResponse.getBody();
        return responseObject;
    }

    /**
     * GET on /v3/driver/userInfo with a header-only entity.
     */
    @Override
    public Map<String,Object> getDriverUserInfo() {
        HttpHeaders undefined = new HttpHeaders();
        undefined.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
        final HttpEntity<?> httpRequest = new HttpEntity<Object>(undefined);
        ResponseEntity<Map<String,Object>> httpResponse = restTemplate.exchange(rootUrl + "/v3/driver/userInfo", HttpMethod.GET, httpRequest, new ParameterizedTypeReference<Map<String,Object>>(){});
        Map<String,Object> responseObject = httpResponse.getBody();
        return responseObject;
    }

    /**
     * url is itself a URL sent as a query value; it goes through template expansion from the map
     * rather than being concatenated into the string, so characters in it are handled by the
     * expansion step and not by this code.
     */
    @Override
    public Map<String,Object> imageRecognition(String url, String type) {
        HttpHeaders undefined = new HttpHeaders();
        undefined.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
        final HttpEntity<?> httpRequest = new HttpEntity<Object>(undefined);
        HashMap undefined1 = new HashMap();
        undefined1 .put("type", type);
        undefined1 .put("url", url);
        ResponseEntity<Map<String,Object>> httpResponse = restTemplate.exchange(rootUrl + "/v4/guestEnterprise/img/identify?url={url}&type={type}", HttpMethod.GET, httpRequest, new ParameterizedTypeReference<Map<String,Object>>(){}, undefined1);
        Map<String,Object> responseObject = httpResponse.getBody();
        return responseObject;
    }

    /**
     * Here the template puts pageSize before currentPage, the reverse of most paged calls in this
     * class; the order affects only the text of the query, since values are matched by name.
     */
    @Override
    public Map<String,Object> getCarsList(int currentPage, int pageSize, String applyStatus) {
        HttpHeaders undefined = new HttpHeaders();
        undefined.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
        final HttpEntity<?> httpRequest = new HttpEntity<Object>(undefined);
        HashMap undefined1 = new HashMap();
        undefined1 .put("pageSize", pageSize);
        undefined1 .put("currentPage", currentPage);
        undefined1 .put("applyStatus", applyStatus);
        ResponseEntity<Map<String,Object>> httpResponse = restTemplate.exchange(rootUrl + "/v4/guestEnterprise/car/list?pageSize={pageSize}&currentPage={currentPage}&applyStatus={applyStatus}", HttpMethod.GET, httpRequest, new ParameterizedTypeReference<Map<String,Object>>(){}, undefined1);
        Map<String,Object> responseObject = httpResponse.getBody();
        return responseObject;
    }

    /**
     * GET on /v4/guestEnterprise/car/local with no variables.
     */
    @Override
    public Map<String,Object> getCarLocal() {
        HttpHeaders undefined = new HttpHeaders();
        undefined.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
        final HttpEntity<?> httpRequest = new HttpEntity<Object>(undefined);
        ResponseEntity<Map<String,Object>> httpResponse = restTemplate.exchange(rootUrl + "/v4/guestEnterprise/car/local", HttpMethod.GET, httpRequest, new ParameterizedTypeReference<Map<String,Object>>(){});
        Map<String,Object> responseObject = httpResponse.getBody();
        return responseObject;
    }

    /**
     * id is sent as a query value, detail?id=…, not as a path segment as in the car update and
     * delete methods.
     */
    @Override
    public Map<String,Object> getCarDetailData(String id) {
        HttpHeaders undefined = new HttpHeaders();
        undefined.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
        final HttpEntity<?> httpRequest = new HttpEntity<Object>(undefined);
        HashMap undefined1 = new HashMap();
        undefined1 .put("id", id);
        ResponseEntity<Map<String,Object>> httpResponse = restTemplate.exchange(rootUrl + "/v4/guestEnterprise/car/detail?id={id}", HttpMethod.GET, httpRequest, new ParameterizedTypeReference<Map<String,Object>>(){}, undefined1);
        Map<String,Object> responseObject = httpResponse.getBody();
        return responseObject;
    }

    /**
     * Paged GET on /v4/driver/wallet/creditList with the usual currentPage and pageSize variables.
     */
    @Override
    public Map<String,Object> getCreditList(int currentPage, int pageSize) {
        HttpHeaders undefined = new HttpHeaders();
        undefined.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
        final HttpEntity<?> httpRequest = new HttpEntity<Object>(undefined);
        HashMap undefined1 = new HashMap();
        undefined1 .put("pageSize", pageSize);
        undefined1 .put("currentPage", currentPage);
        ResponseEntity<Map<String,Object>> httpResponse = restTemplate.exchange(rootUrl + "/v4/driver/wallet/creditList?currentPage={currentPage}&pageSize={pageSize}", HttpMethod.GET, httpRequest, new ParameterizedTypeReference<Map<String,Object>>(){}, undefined1);
        Map<String,Object> responseObject = httpResponse.getBody();
        return responseObject;
    }

    /**
     * Three variables; keyword "a", currentPage 2 and pageSize 10 give
     * getBankBranchList?keyword=a&currentPage=2&pageSize=10.
     */
    @Override
    public Map<String,Object> getBankBranchList(String keyword, int currentPage, int pageSize) {
        HttpHeaders undefined = new HttpHeaders();
        undefined.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
        final HttpEntity<?> httpRequest = new HttpEntity<Object>(undefined);
        HashMap undefined1 = new HashMap();
        undefined1 .put("pageSize", pageSize);
        undefined1 .put("keyword", keyword);
        undefined1 .put("currentPage", currentPage);
        ResponseEntity<Map<String,Object>> httpResponse = restTemplate.exchange(rootUrl + "/v4/bank/getBankBranchList?keyword={keyword}&currentPage={currentPage}&pageSize={pageSize}", HttpMethod.GET, httpRequest, new ParameterizedTypeReference<Map<String,Object>>(){}, undefined1);
        Map<String,Object> responseObject = httpResponse.getBody();
        return responseObject;
    }

    /**
     * GET on /v4/member/info, header-only entity.
     */
    @Override
    public Map<String,Object> getMemberInfo() {
        HttpHeaders undefined = new HttpHeaders();
        undefined.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
        final HttpEntity<?> httpRequest = new HttpEntity<Object>(undefined);
        ResponseEntity<Map<String,Object>> httpResponse = restTemplate.exchange(rootUrl + "/v4/member/info", HttpMethod.GET, httpRequest, new ParameterizedTypeReference<Map<String,Object>>(){});
        Map<String,Object> responseObject = httpResponse.getBody();
        return responseObject;
    }

    /**
     * phone and type are expanded into /v4/member/recharge?phone={phone}&type={type}.
     */
    @Override
    public Map<String,Object> getMemberH5(String phone, String type) {
        HttpHeaders undefined = new HttpHeaders();
        undefined.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
        final HttpEntity<?> httpRequest = new HttpEntity<Object>(undefined);
        HashMap undefined1 = new HashMap();
        undefined1 .put("phone", phone);
        undefined1 .put("type", type);
        ResponseEntity<Map<String,Object>> httpResponse = restTemplate.exchange(rootUrl + "/v4/member/recharge?phone={phone}&type={type}", HttpMethod.GET, httpRequest, new ParameterizedTypeReference<Map<String,Object>>(){}, undefined1);
        Map<String,Object> responseObject = httpResponse.getBody();
        return responseObject;
    }

    /**
     * Paged GET on /v4/member/payDetailList.
     */
    @Override
    public Map<String,Object> getPayDetailList(int currentPage, int pageSize) {
        HttpHeaders undefined = new HttpHeaders();
        undefined.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
        final HttpEntity<?> httpRequest = new HttpEntity<Object>(undefined);
        HashMap undefined1 = new HashMap();
        undefined1 .put("pageSize", pageSize);
        undefined1 .put("currentPage", currentPage);
        ResponseEntity<Map<String,Object>> httpResponse = restTemplate.exchange(rootUrl + "/v4/member/payDetailList?currentPage={currentPage}&pageSize={pageSize}", HttpMethod.GET, httpRequest, new ParameterizedTypeReference<Map<String,Object>>(){}, undefined1);
        Map<String,Object> responseObject = httpResponse.getBody();
        return responseObject;
    }

    /**
     * GET on /v4/member/productList; the returned map is whatever JSON object the server sends.
     */
    @Override
    public Map<String,Object> getProductList() {
        HttpHeaders undefined = new HttpHeaders();
        undefined.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
        final HttpEntity<?> httpRequest = new HttpEntity<Object>(undefined);
        ResponseEntity<Map<String,Object>> httpResponse = restTemplate.exchange(rootUrl + "/v4/member/productList", HttpMethod.GET, httpRequest, new ParameterizedTypeReference<Map<String,Object>>(){});
        Map<String,Object> responseObject = httpResponse.getBody();
        return responseObject;
    }

    /**
     * A single variable, code, expanded into /v4/member/payResult?code={code}.
     */
    @Override
    public Map<String,Object> memberPayResult(String code) {
        HttpHeaders undefined = new HttpHeaders();
        undefined.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
        final HttpEntity<?> httpRequest = new HttpEntity<Object>(undefined);
        HashMap undefined1 = new HashMap();
        undefined1 .put("code", code);
        ResponseEntity<Map<String,Object>> httpResponse = restTemplate.exchange(rootUrl + "/v4/member/payResult?code={code}", HttpMethod.GET, httpRequest, new ParameterizedTypeReference<Map<String,Object>>(){}, undefined1);
        Map<String,Object> responseObject = httpResponse.getBody();
        return responseObject;
    }

    /**
     * Sends fifteen string fields as a multipart POST to /v3/company/apply. LinkedMultiValueMap
     * keeps insertion order, so the parts appear in the order of the add calls below, not in
     * parameter order.
     */
    @Override
    public Map<String,Object> companyApply(String name, String address, String publicAccount, String publicAccountNumber, String licensePhoto, String frName, String frIdCard, String frIdZm, String frIdFm, String fzrName, String fzrIdCard, String fzrIdZm, String fzrIdFm, String fzrHandIdCard, String bankAddress) {
        HttpHeaders undefined = new HttpHeaders();
        undefined.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
        // The explicit multipart/form-data type makes the JSON converter, which comes first, pass
        // on this body, so FormHttpMessageConverter writes it as parts; that converter supplies
        // the boundary parameter when it writes.
        undefined.set("Content-Type", "multipart/form-data");
        // Raw LinkedMultiValueMap; add appends to a list per key, and each key here is added once,
        // so every key holds a one-element list.
        LinkedMultiValueMap undefined1 = new org.springframework.util.LinkedMultiValueMap();
        undefined1 .add("address", address);
        undefined1 .add("fzrIdCard", fzrIdCard);
        undefined1 .add("frIdCard", frIdCard);
        undefined1 .add("publicAccountNumber", publicAccountNumber);
        undefined1 .add("frIdZm", frIdZm);
        undefined1 .add("bankAddress", bankAddress);
        undefined1 .add("frName", frName);
        undefined1 .add("fzrIdFm", fzrIdFm);
        undefined1 .add("licensePhoto", licensePhoto);
        undefined1 .add("fzrHandIdCard", fzrHandIdCard);
        undefined1 .add("name", name);
        undefined1 .add("fzrIdZm", fzrIdZm);
        undefined1 .add("publicAccount", publicAccount);
        undefined1 .add("frIdFm", frIdFm);
        undefined1 .add("fzrName", fzrName);
        // Body and headers are combined here; this one header object supplies both Accept and
        // Content-Type for the request.
        final HttpEntity<?> httpRequest = new HttpEntity<Object>(undefined1, undefined);
        // No URI variables are passed, so the path is used literally after rootUrl.
        ResponseEntity<Map<String,Object>> httpResponse = restTemplate.exchange(rootUrl + "/v3/company/apply", HttpMethod.POST, httpRequest, new ParameterizedTypeReference<Map<String,Object>>(){});
        Map<String,Object> responseObject = httpResponse.getBody();
        return responseObject;
    }

    /**
     * Posts eleven string fields as multipart to /v3/driver/apply, the same path getMyselfInfo
     * reads with GET.
     */
    @Override
    public Map<String,Object> driverApply(String name, String homeAddress, String idCard, String idCardZm, String idCardFm, String handIdCard, String driverLicense, String bankCardName, String bankCardNumber, String companyUuid, String bankAddress) {
        HttpHeaders undefined = new HttpHeaders();
        undefined.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
        undefined.set("Content-Type", "multipart/form-data");
        LinkedMultiValueMap undefined1 = new org.springframework.util.LinkedMultiValueMap();
        undefined1 .add("bankCardNumber", bankCardNumber);
        undefined1 .add("idCardZm", idCardZm);
        undefined1 .add("idCard", idCard);
        undefined1 .add("name", name);
        undefined1 .add("idCardFm", idCardFm);
        undefined1 .add("driverLicense", driverLicense);
        undefined1 .add("companyUuid", companyUuid);
        undefined1 .add("bankCardName", bankCardName);
        undefined1 .add("handIdCard", handIdCard);
        undefined1 .add("bankAddress", bankAddress);
        undefined1 .add("homeAddress", homeAddress);
        // Headers carry the multipart type set above, so the map is written as form parts rather
        // than JSON.
        final HttpEntity<?> httpRequest = new HttpEntity<Object>(undefined1, undefined);
        ResponseEntity<Map<String,Object>> httpResponse = restTemplate.exchange(rootUrl + "/v3/driver/apply", HttpMethod.POST, httpRequest, new ParameterizedTypeReference<Map<String,Object>>(){});
        Map<String,Object> responseObject = httpResponse.getBody();
        return responseObject;
    }

    /**
     * Posts to the same /v3/driver/apply path as driverApply with the same fields plus
     * provinceCode, cityCode and areaCode, fourteen parts in all; apart from those three parts,
     * the request is built the same way as driverApply's.
     */
    @Override
    public Map<String,Object> driverApplyV2(String name, String provinceCode, String cityCode, String areaCode, String homeAddress, String idCard, String idCardZm, String idCardFm, String handIdCard, String driverLicense, String bankCardName, String bankCardNumber, String companyUuid, String bankAddress) {
        HttpHeaders undefined = new HttpHeaders();
        undefined.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
        undefined.set("Content-Type", "multipart/form-data");
        LinkedMultiValueMap undefined1 = new org.springframework.util.LinkedMultiValueMap();
        undefined1 .add("bankCardNumber", bankCardNumber);
        undefined1 .add("provinceCode", provinceCode);
        undefined1 .add("cityCode", cityCode);
        undefined1 .add("idCard", idCard);
        undefined1 .add("companyUuid", companyUuid);
        undefined1 .add("bankAddress", bankAddress);
        undefined1 .add("areaCode", areaCode);
        undefined1 .add("idCardZm", idCardZm);
        undefined1 .add("name", name);
        undefined1 .add("idCardFm", idCardFm);
        undefined1 .add("driverLicense", driverLicense);
        undefined1 .add("bankCardName", bankCardName);
        undefined1 .add("handIdCard", handIdCard);
        undefined1 .add("homeAddress", homeAddress);
        // The map holds fourteen single-value keys; the header object still carries the multipart
        // type set above.
        final HttpEntity<?> httpRequest = new HttpEntity<Object>(undefined1, undefined);
        ResponseEntity<Map<String,Object>> httpResponse = restTemplate.exchange(rootUrl + "/v3/driver/apply", HttpMethod.POST, httpRequest, new ParameterizedTypeReference<Map<String,Object>>(){});
        Map<String,Object> responseObject = httpResponse.getBody();
        return responseObject;
    }

    /**
     * POSTs seventeen string parts to /v4/company/confirm. Both the plain and the Oss version of
     * the two URL fields are sent, each under its own key, so the caller supplies all four values.
     */
    @Override
    public Map<String,Object> setPassengerConfirm(String companyName, String provinceCode, String cityCode, String areaCode, String address, String businessType, String roadPermitUrl, String licenseUrl, String realName, String idCard, String accountAdress, String accountNumber, String phone, String accountName, String cardType, String roadPermitUrlOss, String licenseUrlOss) {
        HttpHeaders undefined = new HttpHeaders();
        undefined.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
        undefined.set("Content-Type", "multipart/form-data");
        LinkedMultiValueMap undefined1 = new org.springframework.util.LinkedMultiValueMap();
        undefined1 .add("roadPermitUrl", roadPermitUrl);
        undefined1 .add("licenseUrl", licenseUrl);
        undefined1 .add("address", address);
        undefined1 .add("roadPermitUrlOss", roadPermitUrlOss);
        undefined1 .add("accountName", accountName);
        undefined1 .add("provinceCode", provinceCode);
        undefined1 .add("cityCode", cityCode);
        undefined1 .add("idCard", idCard);
        undefined1 .add("companyName", companyName);
        undefined1 .add("cardType", cardType);
        undefined1 .add("accountNumber", accountNumber);
        undefined1 .add("realName", realName);
        undefined1 .add("areaCode", areaCode);
        undefined1 .add("phone", phone);
        undefined1 .add("licenseUrlOss", licenseUrlOss);
        undefined1 .add("businessType", businessType);
        // The key accountAdress is spelled as the parameter is, and the part name goes out exactly
        // so.
        undefined1 .add("accountAdress", accountAdress);
        final HttpEntity<?> httpRequest = new HttpEntity<Object>(undefined1, undefined);
        ResponseEntity<Map<String,Object>> httpResponse = restTemplate.exchange(rootUrl + "/v4/company/confirm", HttpMethod.POST, httpRequest, new ParameterizedTypeReference<Map<String,Object>>(){});
        Map<String,Object> responseObject = httpResponse.getBody();
        return responseObject;
    }

    /**
     * A POST whose arguments travel in the query string, not the body. The body is an empty
     * LinkedMultiValueMap and no Content-Type is set, so the converter that writes it is picked by
     * the order fixed in the constructor.
     */
    @Override
    public Map<String,Object> getCompanyList(String keyword, int currentPage, int pageSize) {
        HttpHeaders undefined = new HttpHeaders();
        undefined.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
        LinkedMultiValueMap undefined1 = new org.springframework.util.LinkedMultiValueMap();
        // Headers hold only Accept; without a Content-Type the empty map is not forced into
        // multipart.
        final HttpEntity<?> httpRequest = new HttpEntity<Object>(undefined1, undefined);
        HashMap undefined2 = new HashMap();
        undefined2 .put("pageSize", pageSize);
        undefined2 .put("keyword", keyword);
        undefined2 .put("currentPage", currentPage);
        // keyword, currentPage and pageSize are expanded by name; keyword "a", 1 and 10 give
        // /v3/company?keyword=a&currentPage=1&pageSize=10.
        ResponseEntity<Map<String,Object>> httpResponse = restTemplate.exchange(rootUrl + "/v3/company?keyword={keyword}&currentPage={currentPage}&pageSize={pageSize}", HttpMethod.POST, httpRequest, new ParameterizedTypeReference<Map<String,Object>>(){}, undefined2);
        Map<String,Object> responseObject = httpResponse.getBody();
        return responseObject;
    }

    /**
     * Posts fourteen parts to /v4/car/apply. Counts such as seatsNumber are Strings here, so any
     * numeric format is the caller's; nothing is converted on this side.
     */
    @Override
    public Map<String,Object> carsAddApply(String licensePlate, String driverNumber, String seatsNumber, String brandId, String brandName, String grade, String yyunPic, String jszPic, String xszPic, String syxPic, String jqxPic, String platePic, String zcPic1, String zcPic2) {
        HttpHeaders undefined = new HttpHeaders();
        undefined.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
        undefined.set("Content-Type", "multipart/form-data");
        LinkedMultiValueMap undefined1 = new org.springframework.util.LinkedMultiValueMap();
        undefined1 .add("seatsNumber", seatsNumber);
        undefined1 .add("yyunPic", yyunPic);
        undefined1 .add("brandName", brandName);
        undefined1 .add("syxPic", syxPic);
        undefined1 .add("jqxPic", jqxPic);
        undefined1 .add("platePic", platePic);
        undefined1 .add("driverNumber", driverNumber);
        undefined1 .add("licensePlate", licensePlate);
        undefined1 .add("brandId", brandId);
        undefined1 .add("grade", grade);
        undefined1 .add("jszPic", jszPic);
        undefined1 .add("zcPic1", zcPic1);
        undefined1 .add("xszPic", xszPic);
        undefined1 .add("zcPic2", zcPic2);
        final HttpEntity<?> httpRequest = new HttpEntity<Object>(undefined1, undefined);
        // Plain path with no variables; the car being added is described only by the body parts.
        ResponseEntity<Map<String,Object>> httpResponse = restTemplate.exchange(rootUrl + "/v4/car/apply", HttpMethod.POST, httpRequest, new ParameterizedTypeReference<Map<String,Object>>(){});
        Map<String,Object> responseObject = httpResponse.getBody();
        return responseObject;
    }

    /**
     * Same /v4/car/apply path as carsAddApply, with fourteen parts: it leaves out yyunPic, syxPic,
     * platePic and zcPic2 and adds an Oss counterpart for each of jszPic, xszPic, jqxPic and
     * zcPic1.
     */
    @Override
    public Map<String,Object> carsAddApplyV2(String licensePlate, String driverNumber, String seatsNumber, String brandId, String brandName, String grade, String jszPic, String xszPic, String jqxPic, String zcPic1, String jszPicOss, String xszPicOss, String jqxPicOss, String zcPic1Oss) {
        HttpHeaders undefined = new HttpHeaders();
        undefined.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
        undefined.set("Content-Type", "multipart/form-data");
        LinkedMultiValueMap undefined1 = new org.springframework.util.LinkedMultiValueMap();
        undefined1 .add("seatsNumber", seatsNumber);
        undefined1 .add("brandName", brandName);
        undefined1 .add("zcPic1Oss", zcPic1Oss);
        undefined1 .add("jqxPic", jqxPic);
        undefined1 .add("xszPicOss", xszPicOss);
        undefined1 .add("driverNumber", driverNumber);
        undefined1 .add("licensePlate", licensePlate);
        undefined1 .add("jqxPicOss", jqxPicOss);
        undefined1 .add("brandId", brandId);
        undefined1 .add("grade", grade);
        undefined1 .add("jszPic", jszPic);
        undefined1 .add("zcPic1", zcPic1);
        undefined1 .add("jszPicOss", jszPicOss);
        undefined1 .add("xszPic", xszPic);
        final HttpEntity<?> httpRequest = new HttpEntity<Object>(undefined1, undefined);
        // Still no URI variables; both versions of the add call differ only in the parts they
        // send.
        ResponseEntity<Map<String,Object>> httpResponse = restTemplate.exchange(rootUrl + "/v4/car/apply", HttpMethod.POST, httpRequest, new ParameterizedTypeReference<Map<String,Object>>(){});
        Map<String,Object> responseObject = httpResponse.getBody();
        return responseObject;
    }

    /**
     * Builds the same fourteen parts as carsAddApply but posts them to /v3/car/update/{carId};
     * carId goes into the URL only and never into the body.
     */
    @Override
    public Map<String,Object> carsUpdateApply(String carId, String licensePlate, String driverNumber, String seatsNumber, String brandId, String brandName, String grade, String yyunPic, String jszPic, String xszPic, String syxPic, String jqxPic, String platePic, String zcPic1, String zcPic2) {
        HttpHeaders undefined = new HttpHeaders();
        undefined.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
        undefined.set("Content-Type", "multipart/form-data");
        LinkedMultiValueMap undefined1 = new org.springframework.util.LinkedMultiValueMap();
        undefined1 .add("seatsNumber", seatsNumber);
        undefined1 .add("yyunPic", yyunPic);
        undefined1 .add("brandName", brandName);
        undefined1 .add("syxPic", syxPic);
        undefined1 .add("jqxPic", jqxPic);
        undefined1 .add("platePic", platePic);
        undefined1 .add("driverNumber", driverNumber);
        undefined1 .add("licensePlate", licensePlate);
        undefined1 .add("brandId", brandId);
        undefined1 .add("grade", grade);
        undefined1 .add("jszPic", jszPic);
        undefined1 .add("zcPic1", zcPic1);
        undefined1 .add("xszPic", xszPic);
        undefined1 .add("zcPic2", zcPic2);
        final HttpEntity<?> httpRequest = new HttpEntity<Object>(undefined1, undefined);
        // carId fills a path segment rather than a query value; carId "7" gives …/v3/car/update/7.
        HashMap undefined2 = new HashMap();
        undefined2 .put("carId", carId);
        ResponseEntity<Map<String,Object>> httpResponse = restTemplate.exchange(rootUrl + "/v3/car/update/{carId}", HttpMethod.POST, httpRequest, new ParameterizedTypeReference<Map<String,Object>>(){}, undefined2);
        Map<String,Object> responseObject = httpResponse.getBody();
        return responseObject;
    }

    /**
     * Pairs with carsAddApplyV2 as carsUpdateApply pairs with carsAddApply: the same part set,
     * with carId moved into the /v3/car/update/{carId} path.
     */
    @Override
    public Map<String,Object> carsUpdateApplyV2(String carId, String licensePlate, String driverNumber, String seatsNumber, String brandId, String brandName, String grade, String jszPic, String xszPic, String jqxPic, String zcPic1, String jszPicOss, String xszPicOss, String jqxPicOss, String zcPic1Oss) {
        HttpHeaders undefined = new HttpHeaders();
        undefined.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
        undefined.set("Content-Type", "multipart/form-data");
        LinkedMultiValueMap undefined1 = new org.springframework.util.LinkedMultiValueMap();
        undefined1 .add("seatsNumber", seatsNumber);
        undefined1 .add("brandName", brandName);
        undefined1 .add("zcPic1Oss", zcPic1Oss);
        undefined1 .add("jqxPic", jqxPic);
        undefined1 .add("xszPicOss", xszPicOss);
        undefined1 .add("driverNumber", driverNumber);
        undefined1 .add("licensePlate", licensePlate);
        undefined1 .add("jqxPicOss", jqxPicOss);
        undefined1 .add("brandId", brandId);
        undefined1 .add("grade", grade);
        undefined1 .add("jszPic", jszPic);
        undefined1 .add("zcPic1", zcPic1);
        undefined1 .add("jszPicOss", jszPicOss);
        undefined1 .add("xszPic", xszPic);
        final HttpEntity<?> httpRequest = new HttpEntity<Object>(undefined1, undefined);
        // Separate map for the path variable; the form map above is the body and plays no part in
        // expansion.
        HashMap undefined2 = new HashMap();
        undefined2 .put("carId", carId);
        ResponseEntity<Map<String,Object>> httpResponse = restTemplate.exchange(rootUrl + "/v3/car/update/{carId}", HttpMethod.POST, httpRequest, new ParameterizedTypeReference<Map<String,Object>>(){}, undefined2);
        Map<String,Object> responseObject = httpResponse.getBody();
        return responseObject;
    }

    /**
     * carId is an int here, unlike the String in the update methods; 42 becomes /v3/car/delete/42.
     * The body is an empty map with no Content-Type, so the car is identified only by the path.
     */
    @Override
    public Map<String,Object> deleteCar(int carId) {
        HttpHeaders undefined = new HttpHeaders();
        undefined.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
        LinkedMultiValueMap undefined1 = new org.springframework.util.LinkedMultiValueMap();
        final HttpEntity<?> httpRequest = new HttpEntity<Object>(undefined1, undefined);
        HashMap undefined2 = new HashMap();
        undefined2 .put("carId", carId);
        ResponseEntity<Map<String,Object>> httpResponse = restTemplate.exchange(rootUrl + "/v3/car/delete/{carId}", HttpMethod.POST, httpRequest, new ParameterizedTypeReference<Map<String,Object>>(){}, undefined2);
        Map<String,Object> responseObject = httpResponse.getBody();
        return responseObject;
    }

    /**
     * Two string parts, cardId and outMoney, posted as multipart to /v3.1/driver/out-money/apply.
     * The amount is a String, so its format, such as decimal places, is set by the caller.
     */
    @Override
    public Map<String,Object> outMoneyApply(String outMoney, String cardId) {
        HttpHeaders undefined = new HttpHeaders();
        undefined.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
        undefined.set("Content-Type", "multipart/form-data");
        LinkedMultiValueMap undefined1 = new org.springframework.util.LinkedMultiValueMap();
        undefined1 .add("cardId", cardId);
        undefined1 .add("outMoney", outMoney);
        final HttpEntity<?> httpRequest = new HttpEntity<Object>(undefined1, undefined);
        ResponseEntity<Map<String,Object>> httpResponse = restTemplate.exchange(rootUrl + "/v3.1/driver/out-money/apply", HttpMethod.POST, httpRequest, new ParameterizedTypeReference<Map<String,Object>>(){});
        Map<String,Object> responseObject = httpResponse.getBody();
        return responseObject;
    }

    /**
     * Four parts posted as multipart to /v4/driver/deposit/refund; refundDepositByNoInfo calls the
     * same path with an empty body.
     */
    @Override
    public Map<String,Object> refundDeposit(String bankCardName, String bankCardNumber, String bankAddress, String proofPic) {
        HttpHeaders undefined = new HttpHeaders();
        undefined.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
        undefined.set("Content-Type", "multipart/form-data");
        LinkedMultiValueMap undefined1 = new org.springframework.util.LinkedMultiValueMap();
        undefined1 .add("bankCardNumber", bankCardNumber);
        undefined1 .add("proofPic", proofPic);
        undefined1 .add("bankCardName", bankCardName);
        undefined1 .add("bankAddress", bankAddress);
        final HttpEntity<?> httpRequest = new HttpEntity<Object>(undefined1, undefined);
        ResponseEntity<Map<String,Object>> httpResponse = restTemplate.exchange(rootUrl + "/v4/driver/deposit/refund", HttpMethod.POST, httpRequest, new ParameterizedTypeReference<Map<String,Object>>(){});
        Map<String,Object> responseObject = httpResponse.getBody();
        return responseObject;
    }

    /**
     * Same endpoint as refundDeposit but with an empty LinkedMultiValueMap and no Content-Type
     * header, so none of the four fields are sent; how the empty map is encoded depends on which
     * converter in the constructor's order accepts it first.
     */
    @Override
    public Map<String,Object> refundDepositByNoInfo() {
        HttpHeaders undefined = new HttpHeaders();
        undefined.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
        LinkedMultiValueMap undefined1 = new org.springframework.util.LinkedMultiValueMap();
        final HttpEntity<?> httpRequest = new HttpEntity<Object>(undefined1, undefined);
        ResponseEntity<Map<String,Object>> httpResponse = restTemplate.exchange(rootUrl + "/v4/driver/deposit/refund", HttpMethod.POST, httpRequest, new ParameterizedTypeReference<Map<String,Object>>(){});
        Map<String,Object> responseObject = httpResponse.getBody();
        return responseObject;
    }

    /**
     * Named like a getter, but it POSTs six multipart parts to
     * /v4/guestEnterprise/bankCard/confirm and returns the reply map.
     */
    @Override
    public Map<String,Object> getBankMess(String realName, String idCard, String accountName, String accountNumber, String phone, String accountAdress) {
        HttpHeaders undefined = new HttpHeaders();
        undefined.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
        undefined.set("Content-Type", "multipart/form-data");
        LinkedMultiValueMap undefined1 = new org.springframework.util.LinkedMultiValueMap();
        undefined1 .add("realName", realName);
        undefined1 .add("accountName", accountName);
        undefined1 .add("phone", phone);
        undefined1 .add("idCard", idCard);
        undefined1 .add("accountNumber", accountNumber);
        undefined1 .add("accountAdress", accountAdress);
        final HttpEntity<?> httpRequest = new HttpEntity<Object>(undefined1, undefined);
        ResponseEntity<Map<String,Object>> httpResponse = restTemplate.exchange(rootUrl + "/v4/guestEnterprise/bankCard/confirm", HttpMethod.POST, httpRequest, new ParameterizedTypeReference<Map<String,Object>>(){});
        Map<String,Object> responseObject = httpResponse.getBody();
        return responseObject;
    }

    /**
     * A single orderId part, posted as multipart to /v4/delete/comment.
     */
    @Override
    public Map<String,Object> delEvaluate(String orderId) {
        HttpHeaders undefined = new HttpHeaders();
        undefined.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
        undefined.set("Content-Type", "multipart/form-data");
        LinkedMultiValueMap undefined1 = new org.springframework.util.LinkedMultiValueMap();
        undefined1 .add("orderId", orderId);
        final HttpEntity<?> httpRequest = new HttpEntity<Object>(undefined1, undefined);
        ResponseEntity<Map<String,Object>> httpResponse = restTemplate.exchange(rootUrl + "/v4/delete/comment", HttpMethod.POST, httpRequest, new ParameterizedTypeReference<Map<String,Object>>(){});
        Map<String,Object> responseObject = httpResponse.getBody();
        return responseObject;
    }

    /**
     * Posts nine parts to /v4/public/comment. Every value, scores included, is a String, so
     * anything numeric or list-like must already be text when passed in.
     */
    @Override
    public Map<String,Object> commitOrderScore(String orderId, String score, String comment, String imageUrl, String leableIds, String leableContent, String driverScore, String replyType, String type) {
        HttpHeaders undefined = new HttpHeaders();
        undefined.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
        undefined.set("Content-Type", "multipart/form-data");
        LinkedMultiValueMap undefined1 = new org.springframework.util.LinkedMultiValueMap();
        undefined1 .add("score", score);
        undefined1 .add("leableContent", leableContent);
        undefined1 .add("replyType", replyType);
        undefined1 .add("orderId", orderId);
        undefined1 .add("imageUrl", imageUrl);
        undefined1 .add("leableIds", leableIds);
        undefined1 .add("comment", comment);
        undefined1 .add("type", type);
        undefined1 .add("driverScore", driverScore);
        final HttpEntity<?> httpRequest = new HttpEntity<Object>(undefined1, undefined);
        ResponseEntity<Map<String,Object>> httpResponse = restTemplate.exchange(rootUrl + "/v4/public/comment", HttpMethod.POST, httpRequest, new ParameterizedTypeReference<Map<String,Object>>(){});
        Map<String,Object> responseObject = httpResponse.getBody();
        return responseObject;
    }

    /**
     * POST to /v4/user/password/sendSms with no arguments; like the other empty-body calls it sets
     * no Content-Type, leaving the choice of writer to the converter order.
     */
    @Override
    public Map<String,Object> sendSmsCode() {
        HttpHeaders undefined = new HttpHeaders();
        undefined.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
        LinkedMultiValueMap undefined1 = new org.springframework.util.LinkedMultiValueMap();
        final HttpEntity<?> httpRequest = new HttpEntity<Object>(undefined1, undefined);
        ResponseEntity<Map<String,Object>> httpResponse = restTemplate.exchange(rootUrl + "/v4/user/password/sendSms", HttpMethod.POST, httpRequest, new ParameterizedTypeReference<Map<String,Object>>(){});
        Map<String,Object> responseObject = httpResponse.getBody();
        return responseObject;
    }

    /**
     * The parameter smsToken goes out under the part name sms_token, the only key in this class
     * that differs from its parameter name; changing that key changes what the server receives.
     */
    @Override
    public Map<String,Object> verifySmsCode(String smsToken, String code) {
        HttpHeaders undefined = new HttpHeaders();
        undefined.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
        undefined.set("Content-Type", "multipart/form-data");
        LinkedMultiValueMap undefined1 = new org.springframework.util.LinkedMultiValueMap();
        undefined1 .add("code", code);
        undefined1 .add("sms_token", smsToken);
        final HttpEntity<?> httpRequest = new HttpEntity<Object>(undefined1, undefined);
        ResponseEntity<Map<String,Object>> httpResponse = restTemplate.exchange(rootUrl + "/v4/user/password/verificationSms", HttpMethod.POST, httpRequest, new ParameterizedTypeReference<Map<String,Object>>(){});
        Map<String,Object> responseObject = httpResponse.getBody();
        return responseObject;
    }

    /**
     * Posts password as one part to /v4/user/password/verification; setPayPwd sends the same
     * single field to /v4/user/password/setPassword.
     */
    @Override
    public Map<String,Object> verifyPayPwd(String password) {
        HttpHeaders undefined = new HttpHeaders();
        undefined.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
        undefined.set("Content-Type", "multipart/form-data");
        LinkedMultiValueMap undefined1 = new org.springframework.util.LinkedMultiValueMap();
        undefined1 .add("password", password);
        final HttpEntity<?> httpRequest = new HttpEntity<Object>(undefined1, undefined);
        ResponseEntity<Map<String,Object>> httpResponse = restTemplate.exchange(rootUrl + "/v4/user/password/verification", HttpMethod.POST, httpRequest, new ParameterizedTypeReference<Map<String,Object>>(){});
        Map<String,Object> responseObject = httpResponse.getBody();
        return responseObject;
    }

    /**
     * One idCard part posted to /v4/user/password/verificationIdCard.
     */
    @Override
    public Map<String,Object> verifyIdCard(String idCard) {
        HttpHeaders undefined = new HttpHeaders();
        undefined.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
        undefined.set("Content-Type", "multipart/form-data");
        LinkedMultiValueMap undefined1 = new org.springframework.util.LinkedMultiValueMap();
        undefined1 .add("idCard", idCard);
        final HttpEntity<?> httpRequest = new HttpEntity<Object>(undefined1, undefined);
        ResponseEntity<Map<String,Object>> httpResponse = restTemplate.exchange(rootUrl + "/v4/user/password/verificationIdCard", HttpMethod.POST, httpRequest, new ParameterizedTypeReference<Map<String,Object>>(){});
        Map<String,Object> responseObject = httpResponse.getBody();
        return responseObject;
    }

    /**
     * Same one-field multipart body as verifyPayPwd, sent to the setPassword path instead.
     */
    @Override
    public Map<String,Object> setPayPwd(String password) {
        HttpHeaders undefined = new HttpHeaders();
        undefined.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
        undefined.set("Content-Type", "multipart/form-data");
        LinkedMultiValueMap undefined1 = new org.springframework.util.LinkedMultiValueMap();
        undefined1 .add("password", password);
        final HttpEntity<?> httpRequest = new HttpEntity<Object>(undefined1, undefined);
        ResponseEntity<Map<String,Object>> httpResponse = restTemplate.exchange(rootUrl + "/v4/user/password/setPassword", HttpMethod.POST, httpRequest, new ParameterizedTypeReference<Map<String,Object>>(){});
        Map<String,Object> responseObject = httpResponse.getBody();
        return responseObject;
    }

    /**
     * One bankCard part posted to /v4/bank/identifyCard.
     */
    @Override
    public Map<String,Object> bankCardIdentity(String bankCard) {
        HttpHeaders undefined = new HttpHeaders();
        undefined.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
        undefined.set("Content-Type", "multipart/form-data");
        LinkedMultiValueMap undefined1 = new org.springframework.util.LinkedMultiValueMap();
        undefined1 .add("bankCard", bankCard);
        final HttpEntity<?> httpRequest = new HttpEntity<Object>(undefined1, undefined);
        ResponseEntity<Map<String,Object>> httpResponse = restTemplate.exchange(rootUrl + "/v4/bank/identifyCard", HttpMethod.POST, httpRequest, new ParameterizedTypeReference<Map<String,Object>>(){});
        Map<String,Object> responseObject = httpResponse.getBody();
        return responseObject;
    }

    /**
     * One code part posted to /v3/driver/ali/bindingInfo.
     */
    @Override
    public Map<String,Object> bindAliPay(String code) {
        HttpHeaders undefined = new HttpHeaders();
        undefined.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
        undefined.set("Content-Type", "multipart/form-data");
        LinkedMultiValueMap undefined1 = new org.springframework.util.LinkedMultiValueMap();
        undefined1 .add("code", code);
        final HttpEntity<?> httpRequest = new HttpEntity<Object>(undefined1, undefined);
        ResponseEntity<Map<String,Object>> httpResponse = restTemplate.exchange(rootUrl + "/v3/driver/ali/bindingInfo", HttpMethod.POST, httpRequest, new ParameterizedTypeReference<Map<String,Object>>(){});
        Map<String,Object> responseObject = httpResponse.getBody();
        return responseObject;
    }

    /**
     * One type part posted to /v4/untie/sysinfo.
     */
    @Override
    public Map<String,Object> unBindAliPay(String type) {
        HttpHeaders undefined = new HttpHeaders();
        undefined.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
        undefined.set("Content-Type", "multipart/form-data");
        LinkedMultiValueMap undefined1 = new org.springframework.util.LinkedMultiValueMap();
        undefined1 .add("type", type);
        final HttpEntity<?> httpRequest = new HttpEntity<Object>(undefined1, undefined);
        ResponseEntity<Map<String,Object>> httpResponse = restTemplate.exchange(rootUrl + "/v4/untie/sysinfo", HttpMethod.POST, httpRequest, new ParameterizedTypeReference<Map<String,Object>>(){});
        Map<String,Object> responseObject = httpResponse.getBody();
        return responseObject;
    }

    /**
     * Sends only outMoney to /v3.1/driver/out-money/aliApply, whereas outMoneyApply also sends a
     * cardId to its own path.
     */
    @Override
    public Map<String,Object> aliPayWithDraw(String outMoney) {
        HttpHeaders undefined = new HttpHeaders();
        undefined.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
        undefined.set("Content-Type", "multipart/form-data");
        LinkedMultiValueMap undefined1 = new org.springframework.util.LinkedMultiValueMap();
        undefined1 .add("outMoney", outMoney);
        final HttpEntity<?> httpRequest = new HttpEntity<Object>(undefined1, undefined);
        ResponseEntity<Map<String,Object>> httpResponse = restTemplate.exchange(rootUrl + "/v3.1/driver/out-money/aliApply", HttpMethod.POST, httpRequest, new ParameterizedTypeReference<Map<String,Object>>(){});
        Map<String,Object> responseObject = httpResponse.getBody();
        return responseObject;
    }

    /**
     * Posts eleven string parts to /v4/guestEnterprise/confirm, including the Oss forms of the
     * license and road permit URLs but not their plain forms.
     */
    @Override
    public Map<String,Object> companyAuth(String companyName, String address, String businessType, String licenseUrlOss, String roadPermitUrlOss, String provinceCode, String cityCode, String areaCode, String companyCode, String companyAbbreviation, String companyLogo) {
        HttpHeaders undefined = new HttpHeaders();
        undefined.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
        undefined.set("Content-Type", "multipart/form-data");
        LinkedMultiValueMap undefined1 = new org.springframework.util.LinkedMultiValueMap();
        undefined1 .add("companyCode", companyCode);
        undefined1 .add("areaCode", areaCode);
        undefined1 .add("address", address);
        undefined1 .add("roadPermitUrlOss", roadPermitUrlOss);
        undefined1 .add("licenseUrlOss", licenseUrlOss);
        undefined1 .add("provinceCode", provinceCode);
        undefined1 .add("cityCode", cityCode);
        undefined1 .add("companyLogo", companyLogo);
        undefined1 .add("companyName", companyName);
        undefined1 .add("businessType", businessType);
        undefined1 .add("companyAbbreviation", companyAbbreviation);
        final HttpEntity<?> httpRequest = new HttpEntity<Object>(undefined1, undefined);
        ResponseEntity<Map<String,Object>> httpResponse = restTemplate.exchange(rootUrl + "/v4/guestEnterprise/confirm", HttpMethod.POST, httpRequest, new ParameterizedTypeReference<Map<String,Object>>(){});
        Map<String,Object> responseObject = httpResponse.getBody();
        return responseObject;
    }

    /**
     * Twelve parts posted to /v4/guestEnterprise/car/apply. Unlike the car update methods, the id
     * travels as a body part, not in the path; date fields such as xszRegisteredTime are Strings
     * whose format the caller sets.
     */
    @Override
    public Map<String,Object> vehicleAuth(String licensePlate, String seatsNumber, String brandName, String grade, String xszPicOss, String jqxPicOss, String zcPic1Oss, String vin, String xszRegisteredTime, String insuranceValidTime, String id, String engineNum) {
        HttpHeaders undefined = new HttpHeaders();
        undefined.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
        undefined.set("Content-Type", "multipart/form-data");
        LinkedMultiValueMap undefined1 = new org.springframework.util.LinkedMultiValueMap();
        undefined1 .add("seatsNumber", seatsNumber);
        undefined1 .add("brandName", brandName);
        undefined1 .add("licensePlate", licensePlate);
        undefined1 .add("zcPic1Oss", zcPic1Oss);
        undefined1 .add("jqxPicOss", jqxPicOss);
        undefined1 .add("grade", grade);
        undefined1 .add("xszRegisteredTime", xszRegisteredTime);
        undefined1 .add("xszPicOss", xszPicOss);
        undefined1 .add("engineNum", engineNum);
        undefined1 .add("vin", vin);
        undefined1 .add("id", id);
        undefined1 .add("insuranceValidTime", insuranceValidTime);
        final HttpEntity<?> httpRequest = new HttpEntity<Object>(undefined1, undefined);
        ResponseEntity<Map<String,Object>> httpResponse = restTemplate.exchange(rootUrl + "/v4/guestEnterprise/car/apply", HttpMethod.POST, httpRequest, new ParameterizedTypeReference<Map<String,Object>>(){});
        Map<String,Object> responseObject = httpResponse.getBody();
        return responseObject;
    }

    /**
     * Six parts, including code and codeToken, posted as multipart to
     * /v4/driverInsurance/openAccount.
     */
    @Override
    public Map<String,Object> submitBankAuth(String realName, String idCard, String accountNumber, String phone, String code, String codeToken) {
        HttpHeaders undefined = new HttpHeaders();
        undefined.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
        undefined.set("Content-Type", "multipart/form-data");
        LinkedMultiValueMap undefined1 = new org.springframework.util.LinkedMultiValueMap();
        undefined1 .add("realName", realName);
        undefined1 .add("code", code);
        undefined1 .add("phone", phone);
        undefined1 .add("idCard", idCard);
        undefined1 .add("codeToken", codeToken);
        undefined1 .add("accountNumber", accountNumber);
        final HttpEntity<?> httpRequest = new HttpEntity<Object>(undefined1, undefined);
        ResponseEntity<Map<String,Object>> httpResponse = restTemplate.exchange(rootUrl + "/v4/driverInsurance/openAccount", HttpMethod.POST, httpRequest, new ParameterizedTypeReference<Map<String,Object>>(){});
        Map<String,Object> responseObject = httpResponse.getBody();
        return responseObject;
    }

    /**
     * recordIds and cardId posted as multipart to /v4/driver/wallet/advance/apply; recordIds is a
     * single String, so any separator inside it comes from the caller.
     */
    @Override
    public Map<String,Object> cashWithdrawalAdvance(String recordIds, String cardId) {
        HttpHeaders undefined = new HttpHeaders();
        undefined.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
        undefined.set("Content-Type", "multipart/form-data");
        LinkedMultiValueMap undefined1 = new org.springframework.util.LinkedMultiValueMap();
        undefined1 .add("cardId", cardId);
        undefined1 .add("recordIds", recordIds);
        final HttpEntity<?> httpRequest = new HttpEntity<Object>(undefined1, undefined);
        ResponseEntity<Map<String,Object>> httpResponse = restTemplate.exchange(rootUrl + "/v4/driver/wallet/advance/apply", HttpMethod.POST, httpRequest, new ParameterizedTypeReference<Map<String,Object>>(){});
        Map<String,Object> responseObject = httpResponse.getBody();
        return responseObject;
    }

    /**
     * Six parts posted to /v4/driver/replace.
     */
    @Override
    public Map<String,Object> replacePro(String name, String idCard, String bankCard, String bankCardAddress, String bankCardPhone, String imgUrl) {
        HttpHeaders undefined = new HttpHeaders();
        undefined.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
        undefined.set("Content-Type", "multipart/form-data");
        LinkedMultiValueMap undefined1 = new org.springframework.util.LinkedMultiValueMap();
        undefined1 .add("imgUrl", imgUrl);
        undefined1 .add("bankCard", bankCard);
        undefined1 .add("idCard", idCard);
        undefined1 .add("name", name);
        undefined1 .add("bankCardAddress", bankCardAddress);
        undefined1 .add("bankCardPhone", bankCardPhone);
        final HttpEntity<?> httpRequest = new HttpEntity<Object>(undefined1, undefined);
        ResponseEntity<Map<String,Object>> httpResponse = restTemplate.exchange(rootUrl + "/v4/driver/replace", HttpMethod.POST, httpRequest, new ParameterizedTypeReference<Map<String,Object>>(){});
        Map<String,Object> responseObject = httpResponse.getBody();
        return responseObject;
    }

    /**
     * One productId part posted to /v4/member/ali/pay.
     */
    @Override
    public Map<String,Object> rechargeAliPay(String productId) {
        HttpHeaders undefined = new HttpHeaders();
        undefined.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
        undefined.set("Content-Type", "multipart/form-data");
        LinkedMultiValueMap undefined1 = new org.springframework.util.LinkedMultiValueMap();
        undefined1 .add("productId", productId);
        final HttpEntity<?> httpRequest = new HttpEntity<Object>(undefined1, undefined);
        ResponseEntity<Map<String,Object>> httpResponse = restTemplate.exchange(rootUrl + "/v4/member/ali/pay", HttpMethod.POST, httpRequest, new ParameterizedTypeReference<Map<String,Object>>(){});
        Map<String,Object> responseObject = httpResponse.getBody();
        return responseObject;
    }

    /**
     * Builds the same one-field body as rechargeAliPay; the two calls differ only by the path they
     * post to.
     */
    @Override
    public Map<String,Object> rechargeWeChat(String productId) {
        HttpHeaders undefined = new HttpHeaders();
        undefined.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
        undefined.set("Content-Type", "multipart/form-data");
        LinkedMultiValueMap undefined1 = new org.springframework.util.LinkedMultiValueMap();
        undefined1 .add("productId", productId);
        final HttpEntity<?> httpRequest = new HttpEntity<Object>(undefined1, undefined);
        ResponseEntity<Map<String,Object>> httpResponse = restTemplate.exchange(rootUrl + "/v4/member/weixin/driverPay", HttpMethod.POST, httpRequest, new ParameterizedTypeReference<Map<String,Object>>(){});
        Map<String,Object> responseObject = httpResponse.getBody();
        return responseObject;
    }

}
