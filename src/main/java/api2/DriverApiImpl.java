/*
 * Implements each DriverApi call as one blocking RestTemplate exchange, returning the JSON
 * response decoded into a Map. The constructor builds the single shared client: it installs the
 * JSON, String and form converters, one interceptor, an error handler obtained from the Context,
 * and a custom request factory, and every method relies on that setup. Nine methods issue a GET,
 * with any query values filled from a map of named URI template variables; sendCoupon alone issues
 * a POST with a multipart form body. Every request asks for UTF-8 JSON through its Accept header.
 */
package api2;

import android.content.Context;

import org.springframework.util.LinkedMultiValueMap;

import org.springframework.web.client.RestTemplate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import xyh.net.utils.rest.MyResponseErrorHandlerBean_;
import xyh.net.utils.rest.MyHttpFactory;
import xyh.net.utils.rest.HttpBasicAuthenticatorInterceptor;

import org.springframework.http.converter.StringHttpMessageConverter;

import org.springframework.core.ParameterizedTypeReference;

import org.springframework.http.MediaType;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;

import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;

public final class DriverApiImpl
  implements DriverApi {
  private HashMap<String, String> savedValues = new HashMap<>();

  private HashMap<String, String> pendingValues = new HashMap<>();

  /**
   * Each method builds its URL by concatenating a path onto this prefix, so changing it changes
   * the target of every call.
   */
  private String baseUrl = "https://api.transit.example/api/";

  /**
   * Shared by all methods and configured once in the constructor; no method changes it afterwards.
   */
  private RestTemplate client;

  public DriverApiImpl(Context _context) {
    client = new RestTemplate();
    // Clearing the defaults first means only the three converters added below take part in reading
    // and writing bodies.
    client.getMessageConverters().clear();
    client.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
    client.getMessageConverters().add(new StringHttpMessageConverter());
    // The form converter is what writes the LinkedMultiValueMap body of sendCoupon; without it
    // that POST would find no converter for its body.
    client.getMessageConverters().add(new org.springframework.http.converter.FormHttpMessageConverter());
    // A fresh list replaces any existing interceptors, so the one added next is the only
    // interceptor applied to each request.
    client.setInterceptors(new ArrayList<>());
    client.getInterceptors().add(new HttpBasicAuthenticatorInterceptor());
    // Error status responses are passed to this handler, which decides whether exchange throws;
    // the instance comes from the Context given to the constructor.
    client.setErrorHandler(MyResponseErrorHandlerBean_.getInstance_(_context));
    // The factory supplies the connections that every exchange on this client goes through.
    client.setRequestFactory(new MyHttpFactory());
  }

  @Override
  public Map<String, Object> getBill() {
    HttpMethod method = HttpMethod.GET;
    // There are no URI variables here, so the plain exchange overload is used and the path is sent
    // unchanged.
    String url = baseUrl.concat("/v4/bill/driver/getBill");
    HttpHeaders headers = new HttpHeaders();
    headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
    HttpEntity request = new HttpEntity<>(headers);
    // The anonymous ParameterizedTypeReference keeps the generic Map type so Jackson builds a Map
    // of String to Object; getBody returns null when the response has no body.
    return client.exchange(url, method, request, new ParameterizedTypeReference<Map<String, Object>>(){}).getBody();
  }

  @Override
  public Map<String, Object> getArticleManagement(String amCode) {
    HttpMethod method = HttpMethod.GET;
    String url = baseUrl.concat("/v4/user/article/managemen?amCode={amCode}");
    HttpHeaders headers = new HttpHeaders();
    headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
    HttpEntity request = new HttpEntity<>(headers);
    // RestTemplate fills each named placeholder from this map by key and URL-encodes the value, so
    // characters such as & or spaces in amCode stay inside the query value.
    Map<String, Object> uriVariables = new HashMap<>();
    uriVariables.put("amCode", amCode);
    return client.exchange(url, method, request, new ParameterizedTypeReference<Map<String, Object>>(){}, uriVariables).getBody();
  }

  @Override
  public Map<String, Object> countByMoney(String time, int type) {
    HttpMethod method = HttpMethod.GET;
    String url = baseUrl.concat("/v4/driver/wallet/countByMoney?time={time}&type={type}");
    HttpHeaders headers = new HttpHeaders();
    headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
    HttpEntity request = new HttpEntity<>(headers);
    Map<String, Object> uriVariables = new HashMap<>();
    uriVariables.put("time", time);
    // The int type is boxed into the map and expanded through its string form, so type 3 becomes
    // type=3 in the query.
    uriVariables.put("type", type);
    return client.exchange(url, method, request, new ParameterizedTypeReference<Map<String, Object>>(){}, uriVariables).getBody();
  }

  @Override
  public Map<String, Object> getWalletTypeList(int currentPage, int pageSize, String code, String time) {
    HttpMethod method = HttpMethod.GET;
    String url = baseUrl.concat("/v4/driver/wallet/typeList?currentPage={currentPage}&pageSize={pageSize}&code={code}&time={time}");
    HttpHeaders headers = new HttpHeaders();
    headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
    HttpEntity request = new HttpEntity<>(headers);
    // Entries are looked up by name, so the put order need not match the order of placeholders in
    // the URL; a placeholder with no matching key makes expansion fail before any request is sent.
    Map<String, Object> uriVariables = new HashMap<>();
    uriVariables.put("code", code);
    uriVariables.put("pageSize", pageSize);
    uriVariables.put("time", time);
    uriVariables.put("currentPage", currentPage);
    return client.exchange(url, method, request, new ParameterizedTypeReference<Map<String, Object>>(){}, uriVariables).getBody();
  }

  @Override
  public Map<String, Object> getCouponList() {
    HttpMethod method = HttpMethod.GET;
    String url = baseUrl.concat("/v4/coupon/driver/list");
    HttpHeaders headers = new HttpHeaders();
    headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
    HttpEntity request = new HttpEntity<>(headers);
    return client.exchange(url, method, request, new ParameterizedTypeReference<Map<String, Object>>(){}).getBody();
  }

  @Override
  public Map<String, Object> getWalletInfo() {
    HttpMethod method = HttpMethod.GET;
    String url = baseUrl.concat("/v4/driver/walletInfo");
    HttpHeaders headers = new HttpHeaders();
    headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
    HttpEntity request = new HttpEntity<>(headers);
    return client.exchange(url, method, request, new ParameterizedTypeReference<Map<String, Object>>(){}).getBody();
  }

  @Override
  public Map<String, Object> sendCoupon(String orderId, String couponTempletId) {
    // The only POST in this class; its values travel in the request body, not in the URL.
    HttpMethod method = HttpMethod.POST;
    String url = baseUrl.concat("/v4/coupon/driver/sendCoupon");
    HttpHeaders headers = new HttpHeaders();
    headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
    // The Content-Type is forced to multipart/form-data, so the form converter writes the LinkedMultiValueMap
    // as multipart parts rather than as a URL-encoded body.
    headers.set("Content-Type", "multipart/form-data");
    // LinkedMultiValueMap is a multi-value map. Calling add twice with the same key would send two parts with
    // that name.
    LinkedMultiValueMap multiValueMap = new LinkedMultiValueMap<>();
    multiValueMap.add("orderId", orderId);
    multiValueMap.add("couponTempletId", couponTempletId);
    // The entity carries both the form map and the headers, so the Accept and Content-Type set
    // above go out with the body.
    HttpEntity request = new HttpEntity<>(multiValueMap, headers);
    return client.exchange(url, method, request, new ParameterizedTypeReference<Map<String, Object>>(){}).getBody();
  }

  @Override
  public Map<String, Object> getWalletRecordList(int currentPage, int pageSize, String type, String time) {
    HttpMethod method = HttpMethod.GET;
    String url = baseUrl.concat("/v4/driver/wallet/recordList?currentPage={currentPage}&pageSize={pageSize}&type={type}&time={time}");
    HttpHeaders headers = new HttpHeaders();
    headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
    HttpEntity request = new HttpEntity<>(headers);
    Map<String, Object> uriVariables = new HashMap<>();
    // As in getWalletTypeList, the four values are matched to placeholders by name, not by
    // position.
    uriVariables.put("pageSize", pageSize);
    uriVariables.put("time", time);
    uriVariables.put("currentPage", currentPage);
    uriVariables.put("type", type);
    return client.exchange(url, method, request, new ParameterizedTypeReference<Map<String, Object>>(){}, uriVariables).getBody();
  }

  @Override
  public Map<String, Object> getRecordDetail(String recordId) {
    HttpMethod method = HttpMethod.GET;
    String url = baseUrl.concat("/v4/driver/wallet/recordDetail?recordId={recordId}");
    HttpHeaders headers = new HttpHeaders();
    headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
    HttpEntity request = new HttpEntity<>(headers);
    Map<String, Object> uriVariables = new HashMap<>();
    uriVariables.put("recordId", recordId);
    return client.exchange(url, method, request, new ParameterizedTypeReference<Map<String, Object>>(){}, uriVariables).getBody();
  }

  @Override
  public Map<String, Object> getShareOrder(String _id, int _type) {
    HttpMethod method = HttpMethod.GET;
    // The parameters _id and _type fill the id and type placeholders.
    String url = baseUrl.concat("/v4/user/insurance/shareOrder?id={id}&type={type}");
    HttpHeaders headers = new HttpHeaders();
    headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
    HttpEntity request = new HttpEntity<>(headers);
    Map<String, Object> uriVariables = new HashMap<>();
    uriVariables.put("id", _id);
    uriVariables.put("type", _type);
    return client.exchange(url, method, request, new ParameterizedTypeReference<Map<String, Object>>(){}, uriVariables).getBody();
  }
}
