/*
 * Implements IndexService as a client that turns each method call into one HTTP request against
 * rootUrl and returns the decoded JSON reply as a Map. All requests go through the single
 * RestTemplate held in a field. The constructor must run before any request, because it installs
 * the converters, interceptor, request factory and error handler that every call depends on. Read
 * methods issue GETs whose query and path values come from a Map of named URI template variables.
 * Write methods issue POSTs with a LinkedMultiValueMap body, most of them as multipart form data,
 * while the credential, cookie and header setters keep their values in fields of this instance.
 */
package xyh.net.index.index.service;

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

/**
 * Each request method follows the same steps: build HttpHeaders with a JSON Accept type, wrap them
 * (plus a form body for POSTs) in an HttpEntity, call restTemplate.exchange with a
 * ParameterizedTypeReference for Map<String, Object>, and return getBody(). A new endpoint can
 * copy any neighbouring method of the same HTTP method and change the path and variables.
 */
public final class IndexService_ implements IndexService{
	/**
	 * Every request method uses this one instance. Calls made after setRestTemplate use the
	 * replacement and whatever configuration it carries.
	 */
	private RestTemplate restTemplate = new RestTemplate();
	/**
	 * Holds whichever credential was set last by setHttpBasicAuth, setBearerAuth or
	 * setAuthentication, since each of them overwrites the previous value. It is null until one of
	 * them is called.
	 */
	private HttpAuthentication authentication;
	/**
	 * Maps cookie names to values, written by setCookie and read by getCookie. Storing a name a
	 * second time replaces the earlier value.
	 */
	private HashMap<String, String> availableCookies = new HashMap<String, String>();
	/**
	 * Maps header names to values, written by setHeader and read by getHeader. Storing a name a
	 * second time replaces the earlier value.
	 */
	private HashMap<String, String> availableHeaders = new HashMap<String, String>();
    /**
     * Every request URL starts with this value, and each method appends its own path with
     * String.concat. Changing it moves all endpoints at once.
     */
    private String rootUrl = "https://api.service.example/api/";
    /**
     * Sets up the shared template before any request can run. The Context is used only to obtain
     * the error handler instance.
     */
    public IndexService_(Context context) {
		// Clearing first drops the template's default converters, so only the three added below
		// are consulted, in this order. JSON comes first for reading the Map replies, then plain
		// strings, then form data for the LinkedMultiValueMap request bodies.
		restTemplate.getMessageConverters().clear();
		restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
		restTemplate.getMessageConverters().add(new StringHttpMessageConverter());
		restTemplate.getMessageConverters().add(new FormHttpMessageConverter());
		// The template keeps the list it is handed, so installing a fresh mutable ArrayList lets
		// the next line add into it. Every request then passes through the interceptor added
		// there.
		restTemplate.setInterceptors(new ArrayList<ClientHttpRequestInterceptor>());
		restTemplate.getInterceptors().add(new HttpBasicAuthenticatorInterceptor());
	    // Connections for every request from this template are created through this factory.
	    restTemplate.setRequestFactory(new MyHttpFactory());
	    // Responses the template treats as errors are passed to this handler. Whether a failed
	    // call throws or returns a body therefore depends on the handler, not on the methods
	    // below.
	    restTemplate.setErrorHandler(MyResponseErrorHandlerBean_.getInstance_(context));
    }
    /**
     * Replaces the entire template, including the converters, interceptor, factory and error
     * handler set in the constructor. A template passed here must already carry whatever of that
     * it needs, because nothing is carried over.
     */
    public void setRestTemplate(RestTemplate restTemplate) {
        this.restTemplate = restTemplate;
    }

    /**
     * Builds a Basic credential from the two strings and stores it, replacing any Bearer or custom
     * credential set earlier.
     */
    public void setHttpBasicAuth(String username, String password) {
        this.authentication = new HttpBasicAuthentication(username, password);
    }
    
    /**
     * Stores a credential whose header value is "Bearer " followed by the token; for example,
     * token abc123 gives Bearer abc123. The token must be final because the anonymous class
     * captures it, so it stays fixed and a new token needs another call.
     */
    public void setBearerAuth(final String token) {
        this.authentication = new HttpAuthentication() {
			@Override
			public String getHeaderValue() {
				return "Bearer " + token;
			}
			
		};
    }

    /**
     * Stores the caller's credential as is, replacing the previous one. Passing null clears the
     * field.
     */
    public void setAuthentication(HttpAuthentication authentication) {
        this.authentication = authentication;
    }
    /**
     * Returns null for any name never passed to setCookie.
     */
    public String getCookie(String cookieName) {
        return availableCookies.get(cookieName);
    }
    /**
     * Returns null for any name never passed to setHeader.
     */
    public String getHeader(String headerName) {
        return availableHeaders.get(headerName);
    }
    /**
     * Adds the cookie or overwrites an existing one of the same name. HashMap also accepts null
     * names and values here.
     */
    public void setCookie(String cookieName,String cookieValue) {
    	availableCookies.put(cookieName, cookieValue);
    }
    /**
     * Adds the header or overwrites an existing one of the same name. HashMap also accepts null
     * names and values here.
     */
    public void setHeader(String headerName,String headerValue) {
    	availableHeaders.put(headerName, headerValue);
    }
	/**
	 * Fetches one page of the custom-order pool. For example, currentPage 2 and pageSize 10 expand
	 * to /v4/pool/custom-order?currentPage=2&pageSize=10 after rootUrl. The String overload of the
	 * same name posts to a different endpoint.
	 */
	public Map<String, Object> getPoolCustomOrder(
			int currentPage, int pageSize) {
	    HttpHeaders httpHeaders = new HttpHeaders();
	    // Asks for JSON so the Jackson converter, placed first in the constructor, can read the
	    // reply into a Map. Every method in this class sets this same Accept value.
	    httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
		// A GET carries no body, so the entity wraps only the headers.
		HttpEntity<?> requestEntity = new HttpEntity<Object>(httpHeaders);
		// Keys must match the {name} placeholders in the URL exactly, because expansion looks each
		// one up by name and fails if a placeholder has no entry. Insertion order is irrelevant,
		// and each value is turned into text and percent-encoded as it is expanded.
		Map<String, Object> urlVariables = new HashMap<String, Object>();
		urlVariables.put("pageSize",pageSize);
		urlVariables.put("currentPage",currentPage);
	    // The anonymous ParameterizedTypeReference subclass keeps the full Map<String, Object>
	    // type at run time, which a plain Map.class argument could not give the converter.
	    ResponseEntity<Map<String, Object>> responseEntity = restTemplate.exchange(rootUrl.concat("/v4/pool/custom-order?currentPage=").concat("{currentPage}").concat("&pageSize=").concat("{pageSize}"), HttpMethod.GET, requestEntity, new ParameterizedTypeReference<Map<String, Object>>() {}, urlVariables);
	    // Returns the decoded JSON object, or null when the response has no body.
	    return responseEntity.getBody();
	}

	/**
	 * Same paging GET as getPoolCustomOrder, but against /v4/pool/normal/order. Only the two
	 * paging values are sent; the method takes no city argument.
	 */
	public Map<String, Object> getPoolCustomOrderByDriverCity(
			int currentPage, int pageSize) {
	    HttpHeaders httpHeaders = new HttpHeaders();
	    httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
		HttpEntity<?> requestEntity = new HttpEntity<Object>(httpHeaders);
		Map<String, Object> urlVariables = new HashMap<String, Object>();
		urlVariables.put("pageSize",pageSize);
		urlVariables.put("currentPage",currentPage);
	    ResponseEntity<Map<String, Object>> responseEntity = restTemplate.exchange(rootUrl.concat("/v4/pool/normal/order?currentPage=").concat("{currentPage}").concat("&pageSize=").concat("{pageSize}"), HttpMethod.GET, requestEntity, new ParameterizedTypeReference<Map<String, Object>>() {}, urlVariables);
	    return responseEntity.getBody();
	}

	/**
	 * Adds orderType after the paging pair. For example, (1, 20, 3) expands to
	 * /v4/pool/special/order?currentPage=1&pageSize=20&orderType=3.
	 */
	public Map<String, Object> getPoolSpecialOrder(int currentPage, int pageSize, int orderType) {
	    HttpHeaders httpHeaders = new HttpHeaders();
	    httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
		HttpEntity<?> requestEntity = new HttpEntity<Object>(httpHeaders);
		Map<String, Object> urlVariables = new HashMap<String, Object>();
		urlVariables.put("orderType",orderType);
		urlVariables.put("pageSize",pageSize);
		urlVariables.put("currentPage",currentPage);
	    ResponseEntity<Map<String, Object>> responseEntity = restTemplate.exchange(rootUrl.concat("/v4/pool/special/order?currentPage=").concat("{currentPage}").concat("&pageSize=").concat("{pageSize}").concat("&orderType=").concat("{orderType}"), HttpMethod.GET, requestEntity, new ParameterizedTypeReference<Map<String, Object>>() {}, urlVariables);
	    return responseEntity.getBody();
	}

