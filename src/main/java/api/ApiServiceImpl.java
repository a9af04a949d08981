/*
 * Wraps one shared RestTemplate so that each ApiService method becomes one blocking HTTP call. The
 * constructor sets up message converters, an interceptor, an error handler and a request factory,
 * and every method depends on that setup. Each write method builds new headers and a
 * LinkedMultiValueMap form body on every call, then sends it as multipart form data with POST or
 * PUT. The two read methods send a GET with only a JSON Accept header. Every call joins the
 * method's path onto baseUrl and returns the reply body decoded by Jackson into a Map, so
 * httpClient and baseUrl are the only state the methods share.
 */
package api;

import org.springframework.util.LinkedMultiValueMap;

import android.content.Context;

import org.springframework.web.client.RestTemplate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import xyh.net.utils.rest.MyResponseErrorHandlerBean_;
import xyh.net.utils.rest.MyHttpFactory;
import xyh.net.utils.rest.HttpBasicAuthenticatorInterceptor;

import org.springframework.http.converter.FormHttpMessageConverter;
import org.springframework.http.converter.StringHttpMessageConverter;

import org.springframework.core.ParameterizedTypeReference;

import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;

import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;

/**
 * 服务接口实现类
 */
public final class ApiServiceImpl implements ApiService {
	
	private HashMap<String, String> queryParams = new HashMap<String, String>();
	
	private HashMap<String, String> headerParams = new HashMap<String, String>();
	
	/**
	 * Every request URL is this string with the method's path appended by String.concat, so
	 * changing it repoints every endpoint at once.
	 */
	private String baseUrl = "https://api.example/api/";
	
	/**
	 * Created once in the constructor and reused by every method; no method changes its
	 * configuration.
	 */
	private RestTemplate httpClient;
	
	/**
	 * The Context is used only to look up the error handler instance.
	 */
	public ApiServiceImpl(Context context) {
		this.httpClient = new RestTemplate();
		
		// Removes RestTemplate's default converters so that only the three added below are
		// consulted, in the order they are added; reading a JSON reply into a Map therefore goes
		// to Jackson first.
		this.httpClient.getMessageConverters().clear();
		this.httpClient.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
		this.httpClient.getMessageConverters().add(new StringHttpMessageConverter());
		// Writes the LinkedMultiValueMap request bodies; when the request's content type is
		// multipart it writes each map entry as a separate form part.
		this.httpClient.getMessageConverters().add(new FormHttpMessageConverter());
		// Replaces any existing interceptors with an empty list, so the interceptor added next is
		// the only one every request passes through.
		this.httpClient.setInterceptors(new ArrayList<>());
		this.httpClient.getInterceptors().add(new HttpBasicAuthenticatorInterceptor());
		// RestTemplate hands responses it treats as errors to this handler instead of its default
		// one, so what exchange does on an error status depends on this handler.
		this.httpClient.setErrorHandler(MyResponseErrorHandlerBean_.getInstance_(context));
		// The underlying connections for every request are created through this factory.
		this.httpClient.setRequestFactory(new MyHttpFactory());
	}
	
	/**
	 * 忘记密码
	 */
	@Override
	public Map<String, Object> resetPassword (String phone, String smsToken, String code, String password, String cmPass) {
		HttpHeaders httpHeaders = new HttpHeaders();
		// With a multipart content type, FormHttpMessageConverter encodes the map as
		// multipart/form-data and adds the boundary parameter itself.
		httpHeaders.add("Content-Type", "multipart/form-data");
		
		// The raw LinkedMultiValueMap keeps insertion order, so parts go out in the order added.
		// The keys are the wire field names: the smsToken parameter is sent as sms_token.
		LinkedMultiValueMap body = new LinkedMultiValueMap<>();
		body.add("password", password);
		body.add("code", code);
		body.add("phone", phone);
		body.add("sms_token", smsToken);
		body.add("cmPass", cmPass);
		
		HttpEntity<?> entity = new HttpEntity<>(body, httpHeaders);
		
		// Blocks until the response arrives, then returns the body decoded into a map through the
		// anonymous ParameterizedTypeReference.
		return this.httpClient.exchange(this.baseUrl.concat("/v3/passwd/forget"), HttpMethod.POST, entity, new ParameterizedTypeReference<Map<String, Object>>() {}).getBody();
	}
	
