/*
 * Builds XML request messages for an SMS platform, hashes the password to lowercase MD5 hex, and
 * POSTs each message as the single form field message to a URL made from a shared base plus an
 * operation path. Every public operation goes through doPost, which calls sendPostHandler once
 * and, if the status is not 200, repeats the call while whetherReSend sees 503, up to reSend extra
 * times. Settings live in static fields that are loaded from the xmlHttpConf resource bundle when
 * the class initializes, and the setters can replace them for later requests. Transport failures
 * inside sendPostHandler come back as RespInfo objects with a status code rather than as
 * exceptions.
 */
package com.ctc.smscloud.xml.http.utils;

import com.ctc.smscloud.xml.http.EncryptionType;
import com.ctc.smscloud.xml.http.RespInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.ResourceBundle;

import org.apache.commons.httpclient.DefaultHttpMethodRetryHandler;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.params.HttpMethodParams;
import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

/**
 * 透传http接口公共方法
 * 以POST请求发送,参数message为XML报文<br>
 * 请求结果放在RespInfo统一管理<br>
 * 
 * 备注说明：类加载时自动读取配置文件赋默认值，可通过XMLHttpClientUtil.setXXX()相关方法覆盖。通过XMLHttpClientUtil.sendSms()进行发送－－－>在whetherReSend(tmpResp)方法中判断，如果返回值在目前判断项中，则重连reSend参数（无间隔）<br>
 * 
 */
public class XMLHttpClientUtil {
	
	// 公共配置文件中的参数key常量
	private final static String CONFIG_NAME = "xmlHttpConf";
	private final static String KEY_SERVERURL_BASE = "serverUrlBase";// 服务器地址
	private final static String KEY_SERVERURL_SEND = "serverUrlSend";// 发送地址
	private final static String KEY_SERVERURL_REPORT = "serverUrlReport";// 报告接收地址
	private final static String KEY_SERVERURL_BALANCE = "serverUrlBalance";// 余量查询地址
	private final static String KEY_SERVERURL_DELIVER = "serverUrlDeliver";// 报告查询地址
	private final static String KEY_SERVERURL_CHECKKEYWORD = "serverUrlCheckKeyword";// 敏感词查询地址
	private final static String KEY_SERVERURL_CHECKBLACKLIST = "serverUrlCheckBlacklist";// 黑名单查询地址
	private final static String KEY_RETRYCOUNT = "retryCount";// httpClient重试次数
	private final static String KEY_RESEND = "reSend";// 重连次数
	private final static String KEY_CONNECTION_TIMEOUT = "connectionTimeOut";// 连接超时
	private final static String KEY_SO_TIMEOUT = "soTimeOut";// 读取数据超时
	/**
	 * Each request prefixes its operation path with this value by plain string concatenation, so
	 * the two must join into a full URL.
	 */
	private static String serverUrlBase = null;
	private static String serverUrlSend;
	private static String serverUrlReport;
	private static String serverUrlBalance;
	private static String serverUrlDeliver;
	private static String serverUrlCheckKeyword;
	private static String serverUrlCheckBlacklist;
	/**
	 * Passed to the HttpClient retry handler, which retries I/O errors inside one sendPostHandler
	 * call; it is separate from reSend.
	 */
	private static int retryCount = 3; // 重试次数
	/**
	 * Bounds the extra whole requests that doPost makes after a 503; with 3, a request is sent at
	 * most 4 times.
	 */
	private static int reSend = 3; // 最后调用第三方接口时有可能出现网络异常等情况。在调用的方法中自动重连
	private static int connectionTimeOut = 60 * 1000; // 连接超时时间
	private static int soTimeOut = 60 * 1000; // 读取数据超时时间