	/**
	 * Paging GET of /v4/pool/transit-order. Only currentPage and pageSize are sent.
	 */
	public Map<String, Object> getPoolTransitOrderByDriverCity(int currentPage, int pageSize) {
	    HttpHeaders httpHeaders = new HttpHeaders();
	    httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
		HttpEntity<?> requestEntity = new HttpEntity<Object>(httpHeaders);
		Map<String, Object> urlVariables = new HashMap<String, Object>();
		urlVariables.put("pageSize",pageSize);
		urlVariables.put("currentPage",currentPage);
	    ResponseEntity<Map<String, Object>> responseEntity = restTemplate.exchange(rootUrl.concat("/v4/pool/transit-order?currentPage=").concat("{currentPage}").concat("&pageSize=").concat("{pageSize}"), HttpMethod.GET, requestEntity, new ParameterizedTypeReference<Map<String, Object>>() {}, urlVariables);
	    return responseEntity.getBody();
	}

	/**
	 * Paging GET of /v4/pool/downwind-order, with the same two query values as the other pool
	 * lists.
	 */
	public Map<String, Object> getPoolDownwindOrder(int currentPage, int pageSize) {
	    HttpHeaders httpHeaders = new HttpHeaders();
	    httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
		HttpEntity<?> requestEntity = new HttpEntity<Object>(httpHeaders);
		Map<String, Object> urlVariables = new HashMap<String, Object>();
		urlVariables.put("pageSize",pageSize);
		urlVariables.put("currentPage",currentPage);
	    ResponseEntity<Map<String, Object>> responseEntity = restTemplate.exchange(rootUrl.concat("/v4/pool/downwind-order?currentPage=").concat("{currentPage}").concat("&pageSize=").concat("{pageSize}"), HttpMethod.GET, requestEntity, new ParameterizedTypeReference<Map<String, Object>>() {}, urlVariables);
	    return responseEntity.getBody();
	}

	/**
	 * Extends the downwind list with two text filters after the paging pair. For example, (1, 10,
	 * "310000", "1") ends with &adCode=310000&addressType=1, and both strings are sent exactly as
	 * given, apart from percent-encoding.
	 */
	public Map<String, Object> getPoolDownwindOrderByAddressType(
			int currentPage, int pageSize, String adCode, String addressType) {
	    HttpHeaders httpHeaders = new HttpHeaders();
	    httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
		HttpEntity<?> requestEntity = new HttpEntity<Object>(httpHeaders);
		Map<String, Object> urlVariables = new HashMap<String, Object>();
		urlVariables.put("addressType",addressType);
		urlVariables.put("adCode",adCode);
		urlVariables.put("pageSize",pageSize);
		urlVariables.put("currentPage",currentPage);
	    ResponseEntity<Map<String, Object>> responseEntity = restTemplate.exchange(rootUrl.concat("/v4/pool/downwind-order/address?currentPage=").concat("{currentPage}").concat("&pageSize=").concat("{pageSize}").concat("&adCode=").concat("{adCode}").concat("&addressType=").concat("{addressType}"), HttpMethod.GET, requestEntity, new ParameterizedTypeReference<Map<String, Object>>() {}, urlVariables);
	    return responseEntity.getBody();
	}

	/**
	 * Puts the id inside the path instead of a query string; for example, id 42 gives
	 * /v4/pool/custom-order/42. The id is percent-encoded during expansion.
	 */
	public Map<String, Object> getPoolCustomOrderDetail(String id) {
	    HttpHeaders httpHeaders = new HttpHeaders();
	    httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
		HttpEntity<?> requestEntity = new HttpEntity<Object>(httpHeaders);
		Map<String, Object> urlVariables = new HashMap<String, Object>();
		urlVariables.put("id",id);
	    ResponseEntity<Map<String, Object>> responseEntity = restTemplate.exchange(rootUrl.concat("/v4/pool/custom-order/{id}"), HttpMethod.GET, requestEntity, new ParameterizedTypeReference<Map<String, Object>>() {}, urlVariables);
	    return responseEntity.getBody();
	}

	/**
	 * Issues the same GET to the same path as getPoolCustomOrderDetail, with the same single id
	 * variable.
	 */
	public Map<String, Object> getPoolCustomOrderDetail_V2(String id) {
	    HttpHeaders httpHeaders = new HttpHeaders();
	    httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
		HttpEntity<?> requestEntity = new HttpEntity<Object>(httpHeaders);
		Map<String, Object> urlVariables = new HashMap<String, Object>();
		urlVariables.put("id",id);
	    ResponseEntity<Map<String, Object>> responseEntity = restTemplate.exchange(rootUrl.concat("/v4/pool/custom-order/{id}"), HttpMethod.GET, requestEntity, new ParameterizedTypeReference<Map<String, Object>>() {}, urlVariables);
	    return responseEntity.getBody();
	}

	/**
	 * Paging GET of /v3/message/system, using the v3 path rather than the v4 pool paths above.
	 */
	public Map<String, Object> getMyMessage(int currentPage, int pageSize) {
	    HttpHeaders httpHeaders = new HttpHeaders();
	    httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
		HttpEntity<?> requestEntity = new HttpEntity<Object>(httpHeaders);
		Map<String, Object> urlVariables = new HashMap<String, Object>();
		urlVariables.put("pageSize",pageSize);
		urlVariables.put("currentPage",currentPage);
	    ResponseEntity<Map<String, Object>> responseEntity = restTemplate.exchange(rootUrl.concat("/v3/message/system?currentPage=").concat("{currentPage}").concat("&pageSize=").concat("{pageSize}"), HttpMethod.GET, requestEntity, new ParameterizedTypeReference<Map<String, Object>>() {}, urlVariables);
	    return responseEntity.getBody();
	}

	/**
	 * Paging GET of /v3/driver/perfect/order-all with no filters. getDriverMyorderByStatus adds
	 * status, keyword and type filters on a different path.
	 */
	public Map<String, Object> getDriverMyorder(int currentPage, int pageSize) {
	    HttpHeaders httpHeaders = new HttpHeaders();
	    httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
		HttpEntity<?> requestEntity = new HttpEntity<Object>(httpHeaders);
		Map<String, Object> urlVariables = new HashMap<String, Object>();
		urlVariables.put("pageSize",pageSize);
		urlVariables.put("currentPage",currentPage);
	    ResponseEntity<Map<String, Object>> responseEntity = restTemplate.exchange(rootUrl.concat("/v3/driver/perfect/order-all?currentPage=").concat("{currentPage}").concat("&pageSize=").concat("{pageSize}"), HttpMethod.GET, requestEntity, new ParameterizedTypeReference<Map<String, Object>>() {}, urlVariables);
	    return responseEntity.getBody();
	}

	/**
	 * Sends five query values in the order currentPage, pageSize, st, keyWord, orderType. keyWord
	 * is free text, and expansion percent-encodes it, so a space or ampersand in it stays inside
	 * that one value instead of splitting the query.
	 */
	public Map<String, Object> getDriverMyorderByStatus(
			int currentPage, int pageSize, String st, String keyWord,
			String orderType) {
	    HttpHeaders httpHeaders = new HttpHeaders();
	    httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
		HttpEntity<?> requestEntity = new HttpEntity<Object>(httpHeaders);
		Map<String, Object> urlVariables = new HashMap<String, Object>();
		urlVariables.put("st",st);
		urlVariables.put("orderType",orderType);
		urlVariables.put("pageSize",pageSize);
		urlVariables.put("currentPage",currentPage);
		urlVariables.put("keyWord",keyWord);
	    ResponseEntity<Map<String, Object>> responseEntity = restTemplate.exchange(rootUrl.concat("/v3/driver/myOrder?currentPage=").concat("{currentPage}").concat("&pageSize=").concat("{pageSize}").concat("&st=").concat("{st}").concat("&keyWord=").concat("{keyWord}").concat("&orderType=").concat("{orderType}"), HttpMethod.GET, requestEntity, new ParameterizedTypeReference<Map<String, Object>>() {}, urlVariables);
	    return responseEntity.getBody();
	}

