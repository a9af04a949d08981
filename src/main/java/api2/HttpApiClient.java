/*
 * Sends the app's requests to one remote JSON API and returns each decoded reply. Every public
 * method turns its arguments into URI template variables (GET lookups and paged lists) or into
 * multipart form fields (most POST submissions). It then runs one blocking exchange on the
 * RestTemplate built in the constructor and returns the body as a map. The constructor's converter
 * order decides how request bodies are written and how replies are read. The one client and the
 * base URL prefix are the only state the methods share, and no method keeps anything between
 * calls.
 */
package api2;

import android.content.Context;

import org.springframework.web.client.RestTemplate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.springframework.http.converter.FormHttpMessageConverter;
import org.springframework.http.converter.StringHttpMessageConverter;

import xyh.net.utils.rest.MyResponseErrorHandlerBean_;
import xyh.net.utils.rest.MyHttpFactory;
import xyh.net.utils.rest.HttpBasicAuthenticatorInterceptor;
import org.springframework.core.ParameterizedTypeReference;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;

/**
 * Implements ApiEndpoints with one method per server endpoint. Each method builds its own headers
 * and entity, sends one blocking request through the shared RestTemplate, and returns the response
 * body as a generic map. No response is typed beyond Map<String, Object>, so callers read fields
 * by key.
 */
public final class HttpApiClient implements ApiEndpoints {

    private HashMap<String, String> cache;

    /**
     * Shared by every endpoint method. A RestTemplate is safe for concurrent use once it is
     * configured, so parallel calls can share it as long as nothing changes its converters,
     * interceptors or factory after the constructor finishes.
     */
    private RestTemplate client;

    private HashMap<String, String> values;

    /**
     * Each method joins this prefix to its endpoint path by plain string concatenation before
     * RestTemplate expands any {placeholders}. The field is not final, but nothing in this class
     * reassigns it.
     */
    private String baseUrl = "https://api.coachline.example/api/";

    /**
     * The context goes only to the error handler lookup. The rest of the setup does not use it,
     * and the client is complete once this constructor returns.
     */
    public HttpApiClient(Context context) {
        client = new RestTemplate();
        values = new HashMap<String, String>();
        cache = new HashMap<String, String>();

        // Replace the default converters and set up interceptor, error handler and request factory
        client.getMessageConverters().clear();
        // Jackson comes first, so it reads every JSON reply into the Map<String, Object> that each
        // method asks for. JSON objects become nested maps, arrays become lists, and numbers
        // become Integer, Long or Double depending on their size and form.
        client.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
        // These converters come after Jackson, so they only handle bodies and types the Jackson
        // converter declines, such as the multipart form bodies built from LinkedMultiValueMap.
        client.getMessageConverters().add(new StringHttpMessageConverter());
        client.getMessageConverters().add(new FormHttpMessageConverter());
        // Starts from a new, empty interceptor list, so the interceptor added next is the only one
        // registered on the client.
        client.setInterceptors(new ArrayList<>());

        // Because the interceptor list is now non-empty, RestTemplate routes every request through
        // this interceptor before it reaches the request factory set below.
        client.getInterceptors().add(new HttpBasicAuthenticatorInterceptor());

        // exchange hands any response with an error status to this handler before a body is read.
        // What happens then depends on the handler, so callers cannot assume a non-2xx reply
        // always throws.
        client.setErrorHandler(MyResponseErrorHandlerBean_.getInstance_(context));

        // Set after the interceptors. RestTemplate wraps this factory in an intercepting one
        // whenever interceptors exist, so the order of these calls does not change which
        // interceptor runs.
        client.setRequestFactory(new MyHttpFactory());
    }