	/**
	 * 提交意见反馈
	 */
	@Override
	public Map<String, Object> submitFeedback (String content, String contact, String imgUrl) {
		HttpHeaders httpHeaders = new HttpHeaders();
		httpHeaders.add("Content-Type", "multipart/form-data");
		
		LinkedMultiValueMap body = new LinkedMultiValueMap<>();
		body.add("imgUrl", imgUrl);
		body.add("contact", contact);
		body.add("content", content);
		
		HttpEntity<?> entity = new HttpEntity<>(body, httpHeaders);
		
		return this.httpClient.exchange(this.baseUrl.concat("/v3/suggestions/save"), HttpMethod.POST, entity, new ParameterizedTypeReference<Map<String, Object>>() {}).getBody();
	}
	
	/**
	 * 设置消息内容通知状态
	 */
	@Override
	public Map<String, Object> updateNotifyContent (String status) {
		HttpHeaders httpHeaders = new HttpHeaders();
		httpHeaders.add("Content-Type", "multipart/form-data");
		
		LinkedMultiValueMap body = new LinkedMultiValueMap<>();
		body.add("status", status);
		
		HttpEntity<?> entity = new HttpEntity<>(body, httpHeaders);
		
		// Uses PUT with a single status field. updateNotify and updateAdvertiseNotify send the
		// same body and differ only in path.
		return this.httpClient.exchange(this.baseUrl.concat("/v4/device/notify/content"), HttpMethod.PUT, entity, new ParameterizedTypeReference<Map<String, Object>>() {}).getBody();
	}
	
	/**
	 * 修改手机号
	 */
	@Override
	public Map<String, Object> updatePhone (String phone, String smsToken, String code) {
		HttpHeaders httpHeaders = new HttpHeaders();
		httpHeaders.add("Content-Type", "multipart/form-data");
		
		LinkedMultiValueMap body = new LinkedMultiValueMap<>();
		body.add("code", code);
		body.add("phone", phone);
		body.add("sms_token", smsToken);
		
		HttpEntity<?> entity = new HttpEntity<>(body, httpHeaders);
		
		return this.httpClient.exchange(this.baseUrl.concat("/v4/user/update/phone"), HttpMethod.POST, entity, new ParameterizedTypeReference<Map<String, Object>>() {}).getBody();
	}
	
	/**
	 * 退出登录
	 */
	@Override
	public Map<String, Object> logout () {
		// Sends an empty form map with no headers, so this POST carries no fields and no explicit
		// Content-Type, unlike the other write methods.
		LinkedMultiValueMap body = new LinkedMultiValueMap<>();
		
		HttpEntity<?> entity = new HttpEntity<>(body);
		
		return this.httpClient.exchange(this.baseUrl.concat("/v3/login/out"), HttpMethod.POST, entity, new ParameterizedTypeReference<Map<String, Object>>() {}).getBody();
	}
	
	/**
	 * 发送手机号验证短信
	 */
	@Override
	public Map<String, Object> sendAuthSms (String phone, String timestamp, String sign) {
		HttpHeaders httpHeaders = new HttpHeaders();
		httpHeaders.add("Content-Type", "multipart/form-data");
		
		LinkedMultiValueMap body = new LinkedMultiValueMap<>();
		body.add("phone", phone);
		body.add("sign", sign);
		body.add("timestamp", timestamp);
		
		HttpEntity<?> entity = new HttpEntity<>(body, httpHeaders);
		
		// The SMS-sending methods (sendAuthSms, sendLoginSms, sendPasswordSms, sendUpdatePhoneSms)
		// all send phone, sign and timestamp and differ only in path. The timestamp and sign
		// strings are passed through unchanged, as the caller supplies them.
		return this.httpClient.exchange(this.baseUrl.concat("/v4/user/auth/send-sms"), HttpMethod.POST, entity, new ParameterizedTypeReference<Map<String, Object>>() {}).getBody();
	}
	
