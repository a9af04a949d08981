package app.api;

import android.content.Context;

import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;

import org.springframework.util.LinkedMultiValueMap;

import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;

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

import org.springframework.web.client.RestTemplate;

/**
 * 请求类
 */
public final class ApiClient implements ApiService {

private HashMap<String, String> headers = new HashMap<String, String>();
private HashMap<String, String> params = new HashMap<String, String>();
private String baseUrl = "https://api.shuttle.example/api/";
private RestTemplate client = new RestTemplate();

public ApiClient(Context context) {
	// add converter
	client.getMessageConverters().clear();
	client.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
	client.getMessageConverters().add(new StringHttpMessageConverter());
	client.getMessageConverters().add(new FormHttpMessageConverter());
	// A fresh list replaces any default interceptors, so RequestInterceptor is the only one.
	client.setInterceptors(new ArrayList<>());
	client.getInterceptors().add(new HttpBasicAuthenticatorInterceptor());
	client.setErrorHandler(MyResponseErrorHandlerBean_.getInstance_(context));
	// Transport settings come from the Context-based factory; this client is unusable until the
	// constructor finishes.
	client.setRequestFactory(new MyHttpFactory());
}

/**
 * 重置密码
 */
@Override
public Map<String, Object> resetPassword (String phone, String smsToken, String code, String password, String cmPass){
    HttpHeaders headers = new HttpHeaders();
    // Fields are sent as multipart form parts, not JSON; server names must match the keys exactly.
    headers.set("Content-Type", "multipart/form-data");
    LinkedMultiValueMap form = new LinkedMultiValueMap();
    form.add("password", password);
    form.add("code", code);
    form.add("phone", phone);
    // The Java parameter smsToken is sent under the snake_case name sms_token.
    form.add("sms_token", smsToken);
	form.add("cmPass", cmPass);
    HttpEntity<LinkedMultiValueMap> entity = new HttpEntity<LinkedMultiValueMap>(form, headers);
    ParameterizedTypeReference<Map<String,Object>> type = new ParameterizedTypeReference<Map<String,Object>>() {};
	// The path is appended to baseUrl as is, with no normalization of the joining slash.
	return ((Map<String,Object>) client.exchange(baseUrl.concat("/v3/passwd/forget"), HttpMethod.POST, entity, type)
    .getBody());
}

/**
 * 重置密码获取短信接口
 */
@Override
public Map<String, Object> sendPasswordSms (String phone, String timestamp, String sign){
    HttpHeaders headers = new HttpHeaders();
    headers.set("Content-Type", "multipart/form-data");
    LinkedMultiValueMap form = new LinkedMultiValueMap();
    form.add("phone", phone);
    form.add("sign", sign);
	form.add("timestamp", timestamp);
    HttpEntity<LinkedMultiValueMap> entity = new HttpEntity<LinkedMultiValueMap>(form, headers);
    ParameterizedTypeReference<Map<String,Object>> type = new ParameterizedTypeReference<Map<String,Object>>() {};
	// Same form fields as sendRegisterSms; only the endpoint differs.
	return ((Map<String,Object>) client.exchange(baseUrl.concat("/v3/passwd/send/sms-v2"), HttpMethod.POST, entity, type)
    .getBody());
}

/**
 * 获取h5链接数据
 */
@Override
public Map<String, Object> getH5Url ( String code){
	HttpHeaders headers = new HttpHeaders();
	// GET calls send no body and only declare that JSON is expected back.
	headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
	HttpEntity<Void> entity = new HttpEntity<Void>(headers);
    ParameterizedTypeReference<Map<String,Object>> type = new ParameterizedTypeReference<Map<String,Object>>() {};
    Map<String, Object> local = new HashMap<String, Object>();
		local.put("code", code);
	// The {code} placeholder is filled from local by name, not by position.
	return ((Map<String,Object>) client.exchange(baseUrl.concat("/v4/third/party/getH5Url?code={code}"), HttpMethod.GET, entity, type, local)
    .getBody());
	}

/**
 * 注册获取短信接口
 */
@Override
public Map<String, Object> sendRegisterSms (String phone, String timestamp, String sign){
    HttpHeaders headers = new HttpHeaders();
    headers.set("Content-Type", "multipart/form-data");
    LinkedMultiValueMap form = new LinkedMultiValueMap();
    form.add("phone", phone);
    form.add("sign", sign);
	form.add("timestamp", timestamp);
    HttpEntity<LinkedMultiValueMap> entity = new HttpEntity<LinkedMultiValueMap>(form, headers);
    ParameterizedTypeReference<Map<String,Object>> type = new ParameterizedTypeReference<Map<String,Object>>() {};
	return ((Map<String,Object>) client.exchange(baseUrl.concat("/v3/register/send/sms-v2"), HttpMethod.POST, entity, type)
    .getBody());
}

/**
 * 确认订单
 */
@Override
public Map<String, Object> getSureOrder ( String recordId){
    HttpHeaders headers = new HttpHeaders();
    headers.set("Content-Type", "multipart/form-data");
    LinkedMultiValueMap form = new LinkedMultiValueMap();
    form.add("recordId", recordId);
    HttpEntity<LinkedMultiValueMap> entity = new HttpEntity<LinkedMultiValueMap>(form, headers);
    ParameterizedTypeReference<Map<String,Object>> type = new ParameterizedTypeReference<Map<String,Object>>() {};
	return ((Map<String,Object>) client.exchange(baseUrl.concat("/v4/order/home/sureOrder"), HttpMethod.POST, entity, type)
    .getBody());
}

/**
 * 获取图片管理提醒
 */
@Override
public Map<String, Object> getRemindPicture ( String type){
	HttpHeaders headers = new HttpHeaders();
	headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
	HttpEntity<Void> entity = new HttpEntity<Void>(headers);
    ParameterizedTypeReference<Map<String,Object>> genericType = new ParameterizedTypeReference<Map<String,Object>>() {};
    Map<String, Object> local = new HashMap<String, Object>();
		local.put("type", type);
	return ((Map<String,Object>) client.exchange(baseUrl.concat("/v3.1/user/picturemanagement/remind?type={type}"), HttpMethod.GET, entity, genericType, local)
    .getBody());
	}

/**
 * 司机登录接口
 */
@Override
public Map<String, Object> driverLogin (String username, String password, String registId){
    HttpHeaders headers = new HttpHeaders();
    headers.set("Content-Type", "multipart/form-data");
    LinkedMultiValueMap form = new LinkedMultiValueMap();
    form.add("password", password);
    form.add("registId", registId);
    form.add("username", username);
    HttpEntity<LinkedMultiValueMap> entity = new HttpEntity<LinkedMultiValueMap>(form, headers);
    ParameterizedTypeReference<Map<String,Object>> type = new ParameterizedTypeReference<Map<String,Object>>() {};
	return ((Map<String,Object>) client.exchange(baseUrl.concat("/v3/driver/login"), HttpMethod.POST, entity, type)
    .getBody());
}

/**
 * 首页checkorder接口
 */
@Override
public Map<String, Object> checkOrder (){
	HttpHeaders headers = new HttpHeaders();
	headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
	HttpEntity<Void> entity = new HttpEntity<Void>(headers);
    ParameterizedTypeReference<Map<String,Object>> type = new ParameterizedTypeReference<Map<String,Object>>() {};
	// Fixed URL with no query variables, so plain exchange is used.
	return ((Map<String,Object>) client.exchange(baseUrl.concat("/v4/order/home/checkOrder"), HttpMethod.GET, entity, type)
    .getBody());
	}

/**
 * 更新登录时间
 */
@Override
public Map<String, Object> updateLoginTime (){
	HttpHeaders headers = new HttpHeaders();
	headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
	HttpEntity<Void> entity = new HttpEntity<Void>(headers);
    ParameterizedTypeReference<Map<String,Object>> type = new ParameterizedTypeReference<Map<String,Object>>() {};
	return ((Map<String,Object>) client.exchange(baseUrl.concat("/v3/login/update/loginTime"), HttpMethod.GET, entity, type)
    .getBody());
	}

/**
 * 获取验证码
 */
@Override
public Map<String, Object> getPhoneCode (String phone){
    HttpHeaders headers = new HttpHeaders();
    headers.set("Content-Type", "multipart/form-data");
    LinkedMultiValueMap form = new LinkedMultiValueMap();
    form.add("phone", phone);
    HttpEntity<LinkedMultiValueMap> entity = new HttpEntity<LinkedMultiValueMap>(form, headers);
    ParameterizedTypeReference<Map<String,Object>> type = new ParameterizedTypeReference<Map<String,Object>>() {};
	return ((Map<String,Object>) client.exchange(baseUrl.concat("/v3.1/auth/phone/getCode"), HttpMethod.POST, entity, type)
    .getBody());
}

/**
 * 开始图片管理
 */
@Override
public Map<String, Object> startPictureManagement ( String type){
	HttpHeaders headers = new HttpHeaders();
	headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
	HttpEntity<Void> entity = new HttpEntity<Void>(headers);
    ParameterizedTypeReference<Map<String,Object>> genericType = new ParameterizedTypeReference<Map<String,Object>>() {};
    Map<String, Object> local = new HashMap<String, Object>();
		local.put("type", type);
	return ((Map<String,Object>) client.exchange(baseUrl.concat("/v3.1/user/picturemanagement/start?type={type}"), HttpMethod.GET, entity, genericType, local)
    .getBody());
	}

/**
 * 获取AppAuthToken授权信息
 */
@Override
public Map<String, Object> getAppAuthToken (){
	HttpHeaders headers = new HttpHeaders();
	headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
	HttpEntity<Void> entity = new HttpEntity<Void>(headers);
    ParameterizedTypeReference<Map<String,Object>> type = new ParameterizedTypeReference<Map<String,Object>>() {};
	return ((Map<String,Object>) client.exchange(baseUrl.concat("/v3/auth/token/app/auth"), HttpMethod.GET, entity, type)
    .getBody());
	}

/**
 * 提交统计数据
 */
@Override
public Map<String, Object> getCountData (String access_url, String paystatus, String onlyCode, String type){
    HttpHeaders headers = new HttpHeaders();
    headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
    // The only call that sets both Accept and a multipart Content-Type.
    headers.set("Content-Type", "multipart/form-data");
    LinkedMultiValueMap form = new LinkedMultiValueMap();
    // Parameter names differ from wire names: access_url becomes accessUrl and paystatus becomes
    // payStatus.
    form.add("accessUrl", access_url);
    form.add("type", type);
    form.add("payStatus", paystatus);
    form.add("onlyCode", onlyCode);
    HttpEntity<LinkedMultiValueMap> entity = new HttpEntity<LinkedMultiValueMap>(form, headers);
    ParameterizedTypeReference<Map<String,Object>> genericType = new ParameterizedTypeReference<Map<String,Object>>() {};
	return ((Map<String,Object>) client.exchange(baseUrl.concat(  "/v4/third/party/countData"), HttpMethod.POST, entity, genericType)
    .getBody());
	}

/**
 * 注册接口
 */
@Override
public Map<String, Object> driverRegister (String phone, String smsToken, String code, String password, String cmPass){
    HttpHeaders headers = new HttpHeaders();
    headers.set("Content-Type", "multipart/form-data");
    LinkedMultiValueMap form = new LinkedMultiValueMap();
    form.add("password", password);
    form.add("code", code);
    form.add("phone", phone);
    form.add("sms_token", smsToken);
	form.add("cmPass", cmPass);
    HttpEntity<LinkedMultiValueMap> entity = new HttpEntity<LinkedMultiValueMap>(form, headers);
    ParameterizedTypeReference<Map<String,Object>> type = new ParameterizedTypeReference<Map<String,Object>>() {};
	return ((Map<String,Object>) client.exchange(baseUrl.concat("/v3/driver/register"), HttpMethod.POST, entity, type)
    .getBody());
}

/**
 * 登录信息初始化接口
 */
@Override
public Map<String, Object> getLoginInfo (){
	HttpHeaders headers = new HttpHeaders();
	headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
	HttpEntity<Void> entity = new HttpEntity<Void>(headers);
    ParameterizedTypeReference<Map<String,Object>> type = new ParameterizedTypeReference<Map<String,Object>>() {};

	// platform=1 and client=2 are sent as fixed query values on every call.
	return ((Map<String,Object>) client.exchange(baseUrl.concat("/v4/login/infoInit?platform=1&client=2"), HttpMethod.GET, entity, type)
    .getBody());
	}

/**
 * 退出登录
 */
@Override
public Map<String, Object> logout (String phone){
    HttpHeaders headers = new HttpHeaders();
    headers.set("Content-Type", "multipart/form-data");
    LinkedMultiValueMap form = new LinkedMultiValueMap();
    form.add("phone", phone);
    HttpEntity<LinkedMultiValueMap> entity = new HttpEntity<LinkedMultiValueMap>(form, headers);
    ParameterizedTypeReference<Map<String,Object>> type = new ParameterizedTypeReference<Map<String,Object>>() {};
	return ((Map<String,Object>) client.exchange(baseUrl.concat("/v4/user/loginOut/back"), HttpMethod.POST, entity, type)
    .getBody());
}

/**
 * 获取图片管理数据
 */
@Override
public Map<String, Object> getPictureManagement ( String type,  String imgType,  String imgCode){
	HttpHeaders headers = new HttpHeaders();
	headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
	HttpEntity<Void> entity = new HttpEntity<Void>(headers);
    ParameterizedTypeReference<Map<String,Object>> genericType = new ParameterizedTypeReference<Map<String,Object>>() {};
    Map<String, Object> local = new HashMap<String, Object>();
		// Map insertion order does not matter; each value goes to the placeholder with the same
		// name.
		local.put("imgCode", imgCode);
		local.put("type", type);
		local.put("imgType", imgType);
	return ((Map<String,Object>) client.exchange(baseUrl.concat("/v3.1/user/picturemanagement/banana?type={type}&imgType={imgType}&imgCode={imgCode}"), HttpMethod.GET, entity, genericType, local)
    .getBody());
	}

}
