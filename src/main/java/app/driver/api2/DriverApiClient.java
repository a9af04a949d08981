/*
 * Wraps a remote HTTP API behind RemoteApi. Each method builds its headers, an optional body and
 * optional URI variables, then makes one blocking RestTemplate.exchange call and returns the JSON
 * response decoded as Map<String,Object>. The constructor has to finish configuring the shared
 * restClient (converters, one interceptor, an error handler and a request factory) before any
 * request method runs. After that, every method only reads restClient and baseUrl and never
 * changes them. Arguments reach the server either as fields of a LinkedMultiValueMap sent with a
 * multipart/form-data Content-Type or through {name} placeholders in the URL template, and a few
 * methods use both. No method catches exceptions, so whatever exchange or the configured error
 * handler throws reaches the caller unchanged.
 */
package app.driver.api2;

import org.springframework.util.LinkedMultiValueMap;

import android.content.Context;

import org.springframework.web.client.RestTemplate;

import org.springframework.core.ParameterizedTypeReference;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import xyh.net.utils.rest.MyResponseErrorHandlerBean_;
import xyh.net.utils.rest.MyHttpFactory;
import xyh.net.utils.rest.HttpBasicAuthenticatorInterceptor;

import org.springframework.http.converter.FormHttpMessageConverter;
import org.springframework.http.converter.StringHttpMessageConverter;

import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;

/**
 * Implements RemoteApi by issuing one HTTP call per method through a single shared RestTemplate.
 * Every method returns the decoded response body as a raw Map, or whatever getBody() yields when
 * the body is absent.
 */
public final class DriverApiClient implements RemoteApi {
   
   /**
    * One RestTemplate per instance. The constructor configures its converters, interceptors, error
    * handler and HTTP client once, and every request method reuses it.
    */
   private RestTemplate restClient = new RestTemplate();
   
   private HashMap<String,String> paramCache = new HashMap();
   
   private HashMap<String,String> responseCache = new HashMap();
   
   /**
    * Prefix that every method joins to its route by plain string concatenation. It is never
    * reassigned in this class, so all calls made through one instance go to the same base.
    */
   private String baseUrl ="https://api.example/api/";

   /**
    * The Android Context is used only to obtain the error handler. All client setup happens once
    * here, so the request methods rely on this constructor having run and none of them
    * reconfigures restClient afterwards.
    */
   public DriverApiClient(Context context) {
      // setup message converters
      this.restClient.getMessageConverters().clear();
      // The list is cleared just above, so only the three converters added here are registered and
      // any defaults the client came with are gone. The Jackson converter is added first, ahead of
      // StringHttpMessageConverter and FormHttpMessageConverter.
      this.restClient.getMessageConverters().add(new org.springframework.http.converter.json.MappingJackson2HttpMessageConverter());
      this.restClient.getMessageConverters().add(new StringHttpMessageConverter());
      // Of the three converters, FormHttpMessageConverter is the one that writes the
      // LinkedMultiValueMap bodies once their Content-Type is multipart/form-data. The Jackson
      // converter reads the JSON replies into Map<String,Object>.
      this.restClient.getMessageConverters().add(new FormHttpMessageConverter());
      
      // setup interceptors
      this.restClient.setInterceptors(new ArrayList<>());
   
      // The interceptor list is replaced with a fresh empty ArrayList before this add, so
      // HttpBasicAuthenticatorInterceptor is the only interceptor and it runs around every
      // exchange issued by this client.
      this.restClient.getInterceptors().add(new HttpBasicAuthenticatorInterceptor());
      
      // setup error handler
      this.restClient.setErrorHandler(MyResponseErrorHandlerBean_.getInstance_(context));
     
      // setup http client
      this.restClient.setRequestFactory(new MyHttpFactory());
   }
 
    /**
     * Sends orderId and price as two multipart fields in a POST to the perfect send/price route
     * and returns the decoded JSON map. Nothing goes into the URL, so exchange is called without a
     * variables map.
     */
    @Override
    public Map<String,Object> fetchOrderList(
      String orderId, 
      String price
   ) {
      // prepare request headers
      HttpHeaders headers = new HttpHeaders();
      // Accept asks for JSON, which lets the Jackson converter match the response and read it into
      // Map<String,Object>. Every method in this class sets this same header.
      headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
      // Content-Type is set by hand to multipart/form-data, so the LinkedMultiValueMap body goes out as
      // multipart fields rather than as JSON.
      headers.set("Content-Type", "multipart/form-data");
      
      // prepare parameters
      LinkedMultiValueMap form = new LinkedMultiValueMap();
      // LinkedMultiValueMap keeps insertion order, so orderId is written as the first part and
      // price as the second. A null argument is still stored under its key, with a null value.
      form.add("orderId", orderId);
      form.add("price", price);

      // prepare request body
      final HttpEntity entity = new HttpEntity(form, headers);
      // The route has no {name} placeholders, which is why this call uses the exchange overload
      // that takes no variables map.
      final String path = this.baseUrl + "/v4/perfect/send/price";
      
      // execute the request
      return
         (Map) this.restClient.exchange(
            path, HttpMethod.POST, entity,
            new ParameterizedTypeReference<Map<String,Object>> () { }
         )
         .getBody();
    }
 
    /**
     * GET that carries the Long id in the query string through the {id} placeholder. The entity
     * holds only headers, so the request has no body.
     */
    @Override
    public Map<String,Object> fetchDriverDetail(
      Long id
   ) {
      // prepare request headers
      HttpHeaders headers = new HttpHeaders();
      headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
	 
      // prepare request entity
      final HttpEntity entity = new HttpEntity(headers);
      // Example: id = 42L expands the template to end in order-url?id=42, because the expander
      // writes the value's string form into the placeholder.
      final String path = this.baseUrl + "/v3/driver/share/order-url?id={id}";
      
      // prepare url parameters
      final Map<String,Object> params = new HashMap();
      // The map key must equal the placeholder name exactly. A template variable with no entry in
      // params makes URI expansion fail before any request is sent.
      params.put("id", id );

      // execute the request
      return
         (Map) this.restClient.exchange(
            path, HttpMethod.GET, entity,
            new ParameterizedTypeReference<Map<String,Object>> () { },
            params
         )
         .getBody();
   }
 
    /**
     * Saves contactName and phone as form fields. The field order inside LinkedMultiValueMap follows the add
     * calls, with phone before contactName.
     */
    @Override
    public Map<String,Object> fetchCarDetail(
      String contactName, 
      String phone
   ) {
      // prepare request headers
      HttpHeaders headers = new HttpHeaders();
      headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
      // This is the same multipart Content-Type the other form posts use, so
      // FormHttpMessageConverter, not Jackson, writes the two fields.
      headers.set("Content-Type", "multipart/form-data");
      
      // prepare parameters
      LinkedMultiValueMap form = new LinkedMultiValueMap();
      form.add("phone", phone);
      form.add("contactName", contactName);

      // prepare request body
      final HttpEntity entity = new HttpEntity(form, headers);
      // The route takes no variables, so exchange is called without a params map.
      final String path = this.baseUrl + "/v4/exclusive/save/emergencyContact";
      
      // execute the request
      return
         (Map) this.restClient.exchange(
            path, HttpMethod.POST, entity,
            new ParameterizedTypeReference<Map<String,Object>> () { }
         )
         .getBody();
    }
 