	/**
	 * Has no placeholders, so it uses the exchange overload without URI variables. The path
	 * /v3/driver/share is used exactly as written.
	 */
	public Map<String, Object> getShare() {
	    HttpHeaders httpHeaders = new HttpHeaders();
	    httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
		HttpEntity<?> requestEntity = new HttpEntity<Object>(httpHeaders);
	    ResponseEntity<Map<String, Object>> responseEntity = restTemplate.exchange(rootUrl.concat("/v3/driver/share"), HttpMethod.GET, requestEntity, new ParameterizedTypeReference<Map<String, Object>>() {});
	    return responseEntity.getBody();
	}

	/**
	 * The Long id is turned into text during expansion; for example, 1001 gives
	 * /v3/driver/share/order-url?id=1001.
	 */
	public Map<String, Object> getShareOrder(Long id) {
	    HttpHeaders httpHeaders = new HttpHeaders();
	    httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
		HttpEntity<?> requestEntity = new HttpEntity<Object>(httpHeaders);
		Map<String, Object> urlVariables = new HashMap<String, Object>();
		urlVariables.put("id",id);
	    ResponseEntity<Map<String, Object>> responseEntity = restTemplate.exchange(rootUrl.concat("/v3/driver/share/order-url?id=").concat("{id}"), HttpMethod.GET, requestEntity, new ParameterizedTypeReference<Map<String, Object>>() {}, urlVariables);
	    return responseEntity.getBody();
	}

	/**
	 * Mixes one path placeholder with two query placeholders. For example, id 7, order_count_price
	 * 150.00 and payMethod 1 expand to
	 * /v3/driver/send-billing/computer/driver_price_v2/7?order_count_price=150.00&payMethod=1.
	 * Prices travel as text, so nothing is rounded on this side.
	 */
	public Map<String, Object> computeDriverPrice(String id,
			String order_count_price, String payMethod) {
	    HttpHeaders httpHeaders = new HttpHeaders();
	    httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
		HttpEntity<?> requestEntity = new HttpEntity<Object>(httpHeaders);
		Map<String, Object> urlVariables = new HashMap<String, Object>();
		urlVariables.put("payMethod",payMethod);
		urlVariables.put("id",id);
		urlVariables.put("order_count_price",order_count_price);
	    ResponseEntity<Map<String, Object>> responseEntity = restTemplate.exchange(rootUrl.concat("/v3/driver/send-billing/computer/driver_price_v2/{id}?order_count_price=").concat("{order_count_price}").concat("&payMethod=").concat("{payMethod}"), HttpMethod.GET, requestEntity, new ParameterizedTypeReference<Map<String, Object>>() {}, urlVariables);
	    return responseEntity.getBody();
	}

	/**
	 * Sends the single int as the type query value to /v3.1/user/ordercancel/reasonList, so type 2
	 * gives ?type=2.
	 */
	public Map<String, Object> getUserOrderCancelList(int type) {
	    HttpHeaders httpHeaders = new HttpHeaders();
	    httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
		HttpEntity<?> requestEntity = new HttpEntity<Object>(httpHeaders);
		Map<String, Object> urlVariables = new HashMap<String, Object>();
		urlVariables.put("type",type);
	    ResponseEntity<Map<String, Object>> responseEntity = restTemplate.exchange(rootUrl.concat("/v3.1/user/ordercancel/reasonList?type=").concat("{type}"), HttpMethod.GET, requestEntity, new ParameterizedTypeReference<Map<String, Object>>() {}, urlVariables);
	    return responseEntity.getBody();
	}

	/**
	 * Despite the name, this is a GET with no body, and the id travels as a query value to
	 * /v3.1/driver/order/get-cancle. The POST methods named cancelOrder are the ones that post to
	 * the order-cancle paths.
	 */
	public Map<String, Object> cancelOrderMoney(String id) {
	    HttpHeaders httpHeaders = new HttpHeaders();
	    httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
		HttpEntity<?> requestEntity = new HttpEntity<Object>(httpHeaders);
		Map<String, Object> urlVariables = new HashMap<String, Object>();
		urlVariables.put("id",id);
	    ResponseEntity<Map<String, Object>> responseEntity = restTemplate.exchange(rootUrl.concat("/v3.1/driver/order/get-cancle?id=").concat("{id}"), HttpMethod.GET, requestEntity, new ParameterizedTypeReference<Map<String, Object>>() {}, urlVariables);
	    return responseEntity.getBody();
	}

	/**
	 * Paging GET of /v3/driver/violation/list with only the two paging values.
	 */
	public Map<String, Object> getMyViolation(int currentPage, int pageSize) {
	    HttpHeaders httpHeaders = new HttpHeaders();
	    httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
		HttpEntity<?> requestEntity = new HttpEntity<Object>(httpHeaders);
		Map<String, Object> urlVariables = new HashMap<String, Object>();
		urlVariables.put("pageSize",pageSize);
		urlVariables.put("currentPage",currentPage);
	    ResponseEntity<Map<String, Object>> responseEntity = restTemplate.exchange(rootUrl.concat("/v3/driver/violation/list?currentPage=").concat("{currentPage}").concat("&pageSize=").concat("{pageSize}"), HttpMethod.GET, requestEntity, new ParameterizedTypeReference<Map<String, Object>>() {}, urlVariables);
	    return responseEntity.getBody();
	}

	/**
	 * Paging GET of /v4/driver/cardList. The save, update and delete calls for cards are the POSTs
	 * under /v4/company/bankCard further down.
	 */
	public Map<String, Object> getMyCardList(int currentPage, int pageSize) {
	    HttpHeaders httpHeaders = new HttpHeaders();
	    httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
		HttpEntity<?> requestEntity = new HttpEntity<Object>(httpHeaders);
		Map<String, Object> urlVariables = new HashMap<String, Object>();
		urlVariables.put("pageSize",pageSize);
		urlVariables.put("currentPage",currentPage);
	    ResponseEntity<Map<String, Object>> responseEntity = restTemplate.exchange(rootUrl.concat("/v4/driver/cardList?currentPage=").concat("{currentPage}").concat("&pageSize=").concat("{pageSize}"), HttpMethod.GET, requestEntity, new ParameterizedTypeReference<Map<String, Object>>() {}, urlVariables);
	    return responseEntity.getBody();
	}

	/**
	 * A GET with no arguments to /v3/auth/token/app/auth. The entity holds only the Accept header,
	 * so anything else on the request comes from the interceptor or the request factory.
	 */
	public Map<String, Object> getMyMess() {
	    HttpHeaders httpHeaders = new HttpHeaders();
	    httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
		HttpEntity<?> requestEntity = new HttpEntity<Object>(httpHeaders);
	    ResponseEntity<Map<String, Object>> responseEntity = restTemplate.exchange(rootUrl.concat("/v3/auth/token/app/auth"), HttpMethod.GET, requestEntity, new ParameterizedTypeReference<Map<String, Object>>() {});
	    return responseEntity.getBody();
	}

	/**
	 * A GET with no arguments to /v4/exclusive/create/qrCode, using the overload without URI
	 * variables.
	 */
	public Map<String, Object> getQrCode() {
	    HttpHeaders httpHeaders = new HttpHeaders();
	    httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
		HttpEntity<?> requestEntity = new HttpEntity<Object>(httpHeaders);
	    ResponseEntity<Map<String, Object>> responseEntity = restTemplate.exchange(rootUrl.concat("/v4/exclusive/create/qrCode"), HttpMethod.GET, requestEntity, new ParameterizedTypeReference<Map<String, Object>>() {});
	    return responseEntity.getBody();
	}

	/**
	 * A GET with no arguments to /v4/exclusive/create/carLogo, built the same way as getQrCode.
	 */
	public Map<String, Object> getCarLogo() {
	    HttpHeaders httpHeaders = new HttpHeaders();
	    httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
		HttpEntity<?> requestEntity = new HttpEntity<Object>(httpHeaders);
	    ResponseEntity<Map<String, Object>> responseEntity = restTemplate.exchange(rootUrl.concat("/v4/exclusive/create/carLogo"), HttpMethod.GET, requestEntity, new ParameterizedTypeReference<Map<String, Object>>() {});
	    return responseEntity.getBody();
	}

	/**
	 * A GET with no arguments to /v4/recommend/driver/count, using the overload without URI
	 * variables.
	 */
	public Map<String, Object> getRecommendInfo() {
	    HttpHeaders httpHeaders = new HttpHeaders();
	    httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
		HttpEntity<?> requestEntity = new HttpEntity<Object>(httpHeaders);
	    ResponseEntity<Map<String, Object>> responseEntity = restTemplate.exchange(rootUrl.concat("/v4/recommend/driver/count"), HttpMethod.GET, requestEntity, new ParameterizedTypeReference<Map<String, Object>>() {});
	    return responseEntity.getBody();
	}