	/**
	 * 读取默认配置文件，如果不同的话在业务层重新set赋值
	 */
	static {
		// getBundle and each getString throw MissingResourceException when the bundle or a key is
		// absent, so every key below must be present or class initialization fails; an empty value
		// only keeps the field default.
		ResourceBundle rb = ResourceBundle.getBundle(CONFIG_NAME);
		serverUrlBase = rb.getString(KEY_SERVERURL_BASE);
		serverUrlSend = rb.getString(KEY_SERVERURL_SEND);
		serverUrlReport = rb.getString(KEY_SERVERURL_REPORT);
		serverUrlBalance = rb.getString(KEY_SERVERURL_BALANCE);
		serverUrlDeliver = rb.getString(KEY_SERVERURL_DELIVER);
		serverUrlCheckKeyword = rb.getString(KEY_SERVERURL_CHECKKEYWORD);
		serverUrlCheckBlacklist = rb.getString(KEY_SERVERURL_CHECKBLACKLIST);
		String count = rb.getString(KEY_RETRYCOUNT);
		if (count != null && !"".equals(count)) {
			// A non-numeric value makes parseInt throw, which also aborts class initialization.
			retryCount = Integer.parseInt(count);
			if (retryCount < 0) {
				// A negative count is replaced by 5, not by the field default of 3; zero is kept
				// and means no HttpClient retries.
				retryCount = 5;
			}
		}
		String reSendCount = rb.getString(KEY_RESEND);
		if (reSendCount != null && !"".equals(reSendCount)) {
			reSend = Integer.parseInt(reSendCount);
			if (reSend < 0) {
				// A negative value falls back to 3; zero turns off the resend loop in doPost.
				reSend = 3;
			}
		}
		String connectionTimeOutStr = rb.getString(KEY_CONNECTION_TIMEOUT);
		if (connectionTimeOutStr != null && !"".equals(connectionTimeOutStr)) {
			connectionTimeOut = Integer.parseInt(connectionTimeOutStr);
			// Zero is rejected as well, since a socket or connect timeout of zero means waiting
			// without limit.
			if (connectionTimeOut <= 0) {
				connectionTimeOut = 60 * 1000;
			}
		}
		String soTimeOutStr = rb.getString(KEY_SO_TIMEOUT);
		if (soTimeOutStr != null && !"".equals(soTimeOutStr)) {
			soTimeOut = Integer.parseInt(soTimeOutStr);
			if (soTimeOut <= 0) {
				soTimeOut = 60 * 1000;
			}
		}
		try {
			// md has no initializer at its declaration, so this assignment stands; if MD5 were
			// unavailable, md would stay null and MD5Encode would return null.
			md = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The class is used only through its static methods.
	 */
	private XMLHttpClientUtil() {
	}

	/**
	 * @param account
	 *            用户登录名，使用登录短信云平台的用户名
	 * @param password
	 *            账户密码，方法内进行MD5加密后传递
	 * @param msgid
	 *            业务ID ，用于唯一标识客户业务ID,业务ID支持英文数字组成
	 * @param phones
	 *            手机号码，多个号码使用","分割
	 * @param content
	 *            短信内容:短信内容头部需要添加扩展码,规则如下: .示例：【签名】短信内容【变量】 . 【】符号需要在英文环境下输入 .模板支持多个变量
	 *            .所有变量内容会做为短信内容的一部分
	 * @param sign
	 *            使用哪个签名发送<br>
	 * @param subcode
	 *            扩展子号,可以为空<br>
	 * @param sendtime
	 *            发送时间,选填 为空表示立即发送
	 * @return 请求结果
	 */
	public static RespInfo sendSms(String account, String password, String msgid, String phones, String content, String sign, String subcode, String sendtime) {
		// Delegates with isURLEncoder false, so content is sent as plain XML text with no
		// encryptionType element.
		return sendSms(account, password, msgid, phones, content, sign, subcode, sendtime, false);
	}

	/**
	 * @param account
	 *            用户登录名，使用登录短信云平台的用户名
	 * @param password
	 *            账户密码，方法内进行MD5加密后传递
	 * @param msgid
	 *            业务ID ，用于唯一标识客户业务ID,业务ID支持英文数字组成
	 * @param phones
	 *            手机号码，多个号码使用","分割
	 * @param content
	 *            短信内容:短信内容头部需要添加扩展码,规则如下: .示例：【签名】短信内容【变量】 . 【】符号需要在英文环境下输入 .模板支持多个变量
	 *            .所有变量内容会做为短信内容的一部分
	 * @param sign
	 *            使用哪个签名发送<br>
	 * @param subcode
	 *            扩展子号,可以为空<br>
	 * @param sendtime
	 *            发送时间,选填 为空表示立即发送
	 * @param isURLEncoder
	 *            是否url_UTF8的加密方式
	 * @return 请求结果
	 */
	public static RespInfo sendSms(String account, String password, String msgid, String phones, String content, String sign, String subcode, String sendtime, boolean isURLEncoder) {
		Map<String, String> params = new LinkedHashMap<String, String>();
		// The password is hashed before it enters the XML, so the server receives 32 lowercase hex
		// characters, not the clear text.
		String message = docXml(account, MD5Encode(password), msgid, phones, content, sign, subcode, sendtime, isURLEncoder);
		params.put("message", message);
		// The URL is built from the static fields at call time, so setter changes apply to the
		// next send.
		return doPost(serverUrlBase + serverUrlSend, params);
	}


	/**
	 * @param account
	 *            用户登录名，使用登录短信云平台的用户名
	 * @param password
	 *            账户密码，方法内进行MD5加密后传递
	 * @param iPhone
	 *            手机号码，多个号码使用","分割
	 * 
	 * @return 请求结果
	 */
	public static RespInfo getReport(String account, String password, String iPhone) {
		Map<String, String> params = new LinkedHashMap<String, String>();
		// The message is built by concatenation, so caller values go through escapeXml; the MD5
		// hex needs no escaping, and msgid is sent as an empty element.
		String message = "<?xml version='1.0' encoding='UTF-8'?><message><account>" + escapeXml(account) + "</account>" + "<password>" + MD5Encode(password) + "</password>" + "<msgid></msgid><phone>" + escapeXml(iPhone) + "</phone></message>";
		params.put("message", message);
		return doPost(serverUrlBase + serverUrlReport, params);
	}

	/**
	 * @param account
	 *            用户登录名，使用登录短信云平台的用户名
	 * @param password
	 *            账户密码，方法内进行MD5加密后传递
	 * @return 请求结果
	 */
	public static RespInfo getBalance(String account, String password) {
		Map<String, String> params = new LinkedHashMap<String, String>();
		// The message is the same account-and-password pair that getSms sends; only the target
		// path differs.
		String message = "<?xml version='1.0' encoding='UTF-8'?><message><account>" + escapeXml(account) + "</account>" + "<password>" + MD5Encode(password) + "</password></message>";
		params.put("message", message);
		return doPost(serverUrlBase + serverUrlBalance, params);
	}

	/**
	 * @param account
	 *            用户登录名，使用登录短信云平台的用户名
	 * @param password
	 *            账户密码，方法内进行MD5加密后传递
	 * @return 请求结果
	 */
	public static RespInfo getSms(String account, String password) {
		Map<String, String> params = new LinkedHashMap<String, String>();
		String message = "<?xml version='1.0' encoding='UTF-8'?><message><account>" + escapeXml(account) + "</account>" + "<password>" + MD5Encode(password) + "</password></message>";
		params.put("message", message);
		return doPost(serverUrlBase + serverUrlDeliver, params);
	}

	/**
	 * 敏感词查询
	 * 
	 * @param account
	 *            用户登录名，使用登录短信云平台的用户名
	 * @param password
	 *            账户密码，方法内进行MD5加密后传递
	 * @param iContent
	 *            待检查的内容
	 * @return 请求结果
	 */
	public static RespInfo checkKeyWord(String account, String password, String iContent) {
		Map<String, String> params = new LinkedHashMap<String, String>();
		// The content to check is escaped, e.g. a&b is sent as a&amp;b, so the server reads the
		// original text back.
		String message = "<?xml version='1.0' encoding='UTF-8'?><message><account>" + escapeXml(account) + "</account>" + "<password>" + MD5Encode(password) + "</password>" + "<content>" + escapeXml(iContent) + "</content>" + "</message>";
		params.put("message", message);
		return doPost(serverUrlBase + serverUrlCheckKeyword, params);
	}

	/**
	 * 黑名单查询
	 * 
	 * @param account
	 *            用户登录名，使用登录短信云平台的用户名
	 * @param password
	 *            账户密码，方法内进行MD5加密后传递
	 * @param iPhones
	 *            黑名单号码，多个号码使用","分割
	 * @return 请求结果
	 */
	public static RespInfo checkBlacklist(String account, String password, String iPhones) {
		Map<String, String> params = new LinkedHashMap<String, String>();
		// All numbers go into a single phones element as one comma-separated string.
		String message = "<?xml version='1.0' encoding='UTF-8'?><message><account>" + escapeXml(account) + "</account>" + "<password>" + MD5Encode(password) + "</password>" + "<phones>" + escapeXml(iPhones) + "</phones>" + "</message>";
		params.put("message", message);
		return doPost(serverUrlBase + serverUrlCheckBlacklist, params);
	}

	/**
	 * 转义XML文本中的特殊字符，null原样返回
	 */
	private static String escapeXml(String iText) {
		// Null passes through, and string concatenation then writes the word null into the
		// message.
		if (iText == null) {
			return null;
		}
		// The ampersand must be replaced first: if it came last, the &lt; produced for < would
		// turn into &amp;lt;.
		return iText.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&apos;");
	}

	/**
	 * POST请求，按配置reSend参数自动重连
	 * 
	 * @param iUrl
	 *            请求URL
	 * @param iParams
	 *            请求参数
	 * @return 请求结果
	 */
	private static RespInfo doPost(String iUrl, Map<String, String> iParams) {
		// The first attempt always happens; resends are considered only when it did not return
		// 200.
		RespInfo tmpResp = sendPostHandler(iUrl, iParams);
		if (whetherSuccess(tmpResp)) {
			return tmpResp;
		} else {
			int count = 0;
			// Only 503 leads to another attempt, with no delay between attempts. With reSend 3,
			// three 503s followed by a 200 return the fourth call's 200, while four 503s return
			// the last 503.
			while (whetherReSend(tmpResp) && count < reSend) {
				tmpResp = sendPostHandler(iUrl, iParams);
				count++;
			}
			return tmpResp;
		}
	}

	/**
	 * 交易请求是否成功
	 * 
	 * @param iRespInfo
	 */
	public static boolean whetherSuccess(RespInfo iRespInfo) {
		// Null counts as failure, and so does any status other than 200, including the 999
		// placeholder.
		if (iRespInfo != null && iRespInfo.getHttpStatus() == HttpStatus.SC_OK) {
			return true;
		}
		return false;
	}

	/**
	 * 是否需要重连,证明网络异常可以重连
	 * 
	 * @param iRespInfo
	 * @return
	 */
	private static boolean whetherReSend(RespInfo iRespInfo) {
		boolean value = false;
		if (iRespInfo != null) {
			// Only 503 is treated as worth resending; any other status, such as 500 or the 999
			// placeholder, leaves value false.
			switch (iRespInfo.getHttpStatus()) {
				case HttpStatus.SC_SERVICE_UNAVAILABLE: // 503 系统繁忙（一般为网络异常）.可进行重连
				value = true;
				break;
			}
		}
		return value;
	}

	/**
	 * POST请求处理
	 * 
	 * @param iUrl
	 *            请求URL
	 * @param iParams
	 *            请求参数
	 * @return 请求结果
	 */
	private static RespInfo sendPostHandler(String iUrl, Map<String, String> iParams) {
		String responseVal = null;
		RespInfo tmpResp = null;
		// 新建HttpClient
		HttpClient httpClient = new HttpClient();
		httpClient.getHttpConnectionManager().getParams().setConnectionTimeout(connectionTimeOut);
		httpClient.getHttpConnectionManager().getParams().setSoTimeout(soTimeOut);
		// 设置Http Post数据
		PostMethod postMethod = new PostMethod(iUrl);
		// Sets UTF-8 as the charset for encoding the form body, so non-ASCII content is sent as
		// UTF-8 bytes.
		postMethod.getParams().setParameter(HttpMethodParams.HTTP_CONTENT_CHARSET, "UTF-8");
		// 替换默认重连机制，false不重连
		postMethod.getParams().setParameter(HttpMethodParams.RETRY_HANDLER, new DefaultHttpMethodRetryHandler(retryCount, false));
		// The array follows the map's iteration order, and callers pass a LinkedHashMap, so the
		// fields keep insertion order.
		if (!iParams.isEmpty()) {
			NameValuePair[] data = new NameValuePair[iParams.size()];
			int i = 0;
			Iterator<Entry<String, String>> iterator = iParams.entrySet().iterator();
			while (iterator.hasNext()) {
				Entry<String, String> entry = iterator.next();
				data[i] = new NameValuePair(entry.getKey(), entry.getValue());
				i++;
			}
			postMethod.setRequestBody(data);
		}
		try {
			httpClient.executeMethod(postMethod);
			if (postMethod.getStatusCode() == HttpStatus.SC_OK) {
				// On 200 the response body becomes the RespInfo content for the caller to parse.
				responseVal = postMethod.getResponseBodyAsString();
				tmpResp = new RespInfo(HttpStatus.SC_OK, responseVal);
			} else {
				// For other statuses the body is discarded and the status line text, e.g. HTTP/1.1
				// 503 Service Unavailable, is stored instead.
				if (postMethod.getStatusLine() != null) {
					responseVal = postMethod.getStatusLine().toString();
					tmpResp = new RespInfo(postMethod.getStatusCode(), responseVal);
				}
			}
		} catch (Throwable e) {
			// Catching Throwable keeps every failure inside this method; if a status line was read
			// before the failure, it is still reported with its code.
			e.printStackTrace();
			if (postMethod.getStatusLine() != null) {
				responseVal = postMethod.getStatusLine().toString();
				tmpResp = new RespInfo(postMethod.getStatusCode(), responseVal);
			}
		} finally {
			// Releasing in finally frees the connection whether the call succeeded or not.
			postMethod.releaseConnection();
			if (tmpResp == null) {
				// Without a status line, e.g. a refused connection or a timeout before any
				// response, the result becomes the 999 placeholder, which neither counts as
				// success nor triggers a resend.
				tmpResp = new RespInfo(999, "连接异常");
			}
		}
		return tmpResp;
	}

	/**
	 * 拼装请求参数
	 * 
	 * @return XML
	 */
	private static String docXml(String account, String iPwd, String iMsgid, String iPhone, String iContents, String iSign, String iSubcode, String iSendtime, boolean isURLEncoder) {
		// dom4j escapes setText values when it serializes, which is why this path does not call
		// escapeXml.
		Document doc = DocumentHelper.createDocument();
		doc.setXMLEncoding("UTF-8");
		Element root = doc.addElement("response"); // 增加子元素
		Element accountElement = root.addElement("account");
		accountElement.setText(account);
		Element passwordElement = root.addElement("password");
		passwordElement.setText(iPwd);
		Element msgidElement = root.addElement("msgid");
		msgidElement.setText(iMsgid);
		Element phonesElement = root.addElement("phones");
		phonesElement.setText(iPhone);
		Element contentElement = root.addElement("content");
		if (isURLEncoder) {
			try {
				// Element order follows the addElement calls, so encryptionType lands between
				// content and sign.
				Element encryptionTypeElement = root.addElement("encryptionType");
				encryptionTypeElement.setText(EncryptionType.URL_UTF8.getDesc());
				// URLEncoder uses form encoding: a space becomes + and each non-ASCII character
				// becomes its UTF-8 bytes as %XX, e.g. 中 becomes %E4%B8%AD.
				contentElement.setText(URLEncoder.encode(iContents, "utf-8"));
			} catch (UnsupportedEncodingException e) {
				// UTF-8 is a charset every Java platform must support, so this branch is not
				// reached in practice.
				e.printStackTrace();
			}
		} else {
			contentElement.setText(iContents);
		}
		Element signElement = root.addElement("sign");
		signElement.setText(iSign);
		Element subcodeElement = root.addElement("subcode");
		subcodeElement.setText(iSubcode);
		Element sendtimeElement = root.addElement("sendtime");
		sendtimeElement.setText(iSendtime);
		// asXML on the root serializes only the element, so this string has no XML declaration,
		// unlike the hand-built messages of the other operations.
		return root.asXML();
	}

	/**
	 * MD5加密管理
	 */
	static MessageDigest md;

	/**
	 * 将字符串进行MD5加密
	 * 
	 * @param iSourceString
	 * @return String
	 */
	private static synchronized String MD5Encode(String iSourceString) {
		String resultString = null;
		try {
			// MessageDigest keeps internal state, so the shared md is used only under the method
			// lock, and digest also resets it for the next call; getBytes uses the platform
			// default charset, so a non-ASCII password's hash depends on JVM settings.
			resultString = byte2hexString(md.digest(iSourceString.getBytes()));
		} catch (Exception ex) {
			// A null input or a null md ends here and null is returned, which the callers'
			// concatenation writes as the text null in the password element.
			ex.printStackTrace();
		}
		return resultString;
	}

	/**
	 * 将字节码转换为十六进制字符串
	 * 
	 * @param iBytes
	 * @return String
	 */
	private final static String byte2hexString(byte[] iBytes) {
		StringBuffer buffer = new StringBuffer(iBytes.length * 2);
		for (int i = 0; i < iBytes.length; i++) {
			// Values below 0x10 get a leading zero so each byte takes exactly two digits; the mask
			// maps signed bytes to 0–255, e.g. -1 becomes ff and 10 becomes 0a, so a 16-byte
			// digest yields 32 characters.
			if ((iBytes[i] & 0xff) < 0x10) {
				buffer.append("0");
			}
			buffer.append(Long.toString(iBytes[i] & 0xff, 16));
		}
		return buffer.toString();
	}

	/**
	 * 设置参数值（业务上重新定义，覆盖公共配置文件）
	 * 
	 * @param iServerUrlBase
	 *            基础URL
	 * @param iServerUrlSend
	 *            发送请求URL
	 * @param iServerUrlReport
	 *            报告请求URL
	 * @param iServerUrlBalance
	 *            余额请求URL
	 * @param iServerUrlDeliver
	 *            上行报告请求URL
	 * @param iRetryCount
	 *            httpClient 重试
	 * @param iConnectionTimeOut
	 *            httpClient连接超时时间
	 * @param iSoTimeOut
	 *            httpClient读取数据超时时间
	 */
	public static void setClientParams(String iServerUrlBase, String iServerUrlSend, String iServerUrlReport, String iServerUrlBalance, String iServerUrlDeliver, int iRetryCount, int iConnectionTimeOut, int iSoTimeOut) {
		// No range checks are applied here, unlike the startup loading; reSend and the keyword and
		// blacklist paths keep their current values.
		serverUrlBase = iServerUrlBase;
		serverUrlSend = iServerUrlSend;
		serverUrlReport = iServerUrlReport;
		serverUrlBalance = iServerUrlBalance;
		serverUrlDeliver = iServerUrlDeliver;
		retryCount = iRetryCount;
		connectionTimeOut = iConnectionTimeOut;
		soTimeOut = iSoTimeOut;
	}

	/**
	 * Each setter replaces one shared static value without checks or locking; requests started
	 * afterwards read the new value.
	 */
	public static void setServerUrlBase(String serverUrlBase) {
		XMLHttpClientUtil.serverUrlBase = serverUrlBase;
	}

	public static void setServerUrlSend(String serverUrlSend) {
		XMLHttpClientUtil.serverUrlSend = serverUrlSend;
	}

	public static void setServerUrlReport(String serverUrlReport) {
		XMLHttpClientUtil.serverUrlReport = serverUrlReport;
	}

	public static void setServerUrlBalance(String serverUrlBalance) {
		XMLHttpClientUtil.serverUrlBalance = serverUrlBalance;
	}

	public static void setServerUrlDeliver(String serverUrlDeliver) {
		XMLHttpClientUtil.serverUrlDeliver = serverUrlDeliver;
	}

	public static void setRetryCount(int retryCount) {
		// A negative value is passed straight to the retry handler; the fallback to 5 happens only
		// at startup.
		XMLHttpClientUtil.retryCount = retryCount;
	}

	public static void setConnectionTimeOut(int connectionTimeOut) {
		// Zero or negative values are accepted here, while startup replaces them with 60 seconds.
		XMLHttpClientUtil.connectionTimeOut = connectionTimeOut;
	}

	public static void setSoTimeOut(int soTimeOut) {
		XMLHttpClientUtil.soTimeOut = soTimeOut;
	}
}