    /**
     * Sends the same two fields as fetchOrderList, orderId then price, but to the perfect
     * send/modifyPrice route. The two methods differ only in that route string.
     */
    @Override
    public Map<String,Object> fetchDriverList(
      String orderId, 
      String price
   ) {
      // prepare request headers
      HttpHeaders headers = new HttpHeaders();
      headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
      headers.set("Content-Type", "multipart/form-data");
      
      // prepare parameters
      LinkedMultiValueMap form = new LinkedMultiValueMap();
      form.add("orderId", orderId);
      form.add("price", price);

      // prepare request body
      final HttpEntity entity = new HttpEntity(form, headers);
      // Fixed route with no placeholders, so exchange again receives no variables map.
      final String path = this.baseUrl + "/v4/perfect/send/modifyPrice";
      
      // execute the request
      return
         (Map) this.restClient.exchange(
            path, HttpMethod.POST, entity,
            new ParameterizedTypeReference<Map<String,Object>> () { }
         )
         .getBody();
    }
 
    /**
     * The id travels only in the URL path. The body is an empty LinkedMultiValueMap, so the POST carries no
     * fields.
     */
    @Override
    public Map<String,Object> fetchOrderStatus(
      String id
   ) {
      // prepare request headers
      HttpHeaders headers = new HttpHeaders();
      // Unlike the methods that send fields, this one sets no Content-Type. RestTemplate therefore
      // picks the converter for the empty map by list order, with the Jackson converter tried
      // first.
      headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));

      // prepare parameters
      LinkedMultiValueMap form = new LinkedMultiValueMap();

	 
      // prepare request body
      final HttpEntity entity = new HttpEntity(form, headers);
      // Example: id = "77" replaces {id} so the path ends in rush-order/77.
      final String path = this.baseUrl + "/v4/pool/rush-order/{id}";
      
      // prepare url parameters
      final Map<String,Object> params = new HashMap();
      params.put("id", id );

      // execute the request
      return
         (Map) this.restClient.exchange(
            path, HttpMethod.POST, entity,
            new ParameterizedTypeReference<Map<String,Object>> () { },
            params
         )
         .getBody();
   }
 
    /**
     * Posts seven string fields taken from the arguments as multipart parts. The route has no
     * placeholders, so no variables map is passed.
     */
    @Override
    public Map<String,Object> submitOrder(
      String startTime, 
      String endTime, 
      String startCityName, 
      String endCityName, 
      String dayNum, 
      String carInfo, 
      String remark
   ) {
      // prepare request headers
      HttpHeaders headers = new HttpHeaders();
      headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
      headers.set("Content-Type", "multipart/form-data");
      
      // prepare parameters
      LinkedMultiValueMap form = new LinkedMultiValueMap();
      // Parts are written in the add order below, starting with endCityName, not in the parameter
      // order of the signature. Each argument is added exactly once.
      form.add("endCityName", endCityName);
      form.add("dayNum", dayNum);
      form.add("startTime", startTime);
      form.add("carInfo", carInfo);
      form.add("remark", remark);
      form.add("endTime", endTime);
      form.add("startCityName", startCityName);

      // prepare request body
      final HttpEntity entity = new HttpEntity(form, headers);
      final String path = this.baseUrl + "/v4/transfer/public/demands?";
      
      // execute the request
      return
         (Map) this.restClient.exchange(
            path, HttpMethod.POST, entity,
            new ParameterizedTypeReference<Map<String,Object>> () { }
         )
         .getBody();
    }
 
    /**
     * GET whose two arguments fill the type and pId query placeholders. Values are matched by
     * name, so putting pId first below has no effect on the resulting URL.
     */
    @Override
    public Map<String,Object> fetchStopPoints(
      String type, 
      String pId
   ) {
      // prepare request headers
      HttpHeaders headers = new HttpHeaders();
      headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));

 
      // prepare request entity
      final HttpEntity entity = new HttpEntity(headers);
      // Example: type = "1" and pId = "5" produce select/char?type=1&pId=5.
      final String path = this.baseUrl + "/v3/address/select/char?type={type}&pId={pId}";
      
      // prepare url parameters
      final Map<String,Object> params = new HashMap();
      params.put("pId", pId );
      params.put("type", type );

      // execute the request
      return
         (Map) this.restClient.exchange(
            path, HttpMethod.GET, entity,
            new ParameterizedTypeReference<Map<String,Object>> () { },
            params
         )
         .getBody();
   }
 
    /**
     * GET with five query values. The int page arguments are boxed into the Object map and
     * rendered as decimal text during expansion.
     */
    @Override
    public Map<String,Object> fetchPagedOrders(
      int currentPage, 
      int pageSize, 
      String st, 
      String keyWord, 
      String orderType
   ) {
      // prepare request headers
      HttpHeaders headers = new HttpHeaders();
      headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));

 
      // prepare request entity
      final HttpEntity entity = new HttpEntity(headers);
      // Example: currentPage 2, pageSize 20, st "a", keyWord "k" and orderType "t" yield
      // currentPage=2&pageSize=20&st=a&keyWord=k&orderType=t.
      final String path = this.baseUrl + "/v3/driver/myOrder?currentPage={currentPage}&pageSize={pageSize}&st={st}&keyWord={keyWord}&orderType={orderType}";
      
      // prepare url parameters
      final Map<String,Object> params = new HashMap();
      params.put("st", st );
      params.put("orderType", orderType );
      // pageSize and currentPage autobox to Integer here. No range check is made, so zero or
      // negative values reach the server unchanged.
      params.put("pageSize", pageSize );
      params.put("currentPage", currentPage );
      params.put("keyWord", keyWord );

      // execute the request
      return
         (Map) this.restClient.exchange(
            path, HttpMethod.GET, entity,
            new ParameterizedTypeReference<Map<String,Object>> () { },
            params
         )
         .getBody();
   }
 
    /**
     * GET to the token auth route with no arguments, no body and no URI variables. Apart from what
     * the configured client applies, only the Accept header is set.
     */
    @Override
    public Map<String,Object> fetchHomeData(
   ) {
      // prepare request headers
      HttpHeaders headers = new HttpHeaders();
      headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
	 
      // prepare request entity
      final HttpEntity entity = new HttpEntity(headers);
      final String path = this.baseUrl + "/v3/auth/token/app/auth";
      
      // execute the request
      return
         (Map) this.restClient.exchange(
            path, HttpMethod.GET, entity,
            new ParameterizedTypeReference<Map<String,Object>> () { }
         )
         .getBody();
   }
 
    /**
     * Posts orderId, price and payMethod as multipart fields to the perfect sure/price route.
     * reassignDriver sends the same three fields in the same order to the exclusive counterpart.
     */
    @Override
    public Map<String,Object> fetchVehicleByCity(
      String orderId, 
      String price, 
      String payMethod
   ) {
      // prepare request headers
      HttpHeaders headers = new HttpHeaders();
      headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
      headers.set("Content-Type", "multipart/form-data");
      
      // prepare parameters
      LinkedMultiValueMap form = new LinkedMultiValueMap();
      // The three fields are added in the signature's order, so the parts go out as orderId,
      // price, payMethod.
      form.add("orderId", orderId);
      form.add("price", price);
      form.add("payMethod", payMethod);

      // prepare request body
      final HttpEntity entity = new HttpEntity(form, headers);
      final String path = this.baseUrl + "/v4/perfect/sure/price";
      
      // execute the request
      return
         (Map) this.restClient.exchange(
            path, HttpMethod.POST, entity,
            new ParameterizedTypeReference<Map<String,Object>> () { }
         )
         .getBody();
    }
 
    /**
     * GET in which id fills a path segment and the other two arguments fill query placeholders.
     * Nothing is sent in a body.
     */
    @Override
    public Map<String,Object> fetchDriverByCity(
      String id, 
      String orderCountPrice, 
      String payMethod
   ) {
      // prepare request headers
      HttpHeaders headers = new HttpHeaders();
      headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));

 
      // prepare request entity
      final HttpEntity entity = new HttpEntity(headers);
      // Example: id "9", orderCountPrice "120" and payMethod "1" expand to
      // driver_price_v2/9?order_count_price=120&payMethod=1.
      final String path = this.baseUrl + "/v3/driver/send-billing/computer/driver_price_v2/{id}?order_count_price={order_count_price}&payMethod={payMethod}";
      
      // prepare url parameters
      final Map<String,Object> params = new HashMap();
      params.put("payMethod", payMethod );
      params.put("id", id );
      // The Java parameter orderCountPrice is stored under order_count_price because the key must
      // match the snake_case placeholder in the template.
      params.put("order_count_price", orderCountPrice );

      // execute the request
      return
         (Map) this.restClient.exchange(
            path, HttpMethod.GET, entity,
            new ParameterizedTypeReference<Map<String,Object>> () { },
            params
         )
         .getBody();
   }
 
    /**
     * GET for one page of the violation list. currentPage and pageSize go into the query as
     * decimal text.
     */
    @Override
    public Map<String,Object> fetchCarPage(
      int currentPage, 
      int pageSize
   ) {
      // prepare request headers
      HttpHeaders headers = new HttpHeaders();
      headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));

 
      // prepare request entity
      final HttpEntity entity = new HttpEntity(headers);
      // Example: currentPage 1 and pageSize 10 produce list?currentPage=1&pageSize=10.
      final String path = this.baseUrl + "/v3/driver/violation/list?currentPage={currentPage}&pageSize={pageSize}";
      
      // prepare url parameters
      final Map<String,Object> params = new HashMap();
      params.put("pageSize", pageSize );
      params.put("currentPage", currentPage );

      // execute the request
      return
         (Map) this.restClient.exchange(
            path, HttpMethod.GET, entity,
            new ParameterizedTypeReference<Map<String,Object>> () { },
            params
         )
         .getBody();
   }
 
    /**
     * POST with the id only in the path and an empty form body. It has the same shape as
     * fetchOrderStatus, but on the order-getClicent route.
     */
    @Override
    public Map<String,Object> fetchUserProfile(
      String id
   ) {
      // prepare request headers
      HttpHeaders headers = new HttpHeaders();
      headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));

      // prepare parameters
      LinkedMultiValueMap form = new LinkedMultiValueMap();

	 
      // prepare request body
      final HttpEntity entity = new HttpEntity(form, headers);
      // Example: id "15" becomes the last path segment, giving order-getClicent/15.
      final String path = this.baseUrl + "/v3/driver/order-getClicent/{id}";
      
      // prepare url parameters
      final Map<String,Object> params = new HashMap();
      params.put("id", id );

      // execute the request
      return
         (Map) this.restClient.exchange(
            path, HttpMethod.POST, entity,
            new ParameterizedTypeReference<Map<String,Object>> () { },
            params
         )
         .getBody();
   }
 
    /**
     * Argument-free GET. Among the no-argument GETs here, such as fetchSettings and fetchRegion,
     * only the route string differs.
     */
    @Override
    public Map<String,Object> fetchCityList(
   ) {
      // prepare request headers
      HttpHeaders headers = new HttpHeaders();
      headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
 
      // prepare request entity
      final HttpEntity entity = new HttpEntity(headers);
      final String path = this.baseUrl + "/v4/recommend/driver/count";
      
      // execute the request
      return
         (Map) this.restClient.exchange(
            path, HttpMethod.GET, entity,
            new ParameterizedTypeReference<Map<String,Object>> () { }
         )
         .getBody();
   }
 
    /**
     * GET with id passed as the only query value of the demandsDetail route.
     */
    @Override
    public Map<String,Object> fetchOrderDetail(
      String id
   ) {
      // prepare request headers
      HttpHeaders headers = new HttpHeaders();
      headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
	 
      // prepare request entity
      final HttpEntity entity = new HttpEntity(headers);
      // Example: id "31" expands to demandsDetail?id=31.
      final String path = this.baseUrl + "/v4/transfer/demandsDetail?id={id}";
      
      // prepare url parameters
      final Map<String,Object> params = new HashMap();
      params.put("id", id );

      // execute the request
      return
         (Map) this.restClient.exchange(
            path, HttpMethod.GET, entity,
            new ParameterizedTypeReference<Map<String,Object>> () { },
            params
         )
         .getBody();
   }
 
    /**
     * POST with an empty form and no Content-Type. The id path segment is the only argument the
     * request carries.
     */
    @Override
    public Map<String,Object> fetchAuthStatus(
      String id
   ) {
      // prepare request headers
      HttpHeaders headers = new HttpHeaders();
      headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));

      // prepare parameters
      LinkedMultiValueMap form = new LinkedMultiValueMap();

	 
      // prepare request body
      final HttpEntity entity = new HttpEntity(form, headers);
      // Example: id "6" yields run-time/6.
      final String path = this.baseUrl + "/v3/driver/run-time/{id}";
      
      // prepare url parameters
      final Map<String,Object> params = new HashMap();
      params.put("id", id );

      // execute the request
      return
         (Map) this.restClient.exchange(
            path, HttpMethod.POST, entity,
            new ParameterizedTypeReference<Map<String,Object>> () { },
            params
         )
         .getBody();
   }
 
    /**
     * Issues a GET with no body, not a DELETE, and expands the Long orderNid into the final path
     * segment.
     */
    @Override
    public Map<String,Object> deleteCar(
      Long orderNid
   ) {
      // prepare request headers
      HttpHeaders headers = new HttpHeaders();
      headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
	 
      // prepare request entity
      final HttpEntity entity = new HttpEntity(headers);
      // Example: orderNid = 3001L gives getUserPhone/3001.
      final String path = this.baseUrl + "/v4/driver/orderDetail/getUserPhone/{orderNid}";
      
      // prepare url parameters
      final Map<String,Object> params = new HashMap();
      params.put("orderNid", orderNid );

      // execute the request
      return
         (Map) this.restClient.exchange(
            path, HttpMethod.GET, entity,
            new ParameterizedTypeReference<Map<String,Object>> () { },
            params
         )
         .getBody();
   }
 
    /**
     * GET with id as the last segment of the custom-order route. fetchAgreement builds an
     * identical request from the same template and key.
     */
    @Override
    public Map<String,Object> fetchOrderTrack(
      String id
   ) {
      // prepare request headers
      HttpHeaders headers = new HttpHeaders();
      headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
	 
      // prepare request entity
      final HttpEntity entity = new HttpEntity(headers);
      final String path = this.baseUrl + "/v4/pool/custom-order/{id}";
      
      // prepare url parameters
      final Map<String,Object> params = new HashMap();
      params.put("id", id );

      // execute the request
      return
         (Map) this.restClient.exchange(
            path, HttpMethod.GET, entity,
            new ParameterizedTypeReference<Map<String,Object>> () { },
            params
         )
         .getBody();
   }
 
    /**
     * Posts orderId as the single multipart field to the perfect order/refuce route. cancelOrder
     * posts the same field to the exclusive route of the same shape.
     */
    @Override
    public Map<String,Object> fetchBanner(
      String orderId
   ) {
      // prepare request headers
      HttpHeaders headers = new HttpHeaders();
      headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
      headers.set("Content-Type", "multipart/form-data");
      
      // prepare parameters
      LinkedMultiValueMap form = new LinkedMultiValueMap();
      form.add("orderId", orderId);

      // prepare request body
      final HttpEntity entity = new HttpEntity(form, headers);
      final String path = this.baseUrl + "/v4/perfect/order/refuce";
      
      // execute the request
      return
         (Map) this.restClient.exchange(
            path, HttpMethod.POST, entity,
            new ParameterizedTypeReference<Map<String,Object>> () { }
         )
         .getBody();
    }
 
    /**
     * Argument-free GET to the create/carLogo route. The result is whatever JSON object the server
     * returns, decoded into a map.
     */
    @Override
    public Map<String,Object> fetchSettings(
   ) {
      // prepare request headers
      HttpHeaders headers = new HttpHeaders();
      headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
 
      // prepare request entity
      final HttpEntity entity = new HttpEntity(headers);
      final String path = this.baseUrl + "/v4/exclusive/create/carLogo";
      
      // execute the request
      return
         (Map) this.restClient.exchange(
            path, HttpMethod.GET, entity,
            new ParameterizedTypeReference<Map<String,Object>> () { }
         )
         .getBody();
   }
 
    /**
     * Posts money and then orderId as multipart fields to the calRateMoney route. Both are
     * Strings, so any number formatting is left to the caller.
     */
    @Override
    public Map<String,Object> updateDriver(
      String money, 
      String orderId
   ) {
      // prepare request headers
      HttpHeaders headers = new HttpHeaders();
      headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
      headers.set("Content-Type", "multipart/form-data");
      
      // prepare parameters
      LinkedMultiValueMap form = new LinkedMultiValueMap();
      form.add("money", money);
      form.add("orderId", orderId);

      // prepare request body
      final HttpEntity entity = new HttpEntity(form, headers);
      final String path = this.baseUrl + "/v4/bill/calRateMoney";
      
      // execute the request
      return
         (Map) this.restClient.exchange(
            path, HttpMethod.POST, entity,
            new ParameterizedTypeReference<Map<String,Object>> () { }
         )
         .getBody();
    }
 
    /**
     * Uses both channels: id fills the path placeholder, while reasons travels as the only
     * multipart field.
     */
    @Override
    public Map<String,Object> updateVehicle(
      String id, 
      String reasons
   ) {
      // prepare request headers
      HttpHeaders headers = new HttpHeaders();
      headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
      headers.set("Content-Type", "multipart/form-data");
      
      // prepare parameters
      LinkedMultiValueMap form = new LinkedMultiValueMap();
      // Only reasons goes into the body. id is never added to the form, so it appears solely in
      // the path.
      form.add("reasons", reasons);

      // prepare request body
      final HttpEntity entity = new HttpEntity(form, headers);
      // Example: id "8" expands the route to order-cancle/8, and the form still carries just
      // reasons.
      final String path = this.baseUrl + "/v3.1/driver/order-cancle/{id}";
      
      // prepare url parameters
      final Map<String,Object> params = new HashMap();
      params.put("id", id );

      // execute the request
      return
         (Map) this.restClient.exchange(
            path, HttpMethod.POST, entity,
            new ParameterizedTypeReference<Map<String,Object>> () { },
            params
         )
         .getBody();
    }
 
    /**
     * Posts six string fields to the bankCard save route. Nothing is placed in the URL.
     */
    @Override
    public Map<String,Object> saveVehicle(
      String type, 
      String bankType, 
      String accountAdress, 
      String accountNumber, 
      String accountName, 
      String phone
   ) {
      // prepare request headers
      HttpHeaders headers = new HttpHeaders();
      headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
      headers.set("Content-Type", "multipart/form-data");
      
      // prepare parameters
      LinkedMultiValueMap form = new LinkedMultiValueMap();
      // The parts go out in this add order, beginning with accountName, which differs from the
      // order of the method parameters.
      form.add("accountName", accountName);
      form.add("phone", phone);
      form.add("bankType", bankType);
      form.add("type", type);
      form.add("accountNumber", accountNumber);
      form.add("accountAdress", accountAdress);

      // prepare request body
      final HttpEntity entity = new HttpEntity(form, headers);
      final String path = this.baseUrl + "/v4/company/bankCard/save";
      
      // execute the request
      return
         (Map) this.restClient.exchange(
            path, HttpMethod.POST, entity,
            new ParameterizedTypeReference<Map<String,Object>> () { }
         )
         .getBody();
    }
 
    /**
     * Single-field multipart POST of orderId to the exclusive order/refuce route.
     */
    @Override
    public Map<String,Object> cancelOrder(
      String orderId
   ) {
      // prepare request headers
      HttpHeaders headers = new HttpHeaders();
      headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
      headers.set("Content-Type", "multipart/form-data");
      
      // prepare parameters
      LinkedMultiValueMap form = new LinkedMultiValueMap();
      form.add("orderId", orderId);

      // prepare request body
      final HttpEntity entity = new HttpEntity(form, headers);
      final String path = this.baseUrl + "/v4/exclusive/order/refuce";
      
      // execute the request
      return
         (Map) this.restClient.exchange(
            path, HttpMethod.POST, entity,
            new ParameterizedTypeReference<Map<String,Object>> () { }
         )
         .getBody();
    }
 
    /**
     * POST in which id fills the send-billing-v2 path segment, while payMethod and
     * order_count_price are multipart fields.
     */
    @Override
    public Map<String,Object> createOrder(
      String id, 
      String orderCountPrice, 
      String payMethod
   ) {
      // prepare request headers
      HttpHeaders headers = new HttpHeaders();
      headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
      headers.set("Content-Type", "multipart/form-data");
      
      // prepare parameters
      LinkedMultiValueMap form = new LinkedMultiValueMap();
      form.add("payMethod", payMethod);
      // The form key is the snake_case name order_count_price, not the Java parameter name.
      // fetchDriverByCity uses the same key as a query placeholder.
      form.add("order_count_price", orderCountPrice);

      // prepare request body
      final HttpEntity entity = new HttpEntity(form, headers);
      // Example: id "9" gives send-billing-v2/9, with payMethod and order_count_price sent as
      // parts.
      final String path = this.baseUrl + "/v3/driver/send-billing-v2/{id}";
      
      // prepare url parameters
      final Map<String,Object> params = new HashMap();
      params.put("id", id );

      // execute the request
      return
         (Map) this.restClient.exchange(
            path, HttpMethod.POST, entity,
            new ParameterizedTypeReference<Map<String,Object>> () { },
            params
         )
         .getBody();
    }
 
    /**
     * Sends orderId, price and payMethod, in that order, to the exclusive sure/price route. It
     * pairs with fetchVehicleByCity, which targets the perfect route.
     */
    @Override
    public Map<String,Object> reassignDriver(
      String orderId, 
      String price, 
      String payMethod
   ) {
      // prepare request headers
      HttpHeaders headers = new HttpHeaders();
      headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
      headers.set("Content-Type", "multipart/form-data");
      
      // prepare parameters
      LinkedMultiValueMap form = new LinkedMultiValueMap();
      form.add("orderId", orderId);
      form.add("price", price);
      form.add("payMethod", payMethod);

      // prepare request body
      final HttpEntity entity = new HttpEntity(form, headers);
      final String path = this.baseUrl + "/v4/exclusive/sure/price";
      
      // execute the request
      return
         (Map) this.restClient.exchange(
            path, HttpMethod.POST, entity,
            new ParameterizedTypeReference<Map<String,Object>> () { }
         )
         .getBody();
    }
 
    /**
     * Posts the single imgUrl argument as a multipart field. Because the value is a String, it is
     * written as a text part holding the URL, not as file content.
     */
    @Override
    public Map<String,Object> fetchNotice(
      String imgUrl
   ) {
      // prepare request headers
      HttpHeaders headers = new HttpHeaders();
      headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
      headers.set("Content-Type", "multipart/form-data");
      
      // prepare parameters
      LinkedMultiValueMap form = new LinkedMultiValueMap();
      form.add("imgUrl", imgUrl);

      // prepare request body
      final HttpEntity entity = new HttpEntity(form, headers);
      final String path = this.baseUrl + "/v3/driver/updateSureFile";
      
      // execute the request
      return
         (Map) this.restClient.exchange(
            path, HttpMethod.POST, entity,
            new ParameterizedTypeReference<Map<String,Object>> () { }
         )
         .getBody();
    }
 
    /**
     * GET for one page of the myDemands list. Both ints are expanded into the query.
     */
    @Override
    public Map<String,Object> fetchWalletRecords(
      int currentPage, 
      int pageSize
   ) {
      // prepare request headers
      HttpHeaders headers = new HttpHeaders();
      headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));

 
      // prepare request entity
      final HttpEntity entity = new HttpEntity(headers);
      // Example: currentPage 3 and pageSize 15 produce List?currentPage=3&pageSize=15.
      final String path = this.baseUrl + "/v4/transfer/myDemands/List?currentPage={currentPage}&pageSize={pageSize}";
      
      // prepare url parameters
      final Map<String,Object> params = new HashMap();
      params.put("pageSize", pageSize );
      params.put("currentPage", currentPage );

      // execute the request
      return
         (Map) this.restClient.exchange(
            path, HttpMethod.GET, entity,
            new ParameterizedTypeReference<Map<String,Object>> () { },
            params
         )
         .getBody();
   }
 
    /**
     * GET for the demandsList route with two page ints and startCityName in the query.
     */
    @Override
    public Map<String,Object> fetchRouteHistory(
      int currentPage, 
      int pageSize, 
      String startCityName
   ) {
      // prepare request headers
      HttpHeaders headers = new HttpHeaders();
      headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));

 
      // prepare request entity
      final HttpEntity entity = new HttpEntity(headers);
      final String path = this.baseUrl + "/v4/transfer/demandsList?currentPage={currentPage}&pageSize={pageSize}&startCityName={startCityName}";
      
      // prepare url parameters
      final Map<String,Object> params = new HashMap();
      params.put("pageSize", pageSize );
      params.put("currentPage", currentPage );
      // startCityName is expanded after the page values. Characters that are illegal in a query,
      // including non-ASCII text, are percent-encoded by the expansion.
      params.put("startCityName", startCityName );

      // execute the request
      return
         (Map) this.restClient.exchange(
            path, HttpMethod.GET, entity,
            new ParameterizedTypeReference<Map<String,Object>> () { },
            params
         )
         .getBody();
   }
 
    /**
     * POST with an empty form and no URL variables to a deposit route. fetchConfig builds the same
     * request against a different deposit route.
     */
    @Override
    public Map<String,Object> fetchVersionInfo(
   ) {
      // prepare request headers
      HttpHeaders headers = new HttpHeaders();
      headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));

      // prepare parameters
      LinkedMultiValueMap form = new LinkedMultiValueMap();

	 
      // prepare request body
      final HttpEntity entity = new HttpEntity(form, headers);
      final String path = this.baseUrl + "/v4/driver/deposit/ali/deposit";
      
      // execute the request
      return
         (Map) this.restClient.exchange(
            path, HttpMethod.POST, entity,
            new ParameterizedTypeReference<Map<String,Object>> () { }
         )
         .getBody();
   }
 
    /**
     * GET with three ints in the query: currentPage, pageSize and type.
     */
    @Override
    public Map<String,Object> fetchRatingSummary(
      int currentPage, 
      int pageSize, 
      int type
   ) {
      // prepare request headers
      HttpHeaders headers = new HttpHeaders();
      headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));

 
      // prepare request entity
      final HttpEntity entity = new HttpEntity(headers);
      // Example: currentPage 1, pageSize 10 and type 2 give
      // billOrder?currentPage=1&pageSize=10&type=2.
      final String path = this.baseUrl + "/v4/bill/driver/billOrder?currentPage={currentPage}&pageSize={pageSize}&type={type}";
      
      // prepare url parameters
      final Map<String,Object> params = new HashMap();
      params.put("pageSize", pageSize );
      params.put("currentPage", currentPage );
      params.put("type", type );

      // execute the request
      return
         (Map) this.restClient.exchange(
            path, HttpMethod.GET, entity,
            new ParameterizedTypeReference<Map<String,Object>> () { },
            params
         )
         .getBody();
   }
 
    /**
     * Posts id as the single multipart field to the bankCard delete route. Unlike the
     * path-variable methods, the id travels in the body.
     */
    @Override
    public Map<String,Object> fetchMessageCount(
      String id
   ) {
      // prepare request headers
      HttpHeaders headers = new HttpHeaders();
      headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
      headers.set("Content-Type", "multipart/form-data");
      
      // prepare parameters
      LinkedMultiValueMap form = new LinkedMultiValueMap();
      form.add("id", id);

      // prepare request body
      final HttpEntity entity = new HttpEntity(form, headers);
      final String path = this.baseUrl + "/v4/company/bankCard/delete";
      
      // execute the request
      return
         (Map) this.restClient.exchange(
            path, HttpMethod.POST, entity,
            new ParameterizedTypeReference<Map<String,Object>> () { }
         )
         .getBody();
    }
 
    /**
     * Posts orderNid, callName and callPhone as multipart fields to the saveCallLog route.
     * orderNid is a String here, whereas deleteCar takes a Long of the same name for a path
     * segment.
     */
    @Override
    public Map<String,Object> fetchRouteEstimate(
      String orderNid, 
      String callName, 
      String callPhone
   ) {
      // prepare request headers
      HttpHeaders headers = new HttpHeaders();
      headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
      headers.set("Content-Type", "multipart/form-data");
      
      // prepare parameters
      LinkedMultiValueMap form = new LinkedMultiValueMap();
      form.add("orderNid", orderNid);
      form.add("callName", callName);
      form.add("callPhone", callPhone);

      // prepare request body
      final HttpEntity entity = new HttpEntity(form, headers);
      final String path = this.baseUrl + "/v4/driver/orderDetail/saveCallLog";
      
      // execute the request
      return
         (Map) this.restClient.exchange(
            path, HttpMethod.POST, entity,
            new ParameterizedTypeReference<Map<String,Object>> () { }
         )
         .getBody();
    }
 
    /**
     * Argument-free GET to the driver share route, the same prefix that fetchDriverDetail extends
     * with order-url and an id query.
     */
    @Override
    public Map<String,Object> fetchCurrentUser(
   ) {
      // prepare request headers
      HttpHeaders headers = new HttpHeaders();
      headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
 
      // prepare request entity
      final HttpEntity entity = new HttpEntity(headers);
      final String path = this.baseUrl + "/v3/driver/share";
      
      // execute the request
      return
         (Map) this.restClient.exchange(
            path, HttpMethod.GET, entity,
            new ParameterizedTypeReference<Map<String,Object>> () { }
         )
         .getBody();
   }
 
    /**
     * Posts payAccount and payAccountNumber as multipart fields to the offline deposit route. No
     * URI variables are involved.
     */
    @Override
    public Map<String,Object> loginByPassword(
      String payAccount, 
      String payAccountNumber
   ) {
      // prepare request headers
      HttpHeaders headers = new HttpHeaders();
      headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
      headers.set("Content-Type", "multipart/form-data");
      
      // prepare parameters
      LinkedMultiValueMap form = new LinkedMultiValueMap();
      form.add("payAccount", payAccount);
      form.add("payAccountNumber", payAccountNumber);

      // prepare request body
      final HttpEntity entity = new HttpEntity(form, headers);
      final String path = this.baseUrl + "/v4/driver/deposit/offline/deposit";
      
      // execute the request
      return
         (Map) this.restClient.exchange(
            path, HttpMethod.POST, entity,
            new ParameterizedTypeReference<Map<String,Object>> () { }
         )
         .getBody();
    }
 
    /**
     * Posts id and status as multipart fields to the check/application route. changePassword sends
     * the identical pair in the same order to the takeOff route.
     */
    @Override
    public Map<String,Object> loginByCode(
      String id, 
      String status
   ) {
      // prepare request headers
      HttpHeaders headers = new HttpHeaders();
      headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
      headers.set("Content-Type", "multipart/form-data");
      
      // prepare parameters
      LinkedMultiValueMap form = new LinkedMultiValueMap();
      form.add("id", id);
      form.add("status", status);

      // prepare request body
      final HttpEntity entity = new HttpEntity(form, headers);
      final String path = this.baseUrl + "/v4/transfer/check/application";
      
      // execute the request
      return
         (Map) this.restClient.exchange(
            path, HttpMethod.POST, entity,
            new ParameterizedTypeReference<Map<String,Object>> () { }
         )
         .getBody();
    }
 
    /**
     * GET for one page of the cardList route, with currentPage and pageSize expanded into the
     * query.
     */
    @Override
    public Map<String,Object> fetchFeedbackPage(
      int currentPage, 
      int pageSize
   ) {
      // prepare request headers
      HttpHeaders headers = new HttpHeaders();
      headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));

 
      // prepare request entity
      final HttpEntity entity = new HttpEntity(headers);
      final String path = this.baseUrl + "/v4/driver/cardList?currentPage={currentPage}&pageSize={pageSize}";
      
      // prepare url parameters
      final Map<String,Object> params = new HashMap();
      params.put("pageSize", pageSize );
      params.put("currentPage", currentPage );

      // execute the request
      return
         (Map) this.restClient.exchange(
            path, HttpMethod.GET, entity,
            new ParameterizedTypeReference<Map<String,Object>> () { },
            params
         )
         .getBody();
   }
 
    /**
     * Argument-free GET to the certification status route. It sends no body and changes no state
     * held by this client.
     */
    @Override
    public Map<String,Object> logout(
   ) {
      // prepare request headers
      HttpHeaders headers = new HttpHeaders();
      headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
 
      // prepare request entity
      final HttpEntity entity = new HttpEntity(headers);
      final String path = this.baseUrl + "/v4/driver/certification/status";
      
      // execute the request
      return
         (Map) this.restClient.exchange(
            path, HttpMethod.GET, entity,
            new ParameterizedTypeReference<Map<String,Object>> () { }
         )
         .getBody();
   }
 
    /**
     * GET with four query values: two page ints, the month string and the int type.
     */
    @Override
    public Map<String,Object> fetchTripRecords(
      int currentPage, 
      int pageSize, 
      String month, 
      int type
   ) {
      // prepare request headers
      HttpHeaders headers = new HttpHeaders();
      headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));

 
      // prepare request entity
      final HttpEntity entity = new HttpEntity(headers);
      // Example: currentPage 1, pageSize 10, a month string m and type 0 expand to
      // currentPage=1&pageSize=10&month=m&type=0.
      final String path = this.baseUrl + "/v4/bill/driver/billDetail?currentPage={currentPage}&pageSize={pageSize}&month={month}&type={type}";
      
      // prepare url parameters
      final Map<String,Object> params = new HashMap();
      params.put("month", month );
      params.put("pageSize", pageSize );
      params.put("currentPage", currentPage );
      params.put("type", type );

      // execute the request
      return
         (Map) this.restClient.exchange(
            path, HttpMethod.GET, entity,
            new ParameterizedTypeReference<Map<String,Object>> () { },
            params
         )
         .getBody();
   }
 
    /**
     * Argument-free GET to the create/qrCode route, returning the decoded JSON map.
     */
    @Override
    public Map<String,Object> fetchRegion(
   ) {
      // prepare request headers
      HttpHeaders headers = new HttpHeaders();
      headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
 
      // prepare request entity
      final HttpEntity entity = new HttpEntity(headers);
      final String path = this.baseUrl + "/v4/exclusive/create/qrCode";
      
      // execute the request
      return
         (Map) this.restClient.exchange(
            path, HttpMethod.GET, entity,
            new ParameterizedTypeReference<Map<String,Object>> () { }
         )
         .getBody();
   }
 
    /**
     * GET for one page of the extensionOrder route. The ints are rendered as decimal query values.
     */
    @Override
    public Map<String,Object> fetchCouponPage(
      int currentPage, 
      int pageSize
   ) {
      // prepare request headers
      HttpHeaders headers = new HttpHeaders();
      headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));

 
      // prepare request entity
      final HttpEntity entity = new HttpEntity(headers);
      final String path = this.baseUrl + "/v4/bill/driver/extensionOrder?currentPage={currentPage}&pageSize={pageSize}";
      
      // prepare url parameters
      final Map<String,Object> params = new HashMap();
      params.put("pageSize", pageSize );
      params.put("currentPage", currentPage );

      // execute the request
      return
         (Map) this.restClient.exchange(
            path, HttpMethod.GET, entity,
            new ParameterizedTypeReference<Map<String,Object>> () { },
            params
         )
         .getBody();
   }
 
    /**
     * Posts four fields, carNumber first, to the share/rearrangement route. registerVehicle sends
     * the same four fields in the same order to the order-arrangement-car route.
     */
    @Override
    public Map<String,Object> registerDriver(
      String orderId, 
      String driverName, 
      String driverPhone, 
      String carNumber
   ) {
      // prepare request headers
      HttpHeaders headers = new HttpHeaders();
      headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
      headers.set("Content-Type", "multipart/form-data");
      
      // prepare parameters
      LinkedMultiValueMap form = new LinkedMultiValueMap();
      form.add("carNumber", carNumber);
      form.add("orderId", orderId);
      form.add("driverName", driverName);
      form.add("driverPhone", driverPhone);

      // prepare request body
      final HttpEntity entity = new HttpEntity(form, headers);
      final String path = this.baseUrl + "/v3.1/driver/share/rearrangement";
      
      // execute the request
      return
         (Map) this.restClient.exchange(
            path, HttpMethod.POST, entity,
            new ParameterizedTypeReference<Map<String,Object>> () { }
         )
         .getBody();
    }
 
    /**
     * GET for one page of the wait/orders route, filtered by cityCode in the query.
     */
    @Override
    public Map<String,Object> fetchIncomeRecords(
      int currentPage, 
      int pageSize, 
      String cityCode
   ) {
      // prepare request headers
      HttpHeaders headers = new HttpHeaders();
      headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));

 
      // prepare request entity
      final HttpEntity entity = new HttpEntity(headers);
      final String path = this.baseUrl + "/v4/pool/all/wait/orders?currentPage={currentPage}&pageSize={pageSize}&cityCode={cityCode}";
      
      // prepare url parameters
      final Map<String,Object> params = new HashMap();
      // Keys are matched to placeholders by name, so putting cityCode first here does not change
      // where it lands in the URL.
      params.put("cityCode", cityCode );
      params.put("pageSize", pageSize );
      params.put("currentPage", currentPage );

      // execute the request
      return
         (Map) this.restClient.exchange(
            path, HttpMethod.GET, entity,
            new ParameterizedTypeReference<Map<String,Object>> () { },
            params
         )
         .getBody();
   }
 
    /**
     * GET in which userId fills the only query placeholder. For example, userId "u1" becomes
     * userId=u1 at the end of the URL.
     */
    @Override
    public Map<String,Object> fetchCaptcha(
      String userId
   ) {
      // prepare request headers
      HttpHeaders headers = new HttpHeaders();
      headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));

 
      // prepare request entity
      final HttpEntity entity = new HttpEntity(headers);
      final String path = this.baseUrl + "/v4/bill/driver/getUserAuth?&userId={userId}";
      
      // prepare url parameters
      final Map<String,Object> params = new HashMap();
      params.put("userId", userId );

      // execute the request
      return
         (Map) this.restClient.exchange(
            path, HttpMethod.GET, entity,
            new ParameterizedTypeReference<Map<String,Object>> () { },
            params
         )
         .getBody();
   }
 
    /**
     * Posts id and status as multipart fields to the demands/takeOff route. The request shape
     * matches loginByCode exactly.
     */
    @Override
    public Map<String,Object> changePassword(
      String id, 
      String status
   ) {
      // prepare request headers
      HttpHeaders headers = new HttpHeaders();
      headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
      headers.set("Content-Type", "multipart/form-data");
      
      // prepare parameters
      LinkedMultiValueMap form = new LinkedMultiValueMap();
      form.add("id", id);
      form.add("status", status);

      // prepare request body
      final HttpEntity entity = new HttpEntity(form, headers);
      final String path = this.baseUrl + "/v4/transfer/demands/takeOff";
      
      // execute the request
      return
         (Map) this.restClient.exchange(
            path, HttpMethod.POST, entity,
            new ParameterizedTypeReference<Map<String,Object>> () { }
         )
         .getBody();
    }
 
    /**
     * GET with id as the last path segment. The template, key and method are the same as in
     * fetchOrderTrack, so both produce the same request.
     */
    @Override
    public Map<String,Object> fetchAgreement(
      String id
   ) {
      // prepare request headers
      HttpHeaders headers = new HttpHeaders();
      headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
	 
      // prepare request entity
      final HttpEntity entity = new HttpEntity(headers);
      final String path = this.baseUrl + "/v4/pool/custom-order/{id}";
      
      // prepare url parameters
      final Map<String,Object> params = new HashMap();
      params.put("id", id );

      // execute the request
      return
         (Map) this.restClient.exchange(
            path, HttpMethod.GET, entity,
            new ParameterizedTypeReference<Map<String,Object>> () { },
            params
         )
         .getBody();
   }
 
    /**
     * Posts transferCarId as the single multipart field to the transfer application route.
     */
    @Override
    public Map<String,Object> fetchAreaCode(
      String transferCarId
   ) {
      // prepare request headers
      HttpHeaders headers = new HttpHeaders();
      headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
      headers.set("Content-Type", "multipart/form-data");
      
      // prepare parameters
      LinkedMultiValueMap form = new LinkedMultiValueMap();
      form.add("transferCarId", transferCarId);

      // prepare request body
      final HttpEntity entity = new HttpEntity(form, headers);
      final String path = this.baseUrl + "/v4/transfer/application";
      
      // execute the request
      return
         (Map) this.restClient.exchange(
            path, HttpMethod.POST, entity,
            new ParameterizedTypeReference<Map<String,Object>> () { }
         )
         .getBody();
    }
 
    /**
     * GET with the int type as the only query value, for example type 1 gives reasonList?type=1.
     */
    @Override
    public Map<String,Object> fetchTripStatus(
      int type
   ) {
      // prepare request headers
      HttpHeaders headers = new HttpHeaders();
      headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
 
      // prepare request entity
      final HttpEntity entity = new HttpEntity(headers);
      final String path = this.baseUrl + "/v3.1/user/ordercancel/reasonList?type={type}";
      
      // prepare url parameters
      final Map<String,Object> params = new HashMap();
      params.put("type", type );

      // execute the request
      return
         (Map) this.restClient.exchange(
            path, HttpMethod.GET, entity,
            new ParameterizedTypeReference<Map<String,Object>> () { },
            params
         )
         .getBody();
   }
 
    /**
     * GET for one page of the system message route. currentPage and pageSize go into the query as
     * decimal text.
     */
    @Override
    public Map<String,Object> fetchBillPage(
      int currentPage, 
      int pageSize
   ) {
      // prepare request headers
      HttpHeaders headers = new HttpHeaders();
      headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));

 
      // prepare request entity
      final HttpEntity entity = new HttpEntity(headers);
      final String path = this.baseUrl + "/v3/message/system?currentPage={currentPage}&pageSize={pageSize}";
      
      // prepare url parameters
      final Map<String,Object> params = new HashMap();
      params.put("pageSize", pageSize );
      params.put("currentPage", currentPage );

      // execute the request
      return
         (Map) this.restClient.exchange(
            path, HttpMethod.GET, entity,
            new ParameterizedTypeReference<Map<String,Object>> () { },
            params
         )
         .getBody();
   }
 
    /**
     * Posts carNumber, orderId, driverName and driverPhone as multipart parts in that add order.
     * It differs from registerDriver only by route.
     */
    @Override
    public Map<String,Object> registerVehicle(
      String orderId, 
      String driverName, 
      String driverPhone, 
      String carNumber
   ) {
      // prepare request headers
      HttpHeaders headers = new HttpHeaders();
      headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
      headers.set("Content-Type", "multipart/form-data");
      
      // prepare parameters
      LinkedMultiValueMap form = new LinkedMultiValueMap();
      form.add("carNumber", carNumber);
      form.add("orderId", orderId);
      form.add("driverName", driverName);
      form.add("driverPhone", driverPhone);

      // prepare request body
      final HttpEntity entity = new HttpEntity(form, headers);
      final String path = this.baseUrl + "/v3.1/driver/order-arrangement-car";
      
      // execute the request
      return
         (Map) this.restClient.exchange(
            path, HttpMethod.POST, entity,
            new ParameterizedTypeReference<Map<String,Object>> () { }
         )
         .getBody();
    }
 
    /**
     * Posts orderId and price to the exclusive send/price route. fetchOrderList sends the same
     * pair to the perfect counterpart.
     */
    @Override
    public Map<String,Object> bindPhone(
      String orderId, 
      String price
   ) {
      // prepare request headers
      HttpHeaders headers = new HttpHeaders();
      headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
      headers.set("Content-Type", "multipart/form-data");
      
      // prepare parameters
      LinkedMultiValueMap form = new LinkedMultiValueMap();
      form.add("orderId", orderId);
      form.add("price", price);

      // prepare request body
      final HttpEntity entity = new HttpEntity(form, headers);
      final String path = this.baseUrl + "/v4/exclusive/send/price";
      
      // execute the request
      return
         (Map) this.restClient.exchange(
            path, HttpMethod.POST, entity,
            new ParameterizedTypeReference<Map<String,Object>> () { }
         )
         .getBody();
    }
 
    /**
     * GET for one page of the myApplication list. Both ints are expanded into the query.
     */
    @Override
    public Map<String,Object> fetchNotifyPage(
      int currentPage, 
      int pageSize
   ) {
      // prepare request headers
      HttpHeaders headers = new HttpHeaders();
      headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));

 
      // prepare request entity
      final HttpEntity entity = new HttpEntity(headers);
      final String path = this.baseUrl + "/v4/transfer/myApplication/list?currentPage={currentPage}&pageSize={pageSize}";
      
      // prepare url parameters
      final Map<String,Object> params = new HashMap();
      params.put("pageSize", pageSize );
      params.put("currentPage", currentPage );

      // execute the request
      return
         (Map) this.restClient.exchange(
            path, HttpMethod.GET, entity,
            new ParameterizedTypeReference<Map<String,Object>> () { },
            params
         )
         .getBody();
   }
 
    /**
     * GET with id as the single query value of the get-cancle route. For example, id "4" gives
     * get-cancle?id=4.
     */
    @Override
    public Map<String,Object> fetchDriverInfo(
      String id
   ) {
      // prepare request headers
      HttpHeaders headers = new HttpHeaders();
      headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
	 
      // prepare request entity
      final HttpEntity entity = new HttpEntity(headers);
      final String path = this.baseUrl + "/v3.1/driver/order/get-cancle?id={id}";
      
      // prepare url parameters
      final Map<String,Object> params = new HashMap();
      params.put("id", id );

      // execute the request
      return
         (Map) this.restClient.exchange(
            path, HttpMethod.GET, entity,
            new ParameterizedTypeReference<Map<String,Object>> () { },
            params
         )
         .getBody();
   }
 
    /**
     * POST with an empty form, no Content-Type and no URL variables to a deposit route. The
     * request shape mirrors fetchVersionInfo.
     */
    @Override
    public Map<String,Object> fetchConfig(
   ) {
      // prepare request headers
      HttpHeaders headers = new HttpHeaders();
      headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));

      // prepare parameters
      LinkedMultiValueMap form = new LinkedMultiValueMap();

	 
      // prepare request body
      final HttpEntity entity = new HttpEntity(form, headers);
      final String path = this.baseUrl + "/v4/driver/deposit/weixin/deposit";
      
      // execute the request
      return
         (Map) this.restClient.exchange(
            path, HttpMethod.POST, entity,
            new ParameterizedTypeReference<Map<String,Object>> () { }
         )
         .getBody();
   }


}