	/**
	 * Adds cityCode as a text value after the paging pair; for example, (1, 10, "110100") ends
	 * with &cityCode=110100.
	 */
	public Map<String, Object> getHomeAllOrder(int currentPage, int pageSize,
			String cityCode) {
	    HttpHeaders httpHeaders = new HttpHeaders();
	    httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
		HttpEntity<?> requestEntity = new HttpEntity<Object>(httpHeaders);
		Map<String, Object> urlVariables = new HashMap<String, Object>();
		urlVariables.put("cityCode",cityCode);
		urlVariables.put("pageSize",pageSize);
		urlVariables.put("currentPage",currentPage);
	    ResponseEntity<Map<String, Object>> responseEntity = restTemplate.exchange(rootUrl.concat("/v4/pool/all/wait/orders?currentPage=").concat("{currentPage}").concat("&pageSize=").concat("{pageSize}").concat("&cityCode=").concat("{cityCode}"), HttpMethod.GET, requestEntity, new ParameterizedTypeReference<Map<String, Object>>() {}, urlVariables);
	    return responseEntity.getBody();
	}

	/**
	 * Adds startCityName after the paging pair. Expansion encodes non-ASCII characters in a city
	 * name as UTF-8 percent escapes, so names in any script reach the server intact.
	 */
	public Map<String, Object> getShuntPlateList(int currentPage, int pageSize,
			String startCityName) {
	    HttpHeaders httpHeaders = new HttpHeaders();
	    httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
		HttpEntity<?> requestEntity = new HttpEntity<Object>(httpHeaders);
		Map<String, Object> urlVariables = new HashMap<String, Object>();
		urlVariables.put("pageSize",pageSize);
		urlVariables.put("currentPage",currentPage);
		urlVariables.put("startCityName",startCityName);
	    ResponseEntity<Map<String, Object>> responseEntity = restTemplate.exchange(rootUrl.concat("/v4/transfer/demandsList?currentPage=").concat("{currentPage}").concat("&pageSize=").concat("{pageSize}").concat("&startCityName=").concat("{startCityName}"), HttpMethod.GET, requestEntity, new ParameterizedTypeReference<Map<String, Object>>() {}, urlVariables);
	    return responseEntity.getBody();
	}

	/**
	 * Both values are strings placed in the query as type then pId. Their order in the URL comes
	 * from the template, not from the order of the put calls.
	 */
	public Map<String, Object> getSelectCityList(String type, String pId) {
	    HttpHeaders httpHeaders = new HttpHeaders();
	    httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
		HttpEntity<?> requestEntity = new HttpEntity<Object>(httpHeaders);
		Map<String, Object> urlVariables = new HashMap<String, Object>();
		urlVariables.put("pId",pId);
		urlVariables.put("type",type);
	    ResponseEntity<Map<String, Object>> responseEntity = restTemplate.exchange(rootUrl.concat("/v3/address/select/char?type=").concat("{type}").concat("&pId=").concat("{pId}"), HttpMethod.GET, requestEntity, new ParameterizedTypeReference<Map<String, Object>>() {}, urlVariables);
	    return responseEntity.getBody();
	}

	/**
	 * Sends the single id as a query value to /v4/transfer/demandsDetail. getShuntPlateList lists
	 * the entries that this method shows one at a time.
	 */
	public Map<String, Object> getShuntDetail(String id) {
	    HttpHeaders httpHeaders = new HttpHeaders();
	    httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
		HttpEntity<?> requestEntity = new HttpEntity<Object>(httpHeaders);
		Map<String, Object> urlVariables = new HashMap<String, Object>();
		urlVariables.put("id",id);
	    ResponseEntity<Map<String, Object>> responseEntity = restTemplate.exchange(rootUrl.concat("/v4/transfer/demandsDetail?id=").concat("{id}"), HttpMethod.GET, requestEntity, new ParameterizedTypeReference<Map<String, Object>>() {}, urlVariables);
	    return responseEntity.getBody();
	}

	/**
	 * Paging GET of /v4/transfer/myDemands/List. The capital L in that path segment is part of the
	 * URL and must be kept.
	 */
	public Map<String, Object> getMeShuntList(int currentPage, int pageSize) {
	    HttpHeaders httpHeaders = new HttpHeaders();
	    httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
		HttpEntity<?> requestEntity = new HttpEntity<Object>(httpHeaders);
		Map<String, Object> urlVariables = new HashMap<String, Object>();
		urlVariables.put("pageSize",pageSize);
		urlVariables.put("currentPage",currentPage);
	    ResponseEntity<Map<String, Object>> responseEntity = restTemplate.exchange(rootUrl.concat("/v4/transfer/myDemands/List?currentPage=").concat("{currentPage}").concat("&pageSize=").concat("{pageSize}"), HttpMethod.GET, requestEntity, new ParameterizedTypeReference<Map<String, Object>>() {}, urlVariables);
	    return responseEntity.getBody();
	}

	/**
	 * Paging GET of /v4/transfer/myApplication/list, next to getMeShuntList under the transfer
	 * paths.
	 */
	public Map<String, Object> getMeApplyDemand(int currentPage, int pageSize) {
	    HttpHeaders httpHeaders = new HttpHeaders();
	    httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
		HttpEntity<?> requestEntity = new HttpEntity<Object>(httpHeaders);
		Map<String, Object> urlVariables = new HashMap<String, Object>();
		urlVariables.put("pageSize",pageSize);
		urlVariables.put("currentPage",currentPage);
	    ResponseEntity<Map<String, Object>> responseEntity = restTemplate.exchange(rootUrl.concat("/v4/transfer/myApplication/list?currentPage=").concat("{currentPage}").concat("&pageSize=").concat("{pageSize}"), HttpMethod.GET, requestEntity, new ParameterizedTypeReference<Map<String, Object>>() {}, urlVariables);
	    return responseEntity.getBody();
	}

	/**
	 * A GET with no arguments to /v4/driver/certification/status. The reply Map is returned as is,
	 * with nothing interpreted here.
	 */
	public Map<String, Object> IsPasengerAuth() {
	    HttpHeaders httpHeaders = new HttpHeaders();
	    httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
		HttpEntity<?> requestEntity = new HttpEntity<Object>(httpHeaders);
	    ResponseEntity<Map<String, Object>> responseEntity = restTemplate.exchange(rootUrl.concat("/v4/driver/certification/status"), HttpMethod.GET, requestEntity, new ParameterizedTypeReference<Map<String, Object>>() {});
	    return responseEntity.getBody();
	}

	/**
	 * Adds the int type after the paging pair; for example, (1, 10, 0) ends with &type=0.
	 */
	public Map<String, Object> getAccountsPayList(int currentPage, int pageSize,
			int type) {
	    HttpHeaders httpHeaders = new HttpHeaders();
	    httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
		HttpEntity<?> requestEntity = new HttpEntity<Object>(httpHeaders);
		Map<String, Object> urlVariables = new HashMap<String, Object>();
		urlVariables.put("pageSize",pageSize);
		urlVariables.put("currentPage",currentPage);
		urlVariables.put("type",type);
	    ResponseEntity<Map<String, Object>> responseEntity = restTemplate.exchange(rootUrl.concat("/v4/bill/driver/billOrder?currentPage=").concat("{currentPage}").concat("&pageSize=").concat("{pageSize}").concat("&type=").concat("{type}"), HttpMethod.GET, requestEntity, new ParameterizedTypeReference<Map<String, Object>>() {}, urlVariables);
	    return responseEntity.getBody();
	}

	/**
	 * Paging GET of /v4/bill/driver/extensionOrder, with the same two query values as the other
	 * bill lists.
	 */
	public Map<String, Object> getExtensionOrderList(int currentPage,
			int pageSize) {
	    HttpHeaders httpHeaders = new HttpHeaders();
	    httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
		HttpEntity<?> requestEntity = new HttpEntity<Object>(httpHeaders);
		Map<String, Object> urlVariables = new HashMap<String, Object>();
		urlVariables.put("pageSize",pageSize);
		urlVariables.put("currentPage",currentPage);
	    ResponseEntity<Map<String, Object>> responseEntity = restTemplate.exchange(rootUrl.concat("/v4/bill/driver/extensionOrder?currentPage=").concat("{currentPage}").concat("&pageSize=").concat("{pageSize}"), HttpMethod.GET, requestEntity, new ParameterizedTypeReference<Map<String, Object>>() {}, urlVariables);
	    return responseEntity.getBody();
	}