    /**
     * Paged GET. The id argument fills currentPage and userId fills pageSize, so getCouponPage(3,
     * 20) sends the query currentPage=3&pageSize=20. The Integer values are turned into strings
     * when the template is expanded.
     */
    @Override
    public Map<String, Object> getCouponPage(int id, int userId) {
        final HttpHeaders headers = new HttpHeaders();
        // Declares JSON as the only acceptable reply type, which matches the Jackson converter
        // that decodes the body.
        headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));

        // This entity carries headers only, so the GET is sent with no request body.
        final HttpEntity<Object> requestEntity = new HttpEntity<Object>(headers);

        final HashMap<String, Integer> params = new HashMap<String, Integer>();
        params.put("pageSize", userId);
        params.put("currentPage", id);
        // The anonymous ParameterizedTypeReference keeps the full generic type at runtime, so
        // Jackson builds a Map<String, Object> rather than a raw map. getBody() returns null when
        // the reply has no body. I/O failures surface as RestClientException subclasses.
        return client.exchange(baseUrl + ("/v4/driver/deposit/record?currentPage={currentPage}&pageSize={pageSize}"), HttpMethod.GET, requestEntity, new ParameterizedTypeReference<Map<String, Object>>(){}, params).getBody();
    }

    /**
     * The arguments map to fields that do not share their names. For example, userProfile fills
     * companyName, email fills businessType, status fills areaCode, dateOfBirth fills
     * licenseUrlOss, postalCode fills roadPermitUrlOss, cityId fills provinceCode and countryId
     * fills cityCode.
     */
    @Override
    public Map<String, Object> getOrderDetailExtended(String userProfile, String address, String email, String dateOfBirth, String postalCode, String cityId, String countryId, String status, String companyCode, String companyAbbreviation, String companyLogo) {
        final HttpHeaders headers = new HttpHeaders();
        headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
        // Setting Content-Type by hand marks the body as multipart form data, so the LinkedMultiValueMap is
        // encoded as form parts rather than JSON.
        headers.set("Content-Type", "multipart/form-data");

        // LinkedMultiValueMap keeps insertion order, so the form parts go out in the order of the
        // add calls. Each add appends rather than replaces, so adding one key twice would send two
        // parts with that name.
        final LinkedMultiValueMap params = new LinkedMultiValueMap();
        params.add("companyCode", (Object)companyCode);
        params.add("areaCode", (Object)status);
        params.add("address", (Object)address);
        params.add("roadPermitUrlOss", (Object)postalCode);
        params.add("licenseUrlOss", (Object)dateOfBirth);
        params.add("provinceCode", (Object)cityId);
        params.add("cityCode", (Object)countryId);
        params.add("companyLogo", (Object)companyLogo);
        params.add("companyName", (Object)userProfile);
        params.add("businessType", (Object)email);
        params.add("companyAbbreviation", (Object)companyAbbreviation);
        // While writing the body, FormHttpMessageConverter replaces the hand-set content type with
        // one that carries a generated boundary parameter, so the parts can be separated on the
        // server side.
        final HttpEntity<Object> requestEntity = new HttpEntity<Object>(params, headers);
        return client.exchange(baseUrl + ("/v4/guestEnterprise/confirm"), HttpMethod.POST, requestEntity, new ParameterizedTypeReference<Map<String, Object>>(){}).getBody();
    }

    /**
     * POSTs to the same path as submitRequest, but with no fields and no Content-Type set here.
     * The server tells the two calls apart only by what the body holds.
     */
    @Override
    public Map<String, Object> getProfile() {
        final HttpHeaders headers = new HttpHeaders();
        headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));

        // The empty LinkedMultiValueMap is still sent as the body, so the request carries a form body with
        // zero fields rather than no body at all.
        final LinkedMultiValueMap params = new LinkedMultiValueMap();
        final HttpEntity<Object> requestEntity = new HttpEntity<Object>(params, headers);
        return client.exchange(baseUrl + ("/v4/driver/deposit/refund"), HttpMethod.POST, requestEntity, new ParameterizedTypeReference<Map<String, Object>>(){}).getBody();
    }

    /**
     * Fourteen arguments fill fourteen form fields, none under its own name. For example,
     * pickupTime fills licensePlate, from fills driverNumber, to fills seatsNumber, totalFees
     * fills brandName and category_id fills zcPic1Oss. getDriverDocs posts to the same path with a
     * different field set.
     */
    @Override
    public Map<String, Object> submitOrderDetail(String pickupTime, String from, String to, String additionalFees, String totalFees, String passengerName, String phone, String email, String data, String id, String cityId, String example, String urlOss, String category_id) {
        final HttpHeaders headers = new HttpHeaders();
        headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
        headers.set("Content-Type", "multipart/form-data");

        final LinkedMultiValueMap params = new LinkedMultiValueMap();
        params.add("seatsNumber", (Object)to);
        params.add("brandName", (Object)totalFees);
        params.add("zcPic1Oss", (Object)category_id);
        params.add("jqxPic", (Object)data);
        params.add("xszPicOss", (Object)example);
        params.add("driverNumber", (Object)from);
        params.add("licensePlate", (Object)pickupTime);
        params.add("jqxPicOss", (Object)urlOss);
        params.add("brandId", (Object)additionalFees);
        params.add("grade", (Object)passengerName);
        params.add("jszPic", (Object)phone);
        params.add("zcPic1", (Object)id);
        params.add("jszPicOss", (Object)cityId);
        params.add("xszPic", (Object)email);
        final HttpEntity<Object> requestEntity = new HttpEntity<Object>(params, headers);
        return client.exchange(baseUrl + ("/v4/car/apply"), HttpMethod.POST, requestEntity, new ParameterizedTypeReference<Map<String, Object>>(){}).getBody();
    }

    /**
     * Despite the get prefix, this method POSTs a form. to fills name, additionalFees fills
     * idCard, timezone fills bankCard, pickupTime fills bankCardAddress, postalCode fills
     * bankCardPhone and email fills imgUrl.
     */
    @Override
    public Map<String, Object> getTripSummary(String to, String additionalFees, String timezone, String pickupTime, String postalCode, String email) {
        final HttpHeaders headers = new HttpHeaders();
        headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
        headers.set("Content-Type", "multipart/form-data");

        final LinkedMultiValueMap params = new LinkedMultiValueMap();
        params.add("imgUrl", (Object)email);
        params.add("bankCard", (Object)timezone);
        params.add("idCard", (Object)additionalFees);
        params.add("name", (Object)to);
        params.add("bankCardAddress", (Object)pickupTime);
        params.add("bankCardPhone", (Object)postalCode);
        final HttpEntity<Object> requestEntity = new HttpEntity<Object>(params, headers);
        return client.exchange(baseUrl + ("/v4/driver/replace"), HttpMethod.POST, requestEntity, new ParameterizedTypeReference<Map<String, Object>>(){}).getBody();
    }

    /**
     * The orderId argument is sent as the code query value. The map key must match the {code}
     * placeholder exactly, or template expansion throws IllegalArgumentException before any
     * request goes out.
     */
    @Override
    public Map<String, Object> getOrderByNo(String orderId) {
        final HttpHeaders headers = new HttpHeaders();
        headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));

        final HttpEntity<Object> requestEntity = new HttpEntity<Object>(headers);

        final HashMap<String, String> params = new HashMap<String, String>();
        params.put("code", orderId);
        return client.exchange(baseUrl + ("/v4/member/payResult?code={code}"), HttpMethod.GET, requestEntity, new ParameterizedTypeReference<Map<String, Object>>(){}, params).getBody();
    }

    /**
     * The same paging shape as getCouponPage, but with string values. getUserCoupon("2", "15")
     * sends currentPage=2&pageSize=15, with id as the page number and price as the page size.
     */
    @Override
    public Map<String, Object> getUserCoupon(String id, String price) {
        final HttpHeaders headers = new HttpHeaders();
        headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));

        final HttpEntity<Object> requestEntity = new HttpEntity<Object>(headers);

        final HashMap<String, String> params = new HashMap<String, String>();
        params.put("pageSize", price);
        params.put("currentPage", id);
        return client.exchange(baseUrl + ("/v4/order/perfect/hotCity?currentPage={currentPage}&pageSize={pageSize}"), HttpMethod.GET, requestEntity, new ParameterizedTypeReference<Map<String, Object>>(){}, params).getBody();
    }

    /**
     * A plain GET with no URI variables. It uses the exchange overload without a variables
     * argument, so the path must contain no {placeholder}.
     */
    @Override
    public Map<String, Object> getDriverInfo() {
        final HttpHeaders headers = new HttpHeaders();
        headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));

        final HttpEntity<Object> requestEntity = new HttpEntity<Object>(headers);

        return client.exchange(baseUrl + ("/v4/driver/myInfo"), HttpMethod.GET, requestEntity, new ParameterizedTypeReference<Map<String, Object>>(){}).getBody();
    }

    /**
     * Sends a single productId form field. submitForm has the same body shape but posts to a
     * different payment path.
     */
    @Override
    public Map<String, Object> postLogin(String id) {
        final HttpHeaders headers = new HttpHeaders();
        headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
        headers.set("Content-Type", "multipart/form-data");

        final LinkedMultiValueMap params = new LinkedMultiValueMap();
        params.add("productId", (Object)id);
        final HttpEntity<Object> requestEntity = new HttpEntity<Object>(params, headers);
        return client.exchange(baseUrl + ("/v4/member/ali/pay"), HttpMethod.POST, requestEntity, new ParameterizedTypeReference<Map<String, Object>>(){}).getBody();
    }

    /**
     * The variable map is typed Object so it can mix the two int paging values with the String
     * filter. A null cityId expands to an empty value, so getPagedList(1, 10, null) sends
     * pageSize=10&currentPage=1&applyStatus= with nothing after the last equals sign.
     */
    @Override
    public Map<String, Object> getPagedList(int id, int userId, String cityId) {
        final HttpHeaders headers = new HttpHeaders();
        headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));

        final HttpEntity<Object> requestEntity = new HttpEntity<Object>(headers);

        final HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("pageSize", userId);
        params.put("currentPage", id);
        params.put("applyStatus", cityId);
        return client.exchange(baseUrl + "/v4/guestEnterprise/car/list?pageSize={pageSize}&currentPage={currentPage}&applyStatus={applyStatus}", HttpMethod.GET, requestEntity, new ParameterizedTypeReference<Map<String, Object>>(){}, params).getBody();
    }

    /**
     * The login argument fills cardId and name fills outMoney. Both are sent as multipart text
     * parts.
     */
    @Override
    public Map<String, Object> getDetailByKey(String name, String login) {
        final HttpHeaders headers = new HttpHeaders();
        headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
        headers.set("Content-Type", "multipart/form-data");

        final LinkedMultiValueMap params = new LinkedMultiValueMap();
        params.add("cardId", (Object)login);
        params.add("outMoney", (Object)name);
        final HttpEntity<Object> requestEntity = new HttpEntity<Object>(params, headers);
        return client.exchange(baseUrl + ("/v3.1/driver/out-money/apply"), HttpMethod.POST, requestEntity, new ParameterizedTypeReference<Map<String, Object>>(){}).getBody();
    }

    /**
     * A POST that carries its inputs in the query string and sends an empty map as the body, with
     * no Content-Type set. getListByType("bus", 1, 20) expands to
     * keyword=bus&currentPage=1&pageSize=20.
     */
    @Override
    public Map<String, Object> getListByType(String to, int id, int userId) {
        final HttpHeaders headers = new HttpHeaders();
        headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));

        final LinkedMultiValueMap params = new LinkedMultiValueMap();
        final HttpEntity<Object> requestEntity = new HttpEntity<Object>(params, headers);

        final HashMap<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("pageSize", userId);
        urlVariables.put("keyword", to);
        urlVariables.put("currentPage", id);
        return client.exchange(baseUrl + "/v3/company?keyword={keyword}&currentPage={currentPage}&pageSize={pageSize}", HttpMethod.POST, requestEntity, new ParameterizedTypeReference<Map<String, Object>>(){}, urlVariables).getBody();
    }

    /**
     * The fields are filled out of argument order: cityId fills realName, additionalFees fills
     * code, basePrice fills phone, phone fills idCard, timezone fills codeToken and userUuid fills
     * accountNumber.
     */
    @Override
    public Map<String, Object> submitRecord(String cityId, String phone, String userUuid, String basePrice, String additionalFees, String timezone) {
        final HttpHeaders headers = new HttpHeaders();
        headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
        headers.set("Content-Type", "multipart/form-data");

        final LinkedMultiValueMap params = new LinkedMultiValueMap();
        params.add("realName", (Object)cityId);
        params.add("code", (Object)additionalFees);
        params.add("phone", (Object)basePrice);
        params.add("idCard", (Object)phone);
        params.add("codeToken", (Object)timezone);
        params.add("accountNumber", (Object)userUuid);
        final HttpEntity<Object> requestEntity = new HttpEntity<Object>(params, headers);
        return client.exchange(baseUrl + ("/v4/driverInsurance/openAccount"), HttpMethod.POST, requestEntity, new ParameterizedTypeReference<Map<String, Object>>(){}).getBody();
    }

    /**
     * The id argument fills pId and email fills type. updateStatus("11", "2") sends pId=11&type=2.
     */
    @Override
    public Map<String, Object> updateStatus(String id, String email) {
        final HttpHeaders headers = new HttpHeaders();
        headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));

        final HttpEntity<Object> requestEntity = new HttpEntity<Object>(headers);

        final HashMap<String, String> params = new HashMap<String, String>();
        params.put("pId", id);
        params.put("type", email);
        return client.exchange(baseUrl + "/v3/address/select?pId={pId}&type={type}", HttpMethod.GET, requestEntity, new ParameterizedTypeReference<Map<String, Object>>(){}, params).getBody();
    }

    /**
     * A GET on the same path that submitApplication POSTs to, so the HTTP method alone decides
     * which server action runs.
     */
    @Override
    public Map<String, Object> getOverview() {
        final HttpHeaders headers = new HttpHeaders();
        headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));

        final HttpEntity<Object> requestEntity = new HttpEntity<Object>(headers);

        return client.exchange(baseUrl + ("/v3/driver/apply"), HttpMethod.GET, requestEntity, new ParameterizedTypeReference<Map<String, Object>>(){}).getBody();
    }

    /**
     * The id argument fills registId. A value with characters not allowed in a query is encoded
     * while the template is expanded.
     */
    @Override
    public Map<String, Object> getItemDetail(String id) {
        final HttpHeaders headers = new HttpHeaders();
        headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));

        final HttpEntity<Object> requestEntity = new HttpEntity<Object>(headers);

        final HashMap<String, String> params = new HashMap<String, String>();
        params.put("registId", id);
        return client.exchange(baseUrl + ("/v4/login/status?registId={registId}"), HttpMethod.GET, requestEntity, new ParameterizedTypeReference<Map<String, Object>>(){}, params).getBody();
    }

    /**
     * The address argument is sent as the password field. getCityRules sends the same single field
     * to a different path.
     */
    @Override
    public Map<String, Object> queryByCode(String address) {
        final HttpHeaders headers = new HttpHeaders();
        headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
        headers.set("Content-Type", "multipart/form-data");

        final LinkedMultiValueMap params = new LinkedMultiValueMap();
        params.add("password", (Object)address);
        final HttpEntity<Object> requestEntity = new HttpEntity<Object>(params, headers);
        return client.exchange(baseUrl + ("/v4/user/password/verification"), HttpMethod.POST, requestEntity, new ParameterizedTypeReference<Map<String, Object>>(){}).getBody();
    }

    /**
     * A plain GET with no variables, returning the decoded reply unchanged.
     */
    @Override
    public Map<String, Object> getSettings() {
        final HttpHeaders headers = new HttpHeaders();
        headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));

        final HttpEntity<Object> requestEntity = new HttpEntity<Object>(headers);

        return client.exchange(baseUrl + ("/v3/driver/userInfo"), HttpMethod.GET, requestEntity, new ParameterizedTypeReference<Map<String, Object>>(){}).getBody();
    }

    /**
     * Fourteen arguments fill fourteen fields out of order. For example, address fills name,
     * timezone fills provinceCode, countryId fills cityCode, email fills areaCode, dateOfBirth
     * fills idCard, basePrice fills homeAddress, phone fills bankCardNumber, status fills
     * bankCardName and notes fills bankAddress.
     */
    @Override
    public Map<String, Object> submitApplication(String address, String timezone, String countryId, String email, String basePrice, String dateOfBirth, String example, String data, String id, String postalCode, String status, String phone, String category_id, String notes) {
        final HttpHeaders headers = new HttpHeaders();
        headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
        headers.set("Content-Type", "multipart/form-data");

        final LinkedMultiValueMap params = new LinkedMultiValueMap();
        params.add("bankCardNumber", (Object)phone);
        params.add("provinceCode", (Object)timezone);
        params.add("cityCode", (Object)countryId);
        params.add("idCard", (Object)dateOfBirth);
        params.add("companyUuid", (Object)category_id);
        params.add("bankAddress", (Object)notes);
        params.add("areaCode", (Object)email);
        params.add("idCardZm", (Object)example);
        params.add("name", (Object)address);
        params.add("idCardFm", (Object)data);
        params.add("driverLicense", (Object)postalCode);
        params.add("bankCardName", (Object)status);
        params.add("handIdCard", (Object)id);
        params.add("homeAddress", (Object)basePrice);
        final HttpEntity<Object> requestEntity = new HttpEntity<Object>(params, headers);
        return client.exchange(baseUrl + ("/v3/driver/apply"), HttpMethod.POST, requestEntity, new ParameterizedTypeReference<Map<String, Object>>(){}).getBody();
    }

    /**
     * A plain GET with no variables and no request body.
     */
    @Override
    public Map<String, Object> getSummary() {
        final HttpHeaders headers = new HttpHeaders();
        headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));

        final HttpEntity<Object> requestEntity = new HttpEntity<Object>(headers);

        return client.exchange(baseUrl + ("/v4/guestEnterprise/car/local"), HttpMethod.GET, requestEntity, new ParameterizedTypeReference<Map<String, Object>>(){}).getBody();
    }

    /**
     * The id argument fills code and passengerName fills sms_token, which are the two form parts
     * of this SMS check.
     */
    @Override
    public Map<String, Object> getByRange(String passengerName, String id) {
        final HttpHeaders headers = new HttpHeaders();
        headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
        headers.set("Content-Type", "multipart/form-data");

        final LinkedMultiValueMap params = new LinkedMultiValueMap();
        params.add("code", (Object)id);
        params.add("sms_token", (Object)passengerName);
        final HttpEntity<Object> requestEntity = new HttpEntity<Object>(params, headers);
        return client.exchange(baseUrl + ("/v4/user/password/verificationSms"), HttpMethod.POST, requestEntity, new ParameterizedTypeReference<Map<String, Object>>(){}).getBody();
    }

    /**
     * The int id is expanded into the path rather than the query, so getByKind(42) posts to a path
     * ending in /v3/car/delete/42, with an empty map as the body.
     */
    @Override
    public Map<String, Object> getByKind(int id) {
        final HttpHeaders headers = new HttpHeaders();
        headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));

        final LinkedMultiValueMap params = new LinkedMultiValueMap();
        final HttpEntity<Object> requestEntity = new HttpEntity<Object>(params, headers);
        final HashMap<String, Integer> urlVariables = new HashMap<String, Integer>();
        urlVariables.put("carId", id);
        return client.exchange(baseUrl + ("/v3/car/delete/{carId}"), HttpMethod.POST, requestEntity, new ParameterizedTypeReference<Map<String, Object>>(){}, urlVariables).getBody();
    }

    /**
     * Five query variables come from two ints and three strings: to fills keyword, timezone fills
     * cityCode and example fills bankName. searchRecords("a", "b", "c", 1, 10) sends
     * keyword=a&cityCode=b&bankName=c&currentPage=1&pageSize=10.
     */
    @Override
    public Map<String, Object> searchRecords(String to, String timezone, String example, int id, int userId) {
        final HttpHeaders headers = new HttpHeaders();
        headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));

        final HttpEntity<Object> requestEntity = new HttpEntity<Object>(headers);

        final HashMap<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("cityCode", timezone);
        urlVariables.put("pageSize", userId);
        urlVariables.put("bankName", example);
        urlVariables.put("keyword", to);
        urlVariables.put("currentPage", id);
        return client.exchange(baseUrl + "/v4/bank/subbranchList?keyword={keyword}&cityCode={cityCode}&bankName={bankName}&currentPage={currentPage}&pageSize={pageSize}", HttpMethod.GET, requestEntity, new ParameterizedTypeReference<Map<String, Object>>(){}, urlVariables).getBody();
    }

    /**
     * A plain GET with no variables.
     */
    @Override
    public Map<String, Object> getRecords() {
        final HttpHeaders headers = new HttpHeaders();
        headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));

        final HttpEntity<Object> requestEntity = new HttpEntity<Object>(headers);

        return client.exchange(baseUrl + ("/v4/company/info"), HttpMethod.GET, requestEntity, new ParameterizedTypeReference<Map<String, Object>>(){}).getBody();
    }

    /**
     * Nine arguments fill nine fields. For example, rating fills score, feedback fills comment,
     * example fills leableContent, timezone fills leableIds, additionalFees fills imageUrl, urlOss
     * fills driverScore, id fills replyType and notes fills type.
     */
    @Override
    public Map<String, Object> saveDetails(String orderId, String rating, String feedback, String additionalFees, String timezone, String example, String urlOss, String id, String notes) {
        final HttpHeaders headers = new HttpHeaders();
        headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
        headers.set("Content-Type", "multipart/form-data");

        final LinkedMultiValueMap params = new LinkedMultiValueMap();
        params.add("score", (Object)rating);
        params.add("leableContent", (Object)example);
        params.add("replyType", (Object)id);
        params.add("orderId", (Object)orderId);
        params.add("imageUrl", (Object)additionalFees);
        params.add("leableIds", (Object)timezone);
        params.add("comment", (Object)feedback);
        params.add("type", (Object)notes);
        params.add("driverScore", (Object)urlOss);
        final HttpEntity<Object> requestEntity = new HttpEntity<Object>(params, headers);
        return client.exchange(baseUrl + ("/v4/public/comment"), HttpMethod.POST, requestEntity, new ParameterizedTypeReference<Map<String, Object>>(){}).getBody();
    }

    /**
     * A POST with an empty map as the body and no Content-Type set, so the request itself carries
     * no input.
     */
    @Override
    public Map<String, Object> getNotices() {
        final HttpHeaders headers = new HttpHeaders();
        headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));

        final LinkedMultiValueMap params = new LinkedMultiValueMap();
        final HttpEntity<Object> requestEntity = new HttpEntity<Object>(params, headers);
        return client.exchange(baseUrl + ("/v4/user/password/sendSms"), HttpMethod.POST, requestEntity, new ParameterizedTypeReference<Map<String, Object>>(){}).getBody();
    }

    /**
     * The placeholder here is keyWord with a capital W, unlike keyword in the other methods. The
     * map key has to match it exactly for expansion to succeed.
     */
    @Override
    public Map<String, Object> getInfoById(String data) {
        final HttpHeaders headers = new HttpHeaders();
        headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));

        final HttpEntity<Object> requestEntity = new HttpEntity<Object>(headers);

        final HashMap<String, String> params = new HashMap<String, String>();
        params.put("keyWord", data);
        return client.exchange(baseUrl + ("/v4/order/perfect/cityQuery?keyWord={keyWord}"), HttpMethod.GET, requestEntity, new ParameterizedTypeReference<Map<String, Object>>(){}, params).getBody();
    }

    /**
     * The arguments fill the bank and proof fields: id fills bankCardName, data fills
     * bankCardNumber, phone fills bankAddress and address fills proofPic. The path is the one
     * getProfile posts to with an empty body.
     */
    @Override
    public Map<String, Object> submitRequest(String id, String data, String phone, String address) {
        final HttpHeaders headers = new HttpHeaders();
        headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
        headers.set("Content-Type", "multipart/form-data");

        final LinkedMultiValueMap params = new LinkedMultiValueMap();
        params.add("bankCardNumber", (Object)data);
        params.add("proofPic", (Object)address);
        params.add("bankCardName", (Object)id);
        params.add("bankAddress", (Object)phone);
        final HttpEntity<Object> requestEntity = new HttpEntity<Object>(params, headers);
        return client.exchange(baseUrl + ("/v4/driver/deposit/refund"), HttpMethod.POST, requestEntity, new ParameterizedTypeReference<Map<String, Object>>(){}).getBody();
    }

    /**
     * Sends a single idCard form part taken from the data argument.
     */
    @Override
    public Map<String, Object> getContent(String data) {
        final HttpHeaders headers = new HttpHeaders();
        headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
        headers.set("Content-Type", "multipart/form-data");

        final LinkedMultiValueMap params = new LinkedMultiValueMap();
        params.add("idCard", (Object)data);
        final HttpEntity<Object> requestEntity = new HttpEntity<Object>(params, headers);
        return client.exchange(baseUrl + ("/v4/user/password/verificationIdCard"), HttpMethod.POST, requestEntity, new ParameterizedTypeReference<Map<String, Object>>(){}).getBody();
    }

    /**
     * The notes argument fills phone and address fills type. getByIdAndType("5", "1") sends
     * phone=5&type=1.
     */
    @Override
    public Map<String, Object> getByIdAndType(String notes, String address) {
        final HttpHeaders headers = new HttpHeaders();
        headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));

        final HttpEntity<Object> requestEntity = new HttpEntity<Object>(headers);

        final HashMap<String, String> params = new HashMap<String, String>();
        params.put("phone", notes);
        params.put("type", address);
        return client.exchange(baseUrl + "/v4/member/recharge?phone={phone}&type={type}", HttpMethod.GET, requestEntity, new ParameterizedTypeReference<Map<String, Object>>(){}, params).getBody();
    }

    /**
     * The postalCode argument fills url and category_id fills type. A full URL passed here has its
     * reserved characters encoded during expansion, so it arrives as one query value.
     */
    @Override
    public Map<String, Object> saveEntry(String postalCode, String category_id) {
        final HttpHeaders headers = new HttpHeaders();
        headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));

        final HttpEntity<Object> requestEntity = new HttpEntity<Object>(headers);

        final HashMap<String, String> params = new HashMap<String, String>();
        params.put("type", category_id);
        params.put("url", postalCode);
        return client.exchange(baseUrl + "/v4/guestEnterprise/img/identify?url={url}&type={type}", HttpMethod.GET, requestEntity, new ParameterizedTypeReference<Map<String, Object>>(){}, params).getBody();
    }

    /**
     * The same paging shape as getCouponPage: id fills currentPage and userId fills pageSize, both
     * boxed as Integer.
     */
    @Override
    public Map<String, Object> getPageList(int id, int userId) {
        final HttpHeaders headers = new HttpHeaders();
        headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));

        final HttpEntity<Object> requestEntity = new HttpEntity<Object>(headers);

        final HashMap<String, Integer> params = new HashMap<String, Integer>();
        params.put("pageSize", userId);
        params.put("currentPage", id);
        return client.exchange(baseUrl + ("/v4/driver/wallet/creditList?currentPage={currentPage}&pageSize={pageSize}"), HttpMethod.GET, requestEntity, new ParameterizedTypeReference<Map<String, Object>>(){}, params).getBody();
    }

    /**
     * This endpoint names its page number pageNum rather than currentPage. id fills pageNum,
     * userId fills pageSize and email fills accountType, so getFilteredPage(1, 10, "x") sends
     * pageNum=1&pageSize=10&accountType=x.
     */
    @Override
    public Map<String, Object> getFilteredPage(int id, int userId, String email) {
        final HttpHeaders headers = new HttpHeaders();
        headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));

        final HttpEntity<Object> requestEntity = new HttpEntity<Object>(headers);

        final HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("accountType", email);
        params.put("pageSize", userId);
        params.put("pageNum", id);
        return client.exchange(baseUrl + "/v4/driver/scoreList?pageNum={pageNum}&pageSize={pageSize}&accountType={accountType}", HttpMethod.GET, requestEntity, new ParameterizedTypeReference<Map<String, Object>>(){}, params).getBody();
    }

    /**
     * Sends a single code form part taken from the dateOfBirth argument.
     */
    @Override
    public Map<String, Object> checkValue(String dateOfBirth) {
        final HttpHeaders headers = new HttpHeaders();
        headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
        headers.set("Content-Type", "multipart/form-data");

        final LinkedMultiValueMap params = new LinkedMultiValueMap();
        params.add("code", (Object)dateOfBirth);
        final HttpEntity<Object> requestEntity = new HttpEntity<Object>(params, headers);
        return client.exchange(baseUrl + ("/v3/driver/ali/bindingInfo"), HttpMethod.POST, requestEntity, new ParameterizedTypeReference<Map<String, Object>>(){}).getBody();
    }

    /**
     * to fills realName, additionalFees fills idCard, userUuid fills accountName, basePrice fills
     * accountNumber, phone fills phone and category_id fills accountAdress.
     */
    @Override
    public Map<String, Object> updateRecord(String to, String additionalFees, String userUuid, String basePrice, String phone, String category_id) {
        final HttpHeaders headers = new HttpHeaders();
        headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
        headers.set("Content-Type", "multipart/form-data");

        final LinkedMultiValueMap params = new LinkedMultiValueMap();
        params.add("realName", (Object)to);
        params.add("accountName", (Object)userUuid);
        params.add("phone", (Object)phone);
        params.add("idCard", (Object)additionalFees);
        params.add("accountNumber", (Object)basePrice);
        params.add("accountAdress", (Object)category_id);
        final HttpEntity<Object> requestEntity = new HttpEntity<Object>(params, headers);
        return client.exchange(baseUrl + ("/v4/guestEnterprise/bankCard/confirm"), HttpMethod.POST, requestEntity, new ParameterizedTypeReference<Map<String, Object>>(){}).getBody();
    }

    /**
     * to fills keyword, id fills currentPage and userId fills pageSize. getListByKey("x", 2, 30)
     * sends keyword=x&currentPage=2&pageSize=30.
     */
    @Override
    public Map<String, Object> getListByKey(String to, int id, int userId) {
        final HttpHeaders headers = new HttpHeaders();
        headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));

        final HttpEntity<Object> requestEntity = new HttpEntity<Object>(headers);

        final HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("pageSize", userId);
        params.put("keyword", to);
        params.put("currentPage", id);
        return client.exchange(baseUrl + "/v4/bank/getBankBranchList?keyword={keyword}&currentPage={currentPage}&pageSize={pageSize}", HttpMethod.GET, requestEntity, new ParameterizedTypeReference<Map<String, Object>>(){}, params).getBody();
    }

    /**
     * The email argument is sent under the key arearCode, spelled exactly as the placeholder in
     * the path.
     */
    @Override
    public Map<String, Object> getByKey(String email) {
        final HttpHeaders headers = new HttpHeaders();
        headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));

        final HttpEntity<Object> requestEntity = new HttpEntity<Object>(headers);

        final HashMap<String, String> params = new HashMap<String, String>();
        params.put("arearCode", email);
        return client.exchange(baseUrl + ("/v4/order/perfect/areaToCity?arearCode={arearCode}"), HttpMethod.GET, requestEntity, new ParameterizedTypeReference<Map<String, Object>>(){}, params).getBody();
    }

    /**
     * The same paging shape as getCouponPage, on a path under v3.1 rather than v4.
     */
    @Override
    public Map<String, Object> getHistoryPage(int id, int userId) {
        final HttpHeaders headers = new HttpHeaders();
        headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));

        final HttpEntity<Object> requestEntity = new HttpEntity<Object>(headers);

        final HashMap<String, Integer> params = new HashMap<String, Integer>();
        params.put("pageSize", userId);
        params.put("currentPage", id);
        return client.exchange(baseUrl + ("/v3.1/driver/out-money/record?currentPage={currentPage}&pageSize={pageSize}"), HttpMethod.GET, requestEntity, new ParameterizedTypeReference<Map<String, Object>>(){}, params).getBody();
    }

    /**
     * A plain GET with no variables.
     */
    @Override
    public Map<String, Object> getConfig() {
        final HttpHeaders headers = new HttpHeaders();
        headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));

        final HttpEntity<Object> requestEntity = new HttpEntity<Object>(headers);

        return client.exchange(baseUrl + ("/v3/getAllBrandForFirst"), HttpMethod.GET, requestEntity, new ParameterizedTypeReference<Map<String, Object>>(){}).getBody();
    }

    /**
     * Sends one productId part, like postLogin, but to a different payment path.
     */
    @Override
    public Map<String, Object> submitForm(String id) {
        final HttpHeaders headers = new HttpHeaders();
        headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
        headers.set("Content-Type", "multipart/form-data");

        final LinkedMultiValueMap params = new LinkedMultiValueMap();
        params.add("productId", (Object)id);
        final HttpEntity<Object> requestEntity = new HttpEntity<Object>(params, headers);
        return client.exchange(baseUrl + ("/v4/member/weixin/driverPay"), HttpMethod.POST, requestEntity, new ParameterizedTypeReference<Map<String, Object>>(){}).getBody();
    }

    /**
     * The same paging shape as getCouponPage, but the map is typed Object. The expanded query is
     * the same either way, for example currentPage=1&pageSize=10.
     */
    @Override
    public Map<String, Object> getHomeFeed(int id, int userId) {
        final HttpHeaders headers = new HttpHeaders();
        headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));

        final HttpEntity<Object> requestEntity = new HttpEntity<Object>(headers);

        final HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("pageSize", userId);
        params.put("currentPage", id);
        return client.exchange(baseUrl + "/v4/member/payDetailList?currentPage={currentPage}&pageSize={pageSize}", HttpMethod.GET, requestEntity, new ParameterizedTypeReference<Map<String, Object>>(){}, params).getBody();
    }

    /**
     * The data argument fills keyword. A null value expands to an empty string, giving keyword=
     * with nothing after it.
     */
    @Override
    public Map<String, Object> getDetailById(String data) {
        final HttpHeaders headers = new HttpHeaders();
        headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));

        final HttpEntity<Object> requestEntity = new HttpEntity<Object>(headers);

        final HashMap<String, String> params = new HashMap<String, String>();
        params.put("keyword", data);
        return client.exchange(baseUrl + ("/v4/bank/bankList?keyword={keyword}"), HttpMethod.GET, requestEntity, new ParameterizedTypeReference<Map<String, Object>>(){}, params).getBody();
    }

    /**
     * The email argument fills cardId and postalCode fills recordIds. Each is sent as exactly one
     * text part, whatever the string holds.
     */
    @Override
    public Map<String, Object> rateTrip(String postalCode, String email) {
        final HttpHeaders headers = new HttpHeaders();
        headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
        headers.set("Content-Type", "multipart/form-data");

        final LinkedMultiValueMap params = new LinkedMultiValueMap();
        params.add("cardId", (Object)email);
        params.add("recordIds", (Object)postalCode);
        final HttpEntity<Object> requestEntity = new HttpEntity<Object>(params, headers);
        return client.exchange(baseUrl + ("/v4/driver/wallet/advance/apply"), HttpMethod.POST, requestEntity, new ParameterizedTypeReference<Map<String, Object>>(){}).getBody();
    }

    /**
     * Fourteen arguments fill fourteen fields on the same path as submitOrderDetail, but with a
     * different field set. For example, to fills licensePlate, example fills driverNumber,
     * example2 fills yyunPic, cityId fills platePic and dateOfBirth fills zcPic2.
     */
    @Override
    public Map<String, Object> getDriverDocs(String to, String example, String passengerName, String phone, String pickupTime, String urlOss, String example2, String from, String data, String notes, String id, String cityId, String additionalFees, String dateOfBirth) {
        final HttpHeaders headers = new HttpHeaders();
        headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
        headers.set("Content-Type", "multipart/form-data");

        final LinkedMultiValueMap params = new LinkedMultiValueMap();
        params.add("seatsNumber", (Object)passengerName);
        params.add("yyunPic", (Object)example2);
        params.add("brandName", (Object)pickupTime);
        params.add("syxPic", (Object)notes);
        params.add("jqxPic", (Object)id);
        params.add("platePic", (Object)cityId);
        params.add("driverNumber", (Object)example);
        params.add("licensePlate", (Object)to);
        params.add("brandId", (Object)phone);
        params.add("grade", (Object)urlOss);
        params.add("jszPic", (Object)from);
        params.add("zcPic1", (Object)additionalFees);
        params.add("xszPic", (Object)data);
        params.add("zcPic2", (Object)dateOfBirth);
        final HttpEntity<Object> requestEntity = new HttpEntity<Object>(params, headers);
        return client.exchange(baseUrl + ("/v4/car/apply"), HttpMethod.POST, requestEntity, new ParameterizedTypeReference<Map<String, Object>>(){}).getBody();
    }

    /**
     * A plain GET with no variables.
     */
    @Override
    public Map<String, Object> getDashboard() {
        final HttpHeaders headers = new HttpHeaders();
        headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));

        final HttpEntity<Object> requestEntity = new HttpEntity<Object>(headers);

        return client.exchange(baseUrl + ("/v4/member/productList"), HttpMethod.GET, requestEntity, new ParameterizedTypeReference<Map<String, Object>>(){}).getBody();
    }

    /**
     * Sends a single outMoney part taken from the id argument. getDetailByKey sends outMoney
     * together with cardId to a different path.
     */
    @Override
    public Map<String, Object> getRouteInfo(String id) {
        final HttpHeaders headers = new HttpHeaders();
        headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
        headers.set("Content-Type", "multipart/form-data");

        final LinkedMultiValueMap params = new LinkedMultiValueMap();
        params.add("outMoney", (Object)id);
        final HttpEntity<Object> requestEntity = new HttpEntity<Object>(params, headers);
        return client.exchange(baseUrl + ("/v3.1/driver/out-money/aliApply"), HttpMethod.POST, requestEntity, new ParameterizedTypeReference<Map<String, Object>>(){}).getBody();
    }

    /**
     * A plain GET with no variables.
     */
    @Override
    public Map<String, Object> getHomeConfig() {
        final HttpHeaders headers = new HttpHeaders();
        headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));

        final HttpEntity<Object> requestEntity = new HttpEntity<Object>(headers);

        return client.exchange(baseUrl + ("/v4/driver/deposit/price"), HttpMethod.GET, requestEntity, new ParameterizedTypeReference<Map<String, Object>>(){}).getBody();
    }

    /**
     * The to argument fills type and pickupTime fills status. getNearbyPoints("1", "0") sends
     * type=1&status=0.
     */
    @Override
    public Map<String, Object> getNearbyPoints(String to, String pickupTime) {
        final HttpHeaders headers = new HttpHeaders();
        headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));

        final HttpEntity<Object> requestEntity = new HttpEntity<Object>(headers);

        final HashMap<String, String> params = new HashMap<String, String>();
        params.put("type", to);
        params.put("status", pickupTime);
        return client.exchange(baseUrl + ("/v3.1/orderScore/lableList?type={type}&status={status}"), HttpMethod.GET, requestEntity, new ParameterizedTypeReference<Map<String, Object>>(){}, params).getBody();
    }

    /**
     * A plain GET with no variables, returning the reply map as decoded.
     */
    @Override
    public Map<String, Object> getCurrentTrip() {
        final HttpHeaders headers = new HttpHeaders();
        headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));

        final HttpEntity<Object> requestEntity = new HttpEntity<Object>(headers);

        return client.exchange(baseUrl + ("/v3/aliLogin/driver/getSign"), HttpMethod.GET, requestEntity, new ParameterizedTypeReference<Map<String, Object>>(){}).getBody();
    }

    /**
     * A GET on the same base path that getListByType POSTs to, sent here without any query string.
     */
    @Override
    public Map<String, Object> getUserInfo() {
        final HttpHeaders headers = new HttpHeaders();
        headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));

        final HttpEntity<Object> requestEntity = new HttpEntity<Object>(headers);

        return client.exchange(baseUrl + ("/v3/company"), HttpMethod.GET, requestEntity, new ParameterizedTypeReference<Map<String, Object>>(){}).getBody();
    }

    /**
     * Sends one password part taken from the address argument, to the path that sets it rather
     * than the path that checks it.
     */
    @Override
    public Map<String, Object> getCityRules(String address) {
        final HttpHeaders headers = new HttpHeaders();
        headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
        headers.set("Content-Type", "multipart/form-data");

        final LinkedMultiValueMap params = new LinkedMultiValueMap();
        params.add("password", (Object)address);
        final HttpEntity<Object> requestEntity = new HttpEntity<Object>(params, headers);
        return client.exchange(baseUrl + ("/v4/user/password/setPassword"), HttpMethod.POST, requestEntity, new ParameterizedTypeReference<Map<String, Object>>(){}).getBody();
    }

    /**
     * Seventeen arguments fill seventeen fields. For example, to fills companyName, dateOfBirth
     * fills address, data fills roadPermitUrl, data2 fills roadPermitUrlOss, dateValue fills
     * licenseUrl, urlOss fills licenseUrlOss, phone fills accountNumber, category_id fills phone
     * and example2 fills accountAdress.
     */
    @Override
    public Map<String, Object> submitFullApplication(String to, String timezone, String email, String postalCode, String dateOfBirth, String example, String data, String dateValue, String email2, String basePrice, String example2, String phone, String category_id, String timezone2, String notes, String data2, String urlOss) {
        final HttpHeaders headers = new HttpHeaders();
        headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
        headers.set("Content-Type", "multipart/form-data");

        final LinkedMultiValueMap params = new LinkedMultiValueMap();
        params.add("roadPermitUrl", (Object)data);
        params.add("licenseUrl", (Object)dateValue);
        params.add("address", (Object)dateOfBirth);
        params.add("roadPermitUrlOss", (Object)data2);
        params.add("accountName", (Object)timezone2);
        params.add("provinceCode", (Object)timezone);
        params.add("cityCode", (Object)email);
        params.add("idCard", (Object)basePrice);
        params.add("companyName", (Object)to);
        params.add("cardType", (Object)notes);
        params.add("accountNumber", (Object)phone);
        params.add("realName", (Object)email2);
        params.add("areaCode", (Object)postalCode);
        params.add("phone", (Object)category_id);
        params.add("licenseUrlOss", (Object)urlOss);
        params.add("businessType", (Object)example);
        params.add("accountAdress", (Object)example2);
        final HttpEntity<Object> requestEntity = new HttpEntity<Object>(params, headers);
        return client.exchange(baseUrl + ("/v4/company/confirm"), HttpMethod.POST, requestEntity, new ParameterizedTypeReference<Map<String, Object>>(){}).getBody();
    }

    /**
     * Fifteen arguments fill fifteen fields. For example, to fills name, timezone fills address,
     * email fills publicAccount, cityId fills publicAccountNumber, urlOss fills licensePhoto, id
     * fills frName, notes fills fzrName, to2 fills fzrIdCard and notes2 fills bankAddress.
     */
    @Override
    public Map<String, Object> updateFullProfile(String to, String timezone, String email, String cityId, String urlOss, String id, String category_id, String dateValue, String example, String notes, String to2, String timezone2, String email2, String email3, String notes2) {
        final HttpHeaders headers = new HttpHeaders();
        headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
        headers.set("Content-Type", "multipart/form-data");

        final LinkedMultiValueMap params = new LinkedMultiValueMap();
        params.add("address", (Object)timezone);
        params.add("fzrIdCard", (Object)to2);
        params.add("frIdCard", (Object)category_id);
        params.add("publicAccountNumber", (Object)cityId);
        params.add("frIdZm", (Object)dateValue);
        params.add("bankAddress", (Object)notes2);
        params.add("frName", (Object)id);
        params.add("fzrIdFm", (Object)email2);
        params.add("licensePhoto", (Object)urlOss);
        params.add("fzrHandIdCard", (Object)email3);
        params.add("name", (Object)to);
        params.add("fzrIdZm", (Object)timezone2);
        params.add("publicAccount", (Object)email);
        params.add("frIdFm", (Object)example);
        params.add("fzrName", (Object)notes);
        final HttpEntity<Object> requestEntity = new HttpEntity<Object>(params, headers);
        return client.exchange(baseUrl + ("/v3/company/apply"), HttpMethod.POST, requestEntity, new ParameterizedTypeReference<Map<String, Object>>(){}).getBody();
    }

    /**
     * Sends a single type form part taken from the notes argument.
     */
    @Override
    public Map<String, Object> getVehicleDetail(String notes) {
        final HttpHeaders headers = new HttpHeaders();
        headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
        headers.set("Content-Type", "multipart/form-data");

        final LinkedMultiValueMap params = new LinkedMultiValueMap();
        params.add("type", (Object)notes);
        final HttpEntity<Object> requestEntity = new HttpEntity<Object>(params, headers);
        return client.exchange(baseUrl + ("/v4/untie/sysinfo"), HttpMethod.POST, requestEntity, new ParameterizedTypeReference<Map<String, Object>>(){}).getBody();
    }

    /**
     * Twelve arguments fill twelve fields, and engineNum is the only one sent under its own name.
     * to fills licensePlate, from fills seatsNumber, dateValue fills vin, data fills id and urlOss
     * fills insuranceValidTime.
     */
    @Override
    public Map<String, Object> saveVehicle(String to, String from, String email, String basePrice, String category_id, String pickupTime, String timezone, String dateValue, String phone, String urlOss, String data, String engineNum) {
        final HttpHeaders headers = new HttpHeaders();
        headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
        headers.set("Content-Type", "multipart/form-data");

        final LinkedMultiValueMap params = new LinkedMultiValueMap();
        params.add("seatsNumber", (Object)from);
        params.add("brandName", (Object)email);
        params.add("licensePlate", (Object)to);
        params.add("zcPic1Oss", (Object)timezone);
        params.add("jqxPicOss", (Object)pickupTime);
        params.add("grade", (Object)basePrice);
        params.add("xszRegisteredTime", (Object)phone);
        params.add("xszPicOss", (Object)category_id);
        params.add("engineNum", (Object)engineNum);
        params.add("vin", (Object)dateValue);
        params.add("id", (Object)data);
        params.add("insuranceValidTime", (Object)urlOss);
        final HttpEntity<Object> requestEntity = new HttpEntity<Object>(params, headers);
        return client.exchange(baseUrl + ("/v4/guestEnterprise/car/apply"), HttpMethod.POST, requestEntity, new ParameterizedTypeReference<Map<String, Object>>(){}).getBody();
    }

    /**
     * A plain GET with no variables.
     */
    @Override
    public Map<String, Object> getTodayIncome() {
        final HttpHeaders headers = new HttpHeaders();
        headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));

        final HttpEntity<Object> requestEntity = new HttpEntity<Object>(headers);

        return client.exchange(baseUrl + ("/v3.1/driver/out-money/getDriverMoney"), HttpMethod.GET, requestEntity, new ParameterizedTypeReference<Map<String, Object>>(){}).getBody();
    }

    /**
     * A plain GET with no variables.
     */
    @Override
    public Map<String, Object> getMonthIncome() {
        final HttpHeaders headers = new HttpHeaders();
        headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));

        final HttpEntity<Object> requestEntity = new HttpEntity<Object>(headers);

        return client.exchange(baseUrl + ("/v4/user/password/getInfo"), HttpMethod.GET, requestEntity, new ParameterizedTypeReference<Map<String, Object>>(){}).getBody();
    }

    /**
     * The data argument fills the id query variable, so getTicket("9") sends id=9.
     */
    @Override
    public Map<String, Object> getTicket(String data) {
        final HttpHeaders headers = new HttpHeaders();
        headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));

        final HttpEntity<Object> requestEntity = new HttpEntity<Object>(headers);

        final HashMap<String, String> params = new HashMap<String, String>();
        params.put("id", data);
        return client.exchange(baseUrl + ("/v4/guestEnterprise/car/detail?id={id}"), HttpMethod.GET, requestEntity, new ParameterizedTypeReference<Map<String, Object>>(){}, params).getBody();
    }

    /**
     * A plain GET with no variables. Like every method here, it blocks until the reply is read, so
     * it must run off the Android main thread.
     */
    @Override
    public Map<String, Object> getTotalIncome() {
        final HttpHeaders headers = new HttpHeaders();
        headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));

        final HttpEntity<Object> requestEntity = new HttpEntity<Object>(headers);

        return client.exchange(baseUrl + ("/v4/member/info"), HttpMethod.GET, requestEntity, new ParameterizedTypeReference<Map<String, Object>>(){}).getBody();
    }

}