	/**
	 * 获取消息通知设置
	 */
	@Override
	public Map<String, Object> getNotify () {
		HttpHeaders httpHeaders = new HttpHeaders();
		// A GET with no body; the Accept header asks for JSON, which the Jackson converter then
		// reads into the Map.
		httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
		
		HttpEntity<?> entity = new HttpEntity<>(httpHeaders);
		
		return this.httpClient.exchange(this.baseUrl.concat("/v4/device/notify"), HttpMethod.GET, entity, new ParameterizedTypeReference<Map<String, Object>>() {}).getBody();
	}
	
	/**
	 * 司机登录
	 */
	@Override
	public Map<String, Object> loginDriverWithSms (String phone, String smsToken, String code, String registId, String passWord) {
		HttpHeaders httpHeaders = new HttpHeaders();
		httpHeaders.add("Content-Type", "multipart/form-data");
		
		LinkedMultiValueMap body = new LinkedMultiValueMap<>();
		// The keys are written literally, including the mixed-case passWord and registId, so
		// renaming the Java parameters does not change what the server receives. The password and
		// the SMS token and code all go in the same request.
		body.add("passWord", passWord);
		body.add("code", code);
		body.add("phone", phone);
		body.add("registId", registId);
		body.add("sms_token", smsToken);
		
		HttpEntity<?> entity = new HttpEntity<>(body, httpHeaders);
		
		return this.httpClient.exchange(this.baseUrl.concat("/v3/driver/login/sms"), HttpMethod.POST, entity, new ParameterizedTypeReference<Map<String, Object>>() {}).getBody();
	}
	
	/**
	 * 登录手机号验证码
	 */
	@Override
	public Map<String, Object> sendLoginSms (String phone, String timestamp, String sign) {
		HttpHeaders httpHeaders = new HttpHeaders();
		httpHeaders.add("Content-Type", "multipart/form-data");
		
		LinkedMultiValueMap body = new LinkedMultiValueMap<>();
		body.add("phone", phone);
		body.add("sign", sign);
		body.add("timestamp", timestamp);
		
		HttpEntity<?> entity = new HttpEntity<>(body, httpHeaders);
		
		return this.httpClient.exchange(this.baseUrl.concat("/v3/user/login/send-sms-v2"), HttpMethod.POST, entity, new ParameterizedTypeReference<Map<String, Object>>() {}).getBody();
	}
	
	/**
	 * 手机号短信验证
	 */
	@Override
	public Map<String, Object> verifyAuthSms (String phone, String smsToken, String code) {
		HttpHeaders httpHeaders = new HttpHeaders();
		httpHeaders.add("Content-Type", "multipart/form-data");
		
		LinkedMultiValueMap body = new LinkedMultiValueMap<>();
		body.add("code", code);
		body.add("phone", phone);
		body.add("sms_token", smsToken);
		
		HttpEntity<?> entity = new HttpEntity<>(body, httpHeaders);
		
		// Sends the same three fields as updatePhone but to a different path.
		return this.httpClient.exchange(this.baseUrl.concat("/v4/user/auth/sms"), HttpMethod.POST, entity, new ParameterizedTypeReference<Map<String, Object>>() {}).getBody();
	}
	
	/**
	 * 设置消息通知状态
	 */
	@Override
	public Map<String, Object> updateNotify (String status) {
		HttpHeaders httpHeaders = new HttpHeaders();
		httpHeaders.add("Content-Type", "multipart/form-data");
		
		LinkedMultiValueMap body = new LinkedMultiValueMap<>();
		body.add("status", status);
		
		HttpEntity<?> entity = new HttpEntity<>(body, httpHeaders);
		
		// Writes to the same path that getNotify reads with GET.
		return this.httpClient.exchange(this.baseUrl.concat("/v4/device/notify"), HttpMethod.PUT, entity, new ParameterizedTypeReference<Map<String, Object>>() {}).getBody();
	}
	
	/**
	 * 获取司机信息
	 */
	@Override
	public Map<String, Object> getDriverInfo () {
		HttpHeaders httpHeaders = new HttpHeaders();
		httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
		
		HttpEntity<?> entity = new HttpEntity<>(httpHeaders);
		
		return this.httpClient.exchange(this.baseUrl.concat("/v3/driver/update"), HttpMethod.GET, entity, new ParameterizedTypeReference<Map<String, Object>>() {}).getBody();
	}
	