	/**
	 * Sends four query values in the order currentPage, pageSize, month, type. month is passed
	 * through as the caller's text, so its format is whatever the caller supplies.
	 */
	public Map<String, Object> getAccountDetailList(int currentPage,
			int pageSize, String month, int type) {
	    HttpHeaders httpHeaders = new HttpHeaders();
	    httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
		HttpEntity<?> requestEntity = new HttpEntity<Object>(httpHeaders);
		Map<String, Object> urlVariables = new HashMap<String, Object>();
		urlVariables.put("month",month);
		urlVariables.put("pageSize",pageSize);
		urlVariables.put("currentPage",currentPage);
		urlVariables.put("type",type);
	    ResponseEntity<Map<String, Object>> responseEntity = restTemplate.exchange(rootUrl.concat("/v4/bill/driver/billDetail?currentPage=").concat("{currentPage}").concat("&pageSize=").concat("{pageSize}").concat("&month=").concat("{month}").concat("&type=").concat("{type}"), HttpMethod.GET, requestEntity, new ParameterizedTypeReference<Map<String, Object>>() {}, urlVariables);
	    return responseEntity.getBody();
	}

	/**
	 * userId is the only variable, expanded into the query string of /v4/bill/driver/getUserAuth.
	 */
	public Map<String, Object> getUserCreditInfo(String userId) {
	    HttpHeaders httpHeaders = new HttpHeaders();
	    httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
		HttpEntity<?> requestEntity = new HttpEntity<Object>(httpHeaders);
		Map<String, Object> urlVariables = new HashMap<String, Object>();
		urlVariables.put("userId",userId);
	    ResponseEntity<Map<String, Object>> responseEntity = restTemplate.exchange(rootUrl.concat("/v4/bill/driver/getUserAuth?").concat("&userId=").concat("{userId}"), HttpMethod.GET, requestEntity, new ParameterizedTypeReference<Map<String, Object>>() {}, urlVariables);
	    return responseEntity.getBody();
	}

	/**
	 * The Long orderNid fills the last path segment; for example, 88 gives
	 * /v4/driver/orderDetail/getUserPhone/88.
	 */
	public Map<String, Object> getOrderDetailPhone(Long orderNid) {
	    HttpHeaders httpHeaders = new HttpHeaders();
	    httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
		HttpEntity<?> requestEntity = new HttpEntity<Object>(httpHeaders);
		Map<String, Object> urlVariables = new HashMap<String, Object>();
		urlVariables.put("orderNid",orderNid);
	    ResponseEntity<Map<String, Object>> responseEntity = restTemplate.exchange(rootUrl.concat("/v4/driver/orderDetail/getUserPhone/{orderNid}"), HttpMethod.GET, requestEntity, new ParameterizedTypeReference<Map<String, Object>>() {}, urlVariables);
	    return responseEntity.getBody();
	}

	/**
	 * Overloads the paging getPoolCustomOrder, but this version POSTs to /v4/pool/rush-order/{id}.
	 * The argument types alone decide which endpoint a call reaches.
	 */
	public Map<String, Object> getPoolCustomOrder(String id) {
	    HttpHeaders httpHeaders = new HttpHeaders();
	    httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
	    // The form map stays empty but is still sent as the body. No Content-Type is set, so the
	    // first of the constructor's converters able to write a LinkedMultiValueMap with no media
	    // type writes it.
	    LinkedMultiValueMap<String, Object> multiValueMap = new LinkedMultiValueMap<String, Object>();
		HttpEntity<?> requestEntity = new HttpEntity<Object>(multiValueMap, httpHeaders);
		Map<String, Object> urlVariables = new HashMap<String, Object>();
		urlVariables.put("id",id);
	    ResponseEntity<Map<String, Object>> responseEntity = restTemplate.exchange(rootUrl.concat("/v4/pool/rush-order/{id}"), HttpMethod.POST, requestEntity, new ParameterizedTypeReference<Map<String, Object>>() {}, urlVariables);
	    return responseEntity.getBody();
	}

	/**
	 * POSTs an empty body to the v3 path /v3/driver/order-cancle/{id}. The two-argument overload
	 * instead posts a reasons field to the v3.1 path.
	 */
	public Map<String, Object> cancelOrder(String id) {
	    HttpHeaders httpHeaders = new HttpHeaders();
	    httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
	    LinkedMultiValueMap<String, Object> multiValueMap = new LinkedMultiValueMap<String, Object>();
		HttpEntity<?> requestEntity = new HttpEntity<Object>(multiValueMap, httpHeaders);
		Map<String, Object> urlVariables = new HashMap<String, Object>();
		urlVariables.put("id",id);
	    ResponseEntity<Map<String, Object>> responseEntity = restTemplate.exchange(rootUrl.concat("/v3/driver/order-cancle/{id}"), HttpMethod.POST, requestEntity, new ParameterizedTypeReference<Map<String, Object>>() {}, urlVariables);
	    return responseEntity.getBody();
	}

	/**
	 * POSTs an empty body with the id as the final path segment of
	 * /v3/driver/order-getClicent/{id}.
	 */
	public Map<String, Object> getClientByOrderId(String id) {
	    HttpHeaders httpHeaders = new HttpHeaders();
	    httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
	    LinkedMultiValueMap<String, Object> multiValueMap = new LinkedMultiValueMap<String, Object>();
		HttpEntity<?> requestEntity = new HttpEntity<Object>(multiValueMap, httpHeaders);
		Map<String, Object> urlVariables = new HashMap<String, Object>();
		urlVariables.put("id",id);
	    ResponseEntity<Map<String, Object>> responseEntity = restTemplate.exchange(rootUrl.concat("/v3/driver/order-getClicent/{id}"), HttpMethod.POST, requestEntity, new ParameterizedTypeReference<Map<String, Object>>() {}, urlVariables);
	    return responseEntity.getBody();
	}

	/**
	 * The id fills the path, and the body stays empty. The four-argument overload instead sends
	 * the order and driver details as form parts to a different path.
	 */
	public Map<String, Object> arrangementCar(String id) {
	    HttpHeaders httpHeaders = new HttpHeaders();
	    httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
	    LinkedMultiValueMap<String, Object> multiValueMap = new LinkedMultiValueMap<String, Object>();
		HttpEntity<?> requestEntity = new HttpEntity<Object>(multiValueMap, httpHeaders);
		Map<String, Object> urlVariables = new HashMap<String, Object>();
		urlVariables.put("id",id);
	    ResponseEntity<Map<String, Object>> responseEntity = restTemplate.exchange(rootUrl.concat("/v3/driver/order-arrangement-car/{id}"), HttpMethod.POST, requestEntity, new ParameterizedTypeReference<Map<String, Object>>() {}, urlVariables);
	    return responseEntity.getBody();
	}

	/**
	 * POSTs an empty body to /v3/driver/run-time/{id}, built like the other empty-body POSTs that
	 * take an id.
	 */
	public Map<String, Object> getOrderDetailRunTime(String id) {
	    HttpHeaders httpHeaders = new HttpHeaders();
	    httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
	    LinkedMultiValueMap<String, Object> multiValueMap = new LinkedMultiValueMap<String, Object>();
		HttpEntity<?> requestEntity = new HttpEntity<Object>(multiValueMap, httpHeaders);
		Map<String, Object> urlVariables = new HashMap<String, Object>();
		urlVariables.put("id",id);
	    ResponseEntity<Map<String, Object>> responseEntity = restTemplate.exchange(rootUrl.concat("/v3/driver/run-time/{id}"), HttpMethod.POST, requestEntity, new ParameterizedTypeReference<Map<String, Object>>() {}, urlVariables);
	    return responseEntity.getBody();
	}

