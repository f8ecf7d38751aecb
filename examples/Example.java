/*
 * Calls each XMLHttpClientUtil interface once, using the account, password, phones and content
 * passed as the four command-line arguments, and prints each HTTP status with its response body.
 */
import com.ctc.smscloud.xml.http.RespInfo;
import com.ctc.smscloud.xml.http.utils.XMLHttpClientUtil;

/**
 * 示例：按xmlHttpConf.properties的默认配置调用各接口一次
 * 参数：account password phones content
 */
public class Example {
	public static void main(String[] args) {
		String account = args[0], password = args[1], phones = args[2], content = args[3];
		// The current time in milliseconds serves as the message id; the second send appends "u"
		// so the two sends carry different ids.
		String msgid = String.valueOf(System.currentTimeMillis());
		print("sendSms", XMLHttpClientUtil.sendSms(account, password, msgid, phones, content, "示例", "", ""));
		print("sendSms URL_UTF8", XMLHttpClientUtil.sendSms(account, password, msgid + "u", phones, content, "示例", "", "", true));
		print("getReport", XMLHttpClientUtil.getReport(account, password, phones));
		print("getBalance", XMLHttpClientUtil.getBalance(account, password));
		print("getSms", XMLHttpClientUtil.getSms(account, password));
		print("checkKeyWord", XMLHttpClientUtil.checkKeyWord(account, password, content));
		print("checkBlacklist", XMLHttpClientUtil.checkBlacklist(account, password, phones));
	}

	private static void print(String iJob, RespInfo iResp) {
		System.out.println(iJob + ": " + iResp.getHttpStatus() + " " + iResp.getResponseVal());
	}
}
