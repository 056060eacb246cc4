/*
 * Builds the Request objects for the app's server calls. Each public builder packs its arguments
 * into a fastjson object and serializes it into a form field named params. It adds the auth JSON
 * read from the application object and, for most calls, a method code string, then pairs that form
 * map with a ServerInterfaceDefinition endpoint constant and a fresh response parser. RequestMaker
 * is a lazily created singleton that holds the application object captured when it is built, so
 * SoftApplication.softApplication must be set before getInstance is first called. Several builders
 * share a method code and differ only in payload, endpoint or parser. Every builder catches any
 * exception, prints it and returns null, so callers must check the result before using it.
 */
package com.brameria.fitness.framework.network;

import android.util.Base64;

import com.alibaba.fastjson.JSONObject;
import com.brameria.fitness.framework.application.SoftApplication;
import com.brameria.fitness.framework.contant.Constants;
import com.brameria.fitness.framework.parser.SubBaseParser;
import com.brameria.fitness.framework.util.LogUtil;
import com.brameria.fitness.model.bean.AdBean;
import com.brameria.fitness.model.bean.CrowdfundingReleaseParamBean;
import com.brameria.fitness.model.bean.ReleaseActParamBean;
import com.brameria.fitness.model.parser.ActDetailResponseParser;
import com.brameria.fitness.model.parser.AdResponseParser;
import com.brameria.fitness.model.parser.AlbumResponseParser;
import com.brameria.fitness.model.parser.AttendantResponseParser;
import com.brameria.fitness.model.parser.BusinessAreaResponseParser;
import com.brameria.fitness.model.parser.CategoryResponseParser;
import com.brameria.fitness.model.parser.CenterCoachResponseParser;
import com.brameria.fitness.model.parser.CenterDetailResponseParser;
import com.brameria.fitness.model.parser.CenterListResponseParser;
import com.brameria.fitness.model.parser.CertificateResponseParser;
import com.brameria.fitness.model.parser.CloudCardGeneralResponseParser;
import com.brameria.fitness.model.parser.CloudCardOtherResponseParser;
import com.brameria.fitness.model.parser.CoachCountResponseParser;
import com.brameria.fitness.model.parser.CoachCourseResponseParser;
import com.brameria.fitness.model.parser.CoachDetailResponseParser;
import com.brameria.fitness.model.parser.CoachListResponseParser;
import com.brameria.fitness.model.parser.CoachPlanResponseParser;
import com.brameria.fitness.model.parser.CommentCountResponseParser;
import com.brameria.fitness.model.parser.CommentResponseParser;
import com.brameria.fitness.model.parser.ConsumerInquiriesListResponseParser;
import com.brameria.fitness.model.parser.CourseCountResponseParser;
import com.brameria.fitness.model.parser.CourseDetailResponseParser;
import com.brameria.fitness.model.parser.CourseListResponseParser;
import com.brameria.fitness.model.parser.CrowdfundingDetailFootResponseParser;
import com.brameria.fitness.model.parser.CrowdfundingDetailResponseParser;
import com.brameria.fitness.model.parser.CrowdfundingListResponseParser;
import com.brameria.fitness.model.parser.DictionaryResponseParser;
import com.brameria.fitness.model.parser.EmailListResponseParser;
import com.brameria.fitness.model.parser.LoginParser;
import com.brameria.fitness.model.parser.MyActiveListResponseParser;
import com.brameria.fitness.model.parser.MyCourseResponseParser;
import com.brameria.fitness.model.parser.MyCrowdfundingResponseParser;
import com.brameria.fitness.model.parser.MyFriendResponseParser;
import com.brameria.fitness.model.parser.MyGiftListResponseParser;
import com.brameria.fitness.model.parser.MyOrderListResponseParser;
import com.brameria.fitness.model.parser.MyPlanListResponseParser;
import com.brameria.fitness.model.parser.MyVipCardInfoResponseParser;
import com.brameria.fitness.model.parser.MyVipListResponseParser;
import com.brameria.fitness.model.parser.OneCardResponseParser;
import com.brameria.fitness.model.parser.OrderInfoResponseParser;
import com.brameria.fitness.model.parser.PlanDetailResponseParser;
import com.brameria.fitness.model.parser.PlanListResponseParser;
import com.brameria.fitness.model.parser.ProvinceCityCountyResponseParser;
import com.brameria.fitness.model.parser.ServerDateResponseParser;
import com.brameria.fitness.model.parser.ShopcartResponseParser;
import com.brameria.fitness.model.parser.ShowStartpageAdResponseParser;
import com.brameria.fitness.model.parser.SuiteCountResponseParser;
import com.brameria.fitness.model.parser.SuiteDetailResponseParser;
import com.brameria.fitness.model.parser.SuiteResponseParser;
import com.brameria.fitness.model.parser.ThirdLoginParser;
import com.brameria.fitness.model.parser.TransactionRecordsListResponseParser;
import com.brameria.fitness.model.parser.UserDetailResponseParser;
import com.brameria.fitness.model.parser.UserDetail_UserBean_ResponseParser;
import com.brameria.fitness.my.parser.MyDingZhiPlanParser;
import com.brameria.fitness.my.parser.MyEmailDetailParser;
import com.brameria.fitness.my.parser.MyOrderDetailParser;
import com.brameria.fitness.my.parser.MyOrderGiftParser;
import com.brameria.fitness.my.parser.MyVipRecordParser;
import com.brameria.fitness.my.parser.PayParser;
import com.brameria.fitness.my.parser.SignIngParser;
import com.brameria.fitness.my.parser.VerificationCodeParser;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps no per-request state: each call creates its own map, JSON object and parser, so one
 * instance serves all callers and every Request returned is independent of the others.
 */
public class RequestMaker {
	/**
	 * Form field carrying the call's arguments as one JSON text, for example
	 * {"comId":"12","pageNo":1}, rather than as separate form fields; string arguments appear
	 * quoted and int arguments appear as bare numbers.
	 */
	private static final String PARAM_PARAMS_KEY = "params";
	/**
	 * Form field carrying the application's auth JSON string. Each builder reads it when it runs,
	 * so a Request holds the auth string in effect at build time, not at send time.
	 */
	private static final String PARAM_AUTH_KEY = "auth";
	/**
	 * Form field holding the method code string that names the remote operation. The builders for
	 * the THIRDAPP and PAYMORE endpoints do not set it.
	 */
	private static final String PARAM_METHODCODE_KEY = "methodCode";

	/**
	 * Key for page size inside params. It is the same string as the literal "pageSize" that
	 * several builders also write directly, so both spellings land on one key, and a later put
	 * under it replaces the earlier value.
	 */
	private static final String PARAM_PAGESIZE_KEY = "pageSize";
	/**
	 * Default page size of 20 sent by most paged builders; it is public so other classes can read
	 * the same value. getAttendantByRaiseIdRequest writes the literal 20 instead, so changing this
	 * constant does not change that call.
	 */
	public static final int PARAM_PAGESIZE_VALUE = 20;

	/**
	 * Application object captured once in the constructor. Every builder reads the auth string
	 * through it, so if it was null at that moment each builder throws inside its try block and
	 * returns null.
	 */
	private SoftApplication softApplication;

	/**
	 * The single shared instance, set on the first getInstance call and reused after that.
	 */
	private static RequestMaker requestMaker = null;

	/**
	 * On the first call this creates the instance, which captures the current
	 * SoftApplication.softApplication; later calls return that same object without building a new
	 * one.
	 */
	public static RequestMaker getInstance() {
		return RequestMaker.requestMaker == null ? RequestMaker.requestMaker = new RequestMaker() : RequestMaker.requestMaker;
	}

	private RequestMaker() {
		// The static reference is read only here, so if SoftApplication.softApplication is later
		// replaced, this instance keeps using the object it captured.
		softApplication = SoftApplication.softApplication;
	}