	/**
	 * Sends sendPrice as a form part and id as a path segment. For example, id 12 with sendPrice
	 * 99.5 posts one part named sendPrice with text 99.5 to /v3/driver/send-billing/12.
	 */
	public Map<String, Object> sendBilling(String id, String sendPrice) {
	    HttpHeaders httpHeaders = new HttpHeaders();
	    httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
		// Setting multipart/form-data explicitly steers the body past the JSON converter, which
		// only writes JSON media types, to the form converter. The form converter then writes each
		// entry as a part and adds the boundary.
		httpHeaders.set("Content-Type", "multipart/form-data");
	    LinkedMultiValueMap<String, Object> multiValueMap = new LinkedMultiValueMap<String, Object>();
		// LinkedMultiValueMap keeps insertion order, so parts go out in the order added. Because
		// add appends, adding the same name twice would send two parts with that name.
		multiValueMap.add("sendPrice", sendPrice);
		HttpEntity<?> requestEntity = new HttpEntity<Object>(multiValueMap, httpHeaders);
		Map<String, Object> urlVariables = new HashMap<String, Object>();
		urlVariables.put("id",id);
	    ResponseEntity<Map<String, Object>> responseEntity = restTemplate.exchange(rootUrl.concat("/v3/driver/send-billing/{id}"), HttpMethod.POST, requestEntity, new ParameterizedTypeReference<Map<String, Object>>() {}, urlVariables);
	    return responseEntity.getBody();
	}

	/**
	 * Posts payMethod and order_count_price as form parts, with id in the path of
	 * /v3/driver/send-billing-v2/{id}. These are the same names computeDriverPrice sends as query
	 * values.
	 */
	public Map<String, Object> sendBilling_V2(String id,
			String order_count_price, String payMethod) {
	    HttpHeaders httpHeaders = new HttpHeaders();
	    httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
		httpHeaders.set("Content-Type", "multipart/form-data");
	    LinkedMultiValueMap<String, Object> multiValueMap = new LinkedMultiValueMap<String, Object>();
		multiValueMap.add("payMethod", payMethod);
		multiValueMap.add("order_count_price", order_count_price);
		HttpEntity<?> requestEntity = new HttpEntity<Object>(multiValueMap, httpHeaders);
		Map<String, Object> urlVariables = new HashMap<String, Object>();
		urlVariables.put("id",id);
	    ResponseEntity<Map<String, Object>> responseEntity = restTemplate.exchange(rootUrl.concat("/v3/driver/send-billing-v2/{id}"), HttpMethod.POST, requestEntity, new ParameterizedTypeReference<Map<String, Object>>() {}, urlVariables);
	    return responseEntity.getBody();
	}

	/**
	 * POSTs an empty body to the deposit path with no URI variables. The reply Map is returned
	 * without inspection.
	 */
	public Map<String, Object> payDeposit() {
	    HttpHeaders httpHeaders = new HttpHeaders();
	    httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
	    LinkedMultiValueMap<String, Object> multiValueMap = new LinkedMultiValueMap<String, Object>();
		HttpEntity<?> requestEntity = new HttpEntity<Object>(multiValueMap, httpHeaders);
	    ResponseEntity<Map<String, Object>> responseEntity = restTemplate.exchange(rootUrl.concat("/v4/driver/deposit/weixin/deposit"), HttpMethod.POST, requestEntity, new ParameterizedTypeReference<Map<String, Object>>() {});
	    return responseEntity.getBody();
	}

	/**
	 * Unlike the one-argument overload, the orderId here travels as a form part, as do the driver
	 * name, phone and car number. The URL /v3.1/driver/order-arrangement-car has no placeholders.
	 */
	public Map<String, Object> arrangementCar(String orderId,
			String driverName, String driverPhone, String carNumber) {
	    HttpHeaders httpHeaders = new HttpHeaders();
	    httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
		httpHeaders.set("Content-Type", "multipart/form-data");
	    LinkedMultiValueMap<String, Object> multiValueMap = new LinkedMultiValueMap<String, Object>();
		multiValueMap.add("carNumber", carNumber);
		multiValueMap.add("orderId", orderId);
		multiValueMap.add("driverName", driverName);
		multiValueMap.add("driverPhone", driverPhone);
		HttpEntity<?> requestEntity = new HttpEntity<Object>(multiValueMap, httpHeaders);
	    ResponseEntity<Map<String, Object>> responseEntity = restTemplate.exchange(rootUrl.concat("/v3.1/driver/order-arrangement-car"), HttpMethod.POST, requestEntity, new ParameterizedTypeReference<Map<String, Object>>() {});
	    return responseEntity.getBody();
	}

	/**
	 * Sends the same four form parts as the four-argument arrangementCar, but to
	 * /v3.1/driver/share/rearrangement.
	 */
	public Map<String, Object> shareArrangementCar(String orderId,
			String driverName, String driverPhone, String carNumber) {
	    HttpHeaders httpHeaders = new HttpHeaders();
	    httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
		httpHeaders.set("Content-Type", "multipart/form-data");
	    LinkedMultiValueMap<String, Object> multiValueMap = new LinkedMultiValueMap<String, Object>();
		multiValueMap.add("carNumber", carNumber);
		multiValueMap.add("orderId", orderId);
		multiValueMap.add("driverName", driverName);
		multiValueMap.add("driverPhone", driverPhone);
		HttpEntity<?> requestEntity = new HttpEntity<Object>(multiValueMap, httpHeaders);
	    ResponseEntity<Map<String, Object>> responseEntity = restTemplate.exchange(rootUrl.concat("/v3.1/driver/share/rearrangement"), HttpMethod.POST, requestEntity, new ParameterizedTypeReference<Map<String, Object>>() {});
	    return responseEntity.getBody();
	}

	/**
	 * Sends the two account strings as form parts to /v4/driver/deposit/offline/deposit, with no
	 * URI variables.
	 */
	public Map<String, Object> driverDepositOffline(String payAccount,
			String payAccountNumber) {
	    HttpHeaders httpHeaders = new HttpHeaders();
	    httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
		httpHeaders.set("Content-Type", "multipart/form-data");
	    LinkedMultiValueMap<String, Object> multiValueMap = new LinkedMultiValueMap<String, Object>();
		multiValueMap.add("payAccount", payAccount);
		multiValueMap.add("payAccountNumber", payAccountNumber);
		HttpEntity<?> requestEntity = new HttpEntity<Object>(multiValueMap, httpHeaders);
	    ResponseEntity<Map<String, Object>> responseEntity = restTemplate.exchange(rootUrl.concat("/v4/driver/deposit/offline/deposit"), HttpMethod.POST, requestEntity, new ParameterizedTypeReference<Map<String, Object>>() {});
	    return responseEntity.getBody();
	}

	/**
	 * Built like payDeposit, with an empty body, but posted to its own deposit path.
	 */
	public Map<String, Object> payDepositAli() {
	    HttpHeaders httpHeaders = new HttpHeaders();
	    httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
	    LinkedMultiValueMap<String, Object> multiValueMap = new LinkedMultiValueMap<String, Object>();
		HttpEntity<?> requestEntity = new HttpEntity<Object>(multiValueMap, httpHeaders);
	    ResponseEntity<Map<String, Object>> responseEntity = restTemplate.exchange(rootUrl.concat("/v4/driver/deposit/ali/deposit"), HttpMethod.POST, requestEntity, new ParameterizedTypeReference<Map<String, Object>>() {});
	    return responseEntity.getBody();
	}

	/**
	 * The reason text goes out as a part named reasons, not under the parameter's name, and the id
	 * fills the path of the v3.1 cancel endpoint.
	 */
	public Map<String, Object> cancelOrder(String id, String cancelOrderString) {
	    HttpHeaders httpHeaders = new HttpHeaders();
	    httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
		httpHeaders.set("Content-Type", "multipart/form-data");
	    LinkedMultiValueMap<String, Object> multiValueMap = new LinkedMultiValueMap<String, Object>();
		multiValueMap.add("reasons", cancelOrderString);
		HttpEntity<?> requestEntity = new HttpEntity<Object>(multiValueMap, httpHeaders);
		Map<String, Object> urlVariables = new HashMap<String, Object>();
		urlVariables.put("id",id);
	    ResponseEntity<Map<String, Object>> responseEntity = restTemplate.exchange(rootUrl.concat("/v3.1/driver/order-cancle/{id}"), HttpMethod.POST, requestEntity, new ParameterizedTypeReference<Map<String, Object>>() {}, urlVariables);
	    return responseEntity.getBody();
	}

	/**
	 * Sends six form parts. Their order differs from the parameter order, but each is added under
	 * its own name, so the server receives them by name. The field name accountAdress must keep
	 * that exact spelling.
	 */
	public Map<String, Object> submitMyBankCardConfirm(String type,
			String bankType, String accountAdress, String accountNumber,
			String accountName, String phone) {
	    HttpHeaders httpHeaders = new HttpHeaders();
	    httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
		httpHeaders.set("Content-Type", "multipart/form-data");
	    LinkedMultiValueMap<String, Object> multiValueMap = new LinkedMultiValueMap<String, Object>();
		multiValueMap.add("accountName", accountName);
		multiValueMap.add("phone", phone);
		multiValueMap.add("bankType", bankType);
		multiValueMap.add("type", type);
		multiValueMap.add("accountNumber", accountNumber);
		multiValueMap.add("accountAdress", accountAdress);
		HttpEntity<?> requestEntity = new HttpEntity<Object>(multiValueMap, httpHeaders);
	    ResponseEntity<Map<String, Object>> responseEntity = restTemplate.exchange(rootUrl.concat("/v4/company/bankCard/save"), HttpMethod.POST, requestEntity, new ParameterizedTypeReference<Map<String, Object>>() {});
	    return responseEntity.getBody();
	}