	/**
	 * 修改密码
	 */
	@Override
	public Map<String, Object> updatePassword (String oldPass, String newPass, String comPass) {
		HttpHeaders httpHeaders = new HttpHeaders();
		// This is the only write method that also sets a JSON Accept header alongside the
		// multipart content type.
		httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
		httpHeaders.add("Content-Type", "multipart/form-data");
		
		LinkedMultiValueMap body = new LinkedMultiValueMap<>();
		body.add("newPass", newPass);
		body.add("comPass", comPass);
		body.add("oldPass", oldPass);
		
		HttpEntity<?> entity = new HttpEntity<>(body, httpHeaders);
		
		return this.httpClient.exchange(this.baseUrl.concat("/v3/passwd/update"), HttpMethod.POST, entity, new ParameterizedTypeReference<Map<String, Object>>() {}).getBody();
	}
	
	/**
	 * 短信验证（忘记密码）
	 */
	@Override
	public Map<String, Object> sendPasswordSms (String phone, String timestamp, String sign) {
		HttpHeaders httpHeaders = new HttpHeaders();
		httpHeaders.add("Content-Type", "multipart/form-data");
		
		LinkedMultiValueMap body = new LinkedMultiValueMap<>();
		body.add("phone", phone);
		body.add("sign", sign);
		body.add("timestamp", timestamp);
		
		HttpEntity<?> entity = new HttpEntity<>(body, httpHeaders);
		
		return this.httpClient.exchange(this.baseUrl.concat("/v3/passwd/send/sms-v2"), HttpMethod.POST, entity, new ParameterizedTypeReference<Map<String, Object>>() {}).getBody();
	}
	
	/**
	 * 短信验证后退出登录
	 */
	@Override
	public Map<String, Object> logoutWithToken (String smsToken, String code) {
		HttpHeaders httpHeaders = new HttpHeaders();
		httpHeaders.add("Content-Type", "multipart/form-data");
		
		LinkedMultiValueMap body = new LinkedMultiValueMap<>();
		body.add("code", code);
		body.add("sms_token", smsToken);
		
		HttpEntity<?> entity = new HttpEntity<>(body, httpHeaders);
		
		// Unlike logout, this call carries an SMS token and code in its form body.
		return this.httpClient.exchange(this.baseUrl.concat("/v4/user/loginOut/out"), HttpMethod.POST, entity, new ParameterizedTypeReference<Map<String, Object>>() {}).getBody();
	}
	
	/**
	 * 设置广告通知状态
	 */
	@Override
	public Map<String, Object> updateAdvertiseNotify (String status) {
		HttpHeaders httpHeaders = new HttpHeaders();
		httpHeaders.add("Content-Type", "multipart/form-data");
		
		LinkedMultiValueMap body = new LinkedMultiValueMap<>();
		body.add("status", status);
		
		HttpEntity<?> entity = new HttpEntity<>(body, httpHeaders);
		
		return this.httpClient.exchange(this.baseUrl.concat("/v4/device/notify/advertis"), HttpMethod.PUT, entity, new ParameterizedTypeReference<Map<String, Object>>() {}).getBody();
	}
	
	/**
	 * 发送修改手机号短信验证码
	 */
	@Override
	public Map<String, Object> sendUpdatePhoneSms (String phone, String timestamp, String sign) {
		HttpHeaders httpHeaders = new HttpHeaders();
		httpHeaders.add("Content-Type", "multipart/form-data");
		
		LinkedMultiValueMap body = new LinkedMultiValueMap<>();
		body.add("phone", phone);
		body.add("sign", sign);
		body.add("timestamp", timestamp);
		
		HttpEntity<?> entity = new HttpEntity<>(body, httpHeaders);
		
		// getBody returns null when the response has no body, so every caller of these methods
		// must handle a null map.
		return this.httpClient.exchange(this.baseUrl.concat("/v4/user/updatePhone/send-sms"), HttpMethod.POST, entity, new ParameterizedTypeReference<Map<String, Object>>() {}).getBody();
	}
	
}
