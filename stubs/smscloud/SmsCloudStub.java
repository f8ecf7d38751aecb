/*
 * 短信云平台的替身（stand-in），不是平台本身：只在本机上提供 xmlHttpConf.properties 所列的六个接口，
 * 供示例与测试运行。启动：java stubs/smscloud/SmsCloudStub.java [port] [account] [password] [balance]
 */
package smscloud;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class SmsCloudStub {
	/** 敏感词 */
	static final List<String> KEYWORDS = Arrays.asList("发票", "代开", "赌博");
	/** 黑名单号码 */
	static final List<String> BLACKLIST = Arrays.asList("13800000000", "13900000000");

	private final String account;
	private final String passwordMd5;
	private long balance;
	/** 状态报告：{msgid, phone, status} */
	private final List<String[]> reports = new ArrayList<String[]>();
	/** 上行短信：{phone, content} */
	private final List<String[]> uplinks = new ArrayList<String[]>();

	private SmsCloudStub(String iAccount, String iPassword, long iBalance) throws Exception {
		this.account = iAccount;
		StringBuilder hex = new StringBuilder();
		for (byte b : MessageDigest.getInstance("MD5").digest(iPassword.getBytes(StandardCharsets.UTF_8))) {
			hex.append(String.format("%02x", b & 0xff));
		}
		this.passwordMd5 = hex.toString();
		this.balance = iBalance;
	}

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
		String acc = args.length > 1 ? args[1] : "demo";
		String pwd = args.length > 2 ? args[2] : "demo123";
		long bal = args.length > 3 ? Long.parseLong(args[3]) : 100;
		start(port, acc, pwd, bal);
		System.out.println("SmsCloudStub listening on http://localhost:" + port + " (account " + acc + ", balance " + bal + ")");
	}

	/**
	 * 在本机启动替身，port为0时取空闲端口
	 */
	public static HttpServer start(int iPort, String iAccount, String iPassword, long iBalance) throws Exception {
		final SmsCloudStub stub = new SmsCloudStub(iAccount, iPassword, iBalance);
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", iPort), 0);
		for (final String path : new String[] { "send", "report", "balance", "deliver", "checkKeyword", "checkBlacklist", "mo" }) {
			server.createContext("/sms/" + path, ex -> {
				String body;
				try {
					body = stub.handle(path, readForm(ex));
				} catch (Exception e) {
					body = refuse(9, "bad request: " + e.getMessage());
				}
				byte[] out = body.getBytes(StandardCharsets.UTF_8);
				ex.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
				ex.sendResponseHeaders(200, out.length);
				try (OutputStream os = ex.getResponseBody()) {
					os.write(out);
				}
			});
		}
		server.start();
		return server;
	}

	private String handle(String iPath, Map<String, String> iForm) throws Exception {
		if ("mo".equals(iPath)) {
			uplinks.add(new String[] { get(iForm, "phone"), get(iForm, "content") });
			return ok("");
		}
		Element msg = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new InputSource(new StringReader(get(iForm, "message")))).getDocumentElement();
		if (!account.equals(child(msg, "account")) || !passwordMd5.equals(child(msg, "password"))) {
			return refuse(1, "account or password wrong");
		}
		StringBuilder sb = new StringBuilder();
		switch (iPath) {
			case "send":
				return send(msg);
			case "report":
				String phone = child(msg, "phone");
				List<String> wanted = Arrays.asList(phone.split(","));
				for (Iterator<String[]> it = reports.iterator(); it.hasNext();) {
					String[] r = it.next();
					if (phone.isEmpty() || wanted.contains(r[1])) {
						sb.append("<report><msgid>" + esc(r[0]) + "</msgid><phone>" + esc(r[1]) + "</phone><status>" + r[2] + "</status></report>");
						it.remove();
					}
				}
				return ok(sb.toString());
			case "balance":
				return ok("<balance>" + balance + "</balance>");
			case "deliver":
				for (String[] u : uplinks) {
					sb.append("<sms><phone>" + esc(u[0]) + "</phone><content>" + esc(u[1]) + "</content></sms>");
				}
				uplinks.clear();
				return ok(sb.toString());
			case "checkKeyword":
				for (String word : heldWords(child(msg, "content"))) {
					sb.append("<word>" + word + "</word>");
				}
				return ok(sb.toString());
			default: // checkBlacklist
				for (String listed : child(msg, "phones").split(",")) {
					if (BLACKLIST.contains(listed)) {
						sb.append("<phone>" + listed + "</phone>");
					}
				}
				return ok(sb.toString());
		}
	}

	private String send(Element iMsg) throws Exception {
		String content = child(iMsg, "content");
		if ("URL_UTF8".equals(child(iMsg, "encryptionType"))) {
			content = URLDecoder.decode(content, "UTF-8");
		}
		String phoneList = child(iMsg, "phones");
		if (phoneList.isEmpty() || content.isEmpty()) {
			return refuse(2, "phones or content empty");
		}
		List<String> held = heldWords(content);
		if (!held.isEmpty()) {
			return refuse(3, "content holds sensitive word " + held.get(0));
		}
		String[] phones = phoneList.split(",");
		if (balance < phones.length) {
			return refuse(4, "balance short");
		}
		balance -= phones.length;
		String msgid = child(iMsg, "msgid");
		String sign = child(iMsg, "sign");
		for (String phone : phones) {
			reports.add(new String[] { msgid, phone, "DELIVRD" });
			System.out.println("SMS to " + phone + ": 【" + sign + "】" + content);
		}
		return ok("<msgid>" + esc(msgid) + "</msgid><count>" + phones.length + "</count>");
	}

	/**
	 * 内容中含有的敏感词
	 */
	private static List<String> heldWords(String iContent) {
		List<String> held = new ArrayList<String>();
		for (String word : KEYWORDS) {
			if (iContent.contains(word)) {
				held.add(word);
			}
		}
		return held;
	}

	private static String child(Element iParent, String iName) {
		NodeList list = iParent.getElementsByTagName(iName);
		return list.getLength() == 0 ? "" : list.item(0).getTextContent();
	}

	private static Map<String, String> readForm(HttpExchange iEx) throws Exception {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		try (InputStream in = iEx.getRequestBody()) {
			byte[] b = new byte[4096];
			for (int n; (n = in.read(b)) > 0;) {
				buf.write(b, 0, n);
			}
		}
		Map<String, String> form = new HashMap<String, String>();
		for (String pair : new String(buf.toByteArray(), StandardCharsets.US_ASCII).split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return form;
	}

	private static String get(Map<String, String> iForm, String iKey) {
		String value = iForm.get(iKey);
		return value == null ? "" : value;
	}

	private static String ok(String iBody) {
		return "<response><result>0</result>" + iBody + "</response>";
	}

	private static String refuse(int iResult, String iDesc) {
		return "<response><result>" + iResult + "</result><desc>" + esc(iDesc) + "</desc></response>";
	}

	private static String esc(String iText) {
		return iText.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