	/**
	 * Sends only the card id and accountAdress as form parts to /v4/company/bankCard/updateInfo.
	 */
	public Map<String, Object> updateMyBankCardConfirm(String id,
			String accountAdress) {
	    HttpHeaders httpHeaders = new HttpHeaders();
	    httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
		httpHeaders.set("Content-Type", "multipart/form-data");
	    LinkedMultiValueMap<String, Object> multiValueMap = new LinkedMultiValueMap<String, Object>();
		multiValueMap.add("id", id);
		multiValueMap.add("accountAdress", accountAdress);
		HttpEntity<?> requestEntity = new HttpEntity<Object>(multiValueMap, httpHeaders);
	    ResponseEntity<Map<String, Object>> responseEntity = restTemplate.exchange(rootUrl.concat("/v4/company/bankCard/updateInfo"), HttpMethod.POST, requestEntity, new ParameterizedTypeReference<Map<String, Object>>() {});
	    return responseEntity.getBody();
	}

	/**
	 * The card id is sent as a form part rather than in the path, to /v4/company/bankCard/delete.
	 */
	public Map<String, Object> setUnMyCard(String id) {
	    HttpHeaders httpHeaders = new HttpHeaders();
	    httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
		httpHeaders.set("Content-Type", "multipart/form-data");
	    LinkedMultiValueMap<String, Object> multiValueMap = new LinkedMultiValueMap<String, Object>();
		multiValueMap.add("id", id);
		HttpEntity<?> requestEntity = new HttpEntity<Object>(multiValueMap, httpHeaders);
	    ResponseEntity<Map<String, Object>> responseEntity = restTemplate.exchange(rootUrl.concat("/v4/company/bankCard/delete"), HttpMethod.POST, requestEntity, new ParameterizedTypeReference<Map<String, Object>>() {});
	    return responseEntity.getBody();
	}

	/**
	 * Sends phone and contactName as form parts to /v4/exclusive/save/emergencyContact.
	 */
	public Map<String, Object> setEmergencyContact(String contactName,
			String phone) {
	    HttpHeaders httpHeaders = new HttpHeaders();
	    httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
		httpHeaders.set("Content-Type", "multipart/form-data");
	    LinkedMultiValueMap<String, Object> multiValueMap = new LinkedMultiValueMap<String, Object>();
		multiValueMap.add("phone", phone);
		multiValueMap.add("contactName", contactName);
		HttpEntity<?> requestEntity = new HttpEntity<Object>(multiValueMap, httpHeaders);
	    ResponseEntity<Map<String, Object>> responseEntity = restTemplate.exchange(rootUrl.concat("/v4/exclusive/save/emergencyContact"), HttpMethod.POST, requestEntity, new ParameterizedTypeReference<Map<String, Object>>() {});
	    return responseEntity.getBody();
	}

	/**
	 * Posts orderId and price to the exclusive path /v4/exclusive/send/price. perfectSetSendPrice
	 * sends the same two parts to the perfect path.
	 */
	public Map<String, Object> setSendPrice(String orderId, String price) {
	    HttpHeaders httpHeaders = new HttpHeaders();
	    httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
		httpHeaders.set("Content-Type", "multipart/form-data");
	    LinkedMultiValueMap<String, Object> multiValueMap = new LinkedMultiValueMap<String, Object>();
		multiValueMap.add("orderId", orderId);
		multiValueMap.add("price", price);
		HttpEntity<?> requestEntity = new HttpEntity<Object>(multiValueMap, httpHeaders);
	    ResponseEntity<Map<String, Object>> responseEntity = restTemplate.exchange(rootUrl.concat("/v4/exclusive/send/price"), HttpMethod.POST, requestEntity, new ParameterizedTypeReference<Map<String, Object>>() {});
	    return responseEntity.getBody();
	}

	/**
	 * Sends orderId and price as form parts to /v4/perfect/send/modifyPrice, with the same two
	 * part names as the price-setting calls.
	 */
	public Map<String, Object> mobileQuotation(String orderId, String price) {
	    HttpHeaders httpHeaders = new HttpHeaders();
	    httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
		httpHeaders.set("Content-Type", "multipart/form-data");
	    LinkedMultiValueMap<String, Object> multiValueMap = new LinkedMultiValueMap<String, Object>();
		multiValueMap.add("orderId", orderId);
		multiValueMap.add("price", price);
		HttpEntity<?> requestEntity = new HttpEntity<Object>(multiValueMap, httpHeaders);
	    ResponseEntity<Map<String, Object>> responseEntity = restTemplate.exchange(rootUrl.concat("/v4/perfect/send/modifyPrice"), HttpMethod.POST, requestEntity, new ParameterizedTypeReference<Map<String, Object>>() {});
	    return responseEntity.getBody();
	}

	/**
	 * Same two parts as setSendPrice, but posted to /v4/perfect/send/price.
	 */
	public Map<String, Object> perfectSetSendPrice(String orderId, String price) {
	    HttpHeaders httpHeaders = new HttpHeaders();
	    httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
		httpHeaders.set("Content-Type", "multipart/form-data");
	    LinkedMultiValueMap<String, Object> multiValueMap = new LinkedMultiValueMap<String, Object>();
		multiValueMap.add("orderId", orderId);
		multiValueMap.add("price", price);
		HttpEntity<?> requestEntity = new HttpEntity<Object>(multiValueMap, httpHeaders);
	    ResponseEntity<Map<String, Object>> responseEntity = restTemplate.exchange(rootUrl.concat("/v4/perfect/send/price"), HttpMethod.POST, requestEntity, new ParameterizedTypeReference<Map<String, Object>>() {});
	    return responseEntity.getBody();
	}

	/**
	 * Sends only orderId, to /v4/exclusive/order/refuce. perfectRejectPrice sends the same part to
	 * the perfect path.
	 */
	public Map<String, Object> rejectPrice(String orderId) {
	    HttpHeaders httpHeaders = new HttpHeaders();
	    httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
		httpHeaders.set("Content-Type", "multipart/form-data");
	    LinkedMultiValueMap<String, Object> multiValueMap = new LinkedMultiValueMap<String, Object>();
		multiValueMap.add("orderId", orderId);
		HttpEntity<?> requestEntity = new HttpEntity<Object>(multiValueMap, httpHeaders);
	    ResponseEntity<Map<String, Object>> responseEntity = restTemplate.exchange(rootUrl.concat("/v4/exclusive/order/refuce"), HttpMethod.POST, requestEntity, new ParameterizedTypeReference<Map<String, Object>>() {});
	    return responseEntity.getBody();
	}

	/**
	 * Same single orderId part as rejectPrice, but posted to /v4/perfect/order/refuce.
	 */
	public Map<String, Object> perfectRejectPrice(String orderId) {
	    HttpHeaders httpHeaders = new HttpHeaders();
	    httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
		httpHeaders.set("Content-Type", "multipart/form-data");
	    LinkedMultiValueMap<String, Object> multiValueMap = new LinkedMultiValueMap<String, Object>();
		multiValueMap.add("orderId", orderId);
		HttpEntity<?> requestEntity = new HttpEntity<Object>(multiValueMap, httpHeaders);
	    ResponseEntity<Map<String, Object>> responseEntity = restTemplate.exchange(rootUrl.concat("/v4/perfect/order/refuce"), HttpMethod.POST, requestEntity, new ParameterizedTypeReference<Map<String, Object>>() {});
	    return responseEntity.getBody();
	}