	/**
	 * Sends auth, the method code and an empty params object, so the payload is the text {}. This
	 * differs from getDictionaryRequest, which sends no params field at all.
	 */
	public Request getProvinceCityCountyRequest() {
		Request request = null;
		try {
			Map<String, String> paramsMap = new HashMap<String, String>();
			JSONObject jObj = new JSONObject();

			paramsMap.put(PARAM_AUTH_KEY, softApplication.getAuthJsonString());
			paramsMap.put(PARAM_METHODCODE_KEY, "4002");
			paramsMap.put(PARAM_PARAMS_KEY, jObj.toJSONString());

			request = new Request(ServerInterfaceDefinition.GETAPPDATA, paramsMap, new ProvinceCityCountyResponseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A null result means the build failed, so the caller has to test for null before handing
		// the request on.
		return request;
	}

	/**
	 * Omits the params field entirely. The keys are written as the literals "auth" and
	 * "methodCode", which equal PARAM_AUTH_KEY and PARAM_METHODCODE_KEY; if those constants
	 * change, these literals have to change with them or this call will use different field names.
	 */
	public Request getDictionaryRequest() {
		Request request = null;
		try {
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put("auth", softApplication.getAuthJsonString());
			paramsMap.put("methodCode", "4098");
			request = new Request(ServerInterfaceDefinition.GETAPPDATA, paramsMap, new DictionaryResponseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * Sends the mobile number under the key userId and the password unchanged. Unlike
	 * getUpdatePwdRequest, this builder does not Base64-encode the password, so the caller decides
	 * what form it takes.
	 */
	public Request getResetPasswordRequest(String mobile, String pwd) {
		Request request = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("userId", mobile);
			jsonObject.put("password", pwd);

			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_PARAMS_KEY, jsonObject.toJSONString());
			paramsMap.put(PARAM_AUTH_KEY, softApplication.getAuthJsonString());
			paramsMap.put(PARAM_METHODCODE_KEY, "1104");

			// Posted to SENDAPPDATA and read by the base SubBaseParser rather than a call-specific
			// parser.
			request = new Request(ServerInterfaceDefinition.SENDAPPDATA, paramsMap, new SubBaseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * Logout sends no params field, only auth and the method code, so the auth string in effect at
	 * build time is the only data the call carries.
	 */
	public Request getLogoutRequest() {
		Request request = null;
		try {
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH_KEY, softApplication.getAuthJsonString());
			paramsMap.put(PARAM_METHODCODE_KEY, "1102");

			request = new Request(ServerInterfaceDefinition.SENDAPPDATA, paramsMap, new SubBaseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * tagType is passed through unchanged. fastjson's put accepts a null value, so a null tagType
	 * does not throw here.
	 */
	public Request getCategoryRequest(String tagType) {
		Request request = null;
		try {
			Map<String, String> paramsMap = new HashMap<String, String>();
			JSONObject jObj = new JSONObject();
			jObj.put("tagType", tagType);
			// The static JSONObject.toJSONString(jObj) used here and the instance call
			// jo.toJSONString() used elsewhere give the same JSON text, so both styles in this
			// file produce identical payloads.
			String jStr = JSONObject.toJSONString(jObj);

			paramsMap.put(PARAM_PARAMS_KEY, jStr);
			paramsMap.put(PARAM_AUTH_KEY, softApplication.getAuthJsonString());
			paramsMap.put(PARAM_METHODCODE_KEY, "4005");

			request = new Request(ServerInterfaceDefinition.GETAPPDATA, paramsMap, new CategoryResponseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 获取健身中心信息（ByID）
	 */
	public Request getCenterDetailByIdRequest(String userId, String comId) {
		// Both IDs are strings, so an ID of 12 is sent quoted as "12". The int arguments of other
		// builders, such as pageNo, are sent as bare numbers.
		Request request = null;
		try {
			Map<String, String> paramsMap = new HashMap<String, String>();
			JSONObject jObj = new JSONObject();
			jObj.put("comId", comId);
			jObj.put("userId", userId);
			String jStr = JSONObject.toJSONString(jObj);
			paramsMap.put(PARAM_PARAMS_KEY, jStr);
			paramsMap.put(PARAM_AUTH_KEY, softApplication.getAuthJsonString());
			paramsMap.put(PARAM_METHODCODE_KEY, "4006");
			request = new Request(ServerInterfaceDefinition.GETAPPDATA, paramsMap, new CenterDetailResponseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 获取健身中心课程信息
	 */
	public Request getCenterCourseRequest(String comId, String curDate, String sortCode, String sortord, int pageNo) {
		// Requests one page of courses. pageNo is chosen by the caller while the page size is
		// fixed at PARAM_PAGESIZE_VALUE, so if pages count from 1, pageNo 3 covers records 41 to
		// 60.
		Request request = null;
		try {
			Map<String, String> paramsMap = new HashMap<String, String>();
			JSONObject jObj = new JSONObject();
			jObj.put("comId", comId);
			jObj.put("curDate", curDate);
			jObj.put("sortCode", sortCode);
			jObj.put("sortord", sortord);
			jObj.put("pageNo", pageNo);
			// Page size always comes from the shared constant, so every caller of this builder
			// gets pages of the same length.
			jObj.put(PARAM_PAGESIZE_KEY, PARAM_PAGESIZE_VALUE);
			String jStr = JSONObject.toJSONString(jObj);
			paramsMap.put(PARAM_PARAMS_KEY, jStr);
			paramsMap.put(PARAM_AUTH_KEY, softApplication.getAuthJsonString());
			paramsMap.put(PARAM_METHODCODE_KEY, "4007");
			request = new Request(ServerInterfaceDefinition.GETAPPDATA, paramsMap, new CourseListResponseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 获取健身中心课程信息
	 */
	public Request getCenterCourseNewRequest(String comId) {
		// Reads its reply with the same CourseListResponseParser as getCenterCourseRequest, but
		// uses a different method code and sends only comId, with no date, sort or paging fields.
		Request request = null;
		try {
			Map<String, String> paramsMap = new HashMap<String, String>();
			JSONObject jObj = new JSONObject();
			jObj.put("comId", comId);
			String jStr = JSONObject.toJSONString(jObj);
			paramsMap.put(PARAM_PARAMS_KEY, jStr);
			paramsMap.put(PARAM_AUTH_KEY, softApplication.getAuthJsonString());
			paramsMap.put(PARAM_METHODCODE_KEY, "4654");
			request = new Request(ServerInterfaceDefinition.GETAPPDATA, paramsMap, new CourseListResponseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 获取健身中心SUITE信息
	 */
	public Request getCenterSuiteRequest(String comId, int pageNo) {
		// Shares method code 4652 with getCloudCardGeneralOtherRequest. The two differ in payload
		// keys and in the parser that reads the reply, so a change to one of them does not carry
		// over to the other.
		Request request = null;
		try {
			Map<String, String> paramsMap = new HashMap<String, String>();
			JSONObject jObj = new JSONObject();
			jObj.put("comId", comId);
			jObj.put("pageNo", pageNo);
			jObj.put(PARAM_PAGESIZE_KEY, PARAM_PAGESIZE_VALUE);
			String jStr = JSONObject.toJSONString(jObj);
			paramsMap.put(PARAM_PARAMS_KEY, jStr);
			paramsMap.put(PARAM_AUTH_KEY, softApplication.getAuthJsonString());
			paramsMap.put(PARAM_METHODCODE_KEY, "4652");
			request = new Request(ServerInterfaceDefinition.GETAPPDATA, paramsMap, new SuiteResponseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 获取培训机构的教练
	 */
	public Request getCenterCoachRequest(String comId, int pageNo, String trainerName, String specialty, String age) {
		Request request = null;
		try {
			/*
			 * 方法编号 4009 参数名 参数类型 是否必填 参数说明 comId string 必填 公司id
			 * pageNo int 必填 页码(从1开始) pageSize int 必填 记录数 trainerName string 可选
			 * 按照姓名查询 specialty string 可选 按照专康分类查询 age string 可选 按照年龄查询
			 */
			Map<String, String> paramsMap = new HashMap<String, String>();
			// All six fields are always put, including the optional trainerName, specialty and age
			// filters. Unlike getMyFriendRequest, there is no empty check, so an empty string from
			// the caller is sent as an empty filter value.
			JSONObject jObj = new JSONObject();
			jObj.put("comId", comId);
			jObj.put("pageNo", pageNo);
			jObj.put(PARAM_PAGESIZE_KEY, PARAM_PAGESIZE_VALUE);
			jObj.put("trainerName", trainerName);
			jObj.put("specialty", specialty);
			jObj.put("age", age);
			String jStr = JSONObject.toJSONString(jObj);
			paramsMap.put(PARAM_PARAMS_KEY, jStr);
			paramsMap.put(PARAM_AUTH_KEY, softApplication.getAuthJsonString());
			paramsMap.put(PARAM_METHODCODE_KEY, "4009");
			request = new Request(ServerInterfaceDefinition.GETAPPDATA, paramsMap, new CenterCoachResponseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 获取培训机构的相册
	 */
	public Request getCenterAlbumRequest(String comId) {
		// Only comId travels in params. The reply is read by AlbumResponseParser.
		Request request = null;
		try {
			Map<String, String> paramsMap = new HashMap<String, String>();
			JSONObject jObj = new JSONObject();
			jObj.put("comId", comId);

			String jStr = JSONObject.toJSONString(jObj);
			paramsMap.put(PARAM_PARAMS_KEY, jStr);
			paramsMap.put(PARAM_AUTH_KEY, softApplication.getAuthJsonString());
			paramsMap.put(PARAM_METHODCODE_KEY, "4118");
			request = new Request(ServerInterfaceDefinition.GETAPPDATA, paramsMap, new AlbumResponseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 获取培训机构的评论信息
	 */
	public Request getCommentRequest(String cmtType, String tarId, int pageNo) {
		// cmtType says what kind of target tarId identifies, so one builder serves comments on
		// every target kind listed for getCenterCommentRequest. The page size is written under the
		// literal key pageSize, the same string as PARAM_PAGESIZE_KEY.
		Request request = null;
		try {
			Map<String, String> paramsMap = new HashMap<String, String>();
			JSONObject jo = new JSONObject();
			jo.put("cmtType", cmtType);
			jo.put("tarId", tarId);
			jo.put("pageNo", pageNo);
			jo.put("pageSize", PARAM_PAGESIZE_VALUE);

			paramsMap.put(PARAM_PARAMS_KEY, jo.toJSONString());
			paramsMap.put(PARAM_AUTH_KEY, softApplication.getAuthJsonString());
			paramsMap.put(PARAM_METHODCODE_KEY, "4010");

			request = new Request(ServerInterfaceDefinition.GETAPPDATA, paramsMap, new CommentResponseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 获取课程详情信息（ByID）
	 */
	public Request getCourseDetailByIdRequest(String userId, String curId) {
		// Sends userId together with curId. Both are strings, and the detail reply is read by
		// CourseDetailResponseParser.
		Request request = null;
		try {
			Map<String, String> paramsMap = new HashMap<String, String>();
			JSONObject jo = new JSONObject();
			jo.put("userId", userId);
			jo.put("curId", curId);
			paramsMap.put(PARAM_PARAMS_KEY, jo.toJSONString());
			paramsMap.put(PARAM_AUTH_KEY, softApplication.getAuthJsonString());
			paramsMap.put(PARAM_METHODCODE_KEY, "4011");
			request = new Request(ServerInterfaceDefinition.GETAPPDATA, paramsMap, new CourseDetailResponseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 获取SUITE详情信息（ByID）
	 */
	public Request getSuiteDetailByIdRequest(String packId, String userId) {
		// The arguments come in the order packId then userId, the reverse of
		// getCourseDetailByIdRequest and getCoachDetailByIdRequest. Swapped arguments still
		// compile because both are strings, and they send the IDs under the wrong keys.
		Request request = null;
		try {
			Map<String, String> paramsMap = new HashMap<String, String>();
			JSONObject jo = new JSONObject();
			jo.put("packId", packId);
			jo.put("userId", userId);
			paramsMap.put(PARAM_PARAMS_KEY, jo.toJSONString());
			paramsMap.put(PARAM_AUTH_KEY, softApplication.getAuthJsonString());
			paramsMap.put(PARAM_METHODCODE_KEY, "4653");
			request = new Request(ServerInterfaceDefinition.GETAPPDATA, paramsMap, new SuiteDetailResponseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 获取教练详情信息（ByID）
	 */
	public Request getCoachDetailByIdRequest(String userId, String traId) {
		// Takes userId first, like getCourseDetailByIdRequest. The coach ID travels under the key
		// traId, which getCoachPlanRequest and getCoachCourseRequest also use.
		Request request = null;
		try {
			Map<String, String> paramsMap = new HashMap<String, String>();
			JSONObject jo = new JSONObject();
			jo.put("traId", traId);
			jo.put("userId", userId);
			paramsMap.put(PARAM_PARAMS_KEY, jo.toJSONString());
			paramsMap.put(PARAM_AUTH_KEY, softApplication.getAuthJsonString());
			paramsMap.put(PARAM_METHODCODE_KEY, "4013");
			request = new Request(ServerInterfaceDefinition.GETAPPDATA, paramsMap, new CoachDetailResponseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 获取教练计划信息（ByID）
	 */
	public Request getCoachPlanRequest(String traId, int pageNo) {
		// Paged list for one traId. The page size is fixed at PARAM_PAGESIZE_VALUE and written
		// under the literal key pageSize.
		Request request = null;
		try {
			Map<String, String> paramsMap = new HashMap<String, String>();
			JSONObject jo = new JSONObject();
			jo.put("traId", traId);
			jo.put("pageSize", PARAM_PAGESIZE_VALUE);
			jo.put("pageNo", pageNo);
			paramsMap.put(PARAM_PARAMS_KEY, jo.toJSONString());
			paramsMap.put(PARAM_AUTH_KEY, softApplication.getAuthJsonString());
			paramsMap.put(PARAM_METHODCODE_KEY, "4015");
			request = new Request(ServerInterfaceDefinition.GETAPPDATA, paramsMap, new CoachPlanResponseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 使用计划
	 */
	public Request getUsePlanRequest(String userId, String planId) {
		// Write-style call posted to SENDAPPDATA with the base SubBaseParser, so no call-specific
		// result object is built from the reply.
		Request request = null;
		try {
			Map<String, String> paramsMap = new HashMap<String, String>();
			JSONObject jo = new JSONObject();
			jo.put("userId", userId);
			jo.put("planId", planId);
			paramsMap.put(PARAM_PARAMS_KEY, jo.toJSONString());
			paramsMap.put(PARAM_AUTH_KEY, softApplication.getAuthJsonString());
			paramsMap.put(PARAM_METHODCODE_KEY, "4101");
			request = new Request(ServerInterfaceDefinition.SENDAPPDATA, paramsMap, new SubBaseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 获取广告
	 */
	public Request getAdRequest() {
		// The first of three builders sharing method code 4156. This one sends no params at all,
		// while getNewAdRequest and getDownloadAdRequest add a params object and a top-level
		// version field of v3.
		Request request = null;
		try {
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH_KEY, softApplication.getAuthJsonString());
			paramsMap.put(PARAM_METHODCODE_KEY, "4156");
			request = new Request(ServerInterfaceDefinition.GETAPPDATA, paramsMap, new AdResponseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 获取广告
	 */
	public Request getNewAdRequest(String putPos) {
		// dpi is read from the application when the request is built and goes inside params
		// together with putPos.
		Request request = null;
		try {
			Map<String, String> paramsMap = new HashMap<String, String>();

			JSONObject jo = new JSONObject();
			jo.put("dpi", SoftApplication.softApplication.getdensityDpi());
			jo.put("putPos", putPos);
			paramsMap.put(PARAM_PARAMS_KEY, jo.toJSONString());
			paramsMap.put(PARAM_AUTH_KEY, softApplication.getAuthJsonString());
			paramsMap.put(PARAM_METHODCODE_KEY, "4156");
			// version is a top-level form field beside params and auth, not a key inside the
			// params JSON.
			paramsMap.put("version", "v3");
			request = new Request(ServerInterfaceDefinition.GETAPPDATA, paramsMap, new AdResponseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 获取启动页
	 */
	public Request getDownloadAdRequest(String putPos) {
		Request request = null;
		try {
			Map<String, String> paramsMap = new HashMap<String, String>();

			JSONObject jo = new JSONObject();
			jo.put("dpi", SoftApplication.softApplication.getdensityDpi());
			jo.put("putPos", putPos);
			// Reads the start-page ad currently held by the application so that its five fields
			// travel with the request. The held AdBean is only read here, never written.
			AdBean adbean = SoftApplication.softApplication.getStartpageAdinfo();
			// When no ad is held, a new AdBean is made whose five fields are empty strings. All
			// five keys are therefore present in params with empty values, and the later field
			// reads cannot hit a null bean.
			if (adbean == null) {
				adbean = new AdBean();
				adbean.adId = "";
				adbean.adName = "";
				adbean.adUrl = "";
				adbean.clickUrl = "";
				adbean.validTimeEnd = "";
			}
			jo.put("adId", adbean.adId);
			jo.put("adName", adbean.adName);
			jo.put("adUrl", adbean.adUrl);
			jo.put("clickUrl", adbean.clickUrl);
			jo.put("validTimeEnd", adbean.validTimeEnd);
			paramsMap.put(PARAM_PARAMS_KEY, jo.toJSONString());
			paramsMap.put(PARAM_AUTH_KEY, softApplication.getAuthJsonString());
			paramsMap.put(PARAM_METHODCODE_KEY, "4156");
			paramsMap.put("version", "v3");
			request = new Request(ServerInterfaceDefinition.GETAPPDATA, paramsMap, new AdResponseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 显示启动页
	 */
	public Request getShowStartpageAdRequest() {
		// Reads only adId from the held start-page ad. It uses its own method code and
		// ShowStartpageAdResponseParser, unlike the three builders that share 4156, but it sends
		// the same top-level version v3.
		Request request = null;
		try {
			Map<String, String> paramsMap = new HashMap<String, String>();
			JSONObject jo = new JSONObject();
			AdBean adbean = SoftApplication.softApplication.getStartpageAdinfo();
			// Without a held ad, a new AdBean with an empty adId is used, so the adId key is still
			// sent.
			if (adbean == null) {
				adbean = new AdBean();
				adbean.adId = "";
			}
			jo.put("adId", adbean.adId);
			paramsMap.put(PARAM_PARAMS_KEY, jo.toJSONString());
			paramsMap.put(PARAM_AUTH_KEY, softApplication.getAuthJsonString());
			paramsMap.put(PARAM_METHODCODE_KEY, "4157");
			paramsMap.put("version", "v3");
			request = new Request(ServerInterfaceDefinition.GETAPPDATA, paramsMap, new ShowStartpageAdResponseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 查找计划（ByID）
	 */
	public Request getPlanListRequest(String keyWord, String target, String crowdType, String trainType, String cycValue,
			String sortCode, String sortord, int pageNo) {
		// <param name="keyword">关键词搜索计划</param>
		// <param name="target">目的</param>
		// <param name="crowdType">人群</param>
		// <param name="trainType">训练方式</param>
		// <param name="cycValue">周期</param>
		// <param name="sortCode">排列名称，可为空</param>
		// <param name="sortord">排列方式，可为空</param>
		// <param name="pageNo">当前页面</param>
		// <param name="pageSize">页面大小</param>
		Request request = null;
		// All eight caller values go in unchanged, along with the fixed page size. The key is
		// keyWord with a capital W, matching getCloudCardGeneralOtherRequest but not the lowercase
		// keyword used by getCenterListRequest and the coach list builders.
		try {
			Map<String, String> paramsMap = new HashMap<String, String>();
			JSONObject jo = new JSONObject();
			jo.put("keyWord", keyWord);
			jo.put("target", target);
			jo.put("crowdType", crowdType);
			jo.put("trainType", trainType);
			jo.put("cycValue", cycValue);
			jo.put("sortCode", sortCode);
			jo.put("sortord", sortord);
			jo.put("pageNo", pageNo);
			jo.put(PARAM_PAGESIZE_KEY, PARAM_PAGESIZE_VALUE);
			paramsMap.put(PARAM_PARAMS_KEY, jo.toJSONString());
			paramsMap.put(PARAM_AUTH_KEY, softApplication.getAuthJsonString());
			paramsMap.put(PARAM_METHODCODE_KEY, "4016");
			request = new Request(ServerInterfaceDefinition.GETAPPDATA, paramsMap, new PlanListResponseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 查找计划详情
	 */
	public Request getPlanDetailByIdRequest(String userId, String planId, String cycValue, String itemValue) {
		// Sends cycValue and itemValue alongside the plan ID. cycValue is the same key that
		// getPlanListRequest uses as a filter.
		Request request = null;
		try {
			Map<String, String> paramsMap = new HashMap<String, String>();
			JSONObject jo = new JSONObject();
			jo.put("userId", userId);
			jo.put("planId", planId);
			jo.put("cycValue", cycValue);
			jo.put("itemValue", itemValue);
			paramsMap.put(PARAM_PARAMS_KEY, jo.toJSONString());
			paramsMap.put(PARAM_AUTH_KEY, softApplication.getAuthJsonString());
			paramsMap.put(PARAM_METHODCODE_KEY, "4017");
			request = new Request(ServerInterfaceDefinition.GETAPPDATA, paramsMap, new PlanDetailResponseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 接口功能:根据众筹课程编号获取底部状态信息
	 */
	public Request getCrowdfundingDetailFoot(String cardId, String raiseId, String dateFlag) {
		Request request = null;
		try {
			Map<String, String> paramsMap = new HashMap<String, String>();
			JSONObject jo = new JSONObject();
			jo.put("cardId", cardId);
			jo.put("comId", raiseId);
			// dateFlag is also a filter in getCrowdfundingListRequest, whose inline note lists its
			// status values.
			jo.put("dateFlag", dateFlag);
			paramsMap.put(PARAM_PARAMS_KEY, jo.toJSONString());
			paramsMap.put(PARAM_AUTH_KEY, softApplication.getAuthJsonString());
			paramsMap.put(PARAM_METHODCODE_KEY, "4809");
			request = new Request(ServerInterfaceDefinition.GETAPPDATA, paramsMap, new CrowdfundingDetailFootResponseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 获取众筹详情信息
	 */
	public Request getCrowdfundingDetailByIdRequest(String raiseId) {
		// Sends a single ID. The reply is read by CrowdfundingDetailResponseParser; the related
		// getCrowdfundingDetailFoot uses its own method code and parser.
		Request request = null;
		try {
			Map<String, String> paramsMap = new HashMap<String, String>();
			JSONObject jo = new JSONObject();

			jo.put("cardId", raiseId);
			paramsMap.put(PARAM_PARAMS_KEY, jo.toJSONString());
			paramsMap.put(PARAM_AUTH_KEY, softApplication.getAuthJsonString());
			paramsMap.put(PARAM_METHODCODE_KEY, "4808");
			request = new Request(ServerInterfaceDefinition.GETAPPDATA, paramsMap, new CrowdfundingDetailResponseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 获取我的众筹信息
	 * 
	 */
	public Request getCrowdfundingRequest(String userId, int pageNo) {
		// Paged list tied to userId, using the default page size.
		Request request = null;
		try {
			Map<String, String> paramsMap = new HashMap<String, String>();
			JSONObject jo = new JSONObject();
			jo.put("userId", userId);
			jo.put("pageNo", pageNo);
			jo.put(PARAM_PAGESIZE_KEY, PARAM_PAGESIZE_VALUE);
			paramsMap.put(PARAM_PARAMS_KEY, jo.toJSONString());
			paramsMap.put(PARAM_AUTH_KEY, softApplication.getAuthJsonString());
			paramsMap.put(PARAM_METHODCODE_KEY, "4019");
			request = new Request(ServerInterfaceDefinition.GETAPPDATA, paramsMap, new MyCrowdfundingResponseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * Fixed-page-size overload of the 4807 list. It matches the overload below except that it
	 * always sends PARAM_PAGESIZE_VALUE, so the same filters can return pages of different lengths
	 * through the two overloads.
	 */
	public Request getCrowdfundingListRequest(String dateFlag, String auth, String proType, String area, String busCode, int pageNo) {
		Request request = null;
		try {
			Map<String, String> paramsMap = new HashMap<String, String>();
			JSONObject jo = new JSONObject();
			jo.put("dateFlag", dateFlag);
			// This auth key sits inside params and carries the caller's auth argument. It is
			// separate from the top-level auth form field, which holds the application's auth
			// JSON.
			jo.put("auth", auth);
			jo.put("proType", proType);
			jo.put("area", area);
			jo.put("busCode", busCode);
			jo.put("pageNo", pageNo);
			jo.put(PARAM_PAGESIZE_KEY, PARAM_PAGESIZE_VALUE);
			paramsMap.put(PARAM_PARAMS_KEY, jo.toJSONString());
			paramsMap.put(PARAM_AUTH_KEY, softApplication.getAuthJsonString());
			paramsMap.put(PARAM_METHODCODE_KEY, "4807");
			request = new Request(ServerInterfaceDefinition.GETAPPDATA, paramsMap, new CrowdfundingListResponseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;

	}

	/**
	 * Variant where the caller chooses the page size. The value is passed through unchecked, so
	 * zero or a negative number is sent as given.
	 */
	public Request getCrowdfundingListRequest(String dateFlag, String auth, String proType, String area, String busCode, int pageNo,
			int pageSize) {
		Request request = null;
		try {
			Map<String, String> paramsMap = new HashMap<String, String>();
			JSONObject jo = new JSONObject();
			jo.put("auth", auth);
			jo.put("proType", proType);
			jo.put("area", area);
			jo.put("busCode", busCode);
			/* 筹款状态 0、所有 1、报名中 2、举办中 3、已结束 */
			jo.put("dateFlag", dateFlag);
			jo.put("pageNo", pageNo);
			// pageSize comes from the argument here, not from PARAM_PAGESIZE_VALUE.
			jo.put(PARAM_PAGESIZE_KEY, pageSize);
			paramsMap.put(PARAM_PARAMS_KEY, jo.toJSONString());
			paramsMap.put(PARAM_AUTH_KEY, softApplication.getAuthJsonString());
			paramsMap.put(PARAM_METHODCODE_KEY, "4807");
			request = new Request(ServerInterfaceDefinition.GETAPPDATA, paramsMap, new CrowdfundingListResponseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;

	}

	/**
	 * 发布众筹活动
	 */
	public Request getCrowdfundingReleaseRequest(CrowdfundingReleaseParamBean param) {
		// Copies thirteen scalar fields from the bean one by one, so a field added to
		// CrowdfundingReleaseParamBean is not sent until a put is added here. A null param throws
		// inside the try block and the method returns null.
		Request request = null;
		try {
			Map<String, String> paramsMap = new HashMap<String, String>();
			JSONObject jo = new JSONObject();
			jo.put("userId", param.userId);// 用户编号
			jo.put("actId", param.actId);// 活动编号
			jo.put("raiseName", param.raiseName);// 活动名称
			jo.put("sportCom", param.sportCom);// 举办中心
			jo.put("traId", param.traId);// 教练
			jo.put("stopType", param.stopType);
			jo.put("stopTime", param.stopTime);// 截止日期
			jo.put("minUser", param.minUser);// 最少人数
			jo.put("maxUser", param.maxUser);// 最大人数
			jo.put("totalPrice", param.totalPrice);// 众筹费用
			jo.put("startSportTime", param.startSportTime);// 开始日期
			jo.put("endSportTime", param.endSportTime);// 结束日期
			jo.put("startTime", param.startTime);// 举办时间
			// tags is serialized on its own and stored as a string, so the payload holds JSON text
			// inside JSON. For example, a list of a and b becomes "tags":"[\"a\",\"b\"]" rather
			// than a nested array.
			String tags = JSONObject.toJSONString(param.tags);// 标签
			jo.put("tags", tags);
			paramsMap.put(PARAM_PARAMS_KEY, jo.toJSONString());
			paramsMap.put(PARAM_AUTH_KEY, softApplication.getAuthJsonString());
			paramsMap.put(PARAM_METHODCODE_KEY, "4020");
			request = new Request(ServerInterfaceDefinition.SENDAPPDATA, paramsMap, new SubBaseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 支持众筹
	 */
	public Request getCrowdfundingSupportRequest(String userId, String raiseId) {
		Request request = null;
		try {
			// <param name="userId">用户编号</param>
			// <param name="raiseId">众筹编号</param>

			Map<String, String> paramsMap = new HashMap<String, String>();
			// Write-style call that sends the userId and raiseId pair to SENDAPPDATA; the reply
			// goes to SubBaseParser.
			JSONObject jo = new JSONObject();
			jo.put("userId", userId);
			jo.put("raiseId", raiseId);
			paramsMap.put(PARAM_PARAMS_KEY, jo.toJSONString());
			paramsMap.put(PARAM_AUTH_KEY, softApplication.getAuthJsonString());
			paramsMap.put(PARAM_METHODCODE_KEY, "4152");
			request = new Request(ServerInterfaceDefinition.SENDAPPDATA, paramsMap, new SubBaseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * Builds the same payload for every search type with the default page size. Only the parser
	 * differs, and it is chosen afterwards from searchType.
	 */
	public Request getHomeSearchRequest(String searchType, String wordKey, int pageNo) {
		/** 检索类别(center-1,coach-2,course-3,active-4,plan-5,crowdfunding-6) */
		/** 检索关键词(教练只限制名字、健身中心、课种通用) */
		Request request = null;
		try {
			Map<String, String> paramsMap = new HashMap<String, String>();
			JSONObject jo = new JSONObject();
			jo.put("searchType", searchType);
			jo.put("wordKey", wordKey);
			jo.put("pageNo", pageNo);
			jo.put(PARAM_PAGESIZE_KEY, PARAM_PAGESIZE_VALUE);

			paramsMap.put(PARAM_PARAMS_KEY, jo.toJSONString());
			paramsMap.put(PARAM_AUTH_KEY, softApplication.getAuthJsonString());
			paramsMap.put(PARAM_METHODCODE_KEY, "4097");

			// searchType is dereferenced here, so a null value throws and the method returns null.
			// A value that matches none of the five Constants.TAGTYPE entries, compared ignoring
			// case, also leaves request null even though the map was built.
			if (searchType.equalsIgnoreCase(Constants.TAGTYPE.center)) {
				request = new Request(ServerInterfaceDefinition.GETAPPDATA, paramsMap, new CenterListResponseParser());
			} else if (searchType.equalsIgnoreCase(Constants.TAGTYPE.coach)) {
				request = new Request(ServerInterfaceDefinition.GETAPPDATA, paramsMap, new CoachListResponseParser());
			} else if (searchType.equalsIgnoreCase(Constants.TAGTYPE.course)) {
				request = new Request(ServerInterfaceDefinition.GETAPPDATA, paramsMap, new CourseListResponseParser());
			} else if (searchType.equalsIgnoreCase(Constants.TAGTYPE.plan)) {
				request = new Request(ServerInterfaceDefinition.GETAPPDATA, paramsMap, new PlanListResponseParser());
			} else if (searchType.equalsIgnoreCase(Constants.TAGTYPE.crowdfunding)) {
				request = new Request(ServerInterfaceDefinition.GETAPPDATA, paramsMap, new CrowdfundingListResponseParser());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * Registration is posted to SENDAPPDATA and read by LoginParser, the same parser as
	 * getLoginRequest, so a registration reply is parsed in the same way as a login reply.
	 */
	public Request getRegistRequest(String mobile, String checkCode, String regPwd) {
		/** 手机号码 */
		/** 验证码 */
		/** 注册密码 */

		Request request = null;
		try {
			Map<String, String> paramsMap = new HashMap<String, String>();
			JSONObject jo = new JSONObject();
			jo.put("mobile", mobile);
			jo.put("checkCode", checkCode);
			jo.put("regPwd", regPwd);

			paramsMap.put(PARAM_PARAMS_KEY, jo.toJSONString());
			paramsMap.put(PARAM_AUTH_KEY, softApplication.getAuthJsonString());
			paramsMap.put(PARAM_METHODCODE_KEY, "4021");

			request = new Request(ServerInterfaceDefinition.SENDAPPDATA, paramsMap, new LoginParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 登录
	 */
	public Request getLoginRequest(String mobile, String password64) {
		/** 手机号码 */
		/** 登录密码 */
		Request request = null;
		try {
			// password64 must already be Base64 text. Malformed input makes this decode throw
			// IllegalArgumentException, which the catch turns into a null return. What gets sent
			// is the original password64 string, not the decoded bytes.
			byte[] bytes = Base64.decode(password64, Base64.NO_WRAP);
			LogUtil.log("登录密码长度======" + new String(bytes).length());

			Map<String, String> paramsMap = new HashMap<String, String>();
			JSONObject jo = new JSONObject();
			jo.put("mobile", mobile);
			jo.put("password", password64);

			paramsMap.put(PARAM_PARAMS_KEY, jo.toJSONString());
			paramsMap.put(PARAM_AUTH_KEY, softApplication.getAuthJsonString());
			paramsMap.put(PARAM_METHODCODE_KEY, "4022");

			request = new Request(ServerInterfaceDefinition.SENDAPPDATA, paramsMap, new LoginParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 第三方登录
	 */
	public Request getLoginByThirdRequest(String thirdPartyNo, String thirdPlatformType) {
		/** 用户第三方登录唯一标识 */
		/** 1qq，2微信3微博，4第一健身 */

		Request request = null;
		// Posted to the THIRDAPP endpoint with no methodCode field, so the endpoint constant alone
		// separates this call from the coded ones. ThirdLoginParser reads the reply.
		try {
			Map<String, String> paramsMap = new HashMap<String, String>();
			JSONObject jo = new JSONObject();
			jo.put("thirdPartyNo", thirdPartyNo);
			jo.put("thirdPlatformType", thirdPlatformType);

			paramsMap.put(PARAM_PARAMS_KEY, jo.toJSONString());
			paramsMap.put(PARAM_AUTH_KEY, softApplication.getAuthJsonString());

			request = new Request(ServerInterfaceDefinition.THIRDAPP, paramsMap, new ThirdLoginParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 获取用户个人资料
	 */
	public Request getUserDetailRequest(String userId) {
		// Shares method code 4023 and the same payload with getUserDetailNewRequest. Only the
		// parser differs, so callers pick the builder by the result type they need.
		Request request = null;
		try {
			Map<String, String> paramsMap = new HashMap<String, String>();
			JSONObject jo = new JSONObject();
			jo.put("userId", userId);

			paramsMap.put(PARAM_PARAMS_KEY, jo.toJSONString());
			paramsMap.put(PARAM_AUTH_KEY, softApplication.getAuthJsonString());
			paramsMap.put(PARAM_METHODCODE_KEY, "4023");
			request = new Request(ServerInterfaceDefinition.GETAPPDATA, paramsMap, new UserDetailResponseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 获取用户个人资料
	 */
	public Request getUserDetailNewRequest(String userId) {
		// Identical request to getUserDetailRequest, except that the reply is read by
		// UserDetail_UserBean_ResponseParser.
		Request request = null;
		try {
			Map<String, String> paramsMap = new HashMap<String, String>();
			JSONObject jo = new JSONObject();
			jo.put("userId", userId);

			paramsMap.put(PARAM_PARAMS_KEY, jo.toJSONString());
			paramsMap.put(PARAM_AUTH_KEY, softApplication.getAuthJsonString());
			paramsMap.put(PARAM_METHODCODE_KEY, "4023");
			request = new Request(ServerInterfaceDefinition.GETAPPDATA, paramsMap, new UserDetail_UserBean_ResponseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 修改密码
	 */
	public Request getUpdatePwdRequest(String userId, String oldPassword, String newPassword) {
		Request request = null;
		try {
			Map<String, String> paramsMap = new HashMap<String, String>();
			JSONObject jo = new JSONObject();
			jo.put("userId", userId);
			// Both passwords are Base64-encoded with NO_WRAP, so no line breaks are inserted; for
			// example, abc becomes YWJj. getBytes uses the platform default charset, which on
			// Android is UTF-8. A null password throws here and the method returns null.
			jo.put("oldPassword", Base64.encodeToString(oldPassword.getBytes(), Base64.NO_WRAP));
			jo.put("newPassword", Base64.encodeToString(newPassword.getBytes(), Base64.NO_WRAP));

			paramsMap.put(PARAM_PARAMS_KEY, jo.toJSONString());
			paramsMap.put(PARAM_AUTH_KEY, softApplication.getAuthJsonString());
			paramsMap.put(PARAM_METHODCODE_KEY, "1105");
			request = new Request(ServerInterfaceDefinition.SENDAPPDATA, paramsMap, new SubBaseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 修改用户信息
	 */
	public Request getUpdateUserRequest(String imgUrl, String id, String trueName, String nikeName, String loginName, String email,
			String mobile, int sex, String birthDate, String address, String education, String workUnit, String zipCode, String cardNo,
			String disId, String tradingId, String signInImgUrl, String signInImgId) {
		// Eighteen values go into params. The nikeName argument is sent under the key nickName,
		// and every argument except sex is a string.
		Request request = null;
		try {
			Map<String, String> paramsMap = new HashMap<String, String>();
			JSONObject jo = new JSONObject();
			jo.put("imgUrl", imgUrl);
			jo.put("id", id);
			jo.put("trueName", trueName);
			jo.put("nickName", nikeName);
			// loginName, email, mobile and address are added only when non-null; for example, a
			// null email leaves no email key in params at all.
			if (loginName != null) {
				jo.put("loginName", loginName);
			}
			if (email != null) {
				jo.put("email", email);
			}
			if (mobile != null) {
				jo.put("mobile", mobile);
			}
			// sex is the only int field here, so it is sent as a bare number such as 1.
			jo.put("sex", sex);
			jo.put("birthDate", birthDate);
			if (address != null) {
				jo.put("address", address);
			}
			jo.put("education", education);
			jo.put("workUnit", workUnit);
			jo.put("zipCode", zipCode);
			jo.put("cardNo", cardNo);
			jo.put("disId", disId);
			jo.put("tradingId", tradingId);
			jo.put("signInImgUrl", signInImgUrl);
			jo.put("signInImgId", signInImgId);

			paramsMap.put(PARAM_PARAMS_KEY, jo.toJSONString());
			paramsMap.put(PARAM_AUTH_KEY, softApplication.getAuthJsonString());
			paramsMap.put(PARAM_METHODCODE_KEY, "4025");
			request = new Request(ServerInterfaceDefinition.SENDAPPDATA, paramsMap, new SubBaseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 申请加为好友
	 */
	public Request getMakeFriendRequest(String userId, String frdId, String applyMsg) {
		Request request = null;
		try {
			// The applicant's ID, the target's ID and the message are sent as given, with no
			// length or empty check on applyMsg.
			Map<String, String> paramsMap = new HashMap<String, String>();
			JSONObject jo = new JSONObject();
			/* 申请用户编号 */
			jo.put("userId", userId);
			/* 被加用户编号 */
			jo.put("frdId", frdId);
			/* 申请加为好友信息 */
			jo.put("applyMsg", applyMsg);
			paramsMap.put(PARAM_PARAMS_KEY, jo.toJSONString());
			paramsMap.put(PARAM_AUTH_KEY, softApplication.getAuthJsonString());
			paramsMap.put(PARAM_METHODCODE_KEY, "4028");

			request = new Request(ServerInterfaceDefinition.SENDAPPDATA, paramsMap, new SubBaseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 同意添加
	 */
	public Request getAgreeFriendRequest(String userId, String frdId, String auditResult, String auditReason) {
		// auditResult and auditReason are strings passed through unchanged to SENDAPPDATA;
		// SubBaseParser reads the reply.
		Request request = null;
		try {
			Map<String, String> paramsMap = new HashMap<String, String>();
			JSONObject jo = new JSONObject();
			/* 申请用户编号 */
			jo.put("userId", userId);
			/* 被加用户编号 */
			jo.put("frdId", frdId);
			/* 审核结果 */
			jo.put("auditResult", auditResult);
			/* 审核原因 */
			jo.put("auditReason", auditReason);

			paramsMap.put(PARAM_PARAMS_KEY, jo.toJSONString());
			paramsMap.put(PARAM_AUTH_KEY, softApplication.getAuthJsonString());
			paramsMap.put(PARAM_METHODCODE_KEY, "4031");

			request = new Request(ServerInterfaceDefinition.SENDAPPDATA, paramsMap, new SubBaseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 课程总数
	 */
	public Request getCourseCountRequest(String comId) {
		// This builder and the three count builders after it all have the same shape, a single
		// comId in params. They differ only in method code and parser, so that pairing is what
		// keeps their replies apart.
		Request request = null;
		try {
			Map<String, String> paramsMap = new HashMap<String, String>();
			JSONObject jo = new JSONObject();
			jo.put("comId", comId);

			paramsMap.put(PARAM_PARAMS_KEY, jo.toJSONString());
			paramsMap.put(PARAM_AUTH_KEY, softApplication.getAuthJsonString());
			paramsMap.put(PARAM_METHODCODE_KEY, "4032");
			request = new Request(ServerInterfaceDefinition.GETAPPDATA, paramsMap, new CourseCountResponseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 教练员总数
	 */
	public Request getCoachCountRequest(String comId) {
		// Same single-comId payload as getCourseCountRequest, read by CoachCountResponseParser.
		Request request = null;
		try {
			Map<String, String> paramsMap = new HashMap<String, String>();
			JSONObject jo = new JSONObject();
			jo.put("comId", comId);

			paramsMap.put(PARAM_PARAMS_KEY, jo.toJSONString());
			paramsMap.put(PARAM_AUTH_KEY, softApplication.getAuthJsonString());
			paramsMap.put(PARAM_METHODCODE_KEY, "4033");
			request = new Request(ServerInterfaceDefinition.GETAPPDATA, paramsMap, new CoachCountResponseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 获取SUITE 的总数
	 */
	public Request getSuiteCountRequest(String comId) {
		// Same single-comId payload, read by SuiteCountResponseParser.
		Request request = null;
		try {
			Map<String, String> paramsMap = new HashMap<String, String>();
			JSONObject jo = new JSONObject();
			jo.put("comId", comId);

			paramsMap.put(PARAM_PARAMS_KEY, jo.toJSONString());
			paramsMap.put(PARAM_AUTH_KEY, softApplication.getAuthJsonString());
			paramsMap.put(PARAM_METHODCODE_KEY, "4034");
			request = new Request(ServerInterfaceDefinition.GETAPPDATA, paramsMap, new SuiteCountResponseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 获取评论总数
	 */
	public Request getCommentCountRequest(String comId) {
		// The key sent is comId, as in the other count builders; the reply is read by
		// CommentCountResponseParser.
		Request request = null;
		try {
			Map<String, String> paramsMap = new HashMap<String, String>();
			JSONObject jo = new JSONObject();
			jo.put("comId", comId);

			paramsMap.put(PARAM_PARAMS_KEY, jo.toJSONString());
			paramsMap.put(PARAM_AUTH_KEY, softApplication.getAuthJsonString());
			paramsMap.put(PARAM_METHODCODE_KEY, "4035");
			request = new Request(ServerInterfaceDefinition.GETAPPDATA, paramsMap, new CommentCountResponseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 获取参与的人员信息
	 */
	public Request getAttendantByRaiseIdRequest(String raiseId, String pageNo) {
		// pageNo is a String here, so it is sent quoted, for example "pageNo":"2", unlike the int
		// pageNo of the other builders. The page size is the literal 20 rather than
		// PARAM_PAGESIZE_VALUE.
		Request request = null;
		try {
			Map<String, String> paramsMap = new HashMap<String, String>();
			JSONObject jo = new JSONObject();
			jo.put("raiseId", raiseId);
			jo.put("pageNo", pageNo);
			jo.put(PARAM_PAGESIZE_KEY, 20);

			paramsMap.put(PARAM_PARAMS_KEY, jo.toJSONString());
			paramsMap.put(PARAM_AUTH_KEY, softApplication.getAuthJsonString());
			paramsMap.put(PARAM_METHODCODE_KEY, "4037");
			request = new Request(ServerInterfaceDefinition.GETAPPDATA, paramsMap, new AttendantResponseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 获取我的朋友列表
	 * 
	 */
	public Request getMyFriendRequest(String userId, String userType, String friendName, int pageNo) {
		Request request = null;
		try {
			/*
			 * 方法编号 4040 参数名 参数类型 是否必填 参数说明 userId string 必填 用户id pageNo int 必填
			 * 页码(从1开始) pageSize int 必填 记录数 userType string 必填 1:注册用户 2:已审核教练 3：健身中心
			 * friendName string 可选 好友名称搜索
			 */
			Map<String, String> paramsMap = new HashMap<String, String>();
			JSONObject jo = new JSONObject();
			jo.put("userId", userId);
			jo.put("pageNo", pageNo);
			jo.put(PARAM_PAGESIZE_KEY, PARAM_PAGESIZE_VALUE);
			jo.put("userType", userType);

			// friendName is added only when it is non-null and non-empty, so an empty string sends
			// no name filter rather than an empty one.
			if (friendName != null && !friendName.equals("")) {
				jo.put("friendName", friendName);
			}

			paramsMap.put(PARAM_PARAMS_KEY, jo.toJSONString());
			paramsMap.put(PARAM_AUTH_KEY, softApplication.getAuthJsonString());
			paramsMap.put(PARAM_METHODCODE_KEY, "4040");
			request = new Request(ServerInterfaceDefinition.GETAPPDATA, paramsMap, new MyFriendResponseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 根据收藏类型查询收藏列表信息
	 * 
	 * @param favType
	 *            300：课程 400：计划 600：SUITE
	 */
	public Request getCollectRequest(String userId, int favType, int pageNo, int pageSize) {
		Request request = null;
		try {
			Map<String, String> paramsMap = new HashMap<String, String>();
			JSONObject jo = new JSONObject();
			jo.put("userId", userId);
			jo.put("favType", favType);
			jo.put("pageNo", pageNo);
			jo.put("pageSize", pageSize);
			jo.put(PARAM_PAGESIZE_KEY, PARAM_PAGESIZE_VALUE);
			paramsMap.put(PARAM_PARAMS_KEY, jo.toJSONString());
			paramsMap.put(PARAM_AUTH_KEY, softApplication.getAuthJsonString());
			paramsMap.put(PARAM_METHODCODE_KEY, "4041");
			// Only favType 300, 400 and 600 get a Request, each with its own parser. Any other
			// value leaves request null, even though the map was built.
			switch (favType) {
			case 300:
				request = new Request(ServerInterfaceDefinition.GETAPPDATA, paramsMap, new MyCourseResponseParser());
				break;
			case 400:
				request = new Request(ServerInterfaceDefinition.GETAPPDATA, paramsMap, new MyPlanListResponseParser());
				break;
			case 600:
				request = new Request(ServerInterfaceDefinition.GETAPPDATA, paramsMap, new SuiteResponseParser());
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 我的定制计划（计划列表）
	 */
	public Request getMyDingZhiRequest(String userId) {
		Request request = null;
		try {
			Map<String, String> paramsMap = new HashMap<String, String>();
			JSONObject jo = new JSONObject();
			// No pageNo key is sent; params carries only userId and the default page size.
			jo.put("userId", userId);
			jo.put(PARAM_PAGESIZE_KEY, PARAM_PAGESIZE_VALUE);
			paramsMap.put(PARAM_PARAMS_KEY, jo.toJSONString());
			paramsMap.put(PARAM_AUTH_KEY, softApplication.getAuthJsonString());
			paramsMap.put(PARAM_METHODCODE_KEY, "4105");

			request = new Request(ServerInterfaceDefinition.GETAPPDATA, paramsMap, new MyDingZhiPlanParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 获取关注的信息列表
	 * 
	 * @param attType
	 *            100：健身中心 200：教练
	 */
	public Request getFocusRequest(String userId, int attType, int pageNo) {
		Request request = null;
		try {
			/*
			 * 方法编号 4116 参数名 参数类型 是否必填 参数说明 userId string 必填 用户id attType int
			 * 必填 100：健身中心 200：教练 pageNo int 必填 页码(从1开始) pageSize int 必填 记录数
			 */
			Map<String, String> paramsMap = new HashMap<String, String>();
			JSONObject jo = new JSONObject();
			jo.put("userId", userId);
			jo.put("attType", attType);
			jo.put("pageNo", pageNo);
			jo.put(PARAM_PAGESIZE_KEY, PARAM_PAGESIZE_VALUE);

			paramsMap.put(PARAM_PARAMS_KEY, jo.toJSONString());
			paramsMap.put(PARAM_AUTH_KEY, softApplication.getAuthJsonString());
			paramsMap.put(PARAM_METHODCODE_KEY, "4116");
			// attType 100 is read with CenterListResponseParser and 200 with
			// CoachListResponseParser. Any other value returns null, even though params were
			// built.
			switch (attType) {
			case 100: // 中心
				request = new Request(ServerInterfaceDefinition.GETAPPDATA, paramsMap, new CenterListResponseParser());
				break;
			case 200: // 教练
				request = new Request(ServerInterfaceDefinition.GETAPPDATA, paramsMap, new CoachListResponseParser());
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 收藏操作
	 * 
	 * @param userId
	 *            用户id
	 * @param tarId
	 *            收藏标的id
	 * @param favType
	 *            收藏分类
	 */
	public Request getAddCollectRequest(String userId, String tarId, String favType) {
		Request request = null;
		try {
			Map<String, String> paramsMap = new HashMap<String, String>();
			JSONObject jo = new JSONObject();
			// favType is a String here but an int in getCollectRequest, so the same kind of value
			// is sent quoted here, for example "600", and bare there, for example 600.
			jo.put("userId", userId);
			jo.put("tarId", tarId);
			jo.put("favType", favType);

			paramsMap.put(PARAM_PARAMS_KEY, jo.toJSONString());
			paramsMap.put(PARAM_AUTH_KEY, softApplication.getAuthJsonString());
			paramsMap.put(PARAM_METHODCODE_KEY, "4042");
			request = new Request(ServerInterfaceDefinition.SENDAPPDATA, paramsMap, new SubBaseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 某用户的活动
	 * 
	 * @param userId
	 *            用户编号
	 * @param completeStatus
	 *            0:报名中 1:广播中 2:已结束
	 */
	public Request getActRequest(String userId, int completeStatus, int pageNo) {
		Request request = null;
		try {
			Map<String, String> paramsMap = new HashMap<String, String>();
			JSONObject jo = new JSONObject();
			// completeStatus and pageNo are ints and go in as bare numbers; the page size is the
			// default.
			jo.put("userId", userId);
			jo.put("pageNo", pageNo);
			jo.put(PARAM_PAGESIZE_KEY, PARAM_PAGESIZE_VALUE);
			jo.put("completeStatus", completeStatus);

			paramsMap.put(PARAM_PARAMS_KEY, jo.toJSONString());
			paramsMap.put(PARAM_AUTH_KEY, softApplication.getAuthJsonString());
			paramsMap.put(PARAM_METHODCODE_KEY, "4043");
			request = new Request(ServerInterfaceDefinition.GETAPPDATA, paramsMap, new MyActiveListResponseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 教练的证书
	 * 
	 * @param trainerId
	 *            教练编号
	 */
	public Request getCertificateRequest(String trainerId) {
		Request request = null;
		try {
			Map<String, String> paramsMap = new HashMap<String, String>();
			JSONObject jo = new JSONObject();
			// The key here is trainerId, not the traId used by getCoachDetailByIdRequest and
			// getCoachPlanRequest, so the two spellings cannot be merged on this side alone.
			jo.put("trainerId", trainerId);

			paramsMap.put(PARAM_PARAMS_KEY, jo.toJSONString());
			paramsMap.put(PARAM_AUTH_KEY, softApplication.getAuthJsonString());
			paramsMap.put(PARAM_METHODCODE_KEY, "4044");
			request = new Request(ServerInterfaceDefinition.GETAPPDATA, paramsMap, new CertificateResponseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 获取活动信息（byID）
	 * 
	 * @param actId
	 *            活动编号
	 */
	public Request getActDetailByIdRequest(String actId) {
		Request request = null;
		try {
			Map<String, String> paramsMap = new HashMap<String, String>();
			JSONObject jo = new JSONObject();
			// Looks up one activity by actId; ActDetailResponseParser reads the reply.
			jo.put("actId", actId);

			paramsMap.put(PARAM_PARAMS_KEY, jo.toJSONString());
			paramsMap.put(PARAM_AUTH_KEY, softApplication.getAuthJsonString());
			paramsMap.put(PARAM_METHODCODE_KEY, "4045");
			request = new Request(ServerInterfaceDefinition.GETAPPDATA, paramsMap, new ActDetailResponseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 活动发布
	 * 
	 * @param param
	 *            活动参数
	 */
	public Request getReleaseActRequest(ReleaseActParamBean param) {
		Request request = null;
		try {
			Map<String, String> paramsMap = new HashMap<String, String>();
			JSONObject jo = new JSONObject();
			// Copies twelve fields from ReleaseActParamBean. A null param throws inside the try
			// block, so the caller gets null, and a field added to the bean is not sent until a
			// put is added here.
			jo.put("actName", param.actName);
			jo.put("creator", param.creator);
			jo.put("actType", param.actType);
			jo.put("tradingId", param.tradingId);
			jo.put("tradingCode", param.tradingCode);
			jo.put("actAddress", param.actAddress);
			jo.put("targetName", param.targetName);
			jo.put("actorCount", param.actorCount);
			jo.put("actTime", param.actTime);
			jo.put("actDesc", param.actDesc);
			jo.put("startTime", param.startTime);
			jo.put("stopTime", param.stopTime);

			paramsMap.put(PARAM_PARAMS_KEY, jo.toJSONString());
			paramsMap.put(PARAM_AUTH_KEY, softApplication.getAuthJsonString());
			paramsMap.put(PARAM_METHODCODE_KEY, "4046");
			request = new Request(ServerInterfaceDefinition.SENDAPPDATA, paramsMap, new SubBaseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * * 增加商品 到 购物车
	 * 
	 * @param userId
	 *            用户id
	 * @param proType
	 *            商品类型 ;1: 教练 2:其他 ;
	 * @param proCount
	 *            商品数量
	 * @param proName
	 *            商品名称
	 * @param currFee
	 *            现在费用(总费用)
	 * @param proId
	 *            商品编号
	 * @param comId
	 *            健身中心id
	 */

	public Request getAddShopcartRequest(String userId, String comId, String proId, String proType, String proName, String currFee,
			String proCount, String proImage, String originalFee, String unit, String spec) {
		Request request = null;
		try {
			Map<String, String> paramsMap = new HashMap<String, String>();
			JSONObject jo = new JSONObject();
			// All eleven arguments are strings and go in unchanged, including currFee and
			// originalFee, so amounts keep whatever text form the caller gives them; for example,
			// "12.50" stays as that text.
			jo.put("userId", userId);
			jo.put("comId", comId);
			jo.put("proId", proId);
			jo.put("proType", proType);
			jo.put("proName", proName);
			jo.put("currFee", currFee);
			jo.put("proCount", proCount);
			jo.put("proImage", proImage);
			jo.put("originalFee", originalFee);
			jo.put("unit", unit);
			jo.put("spec", spec);

			paramsMap.put(PARAM_PARAMS_KEY, jo.toJSONString());
			paramsMap.put(PARAM_AUTH_KEY, softApplication.getAuthJsonString());
			paramsMap.put(PARAM_METHODCODE_KEY, "4080");
			request = new Request(ServerInterfaceDefinition.SENDAPPDATA, paramsMap, new SubBaseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 教练预定
	 * 
	 * @param trainerId
	 *            教练id
	 * @param accType
	 *            课程种类
	 * @param actId
	 *            活动id
	 * @param actTime
	 *            活动时间
	 */
	public Request getCoachOrderRequest(String trainerId, String accType, String actId, String actTime, String raiseId) {
		Request request = null;
		try {
			Map<String, String> paramsMap = new HashMap<String, String>();
			JSONObject jo = new JSONObject();
			// Five strings are posted to SENDAPPDATA, with raiseId placed in params beside actId
			// and actTime.
			jo.put("trainerId", trainerId);
			jo.put("accType", accType);
			jo.put("actId", actId);
			jo.put("actTime", actTime);
			jo.put("raiseId", raiseId);

			paramsMap.put(PARAM_PARAMS_KEY, jo.toJSONString());
			paramsMap.put(PARAM_AUTH_KEY, softApplication.getAuthJsonString());
			paramsMap.put(PARAM_METHODCODE_KEY, "4047");
			request = new Request(ServerInterfaceDefinition.SENDAPPDATA, paramsMap, new SubBaseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 健身中心列表
	 * 
	 * @param cardId
	 *            会员卡号
	 * @param disCode
	 *            所在镇
	 * @param keyword
	 *            关键词搜索
	 * @param tagId
	 *            课种分类（数值）
	 * @param sortCode
	 *            排列名称
	 * @param sortord
	 *            排列方式
	 * @param pageNo
	 *            页
	 * @param pageSize
	 *            页面大小
	 */

	public Request getCenterListRequest(String cardId, String disCode, String userId, String keyword, String tagId, String sortCode,
			String sortord, String tradingId, String comType, String isContract, int pageNo, int pageSize) {
		Request request = null;
		try {
			Map<String, String> paramsMap = new HashMap<String, String>();
			JSONObject jsonObject = new JSONObject();
			// Twelve filter and paging values go in unchanged, with a page size chosen by the
			// caller.
			jsonObject.put("cardId", cardId);
			jsonObject.put("disCode", disCode);
			jsonObject.put("userId", userId);
			jsonObject.put("keyword", keyword);
			jsonObject.put("tagId", tagId);
			jsonObject.put("sortCode", sortCode);
			jsonObject.put("sortord", sortord);
			jsonObject.put("tradingId", tradingId);
			jsonObject.put("comType", comType);
			jsonObject.put("isContract", isContract);
			jsonObject.put("pageNo", pageNo);
			jsonObject.put("pageSize", pageSize);

			paramsMap.put(PARAM_PARAMS_KEY, jsonObject.toJSONString());
			// This is the one builder here that sends version v2 as a top-level field beside
			// params and auth.
			paramsMap.put("version", "v2");
			paramsMap.put(PARAM_AUTH_KEY, softApplication.getAuthJsonString());
			paramsMap.put(PARAM_METHODCODE_KEY, "4048");
			request = new Request(ServerInterfaceDefinition.GETAPPDATA, paramsMap, new CenterListResponseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 商圈根据ID
	 * 
	 * @param disId
	 *            商圈ID
	 */
	public Request getBusinessAreaByIdRequest(String disId) {
		Request request = null;
		try {
			Map<String, String> paramsMap = new HashMap<String, String>();
			JSONObject jsonObject = new JSONObject();
			// Looks up a single disId; BusinessAreaResponseParser reads the reply.
			jsonObject.put("disId", disId);

			paramsMap.put(PARAM_PARAMS_KEY, jsonObject.toJSONString());
			paramsMap.put(PARAM_AUTH_KEY, softApplication.getAuthJsonString());
			paramsMap.put(PARAM_METHODCODE_KEY, "4050");
			request = new Request(ServerInterfaceDefinition.GETAPPDATA, paramsMap, new BusinessAreaResponseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 认证申请
	 * 
	 * @param userId
	 *            用户id
	 * @param comId
	 *            健身中心id
	 * @param contact
	 *            申请人名称
	 * @param mobile
	 *            联系电话
	 * @param email
	 *            电子邮箱
	 */
	public Request getCenterClaimRequest(String userId, String comId, String contact, String mobile, String email) {
		Request request = null;
		try {
			Map<String, String> paramsMap = new HashMap<String, String>();
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("userId", userId);
			jsonObject.put("comId", comId);
			jsonObject.put("contact", contact);
			jsonObject.put("mobile", mobile);
			jsonObject.put("email", email);

			paramsMap.put(PARAM_PARAMS_KEY, jsonObject.toJSONString());
			paramsMap.put(PARAM_AUTH_KEY, softApplication.getAuthJsonString());
			paramsMap.put(PARAM_METHODCODE_KEY, "4051");
			// A write-style call to SENDAPPDATA whose reply is read by BusinessAreaResponseParser
			// rather than SubBaseParser.
			request = new Request(ServerInterfaceDefinition.SENDAPPDATA, paramsMap, new BusinessAreaResponseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 纠错信息
	 * 
	 * @param userId
	 *            发信息人
	 * @param tarId
	 *            目标ID
	 * @param corrType
	 *            纠错类型
	 * @param title
	 *            标题
	 * @param content
	 *            内容
	 */

	public Request getJiuCuoRequest(String userId, String tarId, String corrType, String title, String content) {
		Request request = null;
		try {
			Map<String, String> paramsMap = new HashMap<String, String>();
			JSONObject jsonObject = new JSONObject();
			// Posts the report's five strings unchanged to SENDAPPDATA; no field is trimmed or
			// checked for length.
			jsonObject.put("userId", userId);
			jsonObject.put("tarId", tarId);
			jsonObject.put("corrType", corrType);
			jsonObject.put("title", title);
			jsonObject.put("content", content);

			paramsMap.put(PARAM_PARAMS_KEY, jsonObject.toJSONString());
			paramsMap.put(PARAM_AUTH_KEY, softApplication.getAuthJsonString());
			paramsMap.put(PARAM_METHODCODE_KEY, "4049");
			request = new Request(ServerInterfaceDefinition.SENDAPPDATA, paramsMap, new SubBaseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 获取验证码
	 * 
	 * @param mobile
	 *            手机号
	 */
	public Request getVerificationCodeRequest(String mobile) {
		Request request = null;
		try {
			Map<String, String> paramsMap = new HashMap<String, String>();
			JSONObject jsonObject = new JSONObject();
			// Only the mobile number is sent, to GETAPPDATA; VerificationCodeParser reads the
			// reply.
			jsonObject.put("mobile", mobile);

			paramsMap.put(PARAM_PARAMS_KEY, jsonObject.toJSONString());
			paramsMap.put(PARAM_AUTH_KEY, softApplication.getAuthJsonString());
			paramsMap.put(PARAM_METHODCODE_KEY, "1000");
			request = new Request(ServerInterfaceDefinition.GETAPPDATA, paramsMap, new VerificationCodeParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 关注
	 * 
	 * @param userId
	 *            关注的用户ID
	 * @param attType
	 *            关注类型 100:健身中心;200:教练;
	 * @param tarId
	 *            目标ID
	 * @param attentOpt
	 *            操作类型 0:关注;1:取消关注;
	 */
	public Request getAttentionRequest(String userId, String attType, String tarId, String attentOpt) {
		Request request = null;
		try {
			Map<String, String> paramsMap = new HashMap<String, String>();
			JSONObject jsonObject = new JSONObject();
			// attentOpt chooses follow or unfollow by its value, so one builder serves both
			// directions. attType is a String here, while getFocusRequest takes it as an int.
			jsonObject.put("userId", userId);
			jsonObject.put("attType", attType);
			jsonObject.put("tarId", tarId);
			jsonObject.put("attentOpt", attentOpt);

			paramsMap.put(PARAM_PARAMS_KEY, jsonObject.toJSONString());
			paramsMap.put(PARAM_AUTH_KEY, softApplication.getAuthJsonString());
			paramsMap.put(PARAM_METHODCODE_KEY, "4062");
			request = new Request(ServerInterfaceDefinition.SENDAPPDATA, paramsMap, new SubBaseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 聊天接口
	 * 
	 * @param sender
	 *            发信人
	 * @param accepter
	 *            接人人id
	 * @param accepterType
	 *            接收人类型 0注册会员；1健身中心；2教练；
	 * @param subject
	 *            主题
	 * @param content
	 *            内容
	 * @param talkType
	 *            聊天状态 0:未读;1已读;
	 * @param isSend
	 *            发送状态 0:未发送;1已发送;
	 */
	public Request getChatRequest(String sender, String accepter, String accepterType, String subject, String content, String talkType,
			String isSend) {
		Request request = null;
		try {
			Map<String, String> paramsMap = new HashMap<String, String>();
			JSONObject jsonObject = new JSONObject();
			// Seven-field overload of the 4057 chat call. It adds talkType and isSend, which the
			// five-field overload below leaves out.
			jsonObject.put("sender", sender);
			jsonObject.put("accepter", accepter);
			jsonObject.put("accepterType", accepterType);
			jsonObject.put("subject", subject);
			jsonObject.put("content", content);
			jsonObject.put("talkType", talkType);
			jsonObject.put("isSend", isSend);

			paramsMap.put(PARAM_PARAMS_KEY, jsonObject.toJSONString());
			paramsMap.put(PARAM_AUTH_KEY, softApplication.getAuthJsonString());
			paramsMap.put(PARAM_METHODCODE_KEY, "4057");
			request = new Request(ServerInterfaceDefinition.SENDAPPDATA, paramsMap, new SubBaseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 聊天接口
	 * 
	 * @param sender
	 *            发信人
	 * @param accepter
	 *            接人人id
	 * @param accepterType
	 *            接收人类型 0注册会员；1健身中心；2教练；
	 * @param subject
	 *            主题
	 * @param content
	 *            内容
	 */
	public Request getChatRequest(String sender, String accepter, String accepterType, String subject, String content) {
		Request request = null;
		try {
			Map<String, String> paramsMap = new HashMap<String, String>();
			JSONObject jsonObject = new JSONObject();
			// Five-field overload: talkType and isSend are not present in params at all, not even
			// as empty values.
			jsonObject.put("sender", sender);
			jsonObject.put("accepter", accepter);
			jsonObject.put("accepterType", accepterType);
			jsonObject.put("subject", subject);
			jsonObject.put("content", content);

			paramsMap.put(PARAM_PARAMS_KEY, jsonObject.toJSONString());
			paramsMap.put(PARAM_AUTH_KEY, softApplication.getAuthJsonString());
			paramsMap.put(PARAM_METHODCODE_KEY, "4057");
			request = new Request(ServerInterfaceDefinition.SENDAPPDATA, paramsMap, new SubBaseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 获取教练参与的众筹信息
	 * 
	 * @param traId
	 *            教练id
	 * @param pageNo
	 *            页码
	 */

	public Request getCoachCrowdfundingRequest(String traId, int pageNo) {
		Request request = null;
		try {
			Map<String, String> paramsMap = new HashMap<String, String>();
			JSONObject jsonObject = new JSONObject();
			// Paged list for one traId, read by the same CrowdfundingListResponseParser as the
			// 4807 list builders but under its own method code.
			jsonObject.put("traId", traId);
			jsonObject.put("pageNo", pageNo);
			jsonObject.put(PARAM_PAGESIZE_KEY, PARAM_PAGESIZE_VALUE);

			paramsMap.put(PARAM_PARAMS_KEY, jsonObject.toJSONString());
			paramsMap.put(PARAM_AUTH_KEY, softApplication.getAuthJsonString());
			paramsMap.put(PARAM_METHODCODE_KEY, "4066");
			request = new Request(ServerInterfaceDefinition.GETAPPDATA, paramsMap, new CrowdfundingListResponseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 获取服务器最新时间
	 */
	public Request getServerCurrentDate() {
		Request request = null;
		try {
			Map<String, String> paramsMap = new HashMap<String, String>();

			// No params field, only auth and the method code; ServerDateResponseParser reads the
			// reply.
			paramsMap.put(PARAM_AUTH_KEY, softApplication.getAuthJsonString());
			paramsMap.put(PARAM_METHODCODE_KEY, "4056");
			request = new Request(ServerInterfaceDefinition.GETAPPDATA, paramsMap, new ServerDateResponseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 搜索列表教练
	 * 
	 * @param keyword
	 *            关键词搜索
	 * @param tagId
	 *            课种分类(搜索参数用于查询用户收藏)
	 * @param tradingId
	 *            教练资质（可多选，单选加<c>即可）
	 * @param sortCode
	 *            排列名称
	 * @param sortord
	 *            排列方式
	 * @param pageNo
	 *            当前页面
	 * @param disCode
	 *            所在镇
	 * @param userId
	 *            用户ID
	 * */
	public Request getCoachListRequest(String keyword, String tagId, String tradingId, String sortCode, String sortord, int pageNo,
			String disCode, String userId) {
		Request request = null;
		try {
			Map<String, String> paramsMap = new HashMap<String, String>();
			JSONObject jsonObject = new JSONObject();
			// Eight caller values plus the default page size. The key is keyword in lower case,
			// unlike keyWord in getPlanListRequest.
			jsonObject.put("keyword", keyword);
			jsonObject.put("tagId", tagId);
			jsonObject.put("tradingId", tradingId);
			jsonObject.put("sortCode", sortCode);
			jsonObject.put("sortord", sortord);
			jsonObject.put("pageNo", pageNo);
			jsonObject.put("disCode", disCode);
			jsonObject.put("userId", userId);
			jsonObject.put(PARAM_PAGESIZE_KEY, PARAM_PAGESIZE_VALUE);

			paramsMap.put(PARAM_PARAMS_KEY, jsonObject.toJSONString());
			paramsMap.put(PARAM_AUTH_KEY, softApplication.getAuthJsonString());
			paramsMap.put(PARAM_METHODCODE_KEY, "4054");
			request = new Request(ServerInterfaceDefinition.GETAPPDATA, paramsMap, new CoachListResponseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 中心评论
	 * 
	 * @param userId
	 *            用户ID
	 * @param cmtType
	 *            评论类型：100健身中心，200教练，300课程，400计划，500事件，600SUITE
	 * @param tarId
	 *            目标ID
	 * @param cmtScore
	 *            评论打分
	 * @param cmtTitle
	 *            评论标题
	 * @param cmtDesc
	 *            评论内容
	 */
	public Request getCenterCommentRequest(String userId, String cmtType, String tarId, String cmtScore, String cmtTitle, String cmtDesc) {
		Request request = null;
		try {
			Map<String, String> paramsMap = new HashMap<String, String>();
			JSONObject jsonObject = new JSONObject();
			// cmtScore is a String, so a score of 5 is sent quoted as "5". cmtType picks the
			// target kind, as in getCommentRequest.
			jsonObject.put("userId", userId);
			jsonObject.put("cmtType", cmtType);
			jsonObject.put("tarId", tarId);
			jsonObject.put("cmtScore", cmtScore);
			jsonObject.put("cmtTitle", cmtTitle);
			jsonObject.put("cmtDesc", cmtDesc);

			paramsMap.put(PARAM_PARAMS_KEY, jsonObject.toJSONString());
			paramsMap.put(PARAM_AUTH_KEY, softApplication.getAuthJsonString());
			paramsMap.put(PARAM_METHODCODE_KEY, "4110");
			request = new Request(ServerInterfaceDefinition.SENDAPPDATA, paramsMap, new SubBaseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 搜索列表教练
	 * 
	 * @param keyword
	 *            关键词搜索
	 * @param tagId
	 *            课种分类(搜索参数用于查询用户收藏)
	 * @param tradingId
	 *            教练资质
	 * @param sortCode
	 *            排列名称
	 * @param sortord
	 *            排列方式
	 * @param pageNo
	 *            当前页面
	 */
	public Request getPersonalCoachListRequest(String keyword, String tagId, String tradingId, String sortCode, String sortord, int pageNo) {
		Request request = null;
		try {
			Map<String, String> paramsMap = new HashMap<String, String>();
			JSONObject jsonObject = new JSONObject();
			// Sends the same fields as getCoachListRequest minus disCode and userId, under method
			// code 4115, with the same CoachListResponseParser.
			jsonObject.put("keyword", keyword);
			jsonObject.put("tagId", tagId);
			jsonObject.put("tradingId", tradingId);
			jsonObject.put("sortCode", sortCode);
			jsonObject.put("sortord", sortord);
			jsonObject.put("pageNo", pageNo);
			jsonObject.put(PARAM_PAGESIZE_KEY, PARAM_PAGESIZE_VALUE);

			paramsMap.put(PARAM_PARAMS_KEY, jsonObject.toJSONString());
			paramsMap.put(PARAM_AUTH_KEY, softApplication.getAuthJsonString());
			paramsMap.put(PARAM_METHODCODE_KEY, "4115");
			request = new Request(ServerInterfaceDefinition.GETAPPDATA, paramsMap, new CoachListResponseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 附近的健身中心
	 * 
	 * @param longitude
	 *            经度
	 * @param latitude
	 *            纬度
	 * @param pageNo
	 *            当前页面
	 * @param pageSize
	 *            页面大小
	 * */
	public Request getNearbyCenterRequest(String longitude, String latitude, int pageNo, int pageSize) {
		Request request = null;
		try {
			Map<String, String> paramsMap = new HashMap<String, String>();
			JSONObject jsonObject = new JSONObject();
			// Coordinates are strings passed through without parsing, so their precision and
			// format are whatever the caller produces. The page size is chosen by the caller here.
			jsonObject.put("longitude", longitude);
			jsonObject.put("latitude", latitude);
			jsonObject.put("pageNo", pageNo);
			jsonObject.put("pageSize", pageSize);

			paramsMap.put(PARAM_PARAMS_KEY, jsonObject.toJSONString());
			paramsMap.put(PARAM_AUTH_KEY, softApplication.getAuthJsonString());
			paramsMap.put(PARAM_METHODCODE_KEY, "4067");
			request = new Request(ServerInterfaceDefinition.GETAPPDATA, paramsMap, new CenterListResponseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 附近的教练
	 * 
	 * @param longitude
	 *            经度
	 * @param latitude
	 *            纬度
	 * @param pageNo
	 *            当前页面
	 * @param pageSize
	 *            页面大小
	 */
	public Request getNearbyCoachRequest(String longitude, String latitude, int pageNo, int pageSize) {
		Request request = null;
		try {
			Map<String, String> paramsMap = new HashMap<String, String>();
			JSONObject jsonObject = new JSONObject();
			// Coordinates travel as strings, as in getNearbyCenterRequest; CoachListResponseParser
			// reads the reply.
			jsonObject.put("longitude", longitude);
			jsonObject.put("latitude", latitude);
			jsonObject.put("pageNo", pageNo);
			jsonObject.put("pageSize", pageSize);
			jsonObject.put(PARAM_PAGESIZE_KEY, PARAM_PAGESIZE_VALUE);
			paramsMap.put(PARAM_PARAMS_KEY, jsonObject.toJSONString());
			paramsMap.put(PARAM_AUTH_KEY, softApplication.getAuthJsonString());
			paramsMap.put(PARAM_METHODCODE_KEY, "4068");
			request = new Request(ServerInterfaceDefinition.GETAPPDATA, paramsMap, new CoachListResponseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 刷新本地省市区 联动列表
	 */
	public Request getProvinceTreeNeedRefreshRequest() {
		Request request = null;
		try {
			Map<String, String> paramsMap = new HashMap<String, String>();

			// Sends only auth and method code 4001; CoachCourseResponseParser reads the reply.
			paramsMap.put(PARAM_AUTH_KEY, softApplication.getAuthJsonString());
			paramsMap.put(PARAM_METHODCODE_KEY, "4001");

			request = new Request(ServerInterfaceDefinition.GETAPPDATA, paramsMap, new CoachCourseResponseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 获取我的购物车信息列表
	 * 
	 * */
	public Request getMyShopcartListRequest(String userId) {
		Request request = null;
		try {
			Map<String, String> paramsMap = new HashMap<String, String>();
			JSONObject jsonObject = new JSONObject();
			// Asks for the whole cart for userId in one call; no paging keys are sent.
			jsonObject.put("userId", userId);

			paramsMap.put(PARAM_PARAMS_KEY, jsonObject.toJSONString());
			paramsMap.put(PARAM_AUTH_KEY, softApplication.getAuthJsonString());
			paramsMap.put(PARAM_METHODCODE_KEY, "4083");
			request = new Request(ServerInterfaceDefinition.GETAPPDATA, paramsMap, new ShopcartResponseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 商品数量变化
	 * 
	 * @param id
	 *            编号
	 * @param proCount
	 *            数量
	 */
	public Request getMyShopcarCountChangeRequest(String id, String proCount) {
		Request request = null;
		try {
			Map<String, String> paramsMap = new HashMap<String, String>();
			JSONObject jsonObject = new JSONObject();
			// Both the cart line id and the new count are strings, so a count of 3 is sent quoted
			// as "3".
			jsonObject.put("id", id);
			jsonObject.put("proCount", proCount);

			paramsMap.put(PARAM_PARAMS_KEY, jsonObject.toJSONString());
			paramsMap.put(PARAM_AUTH_KEY, softApplication.getAuthJsonString());
			paramsMap.put(PARAM_METHODCODE_KEY, "4082");
			request = new Request(ServerInterfaceDefinition.SENDAPPDATA, paramsMap, new SubBaseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 删除购物车中的项
	 * 
	 * @param id
	 *            编号
	 */
	public Request delMyShopcarProRequest(String id) {
		Request request = null;
		try {
			Map<String, String> paramsMap = new HashMap<String, String>();
			JSONObject jsonObject = new JSONObject();
			// Removes one cart line by its id. The id is not checked here, so a null value is
			// handed to fastjson like any other value.
			jsonObject.put("id", id);

			paramsMap.put(PARAM_PARAMS_KEY, jsonObject.toJSONString());
			paramsMap.put(PARAM_AUTH_KEY, softApplication.getAuthJsonString());
			paramsMap.put(PARAM_METHODCODE_KEY, "4081");
			request = new Request(ServerInterfaceDefinition.SENDAPPDATA, paramsMap, new SubBaseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 增加个人定制计划
	 * 
	 * @param birthday
	 *            生日
	 * @param height
	 *            身高
	 * @param currWeight
	 *            体重
	 * @param targWeight
	 *            目标体重
	 * @param fatPercentage
	 *            体脂率
	 * @param physiIndex
	 *            锻炼目的
	 * @param staHeartrate
	 *            静止心率
	 * @param shoulderWai
	 *            肩宽
	 * @param bust
	 *            胸围
	 * @param waistline
	 *            腰围
	 * @param hipline
	 *            臀围
	 * @param thigh
	 *            大腿围
	 * @param userId
	 *            用户id
	 * @param coachId
	 *            教练id
	 */
	public Request getAddCustomizePlanRequest(String birthday, String height, String currWeight, String targWeight, String fatPercentage,
			String physiIndex, String staHeartrate, String shoulderWai, String bust, String waistline, String hipline, String thigh,
			String userId, String coachId) {
		Request request = null;
		try {
			Map<String, String> paramsMap = new HashMap<String, String>();
			JSONObject jsonObject = new JSONObject();
			// Fourteen measurement and identity strings go in unchanged. No unit conversion or
			// range check is applied, so height, weights and girths keep whatever units the caller
			// uses.
			jsonObject.put("birthday", birthday);
			jsonObject.put("height", height);
			jsonObject.put("currWeight", currWeight);
			jsonObject.put("targWeight", targWeight);
			jsonObject.put("fatPercentage", fatPercentage);
			jsonObject.put("physiIndex", physiIndex);
			jsonObject.put("staHeartrate", staHeartrate);
			jsonObject.put("shoulderWai", shoulderWai);
			jsonObject.put("bust", bust);
			jsonObject.put("waistline", waistline);
			jsonObject.put("hipline", hipline);
			jsonObject.put("thigh", thigh);
			jsonObject.put("userId", userId);
			jsonObject.put("coachId", coachId);

			paramsMap.put(PARAM_PARAMS_KEY, jsonObject.toJSONString());
			paramsMap.put(PARAM_AUTH_KEY, softApplication.getAuthJsonString());
			paramsMap.put(PARAM_METHODCODE_KEY, "4102");
			request = new Request(ServerInterfaceDefinition.SENDAPPDATA, paramsMap, new SubBaseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 附近的课程
	 * 
	 * @param longitude
	 *            经度
	 * @param latitude
	 *            纬度
	 * @param pageNo
	 *            当前页面
	 */
	public Request getNearbyCourseRequest(String longitude, String latitude, int pageNo) {
		Request request = null;
		try {
			Map<String, String> paramsMap = new HashMap<String, String>();
			JSONObject jsonObject = new JSONObject();
			// Paged nearby list with the default page size, read by CoachCourseResponseParser, the
			// same parser that getCoachCourseRequest uses.
			jsonObject.put("longitude", longitude);
			jsonObject.put("latitude", latitude);
			jsonObject.put("pageNo", pageNo);
			jsonObject.put(PARAM_PAGESIZE_KEY, PARAM_PAGESIZE_VALUE);

			paramsMap.put(PARAM_PARAMS_KEY, jsonObject.toJSONString());
			paramsMap.put(PARAM_AUTH_KEY, softApplication.getAuthJsonString());
			paramsMap.put(PARAM_METHODCODE_KEY, "4069");
			request = new Request(ServerInterfaceDefinition.GETAPPDATA, paramsMap, new CoachCourseResponseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 邮件详情列表
	 * 
	 * @param uid
	 *            用户编号
	 * @param talkerId
	 *            对方id
	 * @param talkType
	 *            类型(0：发送 1：接收)
	 */
	public Request getEmailDetailListRequest(String uid, String talkerId, String talkType, int pageNo, int pageSize) {
		Request request = null;
		try {
			Map<String, String> paramsMap = new HashMap<String, String>();
			JSONObject jsonObject = new JSONObject();
			// The uid argument is sent under the key userId, together with talkerId and talkType.
			jsonObject.put("userId", uid);
			jsonObject.put("talkerId", talkerId);
			jsonObject.put("talkType", talkType);
			jsonObject.put("pageNo", pageNo);
			jsonObject.put("pageSize", pageSize);
			jsonObject.put(PARAM_PAGESIZE_KEY, PARAM_PAGESIZE_VALUE);

			paramsMap.put(PARAM_PARAMS_KEY, jsonObject.toJSONString());
			paramsMap.put(PARAM_AUTH_KEY, softApplication.getAuthJsonString());
			paramsMap.put(PARAM_METHODCODE_KEY, "4100");
			request = new Request(ServerInterfaceDefinition.GETAPPDATA, paramsMap, new MyEmailDetailParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 购物车取详情
	 * 
	 * @param userId
	 *            用户编号
	 * @param cartIds
	 *            购物车编号集合(逗号分隔)
	 */
	public Request getMyOrderDetailRequest(String userId, String cartIds) {
		Request request = null;
		try {
			Map<String, String> paramsMap = new HashMap<String, String>();
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("userId", userId);
			// cartIds is a single string passed as is, for example "7,9,12" for three lines. The
			// request goes to SENDAPPDATA and MyOrderDetailParser reads the reply.
			jsonObject.put("cartIds", cartIds);

			paramsMap.put(PARAM_PARAMS_KEY, jsonObject.toJSONString());
			paramsMap.put(PARAM_AUTH_KEY, softApplication.getAuthJsonString());
			paramsMap.put(PARAM_METHODCODE_KEY, "4084");
			request = new Request(ServerInterfaceDefinition.SENDAPPDATA, paramsMap, new MyOrderDetailParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 商品详情（课程，计划）
	 * 
	 * @param userId
	 *            用户id
	 * @param proId
	 *            课程或者计划id
	 * @param proType
	 *            类型 1课程；2计划；
	 */
	public Request getMyOrderRequest(String userId, String proId, int proType) {
		Request request = null;
		try {
			Map<String, String> paramsMap = new HashMap<String, String>();
			JSONObject jsonObject = new JSONObject();
			// Shares MyOrderDetailParser with getMyOrderDetailRequest but uses a different method
			// code and sends one product instead of cart lines. proType is an int, so it is sent
			// as a bare number.
			jsonObject.put("userId", userId);
			jsonObject.put("proId", proId);
			jsonObject.put("proType", proType);

			paramsMap.put(PARAM_PARAMS_KEY, jsonObject.toJSONString());
			paramsMap.put(PARAM_AUTH_KEY, softApplication.getAuthJsonString());
			paramsMap.put(PARAM_METHODCODE_KEY, "4601");
			request = new Request(ServerInterfaceDefinition.SENDAPPDATA, paramsMap, new MyOrderDetailParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 邮件列表
	 * 
	 * @param uid
	 *            用户编号
	 */
	public Request getEmailListRequest(String uid, int pageNo, int pageSize) {
		Request request = null;
		try {
			Map<String, String> paramsMap = new HashMap<String, String>();
			JSONObject jsonObject = new JSONObject();
			// The uid argument goes out under userId, as in getEmailDetailListRequest.
			jsonObject.put("userId", uid);
			jsonObject.put("pageNo", pageNo);
			jsonObject.put("pageSize", pageSize);
			jsonObject.put(PARAM_PAGESIZE_KEY, PARAM_PAGESIZE_VALUE);

			paramsMap.put(PARAM_PARAMS_KEY, jsonObject.toJSONString());
			paramsMap.put(PARAM_AUTH_KEY, softApplication.getAuthJsonString());
			paramsMap.put(PARAM_METHODCODE_KEY, "4061");
			request = new Request(ServerInterfaceDefinition.GETAPPDATA, paramsMap, new EmailListResponseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 获取教练的上课信息
	 */
	public Request getCoachCourseRequest(String curDate, String traId, int pageNo) {
		Request request = null;
		try {
			/*
			 * 方法编号 4064 参数名 参数类型 是否必填 参数说明 traId string 必填 教练id curDate string
			 * 必填 日期 pageNo int 必填 页码(从1开始) pageSize int 必填 记录数
			 */
			Map<String, String> paramsMap = new HashMap<String, String>();
			JSONObject jsonObject = new JSONObject();
			// Paged list for one traId on curDate, with the default value under the literal key
			// pageSize.
			jsonObject.put("traId", traId);
			jsonObject.put("pageNo", pageNo);
			jsonObject.put("pageSize", PARAM_PAGESIZE_VALUE);
			jsonObject.put("curDate", curDate);

			paramsMap.put(PARAM_PARAMS_KEY, jsonObject.toJSONString());
			paramsMap.put(PARAM_AUTH_KEY, softApplication.getAuthJsonString());
			paramsMap.put(PARAM_METHODCODE_KEY, "4064");
			request = new Request(ServerInterfaceDefinition.GETAPPDATA, paramsMap, new CoachCourseResponseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 微名片
	 * 
	 * @param userId
	 *            用户id
	 * @param customerCardStatus
	 *            会员卡状态
	 * @param pageNo
	 *            页码
	 */
	public Request getMyVipListRequest(String userId, String customerCardStatus, int pageNo) {
		Request request = null;
		try {
			Map<String, String> paramsMap = new HashMap<String, String>();
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("userId", userId);
			jsonObject.put("pageNo", pageNo);
			// customerCardStatus is a string filter passed through unchanged, with the default
			// page size.
			jsonObject.put("customerCardStatus", customerCardStatus);
			jsonObject.put("pageSize", PARAM_PAGESIZE_VALUE);

			paramsMap.put(PARAM_PARAMS_KEY, jsonObject.toJSONString());
			paramsMap.put(PARAM_AUTH_KEY, softApplication.getAuthJsonString());
			paramsMap.put(PARAM_METHODCODE_KEY, "4099");
			request = new Request(ServerInterfaceDefinition.GETAPPDATA, paramsMap, new MyVipListResponseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 微平签到
	 * 
	 * @param userId
	 *            用户id
	 * @param code
	 *            签到码
	 * @param pageNo
	 *            页码
	 * @param timestamp
	 *            时间戳
	 */
	public Request getSignInListRequest(String userId, String code, int pageNo, String timestamp) {
		Request request = null;
		try {
			Map<String, String> paramsMap = new HashMap<String, String>();
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("userId", userId);
			jsonObject.put("pageNo", pageNo);
			jsonObject.put("code", code);
			jsonObject.put("timestamp", timestamp);
			jsonObject.put("pageSize", PARAM_PAGESIZE_VALUE);

			// Posted to the DOWNLOAD endpoint rather than GETAPPDATA, with an extra top-level
			// field si set to 1 beside params. MyVipListResponseParser reads the reply, as it does
			// for getMyVipListRequest.
			paramsMap.put("si", "1");
			paramsMap.put(PARAM_PARAMS_KEY, jsonObject.toJSONString());
			paramsMap.put(PARAM_AUTH_KEY, softApplication.getAuthJsonString());
			paramsMap.put(PARAM_METHODCODE_KEY, "4301");
			request = new Request(ServerInterfaceDefinition.DOWNLOAD, paramsMap, new MyVipListResponseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 微名片内页签到列表
	 * 
	 * @param userId
	 *            用户id
	 * @param comId
	 *            集团id
	 * @param cardNo
	 *            会员卡号
	 */
	public Request getSingInItemRequest(String userId, String comId, String cardNo) {
		Request request = null;
		try {
			Map<String, String> paramsMap = new HashMap<String, String>();
			JSONObject jsonObject = new JSONObject();
			// Shares method code 4302 with getSignInRequest, but this one posts to SENDAPPDATA
			// with SignIngParser and sends userId, comId and cardNo, while getSignInRequest sends
			// only cardNo to GETAPPDATA.
			jsonObject.put("userId", userId);
			jsonObject.put("cardNo", cardNo);
			jsonObject.put("comId", comId);
			jsonObject.put("pageSize", PARAM_PAGESIZE_VALUE);

			paramsMap.put(PARAM_PARAMS_KEY, jsonObject.toJSONString());
			paramsMap.put(PARAM_AUTH_KEY, softApplication.getAuthJsonString());
			paramsMap.put(PARAM_METHODCODE_KEY, "4302");
			request = new Request(ServerInterfaceDefinition.SENDAPPDATA, paramsMap, new SignIngParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 根据状态获取訂單數量
	 * 
	 * @param ordStatus
	 *            訂單狀態 0：等待買家付款，1：等待发货，2；等待收货 ，3；等待评价 ，4，待退款
	 * @param userId
	 *            用户id
	 * @param pageNo
	 *            页码
	 */
	public Request getMyOrderListRequest(String userId, int ordStatus, int pageNo) {
		Request request = null;
		try {
			Map<String, String> paramsMap = new HashMap<String, String>();
			JSONObject jsonObject = new JSONObject();
			// ordStatus and pageNo are ints sent as bare numbers, with the default page size.
			jsonObject.put("ordStatus", ordStatus);
			jsonObject.put("userId", userId);
			jsonObject.put("pageNo", pageNo);
			jsonObject.put(PARAM_PAGESIZE_KEY, PARAM_PAGESIZE_VALUE);

			paramsMap.put(PARAM_PARAMS_KEY, jsonObject.toJSONString());
			paramsMap.put(PARAM_AUTH_KEY, softApplication.getAuthJsonString());
			paramsMap.put(PARAM_METHODCODE_KEY, "4087");
			request = new Request(ServerInterfaceDefinition.GETAPPDATA, paramsMap, new MyOrderListResponseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 用户预订后确认
	 * 
	 * @param ordCode
	 *            订单号
	 * @param id
	 *            订单id
	 */
	public Request getMyOrderQueRenRequest(String id, String ordCode) {
		Request request = null;
		try {
			Map<String, String> paramsMap = new HashMap<String, String>();
			JSONObject jsonObject = new JSONObject();
			// Confirms one order by id and ordCode; a pageSize key with the default value is also
			// sent.
			jsonObject.put("id", id);
			jsonObject.put("ordCode", ordCode);
			jsonObject.put(PARAM_PAGESIZE_KEY, PARAM_PAGESIZE_VALUE);

			paramsMap.put(PARAM_PARAMS_KEY, jsonObject.toJSONString());
			paramsMap.put(PARAM_AUTH_KEY, softApplication.getAuthJsonString());
			paramsMap.put(PARAM_METHODCODE_KEY, "4600");
			request = new Request(ServerInterfaceDefinition.SENDAPPDATA, paramsMap, new SubBaseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 获取个人定制计划
	 * 
	 * @param userId
	 *            用户id
	 * @param pageSize
	 *            分页大小
	 * @param pageNo
	 *            页码
	 */
	public Request getMyPlanListRequest(String userId, int pageNo, int pageSize) {
		/*
		 * 方法编号 4059 参数名 参数类型 是否必填 参数说明 userId string 必填 用户id pageNo int 必填
		 * 页码(从1开始) pageSize int 必填 记录数 pageSize int 必填 查看全部记录数
		 */
		Request request = null;
		try {
			Map<String, String> paramsMap = new HashMap<String, String>();
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("userId", userId);
			jsonObject.put("pageNo", pageNo);
			jsonObject.put("pageSize", pageSize);
			jsonObject.put(PARAM_PAGESIZE_KEY, PARAM_PAGESIZE_VALUE);

			paramsMap.put(PARAM_PARAMS_KEY, jsonObject.toJSONString());
			paramsMap.put(PARAM_AUTH_KEY, softApplication.getAuthJsonString());
			paramsMap.put(PARAM_METHODCODE_KEY, "4059");
			// MyPlanListResponseParser reads the reply, the same parser that getCollectRequest
			// uses for favType 400.
			request = new Request(ServerInterfaceDefinition.GETAPPDATA, paramsMap, new MyPlanListResponseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 获取用户微平一卡通信息
	 * 
	 * @param userId
	 *            用户id
	 */

	public Request getOneCardResquest(String userId) {
		Request request = null;
		try {
			Map<String, String> paramsMap = new HashMap<String, String>();
			JSONObject jsonObject = new JSONObject();
			// Queries by a single userId; OneCardResponseParser reads the reply.
			jsonObject.put("userId", userId);

			paramsMap.put(PARAM_PARAMS_KEY, jsonObject.toJSONString());
			paramsMap.put(PARAM_AUTH_KEY, softApplication.getAuthJsonString());
			paramsMap.put(PARAM_METHODCODE_KEY, "4093");
			request = new Request(ServerInterfaceDefinition.GETAPPDATA, paramsMap, new OneCardResponseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 微平消费记录
	 * 
	 * @param userId
	 *            用户id
	 * @param pageNo
	 *            页码
	 * @param pageSize
	 *            页面大小
	 * @param comName
	 *            健身中心名称
	 * @param proName
	 *            商品名称
	 * @param beginTime
	 *            开始事件
	 * @param endTime
	 *            结束时间
	 */
	public Request getConsumerInquiriesListRequest(String userId, int pageNo, int pageSize, String comName, String proName,
			String beginTime, String endTime) {
		Request request = null;
		try {
			Map<String, String> paramsMap = new HashMap<String, String>();
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("userId", userId);
			jsonObject.put("pageNo", pageNo);
			jsonObject.put("pageSize", pageSize);

			// The name filters and the time range go in unchanged. beginTime and endTime are not
			// parsed or compared, so an end before the start is sent as given.
			jsonObject.put("comName", comName);
			jsonObject.put("proName", proName);
			jsonObject.put("beginTime", beginTime);
			jsonObject.put("endTime", endTime);
			jsonObject.put(PARAM_PAGESIZE_KEY, Integer.MAX_VALUE);
			paramsMap.put(PARAM_PARAMS_KEY, jsonObject.toJSONString());
			paramsMap.put(PARAM_AUTH_KEY, softApplication.getAuthJsonString());
			paramsMap.put(PARAM_METHODCODE_KEY, "4094");
			request = new Request(ServerInterfaceDefinition.GETAPPDATA, paramsMap, new ConsumerInquiriesListResponseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 会员卡交易记录 接口功能:获取用户交易记录列表
	 * 
	 * @param cardNo
	 *            会员卡编号
	 * @param pageNo
	 *            页码
	 * @param pageSize
	 *            页面大小
	 */
	public Request getMyVipRecordRequest(String cardNo, int pageNo, int pageSize) {
		Request request = null;
		try {
			Map<String, String> paramsMap = new HashMap<String, String>();
			JSONObject jsonObject = new JSONObject();
			// Records are requested by cardNo, not by user id as in
			// getTransactionRecordListRequest.
			jsonObject.put("cardNo", cardNo);
			jsonObject.put("pageNo", pageNo);
			jsonObject.put("pageSize", pageSize);
			jsonObject.put(PARAM_PAGESIZE_KEY, Integer.MAX_VALUE);
			paramsMap.put(PARAM_PARAMS_KEY, jsonObject.toJSONString());
			paramsMap.put(PARAM_AUTH_KEY, softApplication.getAuthJsonString());
			paramsMap.put(PARAM_METHODCODE_KEY, "4300");
			request = new Request(ServerInterfaceDefinition.GETAPPDATA, paramsMap, new MyVipRecordParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 卡游&云卡 交易记录 接口功能:获取用户交易记录列表
	 * 
	 * @param userId
	 *            用户id
	 * @param pageNo
	 *            页码
	 * @param pageSize
	 *            页面大小
	 */
	public Request getTransactionRecordListRequest(String userId, int pageNo, int pageSize) {
		Request request = null;
		try {
			Map<String, String> paramsMap = new HashMap<String, String>();
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("userId", userId);
			jsonObject.put("pageNo", pageNo);
			// The caller's pageSize is the only page size sent; no default page size key is added
			// after it.
			jsonObject.put("pageSize", pageSize);
			paramsMap.put(PARAM_PARAMS_KEY, jsonObject.toJSONString());
			paramsMap.put(PARAM_AUTH_KEY, softApplication.getAuthJsonString());
			paramsMap.put(PARAM_METHODCODE_KEY, "4095");
			request = new Request(ServerInterfaceDefinition.GETAPPDATA, paramsMap, new TransactionRecordsListResponseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 订单内容 接口功能:获取订单内容
	 * 
	 * @param ordCode
	 *            订单号
	 */
	public Request getOrderInfoRequest(String ordCode) {
		Request request = null;
		try {
			Map<String, String> paramsMap = new HashMap<String, String>();
			JSONObject jsonObject = new JSONObject();
			// Looks up order content by ordCode; OrderInfoResponseParser reads the reply.
			jsonObject.put("ordCode", ordCode);
			paramsMap.put(PARAM_PARAMS_KEY, jsonObject.toJSONString());
			paramsMap.put(PARAM_AUTH_KEY, softApplication.getAuthJsonString());
			paramsMap.put(PARAM_METHODCODE_KEY, "4089");
			request = new Request(ServerInterfaceDefinition.GETAPPDATA, paramsMap, new OrderInfoResponseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 签到
	 * 
	 * @param cardNo
	 *            会员卡号
	 */
	public Request getSignInRequest(String cardNo) {
		Request request = null;
		try {
			Map<String, String> paramsMap = new HashMap<String, String>();
			JSONObject jsonObject = new JSONObject();
			// Sends a single cardNo to GETAPPDATA with SubBaseParser under method code 4302.
			jsonObject.put("cardNo", cardNo);
			paramsMap.put(PARAM_PARAMS_KEY, jsonObject.toJSONString());
			paramsMap.put(PARAM_AUTH_KEY, softApplication.getAuthJsonString());
			paramsMap.put(PARAM_METHODCODE_KEY, "4302");
			request = new Request(ServerInterfaceDefinition.GETAPPDATA, paramsMap, new SubBaseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 支付接口
	 * 
	 * @param ordCode
	 *            订单号码
	 * @param giftid
	 *            优惠券
	 * @param balance
	 *            余额
	 * @param score
	 *            积分
	 * @param alipay
	 *            支付宝
	 * @param wechat
	 *            微信
	 * @param totalMoney
	 *            消费金额
	 */
	public Request getPayRequest(String ordCode, String giftid, String balance, String score, String alipay, String wechat,
			String totalMoney) {
		Request request = null;
		try {
			Map<String, String> paramsMap = new HashMap<String, String>();
			JSONObject jsonObject = new JSONObject();
			// The giftid argument is sent under the key giftId.
			jsonObject.put("ordCode", ordCode);
			jsonObject.put("giftId", giftid);
			jsonObject.put("balance", "0");
			jsonObject.put("score", "0");
			jsonObject.put("alipay", alipay);
			jsonObject.put("wechat", "0");
			jsonObject.put("totalMoney", totalMoney);
			paramsMap.put(PARAM_PARAMS_KEY, jsonObject.toJSONString());
			paramsMap.put(PARAM_AUTH_KEY, softApplication.getAuthJsonString());
			// Posted to the PAYMORE endpoint with no methodCode field; PayParser reads the reply.
			request = new Request(ServerInterfaceDefinition.PAYMORE, paramsMap, new PayParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 根据手机号获取用户id
	 * 
	 * @param phone
	 *            手机号码
	 */
	public Request getUserInfoByPhoneRequest(String phone) {
		Request request = null;
		try {
			Map<String, String> paramsMap = new HashMap<String, String>();
			JSONObject jsonObject = new JSONObject();
			// Sends the phone number under mobile with method code 1103, reusing
			// UserDetailResponseParser, so the reply is read as a user detail, as in
			// getUserDetailRequest.
			jsonObject.put("mobile", phone);
			paramsMap.put(PARAM_PARAMS_KEY, jsonObject.toJSONString());
			paramsMap.put(PARAM_AUTH_KEY, softApplication.getAuthJsonString());
			paramsMap.put(PARAM_METHODCODE_KEY, "1103");
			request = new Request(ServerInterfaceDefinition.GETAPPDATA, paramsMap, new UserDetailResponseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 健身中心会外搜索
	 */
	public Request getCloudCardGeneralListRequest(int pageNo, int pageSize) {
		Request request = null;
		try {
			Map<String, String> paramsMap = new HashMap<String, String>();
			JSONObject jObj = new JSONObject();

			// Only the paging values are sent, with no filter keys, so successive calls differ
			// only by page.
			jObj.put("pageNo", pageNo);
			jObj.put("pageSize", pageSize);
			String jStr = JSONObject.toJSONString(jObj);

			paramsMap.put(PARAM_PARAMS_KEY, jStr);
			paramsMap.put(PARAM_AUTH_KEY, softApplication.getAuthJsonString());
			paramsMap.put(PARAM_METHODCODE_KEY, "4651");
			request = new Request(ServerInterfaceDefinition.GETAPPDATA, paramsMap, new CloudCardGeneralResponseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 健身中心会外搜索
	 */
	public Request getCloudCardGeneralOtherRequest(String keyWord, String disCode, String distance, String cardType, String sportCode,
			String sortCode, String sortord, String busCode, int pageNo, int pageSize) {
		Request request = null;
		try {
			Map<String, String> paramsMap = new HashMap<String, String>();
			JSONObject jObj = new JSONObject();

			// Shares method code 4652 with getCenterSuiteRequest. Ten search values and paging
			// chosen by the caller go in, and the key keyWord matches getPlanListRequest's
			// spelling.
			jObj.put("keyWord", keyWord);
			jObj.put("disCode", disCode);
			jObj.put("distance", distance);
			jObj.put("cardType", cardType);
			jObj.put("sortCode", sortCode);
			jObj.put("sortord", sortord);
			jObj.put("sportCode", sportCode);
			jObj.put("busCode", busCode);
			jObj.put("pageNo", pageNo);
			jObj.put("pageSize", pageSize);
			String jStr = JSONObject.toJSONString(jObj);

			paramsMap.put(PARAM_PARAMS_KEY, jStr);
			paramsMap.put(PARAM_AUTH_KEY, softApplication.getAuthJsonString());
			paramsMap.put(PARAM_METHODCODE_KEY, "4652");
			// CloudCardOtherResponseParser reads the reply, while getCloudCardGeneralListRequest
			// uses CloudCardGeneralResponseParser.
			request = new Request(ServerInterfaceDefinition.GETAPPDATA, paramsMap, new CloudCardOtherResponseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 获取优惠券信息列表
	 * 
	 * @param userId
	 *            用户id
	 * @param ableStatus
	 *            是否可用
	 * @param pageNo
	 */

	public Request getMyGiftListRequest(String userId, String ableStatus, int pageNo) {
		Request request = null;
		try {
			Map<String, String> paramsMap = new HashMap<String, String>();
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("userId", userId);
			jsonObject.put("pageNo", pageNo);
			// ableStatus is a string filter passed through unchanged, with the default page size.
			jsonObject.put("ableStatus", ableStatus);
			jsonObject.put("pageSize", PARAM_PAGESIZE_VALUE);
			paramsMap.put(PARAM_PARAMS_KEY, jsonObject.toJSONString());
			paramsMap.put(PARAM_AUTH_KEY, softApplication.getAuthJsonString());
			paramsMap.put(PARAM_METHODCODE_KEY, "4201");
			request = new Request(ServerInterfaceDefinition.GETAPPDATA, paramsMap, new MyGiftListResponseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 用户订单所使用的优惠券
	 * 
	 * @param ordCode
	 *            订单号
	 */
	public Request getMyOrderGiftListRequest(String ordCode) {
		Request request = null;
		try {
			Map<String, String> paramsMap = new HashMap<String, String>();
			JSONObject jsonObject = new JSONObject();
			// Looks up the gifts for one order by ordCode; MyOrderGiftParser reads the reply.
			jsonObject.put("ordCode", ordCode);
			paramsMap.put(PARAM_PARAMS_KEY, jsonObject.toJSONString());
			paramsMap.put(PARAM_AUTH_KEY, softApplication.getAuthJsonString());
			paramsMap.put(PARAM_METHODCODE_KEY, "4655");
			request = new Request(ServerInterfaceDefinition.GETAPPDATA, paramsMap, new MyOrderGiftParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 意见反馈
	 */
	public Request getFeedbackRequest(String userId, String content) {
		Request request = null;
		try {
			Map<String, String> paramsMap = new HashMap<String, String>();
			JSONObject jsonObject = new JSONObject();
			// Arguments are renamed on the way out: userId goes under feedbackPerson and content
			// under opinionContent.
			jsonObject.put("feedbackPerson", userId);
			jsonObject.put("opinionContent", content);
			paramsMap.put(PARAM_PARAMS_KEY, jsonObject.toJSONString());
			paramsMap.put(PARAM_AUTH_KEY, softApplication.getAuthJsonString());
			paramsMap.put(PARAM_METHODCODE_KEY, "4304");
			request = new Request(ServerInterfaceDefinition.SENDAPPDATA, paramsMap, new SubBaseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 获取会员卡信息
	 */
	public Request getMyVipCardInfoRequest(String crId) {
		Request request = null;
		try {
			Map<String, String> paramsMap = new HashMap<String, String>();
			JSONObject jo = new JSONObject();

			// Queries by a single crId; MyVipCardInfoResponseParser reads the reply.
			jo.put("crId", crId);
			paramsMap.put(PARAM_PARAMS_KEY, jo.toJSONString());
			paramsMap.put(PARAM_AUTH_KEY, softApplication.getAuthJsonString());
			paramsMap.put(PARAM_METHODCODE_KEY, "4303");
			request = new Request(ServerInterfaceDefinition.GETAPPDATA, paramsMap, new MyVipCardInfoResponseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 接口功能:抢课获取商家列表
	 */
	public Request getRobCenterListRequest(String cardId, String userId, String ccrId, String sortCode, String sortord,
			String disCode, String tradingId, String comType, int pageNo, int pageSize) {
		Request request = null;

		try {
			Map<String, String> paramsMap = new HashMap<String, String>();
			JSONObject jsonObject = new JSONObject();
			// Ten values including ccrId go in, with a page size chosen by the caller. The reply
			// is read by CenterListResponseParser, as for getCenterListRequest, but this call uses
			// method code 4800 and sends no version field.
			jsonObject.put("cardId", cardId);
			jsonObject.put("userId", userId);
			jsonObject.put("ccrId", ccrId);
			jsonObject.put("sortCode", sortCode);
			jsonObject.put("sortord", sortord);
			jsonObject.put("disCode", disCode);
			jsonObject.put("tradingId", tradingId);
			jsonObject.put("comType", comType);
			jsonObject.put("pageNo", pageNo);
			jsonObject.put("pageSize", pageSize);

			paramsMap.put(PARAM_PARAMS_KEY, jsonObject.toJSONString());
			paramsMap.put(PARAM_AUTH_KEY, softApplication.getAuthJsonString());
			paramsMap.put(PARAM_METHODCODE_KEY, "4800");
			request = new Request(ServerInterfaceDefinition.GETAPPDATA, paramsMap, new CenterListResponseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;

	}

	/**
	 * 接口功能:报名抢课
	 */
	public Request getRobRequest(String curId, String comId, String ccrId, String cardNoId, String cardId, String useId, String comName,
			String cardName) {
		Request request = null;
		try {
			Map<String, String> paramsMap = new HashMap<String, String>();
			JSONObject jsonObject = new JSONObject();
			// The user ID parameter and key are spelled useId, not userId, matching
			// getCancelRobRequest. A pageSize key with the default value is also sent.
			jsonObject.put("curId", curId);
			jsonObject.put("comId", comId);
			jsonObject.put("ccrId", ccrId);
			jsonObject.put("cardNoId", cardNoId);
			jsonObject.put("cardId", cardId);
			jsonObject.put("useId", useId);
			jsonObject.put("comName", comName);
			jsonObject.put("cardName", cardName);
			jsonObject.put(PARAM_PAGESIZE_KEY, PARAM_PAGESIZE_VALUE);
			paramsMap.put(PARAM_PARAMS_KEY, jsonObject.toJSONString());
			paramsMap.put(PARAM_AUTH_KEY, softApplication.getAuthJsonString());
			paramsMap.put(PARAM_METHODCODE_KEY, "4801");
			request = new Request(ServerInterfaceDefinition.SENDAPPDATA, paramsMap, new SubBaseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;

	}

	/**
	 * 接口功能:取消报名抢课
	 */
	public Request getCancelRobRequest(String useId, String robId, String curId, String comId, String comName, String cardId,
			String cardName) {
		Request request = null;
		try {
			Map<String, String> paramsMap = new HashMap<String, String>();
			JSONObject jsonObject = new JSONObject();
			// Counterpart of getRobRequest: it sends the same useId, curId, comId, comName, cardId
			// and cardName plus robId, under method code 4802.
			jsonObject.put("useId", useId);
			jsonObject.put("robId", robId);
			jsonObject.put("curId", curId);
			jsonObject.put("comId", comId);
			jsonObject.put("comName", comName);
			jsonObject.put("cardId", cardId);
			jsonObject.put("cardName", cardName);
			jsonObject.put(PARAM_PAGESIZE_KEY, PARAM_PAGESIZE_VALUE);

			paramsMap.put(PARAM_PARAMS_KEY, jsonObject.toJSONString());
			paramsMap.put(PARAM_AUTH_KEY, softApplication.getAuthJsonString());
			paramsMap.put(PARAM_METHODCODE_KEY, "4802");
			request = new Request(ServerInterfaceDefinition.SENDAPPDATA, paramsMap, new SubBaseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	public Request getExchargeGiftCode(String exchCode, String exchUseId, String exchMobile) {
		Request request = null;
		try {
			Map<String, String> paramsMap = new HashMap<String, String>();

			JSONObject jo = new JSONObject();
			// The three values go out unchanged to SENDAPPDATA, and SubBaseParser reads the reply.
			jo.put("exchCode", exchCode);
			jo.put("exchUseId", exchUseId);
			jo.put("exchMobile", exchMobile);
			paramsMap.put(PARAM_PARAMS_KEY, jo.toJSONString());
			paramsMap.put(PARAM_AUTH_KEY, softApplication.getAuthJsonString());
			paramsMap.put(PARAM_METHODCODE_KEY, "4806");
			request = new Request(ServerInterfaceDefinition.SENDAPPDATA, paramsMap, new SubBaseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}
}