	/**
	 * Sends orderId, price and payMethod as form parts to /v4/exclusive/sure/price. The price is
	 * text, so its exact digits reach the server unchanged.
	 */
	public Map<String, Object> sendBill(String orderId, String price, String payMethod) {
	    HttpHeaders httpHeaders = new HttpHeaders();
	    httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
		httpHeaders.set("Content-Type", "multipart/form-data");
	    LinkedMultiValueMap<String, Object> multiValueMap = new LinkedMultiValueMap<String, Object>();
		multiValueMap.add("orderId", orderId);
		multiValueMap.add("price", price);
		multiValueMap.add("payMethod", payMethod);
		HttpEntity<?> requestEntity = new HttpEntity<Object>(multiValueMap, httpHeaders);
	    ResponseEntity<Map<String, Object>> responseEntity = restTemplate.exchange(rootUrl.concat("/v4/exclusive/sure/price"), HttpMethod.POST, requestEntity, new ParameterizedTypeReference<Map<String, Object>>() {});
	    return responseEntity.getBody();
	}

	/**
	 * Same three parts as sendBill, but posted to /v4/perfect/sure/price.
	 */
	public Map<String, Object> perfectSendBill(String orderId, String price,
			String payMethod) {
	    HttpHeaders httpHeaders = new HttpHeaders();
	    httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
		httpHeaders.set("Content-Type", "multipart/form-data");
	    LinkedMultiValueMap<String, Object> multiValueMap = new LinkedMultiValueMap<String, Object>();
		multiValueMap.add("orderId", orderId);
		multiValueMap.add("price", price);
		multiValueMap.add("payMethod", payMethod);
		HttpEntity<?> requestEntity = new HttpEntity<Object>(multiValueMap, httpHeaders);
	    ResponseEntity<Map<String, Object>> responseEntity = restTemplate.exchange(rootUrl.concat("/v4/perfect/sure/price"), HttpMethod.POST, requestEntity, new ParameterizedTypeReference<Map<String, Object>>() {});
	    return responseEntity.getBody();
	}

	/**
	 * Despite the get prefix, this method POSTs seven text fields as multipart parts. None of them
	 * go into the URL, so the template has no variables to fill.
	 */
	public Map<String, Object> getReleaseDemand(String startTime,
			String endTime, String startCityName, String endCityName,
			String dayNum, String carInfo, String remark) {
	    HttpHeaders httpHeaders = new HttpHeaders();
	    httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
		httpHeaders.set("Content-Type", "multipart/form-data");
	    LinkedMultiValueMap<String, Object> multiValueMap = new LinkedMultiValueMap<String, Object>();
		multiValueMap.add("endCityName", endCityName);
		multiValueMap.add("dayNum", dayNum);
		multiValueMap.add("startTime", startTime);
		multiValueMap.add("carInfo", carInfo);
		multiValueMap.add("remark", remark);
		multiValueMap.add("endTime", endTime);
		multiValueMap.add("startCityName", startCityName);
		HttpEntity<?> requestEntity = new HttpEntity<Object>(multiValueMap, httpHeaders);

	    ResponseEntity<Map<String, Object>> responseEntity = restTemplate.exchange(rootUrl.concat("/v4/transfer/public/demands?"), HttpMethod.POST, requestEntity, new ParameterizedTypeReference<Map<String, Object>>() {});
	    return responseEntity.getBody();
	}

	/**
	 * Sends transferCarId as the only form part, to /v4/transfer/application.
	 */
	public Map<String, Object> shuntDemandApply(String transferCarId) {
	    HttpHeaders httpHeaders = new HttpHeaders();
	    httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
		httpHeaders.set("Content-Type", "multipart/form-data");
	    LinkedMultiValueMap<String, Object> multiValueMap = new LinkedMultiValueMap<String, Object>();
		multiValueMap.add("transferCarId", transferCarId);
		HttpEntity<?> requestEntity = new HttpEntity<Object>(multiValueMap, httpHeaders);
	    ResponseEntity<Map<String, Object>> responseEntity = restTemplate.exchange(rootUrl.concat("/v4/transfer/application"), HttpMethod.POST, requestEntity, new ParameterizedTypeReference<Map<String, Object>>() {});
	    return responseEntity.getBody();
	}

	/**
	 * Posts the id and status as form parts to /v4/transfer/demands/takeOff. The status value is
	 * passed through as the caller's text.
	 */
	public Map<String, Object> shelfRelease(String id, String status) {
	    HttpHeaders httpHeaders = new HttpHeaders();
	    httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
		httpHeaders.set("Content-Type", "multipart/form-data");
	    LinkedMultiValueMap<String, Object> multiValueMap = new LinkedMultiValueMap<String, Object>();
		multiValueMap.add("id", id);
		multiValueMap.add("status", status);
		HttpEntity<?> requestEntity = new HttpEntity<Object>(multiValueMap, httpHeaders);
	    ResponseEntity<Map<String, Object>> responseEntity = restTemplate.exchange(rootUrl.concat("/v4/transfer/demands/takeOff"), HttpMethod.POST, requestEntity, new ParameterizedTypeReference<Map<String, Object>>() {});
	    return responseEntity.getBody();
	}

	/**
	 * Takes the same id and status pair as shelfRelease, but posts it to
	 * /v4/transfer/check/application.
	 */
	public Map<String, Object> verifyDemandApply(String id, String status) {
	    HttpHeaders httpHeaders = new HttpHeaders();
	    httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
		httpHeaders.set("Content-Type", "multipart/form-data");
	    LinkedMultiValueMap<String, Object> multiValueMap = new LinkedMultiValueMap<String, Object>();
		multiValueMap.add("id", id);
		multiValueMap.add("status", status);
		HttpEntity<?> requestEntity = new HttpEntity<Object>(multiValueMap, httpHeaders);
	    ResponseEntity<Map<String, Object>> responseEntity = restTemplate.exchange(rootUrl.concat("/v4/transfer/check/application"), HttpMethod.POST, requestEntity, new ParameterizedTypeReference<Map<String, Object>>() {});
	    return responseEntity.getBody();
	}

	/**
	 * Posts money and orderId to /v4/bill/calRateMoney and returns whatever reply Map the server
	 * computes. No arithmetic is done on this side.
	 */
	public Map<String, Object> calRateMoney(String money, String orderId) {
	    HttpHeaders httpHeaders = new HttpHeaders();
	    httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
		httpHeaders.set("Content-Type", "multipart/form-data");
	    LinkedMultiValueMap<String, Object> multiValueMap = new LinkedMultiValueMap<String, Object>();
		multiValueMap.add("money", money);
		multiValueMap.add("orderId", orderId);
		HttpEntity<?> requestEntity = new HttpEntity<Object>(multiValueMap, httpHeaders);
	    ResponseEntity<Map<String, Object>> responseEntity = restTemplate.exchange(rootUrl.concat("/v4/bill/calRateMoney"), HttpMethod.POST, requestEntity, new ParameterizedTypeReference<Map<String, Object>>() {});
	    return responseEntity.getBody();
	}

	/**
	 * Sends the image URL as a plain text part named imgUrl, not as file content, to
	 * /v3/driver/updateSureFile.
	 */
	public Map<String, Object> updateSureFile(String imgUrl) {
	    HttpHeaders httpHeaders = new HttpHeaders();
	    httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
		httpHeaders.set("Content-Type", "multipart/form-data");
	    LinkedMultiValueMap<String, Object> multiValueMap = new LinkedMultiValueMap<String, Object>();
		multiValueMap.add("imgUrl", imgUrl);
		HttpEntity<?> requestEntity = new HttpEntity<Object>(multiValueMap, httpHeaders);
	    ResponseEntity<Map<String, Object>> responseEntity = restTemplate.exchange(rootUrl.concat("/v3/driver/updateSureFile"), HttpMethod.POST, requestEntity, new ParameterizedTypeReference<Map<String, Object>>() {});
	    return responseEntity.getBody();
	}

	/**
	 * Sends the order number, name and phone as three form parts to
	 * /v4/driver/orderDetail/saveCallLog. orderNid is a String here, while getOrderDetailPhone
	 * takes it as a Long.
	 */
	public Map<String, Object> saveCallLog(String orderNid, String callName,
			String callPhone) {
	    HttpHeaders httpHeaders = new HttpHeaders();
	    httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
		httpHeaders.set("Content-Type", "multipart/form-data");
	    LinkedMultiValueMap<String, Object> multiValueMap = new LinkedMultiValueMap<String, Object>();
		multiValueMap.add("orderNid", orderNid);
		multiValueMap.add("callName", callName);
		multiValueMap.add("callPhone", callPhone);
		HttpEntity<?> requestEntity = new HttpEntity<Object>(multiValueMap, httpHeaders);
	    ResponseEntity<Map<String, Object>> responseEntity = restTemplate.exchange(rootUrl.concat("/v4/driver/orderDetail/saveCallLog"), HttpMethod.POST, requestEntity, new ParameterizedTypeReference<Map<String, Object>>() {});
	    return responseEntity.getBody();
	}

}
